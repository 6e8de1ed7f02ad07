/*
 * Lists every session so the user can add or remove one drill from each. onCreate reads the drill
 * key from the "drillKey" extra and builds the rows through sessionListing, which asks the
 * database whether each session already holds the drill. resultsKey records the session keys in
 * row order, so a tap maps its position to a key. A tap reads the stored state again, flips the
 * link in the database, then updates that row's model and image in place without reloading the
 * list.
 */
package elevate.sports;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class sessionadd extends ListActivity {
	
	/**
	 * The drill key as a string from the intent; it is parsed again on each tap.
	 */
	String drillKey;
	private sessionAdapter m_adapter;
	private databaseQueries dbconnect = new databaseQueries();
	private ArrayList<session> m_sessions = null;
	/**
	 * Session keys in the same order as m_sessions, so a list position maps to its key.
	 */
	ArrayList<String> resultsKey = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.session);
        drillKey = getIntent().getExtras().getString("drillKey");
    	  
    	int drill_key = Integer.parseInt(drillKey);
        
        m_sessions = new ArrayList<session>();
        
        this.m_adapter = new sessionAdapter(this, R.layout.sessionaddrow , m_sessions);
        ListView myList = (ListView) findViewById(android.R.id.list);
	    myList.setAdapter(this.m_adapter);
        
        setTitle(getString(R.string.AddToSession_title));
        
        sessionListing(drill_key);
        
    }
	
	/**
	 * Runs one isDrillSelected query per session to decide whether each row starts as selected or
	 * not selected.
	 */
	public void sessionListing(int drill_key)
	{
		
		boolean selected;
		Cursor sessions = dbconnect.fetchMySessions();
		
		sessions.moveToFirst();
		
		while( !sessions.isAfterLast())
		{
			String name = sessions.getString(0);
			
			session row = new session();
			row.setSessionName(name);
			
			// Column 0 holds the session name and column 1 its key.
			int sessionKey = Integer.parseInt(sessions.getString(1));

			selected = dbconnect.isDrillSelected(sessionKey , drill_key );
			
			if(selected)
			{
				row.setImage(session.selected);
			}
			else
			{
				row.setImage(session.notselected);
			}
		
			m_sessions.add(row);
			// The key is appended in the same pass as the row, so index i of resultsKey and
			// m_sessions refer to the same session.
			resultsKey.add(sessions.getInt(1) + "");
			sessions.moveToNext();	
		}

		sessions.close();
	}
	
	@Override
	public void onListItemClick(ListView listView, View v,int position, long id) {
		
		String sessionKey = resultsKey.get(position);
		int the_drill_key = Integer.parseInt(drillKey);
		int the_session_key = Integer.parseInt(sessionKey);
		
		
		// The state is read from the database, not from the row, so a tap always flips whatever is
		// stored. A session that holds the drill loses it and shows empty, and one that does not
		// gets it and shows ok.
		boolean selected = dbconnect.isDrillSelected(the_session_key , the_drill_key );
		
		if(selected)
		dbconnect.removeSessionVSDrills(the_session_key , the_drill_key );
		else
		dbconnect.updateSessionVSDrills(the_session_key , the_drill_key );
		
		// The visible row image is changed directly, and the model is updated too so that a
		// redrawn row keeps the new state.
		ImageView r 		= (ImageView) v.findViewById(R.id.rightimage);
		
		// keep the row's model in step so redrawn rows show the new state
		if (selected)
    	{
			 m_sessions.get(position).setImage(session.notselected);
			 r.setImageResource(R.drawable.empty);
    	}
    	else
    	{
    		 m_sessions.get(position).setImage(session.selected);
    		 r.setImageResource(R.drawable.ok);
    	}
		
	}
	
	
	/**
	 * Builds sessionaddrow views showing each session's name and the drawable getImage gives for
	 * its state.
	 */
	private class sessionAdapter extends ArrayAdapter<session> {

		private ArrayList<session> items;

	    public sessionAdapter(Context context, int textViewResourceId, ArrayList<session> items) {
	            super(context, textViewResourceId, items);
	            this.items = items;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	            View v = convertView;
	            if (v == null) {
	                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                v = vi.inflate(R.layout.sessionaddrow,  null);
	            }
	            final session o = items.get(position);
	            if (o != null) {
	                    TextView tt = (TextView) v.findViewById(R.id.toptext);
	                    ImageView im = (ImageView) v.findViewById(R.id.rightimage);
	                    
	                    if (tt != null) {
	                          tt.setText(o.getSessionName());
	                          
	                          tt.setTextSize(20);
		                      tt.setBackgroundColor(Color.TRANSPARENT);
		                      tt.setTextColor(Color.WHITE);
		                      tt.setPadding(5,5,0,5);
		                     	                        
	                        }
	                    if (im != null) {
	                    	im.setImageResource(o.getImage());
	                          
	                    }
	                 
	                   
	             }
	            return v;
	    }
	    
	 
	}
	
	
	

}
