/*
 * Robolectric tests of training sessions. Sessions are made through the Sessions tab's dialog or
 * through createnewsession. Drills are added through a card's add button and sessionadd.
 * sessionDetails lists each drill's minutes and reps with a total. Results are checked on screen
 * and in the tyrgsession and trgsession_vs_drill tables. The helpers chain these steps in the
 * order a user takes: create a session, add drills, then open its details.
 */
package elevate.sports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Sessions tab, createnewsession, session details and session cards. */
public class SessionsTest extends AppTestBase {

	/**
	 * Clicks a button and returns the dialog shown most recently, which is the one that click
	 * opened.
	 */
	private static Dialog pressed(View button) {
		button.performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** Creates a session in the Sessions tab's dialog, as a user does. */
	private static void create(sessionslist sessions, String name) {
		Dialog dialog = pressed(sessions.findViewById(R.id.addsession));
		((EditText) dialog.findViewById(R.id.SessionText)).setText(name);
		dialog.findViewById(R.id.drillrepsSbmtBtn).performClick();
		// Runs the queued main-thread work so the list shows the new session before a row is read.
		ShadowLooper.idleMainLooper();
	}

	/** Puts a category's card into the session at a row of sessionadd, through the card's add button. */
	private void addToSession(int category, int card, int sessionRow) {
		((ViewGroup) shownCard(openCard(category, card)).getChildAt(0)).getChildAt(0).performClick();
		// Taps the add button of the card, then taps the session at sessionRow in the sessionadd
		// list it opens.
		clickItem(follow(sessionadd.class), sessionRow);
	}

	private sessionslist sessionsTab() {
		// Launches the app and opens tab 2.
		return (sessionslist) openTab(launch(), 2);
	}

	@Test
	public void sessionsAreCreatedInTheDialogAndATapOpensTheirDetails() {
		sessionslist sessions = sessionsTab();
		create(sessions, "Under 12s, Monday");
		create(sessions, "");
		create(sessions, "It's a long session name");
		// Row labels cut names to 16 characters, so "Under 12s, Monday" (17) shows as "Under 12s,
		// Monda". The table keeps the full name, and an empty name is stored and listed as empty.
		assertEquals("Under 12s, Monda;;It's a long sess;", rowTexts(sessions.getListView()));
		// Keys follow creation order, so the third session made has key 3.
		assertEquals("It's a long session name", query("SELECT session_name FROM tyrgsession WHERE session_key = 3"));
		assertEquals("", query("SELECT session_name FROM tyrgsession WHERE session_key = 2"));

		row(sessions.getListView(), 0).findViewById(R.id.toptext).performClick();
		// The details screen takes the full stored name as its title.
		assertEquals("Under 12s, Monday", follow(sessionDetails.class).getTitle());
	}

	@Test
	public void cancelCreatesNothing() {
		sessionslist sessions = sessionsTab();
		Dialog dialog = pressed(sessions.findViewById(R.id.addsession));
		((EditText) dialog.findViewById(R.id.SessionText)).setText("Not wanted");
		// Cancel closes the dialog without inserting.
		dialog.findViewById(R.id.drillrepsCnclBtn).performClick();
		assertEquals(0, sessions.getListView().getCount());
		assertEquals("0", query("SELECT count(*) FROM tyrgsession"));
	}

	@Test
	public void deleteAsksAndOnlyYesRemovesTheSessionWithItsDrills() {
		sessionslist sessions = sessionsTab();
		create(sessions, "Keep");
		create(sessions, "Drop");
		// Adds Attack's sample drill to row 1, Drop, so deleting Drop must also remove that link.
		addToSession(1, 0, 1);
		ListView list = sessions.getListView();

		// delOption2 answers no and keeps both rows; delOption1 answers yes and deletes the
		// session together with its drill links.
		pressed(row(list, 1).findViewById(R.id.deletebutton)).findViewById(R.id.delOption2).performClick();
		assertEquals("Keep;Drop;", rowTexts(list));

		pressed(row(list, 1).findViewById(R.id.deletebutton)).findViewById(R.id.delOption1).performClick();
		assertEquals("Keep;", rowTexts(list));
		assertEquals("Keep", query("SELECT group_concat(session_name) FROM tyrgsession"));
		assertEquals("0", query("SELECT count(*) FROM trgsession_vs_drill"));
	}

	@Test
	public void createNewSessionStoresTheNameAndOpensTheSessionsTab() {
		launch();
		createnewsession screen = Robolectric.buildActivity(createnewsession.class).setup().get();
		EditText name = (EditText) screen.findViewById(R.id.createnewessionname);
		name.setText("Typed first");
		// Reset empties the name field.
		screen.findViewById(R.id.createnewsessionreset).performClick();
		assertEquals("", name.getText().toString());

		name.setText("Friday squad");
		// Submit stores the name and reopens homeact on tab 2, where the new session is listed.
		screen.findViewById(R.id.createnewsessionsubmit).performClick();
		homeact reopened = follow(homeact.class);
		assertEquals(2, reopened.getTabHost().getCurrentTab());
		sessionslist sessions = (sessionslist) shownTab(reopened);
		assertEquals("Friday squad;", rowTexts(sessions.getListView()));
	}

	private static String details(sessionDetails details) {
		ListView list = details.getListView();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			View row = row(list, i);
			// The texts of toptext, drillrepsbtn and drilltimebtn, which the expectations read as
			// name, minutes and reps.
			rows.append(((TextView) row.findViewById(R.id.toptext)).getText()).append(", ")
					.append(((TextView) row.findViewById(R.id.drillrepsbtn)).getText()).append(", ")
					.append(((TextView) row.findViewById(R.id.drilltimebtn)).getText()).append(';');
		}
		return rows + " " + ((TextView) details.findViewById(R.id.totalsessioncount)).getText();
	}

