/*
 * Robolectric tests of homeact and the screens its Home tab opens. They check which tab the
 * selectedOption extra selects, that back hands off to the device home screen, and which layout
 * Home shows before and after a purchase. They also check that an unpaid purchase changes nothing,
 * that the Purchase button returns the app to lite, and that About loads its page.
 */
package elevate.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import billing.AppStoreBilling;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tab host, Home, About, How to use and Upgrade. */
public class HomeTest extends AppTestBase {

	/**
	 * Builds homeact straight from an intent, skipping the launcher, so a test chooses the
	 * selectedOption and searchcriteria extras itself.
	 */
	private static homeact tabHost(Intent extras) {
		return Robolectric.buildActivity(homeact.class, extras).setup().get();
	}

	/** "Upgrade" with the lite picture, or "Search" with the full one. */
	private static String layoutOf(Activity home) {
		// Home sets its background picture and the caption of ImageButton08 by purchase state.
		// "mixed" marks a screen where the two disagree.
		int picture = resourceOf(home.findViewById(R.id.mainImage).getBackground());
		String button = ((TextView) home.findViewById(R.id.ImageButton08)).getText().toString();
		if (picture == R.drawable.backgroundwithimglite && button.equals("Upgrade"))
			return "lite";
		return picture == R.drawable.backgroundtop && button.equals("Search") ? "full" : "mixed";
	}

	private static int appPurchased() {
		// -1 is the default when the key was never written, which tells an unpaid install apart
		// from one set to 1.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("AppPurchased", -1);
	}

	@Test
	public void theTabHostOpensTheChosenTabWithWhiteLabelsOnADarkTheme() {
		TypedValue background = new TypedValue();
		launch().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
		// A background luminance below 0.2 is taken as a dark theme.
		assertTrue(Color.luminance(background.data) < 0.2f);
		// Tab index to embedded activity: 0 Home, 1 Drills, 2 Sessions, 3 Search, 4 About.
		Class<?>[] contents = { home.class, categoryList.class, sessionslist.class, searchCards.class, about.class };
		for (int tab = 0; tab < 5; tab++) {
			homeact tabs = tabHost(new Intent().putExtra("selectedOption", Integer.toString(tab)));
			assertEquals(tab, tabs.getTabHost().getCurrentTab());
			assertEquals(contents[tab], shownTab(tabs).getClass());
			TabWidget widget = tabs.getTabHost().getTabWidget();
			assertEquals(5, widget.getTabCount());
			for (int i = 0; i < 5; i++)
				assertEquals(Color.WHITE, ((TextView) widget.getChildTabViewAt(i).findViewById(android.R.id.title)).getCurrentTextColor());
		}
	}

	@Test
	public void aSearchTextGivenToTheTabHostReachesTheSearchField() {
		launch();
		// The searchcriteria extra is expected to reach the Search tab's field when that tab
		// opens.
		homeact tabs = tabHost(new Intent().putExtra("selectedOption", "0").putExtra("searchcriteria", "cone"));
		EditText field = (EditText) openTab(tabs, 3).findViewById(R.id.cardsearchtext);
		assertEquals("cone", field.getText().toString());
	}

