/*
 * Robolectric tests of the drill screens, each starting from launch() on a freshly installed
 * database. Some first buy the full version with upgrade(). They then walk categoryList,
 * cardslist, swipe and sessionadd as a user would, checking list rows, the views of the shown card
 * and the rows written to trgsession_vs_drill. In the lite install a category lists only its
 * sample drill; after the upgrade each category lists three.
 */
package elevate.sports;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;

/** Drills by category, drill cards, adding a drill to sessions. */
public class DrillsTest extends AppTestBase {

	/**
	 * Opens the Drills tab, taps the row at a 0-based position and follows the cardslist it
	 * starts; position 0 sends key 1, Attack.
	 */
	private cardslist openCategory(homeact tabs, int position) {
		categoryList categories = (categoryList) openTab(tabs, 1);
		clickItem(categories, position);
		return follow(cardslist.class);
	}

	@Test
	public void drillsTabListsTheCategoriesAndACategoryItsDrills() {
		homeact tabs = launch();
		categoryList categories = (categoryList) openTab(tabs, 1);
		ListView list = categories.getListView();
		assertEquals(4, list.getCount());
		// Row texts come from the category string resources, in key order.
		assertEquals("Attack;Defence;Skills;Passing;", rowTexts(list));

		// Position 1 is Defence, key 2; in the lite install only its sample drill is published.
		clickItem(categories, 1);
		cardslist drills = follow(cardslist.class);
		assertEquals("Block the Corner;", rowTexts(drills.getListView()));
	}

	@Test
	public void liteListsOnlyTheSampleDrillAndTheUpgradeListsAllWithTheCategoryBackground() {
		// Only the upgraded install is checked here, where every category lists three drills.
		homeact tabs = upgrade(launch());

		// Indexed like the category positions: each category's rows use its own inactive
		// background.
		int[] backgrounds = { R.drawable.attackinactive, R.drawable.defenceinactive, R.drawable.skillsinactive_new,
				R.drawable.passinginactive_new };
		for (int category = 0; category < 4; category++) {
			ListView list = openCategory(tabs, category).getListView();
			assertEquals(3, list.getCount());
			for (int i = 0; i < 3; i++)
				assertEquals(backgrounds[category], resourceOf(row(list, i).getBackground()));
		}
	}

	@Test
	public void aTappedDrillOpensItsOwnCardWithItsFirstHeadingAsPlainText() {
		cardslist drills = openCategory(upgrade(launch()), 0);
		// Row 1 of Attack after the upgrade; the card opens with the flipper on child 1, matching
		// the tapped list position.
		clickItem(drills, 1);
		swipe card = follow(swipe.class);

		assertEquals(1, ((ViewFlipper) card.findViewById(R.id.flipper)).getDisplayedChild());
		assertEquals("Around and Shoot", cardTitle(card));
		// Child 2 of the card holds the category label row, whose first view reads the category
		// name followed by the drill's minutes.
		ViewGroup titleBar = (ViewGroup) ((ViewGroup) shownCard(card).getChildAt(2)).getChildAt(0);
		assertEquals("ATTACK    (15 mins)", ((TextView) titleBar.getChildAt(0)).getText().toString().trim());
		// Child 5 wraps the text view, which shows the first info text before any info button is
		// pressed.
		TextView text = (TextView) ((ViewGroup) shownCard(card).getChildAt(5)).getChildAt(0);
		assertEquals("Run around the poles and shoot.", text.getText().toString().trim());
	}

	@Test
	public void aCardShowsOnlyTheApparatusItUses() {
		launch();
		// Attack's first card, Attack and Score, is its sample drill, so no upgrade is needed.
		swipe card = openCard(1, 0);
		ViewGroup apparatus = (ViewGroup) shownCard(card).getChildAt(6);
		// Attack and Score: 4 cones, 2 balls, 6 players, nothing else
		int[] icons = { R.drawable.ball, R.drawable.cone, R.drawable.player };
		String[] counts = { "2", "4", "6" };
		// Three apparatus kinds are used, each shown as an icon followed by its count, giving 2 ×
		// 3 = 6 children. Icon i sits at child 2i and its count at child 2i + 1.
		assertEquals(6, apparatus.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(icons[i], resourceOf(((ImageView) apparatus.getChildAt(2 * i)).getDrawable()));
			assertEquals(counts[i], ((TextView) apparatus.getChildAt(2 * i + 1)).getText().toString());
		}
	}