	private static void edit(sessionDetails details, int position, String reps, String minutes) {
		// The dialog opened from drilltimebtn takes reps in drillRepsEditText and minutes in
		// drillSetsEditText.
		Dialog dialog = pressed(row(details.getListView(), position).findViewById(R.id.drilltimebtn));
		((EditText) dialog.findViewById(R.id.drillRepsEditText)).setText(reps);
		((EditText) dialog.findViewById(R.id.drillSetsEditText)).setText(minutes);
		dialog.findViewById(R.id.drillrepsSbmtBtn).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** A session "Monday" made in the Sessions tab with each category's sample drill added, opened. */
	private sessionDetails mondayWith(int... categories) {
		sessionslist sessions = sessionsTab();
		create(sessions, "Monday");
		for (int category : categories)
			addToSession(category, 0, 0);
		row(sessions.getListView(), 0).findViewById(R.id.toptext).performClick();
		return follow(sessionDetails.class);
	}

	@Test
	public void detailsListTheDrillsWithMinutesRepsAndTheTotal() {
		// The sample drills of Attack and Passing, both newly added, start at 0 minutes and 0
		// reps.
		sessionDetails details = mondayWith(1, 4);
		assertEquals("Monday", details.getTitle());
		assertEquals("Attack and Score, 0 Minutes, 0 X Reps;Star Passing, 0 Minutes, 0 X Reps; Total time 0 Minutes",
				details(details));

		edit(details, 0, "3", "10");
		edit(details, 1, "2", "5");
		// The total is the sum of minutes times reps: 10 × 3 + 5 × 2 = 40.
		assertEquals("Attack and Score, 10 Minutes, 3 X Reps;Star Passing, 5 Minutes, 2 X Reps; Total time 40 Minutes",
				details(details));
		// The first edit is stored on Attack and Score's link row, drill_key 4, as rep 3 and time
		// 10.
		assertEquals("3 10", query("SELECT session_vs_drill_rep || ' ' || session_vs_drill_time FROM trgsession_vs_drill WHERE drill_key = 4"));

		// Empty fields are saved as zero, so the total drops to 5 × 2 = 10.
		edit(details, 0, "", "");
		assertEquals("Attack and Score, 0 Minutes, 0 X Reps;Star Passing, 5 Minutes, 2 X Reps; Total time 10 Minutes",
				details(details));
	}

	@Test
	public void removingADrillAsksAndOnlyYesTakesItOut() {
		sessionDetails details = mondayWith(1, 2);
		edit(details, 1, "2", "5");

		// No keeps the row and the total of 5 × 2 = 10.
		pressed(row(details.getListView(), 1).findViewById(R.id.deletebutton)).findViewById(R.id.delOption2).performClick();
		assertEquals("Attack and Score, 0 Minutes, 0 X Reps;Block the Corner, 5 Minutes, 2 X Reps; Total time 10 Minutes",
				details(details));

		pressed(row(details.getListView(), 1).findViewById(R.id.deletebutton)).findViewById(R.id.delOption1).performClick();
		assertEquals(1, details.getListView().getCount());
		// The row count drops at once. The looper is idled before the total is read, so any queued
		// update has run.
		ShadowLooper.idleMainLooper();
		assertEquals("Attack and Score, 0 Minutes, 0 X Reps; Total time 0 Minutes", details(details));
		// Only Attack and Score's link, drill_key 4, is left.
		assertEquals("4", query("SELECT group_concat(drill_key) FROM trgsession_vs_drill"));
	}

	@Test
	public void aLaterDrillOfASessionOpensItsCardAndTheOlderScreenShowsTheSameDrills() {
		// The samples of Skills, Attack and Defence are added in that order, so row 2 is Block the
		// Corner.
		sessionDetails details = mondayWith(3, 1, 2);
		row(details.getListView(), 2).findViewById(R.id.toptext).performClick();
		// peekNextStartedActivity leaves the intent in place for follow, so the same extras can be
		// replayed into swipesession_joe.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		swipeSession card = follow(swipeSession.class);
		assertEquals(((TextView) row(details.getListView(), 2).findViewById(R.id.toptext)).getText(), cardTitle(card));

		swipesession_joe older = Robolectric.buildActivity(swipesession_joe.class, opened).setup().get();
		ViewFlipper cards = (ViewFlipper) older.findViewById(R.id.flipper);
		// The older screen holds all three session drills and starts on child 2, the tapped row.
		assertEquals(3, cards.getChildCount());
		assertEquals(2, cards.getDisplayedChild());
		assertEquals(cardTitle(card), ((TextView) shownCard(older).getChildAt(1)).getText().toString());
	}
}
