/*
 * Launches the app, checks that the database file exists, that the five tabs appear in order with
 * the first selected, and that the home tab's five buttons carry the expected labels, then prints
 * both lists.
 */
package elevate.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends AppTestBase {

	/** The start job; also what the README's start command prints. */
	@Test
	public void launcherInstallsTheDatabaseAndOpensHome() {
		homeact tabs = launch();
		assertTrue(new java.io.File(DB).exists());

		TabWidget widget = tabs.getTabHost().getTabWidget();
		StringBuilder labels = new StringBuilder();
		// Each tab title is followed by one space, so the expected string ends in a space.
		for (int i = 0; i < widget.getTabCount(); i++)
			labels.append(((TextView) widget.getChildTabViewAt(i).findViewById(android.R.id.title)).getText()).append(' ');
		assertEquals("Home Drills Sessions Search About ", labels.toString());
		assertEquals(0, tabs.getTabHost().getCurrentTab());

		home homeTab = (home) shownTab(tabs);
		StringBuilder buttons = new StringBuilder();
		// The id order fixes the order of the bracketed labels in the compared string.
		for (int id : new int[] { R.id.ImageButton05, R.id.ImageButton06, R.id.howtouse, R.id.ImageButton08, R.id.ImageButtonPurchase })
			buttons.append('[').append(((Button) homeTab.findViewById(id)).getText()).append("] ");
		assertEquals("[Drills] [Sessions] [How to use] [Upgrade] [Purchase] ", buttons.toString());

		// trim drops only the trailing space before printing.
		System.out.println("Tabs: " + labels.toString().trim());
		System.out.println("Home: " + buttons.toString().trim());
	}
}