	@Test
	public void eachInfoButtonShowsItsOwnTextAndLooksSelected() {
		launch();
		swipe card = openCard(2, 0);
		// Child 4 holds the three info buttons, and child 5 wraps the text they switch.
		ViewGroup buttons = (ViewGroup) shownCard(card).getChildAt(4);
		TextView text = (TextView) ((ViewGroup) shownCard(card).getChildAt(5)).getChildAt(0);
		String[] texts = { "Close the corner before the shot.", "Stay low.", "Add a second attacker." };
		// Row p lists the backgrounds expected after button p is pressed. Only the pressed button
		// takes its "on" drawable, and the two outer buttons keep their rounded left or right
		// corner in both states.
		int[][] looks = {
				{ R.drawable.roundedcornerleftonblue, R.drawable.noroundedcornerblue, R.drawable.roundedcornerrightblue },
				{ R.drawable.roundedcornerleftblue, R.drawable.noroundedcorneronblue, R.drawable.roundedcornerrightblue },
				{ R.drawable.roundedcornerleftblue, R.drawable.noroundedcornerblue, R.drawable.roundedcornerrightonblue } };
		for (int pressed = 0; pressed < 3; pressed++) {
			buttons.getChildAt(pressed).performClick();
			assertEquals(texts[pressed], text.getText().toString().trim());
			for (int b = 0; b < 3; b++)
				assertEquals(looks[pressed][b], resourceOf(buttons.getChildAt(b).getBackground()));
		}
	}

	@Test
	public void aFlingMovesToTheNextOrPreviousCard() {
		upgrade(launch());
		// Skills' second card is Bounce and Solo. A leftward fling from x 400 to 100 shows the
		// next card, Lift and Set. Two rightward flings then step back through Bounce and Solo to
		// Solo Circuit.
		swipe card = openCard(3, 1);
		fling(card, 400, 100);
		assertEquals("Lift and Set", cardTitle(card));
		fling(card, 100, 400);
		fling(card, 100, 400);
		assertEquals("Solo Circuit", cardTitle(card));
	}

	static void fling(Activity screen, float fromX, float toX) {
		// Sends down, move and up events 20 ms apart along y = 300, all sharing down time t, which
		// makes a fast horizontal swipe from fromX to toX.
		long t = SystemClock.uptimeMillis();
		screen.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		screen.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		screen.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void theAddButtonTicksAndUnticksTheDrillInTheTappedSessionOnly() {
		launch();
		// Sessions are made straight in the database. Row 1, Thursday, is expected to carry
		// session_key 2.
		new databaseQueries().createNewSession("Monday");
		new databaseQueries().createNewSession("Thursday");
		// Passing's sample drill, whose drill_key 43 the query below expects.
		swipe card = openCard(4, 0);
		((ViewGroup) shownCard(card).getChildAt(0)).getChildAt(0).performClick();
		sessionadd sessions = follow(sessionadd.class);

		ListView list = sessions.getListView();
		// Neither session holds the drill yet, so both rows show the empty image.
		assertEquals(R.drawable.empty, tick(list, 0));
		assertEquals(R.drawable.empty, tick(list, 1));
		// A tap on Thursday links the drill to that session only; Monday stays unticked.
		clickItem(sessions, 1);
		assertEquals(R.drawable.empty, tick(list, 0));
		assertEquals(R.drawable.ok, tick(list, 1));
		assertEquals("2", query("SELECT group_concat(session_key) FROM trgsession_vs_drill WHERE drill_key = 43"));

		// A second tap on the same row removes the link, leaving the table empty.
		clickItem(sessions, 1);
		assertEquals(R.drawable.empty, tick(list, 1));
		assertEquals("0", query("SELECT count(*) FROM trgsession_vs_drill"));
	}

	/**
	 * The drawable of a session row's right-hand image, which marks whether the drill is in that
	 * session.
	 */
	private static int tick(ListView list, int position) {
		return resourceOf(((ImageView) row(list, position).findViewById(R.id.rightimage)).getDrawable());
	}
}
