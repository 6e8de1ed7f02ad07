package elevate.sports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;

import billing.AppStoreBilling;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts every test from a fresh install, and follows the screens the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Relative path, resolved against the test process's working directory.
	 */
	static final String DB = "data/data/elevate.sports/databases/ElevateLiveAndroid.db3";

	/**
	 * Deleting the file before each test makes start's createDataBase install a fresh copy, so no
	 * test sees another's sessions or purchase.
	 */
	@Before
	public void freshInstall() {
		new File(DB).delete();
	}

	@After
	public void unpaid() {
		// Billing holds static state shared by all tests; resetting it keeps a paid store from
		// leaking into the next test.
		AppStoreBilling.setPaidForTest(false);
	}

	/** Buys the full version from Home's Upgrade button, the store set paid; answers the reopened tab host. */
	protected homeact upgrade(homeact tabs) {
		// Set before the click, because AppMainTest asks the store when the button is pressed.
		AppStoreBilling.setPaidForTest(true);
		// Tab 0 is Home; in the lite layout ImageButton08 is Upgrade.
		openTab(tabs, 0).findViewById(R.id.ImageButton08).performClick();
		follow(AppMainTest.class).findViewById(R.id.main_purchase_yes).performClick();
		return follow(homeact.class);
	}

	/** The first column of the first row of a query on the app's database, as text. */
	protected static String query(String sql) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery(sql, null);
		// Null when the query returns no rows.
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return value;
	}

	/** The activity of the tab that the tab host shows. */
	protected static Activity shownTab(homeact tabs) {
		return tabs.getLocalActivityManager().getCurrentActivity();
	}

	/** A user's tap on a tab; answers the tab's activity. */
	protected static Activity openTab(homeact tabs, int tab) {
		tabs.getTabHost().setCurrentTab(tab);
		return shownTab(tabs);
	}

	/** The row view of a list at a position, laid out as the user sees it. */
	protected static View row(ListView list, int position) {
		// Runs pending main-thread work first so the adapter has supplied its rows.
		ShadowLooper.idleMainLooper();
		// A fixed 480 by 4000 layout makes every row of these short lists a laid-out child;
		// getChildAt only reaches laid-out rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(position);
	}

	/** The text of each row of a list, each followed by ';'. */
	protected static String rowTexts(ListView list) {
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++)
			texts.append(((TextView) row(list, i).findViewById(R.id.toptext)).getText().toString().trim()).append(';');
		return texts.toString();
	}

	protected static void clickItem(ListActivity activity, int position) {
		ListView list = activity.getListView();
		// Goes through the list's own click listener with the row's view and id, as a tap would.
		list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
	}

	/** A category's card at a list position, opened with the extras that cardslist gives. */
	protected static swipe openCard(int category, int position) {
		Intent intent = new Intent().putExtra("listCatKey", Integer.toString(category))
				.putExtra("listPositionKey", Integer.toString(position));
		return Robolectric.buildActivity(swipe.class, intent).setup().get();
	}

	/** The card the flipper shows: add button, title, category label, image, info buttons, text, apparatus. */
	protected static ViewGroup shownCard(Activity swipeScreen) {
		ViewFlipper flipper = (ViewFlipper) swipeScreen.findViewById(R.id.flipper);
		// The flipper's current child wraps the card in one more group; the card is its first
		// child.
		return (ViewGroup) ((ViewGroup) flipper.getCurrentView()).getChildAt(0);
	}

	protected static String cardTitle(Activity swipeScreen) {
		// Child 1 of the card is the title, in the order given on shownCard.
		return ((TextView) shownCard(swipeScreen).getChildAt(1)).getText().toString().trim();
	}

	/** The resource a drawable was loaded from. */
	protected static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** The launcher, as a user starts the app: ends on the tab host it opens. */
	protected homeact launch() {
		Robolectric.buildActivity(start.class).setup();
		return follow(homeact.class);
	}

	/** Opens the activity that the app started last, which must be of the given class. */
	protected <T extends Activity> T follow(Class<T> expected) {
		// Takes and removes the next started intent, so each call consumes one start; with none
		// left, next is null and the test fails.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// Built from the app's own intent so the extras arrive as the app sent them.
		return Robolectric.buildActivity(expected, next).setup().get();
	}
}
