package elevate.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

/**
 * Launcher: installs the database on first run, then opens the tab host on Home.
 */
public class start extends Activity {
	private databaseQueries dbconnect = new databaseQueries();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Runs before the tab host opens so its tabs can query the database; an IO failure
			// stops the app.
			dbconnect.createDataBase(this);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		Intent myIntent = new Intent(this, homeact.class);
		myIntent.putExtra("selectedOption", "0");
		startActivity(myIntent);
		// The launcher finishes so it is not left under the tab host.
		finish();
	}
}
