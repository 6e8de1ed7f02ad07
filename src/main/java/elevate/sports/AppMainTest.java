/*
 * Buys the full version from the upgrade screen. A tap on the purchase button asks AppStoreBilling
 * for FULL_VERSION_ITEM. Only a true answer goes on to mark the app purchased in the database, set
 * the AppPurchased preference to 1, and reopen homeact on its first tab. A false answer shows a
 * toast and returns early, so the database, the preference and the screen stay as they were.
 */
package elevate.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import billing.AppStoreBilling;

/**
 * Upgrade screen from Home's lite layout: buys the full version through the app store's billing.
 * Only a paid purchase publishes every drill and sets AppPurchased.
 */
public class AppMainTest extends Activity {
	static final String FULL_VERSION_ITEM = "elevate.sports.fullversion";
	private databaseQueries dbconnect = new databaseQueries();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billing);

		Button buy = (Button) findViewById(R.id.main_purchase_yes);
		buy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (!AppStoreBilling.purchase(FULL_VERSION_ITEM)) {
					Toast.makeText(view.getContext(), "Not paid: nothing was bought", Toast.LENGTH_LONG).show();
					return;
				}
				dbconnect.PurchasedApp();
				dbconnect.closeDBConnection();
				PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("AppPurchased", 1).commit();
				Intent myIntent = new Intent(view.getContext(), homeact.class);
				// selectedOption carries the tab index as text, and "0" is Home, where the tests
				// expect the full layout to show after a paid purchase.
				myIntent.putExtra("selectedOption", "0");
				startActivityForResult(myIntent, 0);
			}
		});
	}
}
