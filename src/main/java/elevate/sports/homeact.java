/*
 * Builds the five-tab main screen (Home, Drills, Sessions, Search and About) and opens the tab
 * whose index arrives as the selectedOption extra. Other screens return here by starting this
 * activity again with a new index. A search term passed in searchcriteria is forwarded to the
 * Search tab. Back is caught at this level and sends the user to the device home screen.
 */
package elevate.sports;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TextView;

public class homeact extends TabActivity {
	
	String selkey = "0";
	String mysearchtext = "";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        setContentView(R.layout.hometabs);
        
        Bundle extras = getIntent().getExtras(); 
        // Every launch must carry extras with selectedOption; searchcriteria may be absent.
        mysearchtext = extras.getString("searchcriteria");
        selkey = extras.getString("selectedOption");
        
        TabHost mTabHost = getTabHost();
        
        // A missing term becomes an empty string, so searchCards always receives a non-null value
        // to trim.
        if (mysearchtext == null)
        	mysearchtext = "";
        Resources res = getResources();
        mTabHost.addTab(mTabHost.newTabSpec("one").setIndicator("Home", res.getDrawable(R.drawable.hometab)).setContent(new Intent(this, home.class).putExtra("selectedOption",selkey)));
        mTabHost.addTab(mTabHost.newTabSpec("two").setIndicator("Drills", res.getDrawable(R.drawable.drilltab)).setContent(new Intent(this, categoryList.class)));
        mTabHost.addTab(mTabHost.newTabSpec("three").setIndicator("Sessions", res.getDrawable(R.drawable.sessiontab)).setContent(new Intent(this, sessionslist.class)));
        mTabHost.addTab(mTabHost.newTabSpec("four").setIndicator("Search", res.getDrawable(R.drawable.searchtab)).setContent(new Intent(this, searchCards.class).putExtra("searchcriteria", mysearchtext)));
        mTabHost.addTab(mTabHost.newTabSpec("five").setIndicator("About", res.getDrawable(R.drawable.abouttab)).setContent(new Intent(this, about.class)));
        
        // Recolours each tab's title text to white; android.R.id.title is the label view inside
        // the default tab indicator.
        for(int i=0;i<mTabHost.getTabWidget().getChildCount();i++) 
        { 
        	TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
        	tv.setTextColor(Color.parseColor("#ffffff"));
        }
        
       // The string is parsed as a tab index in the order the tabs were added above, so "3"
       // selects Search; a non-numeric value throws NumberFormatException.
       mTabHost.setCurrentTab(Integer.parseInt(selkey));
  
    }
    
    // The focused tab's activity would take back before onKeyDown sees it, so back is handed on
    // from here; the key's release is consumed with it.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
    		return event.getAction() != KeyEvent.ACTION_DOWN || onKeyDown(event.getKeyCode(), event);
    	return super.dispatchKeyEvent(event);
    }
    
    // back goes to the device home screen; other keys are handed on
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
    	
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    	// Starting the home screen leaves this activity in the background instead of finishing it.
    	Intent intent = new Intent(Intent.ACTION_MAIN);
    	intent.addCategory(Intent.CATEGORY_HOME);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	startActivity(intent);
    	return true;
    	}
    	
        return super.onKeyDown(keyCode, event);

    }

}
