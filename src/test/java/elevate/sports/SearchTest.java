/*
 * Robolectric tests of the Search tab. Each search types text, presses Search, follows homeact
 * reopened on tab 3, then reads the searchCards list. The lite install finds only the four sample
 * drills; after upgrade() every matching published drill is listed. A tapped hit opens swipeSearch
 * on that same drill.
 */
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
		// Submitting restarts homeact on the Search tab instead of filtering in place, so the
		// results are read from the new instance.
		searchTab.findViewById(R.id.cardsearchsubmit).performClick();
		homeact reopened = follow(homeact.class);
		assertEquals(3, reopened.getTabHost().getCurrentTab());
		return (searchCards) shownTab(reopened);
	}

	@Test
	public void aSearchListsTheMatchingDrillsAndAHitOpensItsCard() {
		searchCards results = search(launch(), "corner");
		assertEquals("corner", ((EditText) results.findViewById(R.id.cardsearchtext)).getText().toString());
		// The typed text survives the restart, and the tapped hit's card title must match its row.
		assertEquals("Block the Corner;", rowTexts(results.getListView()));

		row(results.getListView(), 0).findViewById(R.id.toptext).performClick();
		assertEquals("Block the Corner", cardTitle(follow(swipeSearch.class)));
	}

	@Test
	public void findsByNameKeywordAndCategoryOnlyPublishedDrills() {
		homeact tabs = launch();
		// "pass" matches a name. Solo Circuit's name lacks "dribble", so that hit comes from
		// another field. Unmatched or empty text lists nothing.
		assertEquals("Star Passing;", rowTexts(search(tabs, "pass").getListView()));
		assertEquals("Solo Circuit;", rowTexts(search(tabs, "dribble").getListView()));
		assertEquals("Attack and Score;", rowTexts(search(tabs, "Attack").getListView()));
		assertEquals("", rowTexts(search(tabs, "zzz").getListView()));
		assertEquals("", rowTexts(search(tabs, "").getListView()));

		// After the upgrade "pass" lists all three passing drills, in their stored order.
		assertEquals("Star Passing;Cross Field Passing;Figure 8 Passing;", rowTexts(search(upgrade(tabs), "pass").getListView()));
	}

	@Test
	public void aLaterHitOpensItsOwnCardEvenWithSpacesAroundTheText() {
		// The trailing space is expected to be ignored. Row 2 must open its own card, not the
		// first hit's.
		searchCards results = search(upgrade(launch()), "Skills ");
		assertEquals("Solo Circuit;Bounce and Solo;Lift and Set;", rowTexts(results.getListView()));
		row(results.getListView(), 2).findViewById(R.id.toptext).performClick();
		assertEquals("Lift and Set", cardTitle(follow(swipeSearch.class)));
	}
}