	@Test
	public void backGoesToTheDeviceHomeScreenAndOtherKeysAreHandedOn() {
		homeact tabs = launch();
		// Back is sent as a down and then an up. The expected result is an ACTION_MAIN intent with
		// CATEGORY_HOME, while the tab host keeps running.
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, next.getAction());
		assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(tabs.isFinishing());
		// Other keys get false from onKeyDown, so the system goes on handling them.
		assertFalse(tabs.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void liteHomeButtonsOpenTheirScreens() {
		Activity home = shownTab(launch());
		assertEquals("lite", layoutOf(home));

		// ImageButton05 and ImageButton06 reopen homeact on tabs 1 and 2. In the lite layout
		// ImageButton08 reads Upgrade and opens AppMainTest.
		home.findViewById(R.id.ImageButton05).performClick();
		assertEquals(1, follow(homeact.class).getTabHost().getCurrentTab());
		home.findViewById(R.id.ImageButton06).performClick();
		assertEquals(2, follow(homeact.class).getTabHost().getCurrentTab());
		home.findViewById(R.id.ImageButton08).performClick();
		follow(AppMainTest.class);

		home.findViewById(R.id.howtouse).performClick();
		// The HowToUse layout wraps a group holding the four texts, hence the two steps down from
		// the content view.
		ViewGroup texts = (ViewGroup) ((ViewGroup) follow(HowToUse.class).findViewById(android.R.id.content)).getChildAt(0);
		texts = (ViewGroup) texts.getChildAt(0);
		int[] contents = { R.string.HowTocontent1, R.string.HowTocontent2, R.string.HowTocontent3, R.string.HowTocontent4 };
		assertEquals(4, texts.getChildCount());
		for (int i = 0; i < 4; i++)
			assertEquals(home.getString(contents[i]), ((TextView) texts.getChildAt(i)).getText().toString());
	}

	@Test
	public void anUnpaidPurchaseChangesNothing() {
		// Billing starts unpaid, since the @After resets it, so the purchase fails.
		shownTab(launch()).findViewById(R.id.ImageButton08).performClick();
		AppMainTest upgrade = follow(AppMainTest.class);
		upgrade.findViewById(R.id.main_purchase_yes).performClick();

		assertEquals("Not paid: nothing was bought", ShadowToast.getTextOfLatestToast());
		// No activity starts, and only the four lite drills stay published.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("4", query("SELECT count(*) FROM drills WHERE drills_publish = 1"));
		assertEquals(-1, appPurchased());
		// Relaunching still shows lite because neither the database nor the preference changed.
		assertEquals("lite", layoutOf(shownTab(launch())));
	}

	@Test
	public void aPaidPurchasePublishesEveryDrillAndHomeShowsTheFullLayout() {
		homeact tabs = upgrade(launch());
		// A paid purchase publishes all twelve drills and brings the tab host back to Home in the
		// full layout.
		assertEquals("12", query("SELECT count(*) FROM drills WHERE drills_publish = 1"));
		assertEquals(1, appPurchased());
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		assertEquals("full", layoutOf(shownTab(tabs)));

		// In the full layout ImageButton08 reads Search; it reopens homeact on tab 3 with an empty
		// search field.
		shownTab(tabs).findViewById(R.id.ImageButton08).performClick();
		homeact searchTab = follow(homeact.class);
		assertEquals(3, searchTab.getTabHost().getCurrentTab());
		assertEquals("", ((EditText) shownTab(searchTab).findViewById(R.id.cardsearchtext)).getText().toString());
	}

	@Test
	public void thePurchaseButtonResetsToTheLiteVersion() {
		homeact tabs = upgrade(launch());
		// The store is set unpaid first. The Purchase button is expected to leave only the four
		// sample drills (keys 4, 17, 30, 43) published and AppPurchased reading -1.
		AppStoreBilling.setPaidForTest(false);
		shownTab(tabs).findViewById(R.id.ImageButtonPurchase).performClick();

		assertEquals("4,17,30,43", query("SELECT group_concat(drills_key) FROM drills WHERE drills_publish = 1"));
		assertEquals(-1, appPurchased());
		assertEquals("lite", layoutOf(shownTab(follow(homeact.class))));
	}

	@Test
	public void aboutLoadsThePageIntoTheWebView() {
		homeact tabs = launch();
		// The About tab and abouttxt are both expected to load the same HTML into their webkit
		// view.
		for (Activity page : new Activity[] { openTab(tabs, 4), Robolectric.buildActivity(abouttxt.class).setup().get() }) {
			String html = shadowOf((WebView) page.findViewById(R.id.webkit)).getLastLoadData().data;
			assertTrue(html.contains("Summit Coaching Group have always been amazed"));
			assertTrue(html.contains("info@summitcoaching.example"));
		}
	}
}
