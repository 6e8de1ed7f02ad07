package elevate.sports;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

/** The Search tab: the text finds published drills by name, keyword or category. */
public class SearchTest extends AppTestBase {

	/** Types the text in the Search tab and presses Search: answers the reopened tab's list. */
	private searchCards search(homeact tabs, String text) {
		searchCards searchTab = (searchCards) openTab(tabs, 3);
		((EditText) searchTab.findViewById(R.id.cardsearchtext)).setText(text);
		searchTab.findViewById(R.id.cardsearchsubmit).performClick();
		homeact reopened = follow(homeact.class);
		assertEquals(3, reopened.getTabHost().getCurrentTab());
		return (searchCards) reopened.getLocalActivityManager().getCurrentActivity();
	}

	private static String hits(searchCards results) {
		ListView list = results.getListView();
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++)
			names.append(DrillsTest.rowText(list, i)).append(';');
		return names.toString();
	}

	@Test
	public void aSearchListsTheMatchingDrillsAndAHitOpensItsCard() {
		searchCards results = search(launch(), "corner");
		assertEquals("corner", ((EditText) results.findViewById(R.id.cardsearchtext)).getText().toString());
		assertEquals("Block the Corner;", hits(results));

		row(results.getListView(), 0).findViewById(R.id.toptext).performClick();
		assertEquals("Block the Corner", cardTitle(follow(swipeSearch.class)));
	}

	@Test
	public void findsByNameKeywordAndCategoryOnlyPublishedDrills() {
		homeact tabs = launch();
		assertEquals("Star Passing;", hits(search(tabs, "pass")));
		assertEquals("Solo Circuit;", hits(search(tabs, "dribble")));
		assertEquals("Attack and Score;", hits(search(tabs, "Attack")));
		assertEquals("", hits(search(tabs, "zzz")));
		assertEquals("", hits(search(tabs, "")));

		assertEquals("Star Passing;Cross Field Passing;Figure 8 Passing;", hits(search(upgrade(tabs), "pass")));
	}

	@Test
	public void aLaterHitOpensItsOwnCardEvenWithSpacesAroundTheText() {
		searchCards results = search(upgrade(launch()), "Skills ");
		assertEquals("Solo Circuit;Bounce and Solo;Lift and Set;", hits(results));
		row(results.getListView(), 2).findViewById(R.id.toptext).performClick();
		assertEquals("Lift and Set", cardTitle(follow(swipeSearch.class)));
	}
}
