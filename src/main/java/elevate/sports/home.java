/*
 * Shows the home tab's buttons and uses a stored purchase flag to choose between the full-version
 * layout and the lite layout. Each navigation button relaunches homeact with a selectedOption
 * string naming the tab to open; the remaining buttons open the how-to screen or the upgrade
 * screen. The flag is read once in onCreate, so a change to it shows only when this activity is
 * created again.
 */
package elevate.sports;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class home extends Activity {
	private databaseQueries dbconnect = new databaseQueries();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing AppPurchased entry reads as 0, the lite version; only the value 1 unlocks the
        // search button below.
        int AppPurchased = app_preferences.getInt("AppPurchased", 0);
        
        // clears the stored preferences and resets the drills before returning to the home tab
        Button btnPurchase = (Button)findViewById(R.id.ImageButtonPurchase);
        btnPurchase.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		// Clearing the preferences also removes AppPurchased, so the next onCreate shows
        		// the lite layout; ResetDB then unpublishes the drills to match.
        		app_preferences.edit().clear().commit();
        		dbconnect.ResetDB();
        		 
        		Intent myIntent = new Intent(view.getContext(), homeact.class);
                // "0" reopens the tab screen on its first tab, Home.
                myIntent.putExtra("selectedOption", "0");
                startActivityForResult(myIntent, 0);
        	}
        });
        
        Button btn1 = (Button)findViewById(R.id.ImageButton05);
        btn1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(), homeact.class);
                // "1" opens the Drills tab.
                myIntent.putExtra("selectedOption", "1");
                startActivityForResult(myIntent, 0);
                
        	}
        });
        Button btn2 = (Button)findViewById(R.id.ImageButton06);
        btn2.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(), homeact.class);
                // "2" opens the Sessions tab.
                myIntent.putExtra("selectedOption", "2");
                startActivityForResult(myIntent, 0);
        	}
        });
        Button HowToUseBtn = (Button)findViewById(R.id.howtouse);
        HowToUseBtn.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(), HowToUse.class);
                startActivityForResult(myIntent, 0);
        	}
        });
        if(AppPurchased==1)
        {
        	ImageView imageView = (ImageView) findViewById(R.id.mainImage);
        	imageView.setBackgroundResource(R.drawable.backgroundtop);
        
        
	        Button btn3 = (Button)findViewById(R.id.ImageButton08);
	        btn3.setBackgroundResource(R.drawable.searchthedeckrollover);
	        btn3.setText(R.string.homesearchthedeckbuttontext);
	        btn3.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View view) {
					// An empty term makes searchCards show an empty list until the user submits a
					// term, rather than listing every drill.
					String newsearchtext = ""; 
					Intent myIntent = new Intent(view.getContext(), homeact.class);
					myIntent.putExtra("searchcriteria", newsearchtext);
					// "3" is the Search tab.
					myIntent.putExtra("selectedOption", "3");
					startActivityForResult(myIntent, 0);

					
	        	}
	        });
	        
        }
        else
        {
        	ImageView imageView = (ImageView) findViewById(R.id.mainImage);
        	imageView.setBackgroundResource(R.drawable.backgroundwithimglite);
        	Button btn3 = (Button)findViewById(R.id.ImageButton08);
            btn3.setText(R.string.homesUpgradebuttontext);
            btn3.setBackgroundResource(R.drawable.upgradeversion);
            btn3.setOnClickListener(new View.OnClickListener() {
            	public void onClick(View view) {
        		
        		// In the lite version the same button opens AppMainTest instead of the search.
        		Intent myIntent = new Intent(view.getContext(), AppMainTest.class);
        		startActivityForResult(myIntent, 0);
        		
        	}
        });
        	
        }
	}
	
}
