/*
 * Shows the drills of one session and keeps a running total of their time. onCreate reads the
 * session key string from the "listCatKey" extra, titles the screen from that session's row, then
 * fills m_drills through listings. Each row's buttons open one of two dialogs: one removes the
 * drill from the session, the other rewrites its reps and minutes. Both dialogs write through the
 * shared dbconnect, clear the adapter and call listings again, because listings only appends.
 * Tapping a row or its name starts swipeSession with the row position and the session key.
 */
package elevate.sports;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class sessionDetails extends ListActivity {

	private drillAdapter m_adapter;
	private databaseQueries dbconnect = new databaseQueries();
	/**
	 * Sum over all listed drills of minutes times reps. For example, drills of 5 min × 3 and 10
	 * min × 2 give 15 + 20 = 35.
	 */
	int totalSessionTime;
	/**
	 * The session key as received, kept as a string so dialogs can parse it again and swipeSession
	 * can be sent it unchanged.
	 */
	String selection;
	
	/**
	 * Backing list of m_adapter; the adapter holds this same list, so m_adapter.clear() empties it
	 * and appends show up after notifyDataSetChanged.
	 */
	private ArrayList<drill> m_drills = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.drilllist);
	        
	        // Expects the extras bundle to be present and the key to be a decimal integer string;
	        // otherwise this line or the parse below throws.
	        selection = getIntent().getExtras().getString("listCatKey");
	        int sessionKey = Integer.parseInt(selection);
	        setTitleBySession(sessionKey);
		
	        m_drills = new ArrayList<drill>();
	        this.m_adapter = new drillAdapter(this, R.layout.row, m_drills);
	        setListAdapter(this.m_adapter);
			listings(sessionKey);
	    		
		}
	
	public void setTitleBySession(int sessionKey)
	{
		// Column 0 of the first row becomes the title, so the session must exist for moveToFirst
		// to land on a row.
		Cursor sessionRow = dbconnect.fetchSpecificSession(sessionKey);
		sessionRow.moveToFirst();
		totalSessionTime = 0;
		String title = sessionRow.getString(0);
		sessionRow.close();
		
		dbconnect.closeDBConnection();
		setTitle(title);
	}
			
	/**
	 * Appends the session's drills to m_drills and rewrites the total-time label; callers must
	 * clear the adapter first or rows are duplicated.
	 */
	public void listings(int sessionKey)
	{
			// Columns read below are 0 name, 1 minutes, 2 reps, 4 drill key and 12 category key.
			Cursor drills = dbconnect.fetchSessionCards(sessionKey);
			drills.moveToFirst();
			totalSessionTime= 0;
			
			// With no drills the loop is skipped and the label reads "Total time 0 Minutes".
			while( !drills.isAfterLast())
			{
				String name = drills.getString(0);
				String key = drills.getString(4);
				String SessTime = drills.getString(1);
				String SessReps = drills.getString(2);
				 // Reps and minutes must both parse as integers, or NumberFormatException stops
				 // the whole listing.
				 totalSessionTime =  totalSessionTime + (Integer.parseInt(drills.getString(2)) * Integer.parseInt(drills.getString(1)));
								
				drill row = new drill();
				row.setDrillName(name);
				row.setDrillTime(SessTime);
				row.setDrillReps(SessReps);
				row.setDrillKey(key);
				// The category key picks the row background; any value that is not attack, defence
				// or skills falls through to passing.
				int catKey = Integer.parseInt(drills.getString(12));
			if(catKey == drill.attack)
			{
				row.setBackgroundImage(drill.attack);
			}
			else if(catKey == drill.defence)
			{
				row.setBackgroundImage(drill.defence);
			}
			else if(catKey == drill.skills)
			{
				row.setBackgroundImage(drill.skills);
			}
			else
			{
				row.setBackgroundImage(drill.passing);
			}
		
				m_drills.add(row);
				drills.moveToNext();	
			
			}

			drills.close();
			// The view is notified once, after all rows are appended.
			m_adapter.notifyDataSetChanged();
			TextView totalTime = (TextView) findViewById(R.id.totalsessioncount);

			totalTime.setText( "Total time " + totalSessionTime +  " Minutes");
			totalTime.setTextSize(28);
			totalTime.setTextColor(Color.WHITE);
			totalTime.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
			dbconnect.closeDBConnection();
			
	}
			

	@Override
	public void onListItemClick(ListView listView, View v,int position, long id) {
		
		
		// The position is sent as a string together with the session string, so swipeSession opens
		// at the tapped drill of this session.
		String aString = Integer.toString(position);
		Intent myIntent = new Intent (v.getContext(), swipeSession.class);
		myIntent.putExtra("listPositionKey", aString);
		myIntent.putExtra("listSessionKey", selection);
	    startActivityForResult(myIntent, 0);
		}
		
	/**
	 * Shows a confirm dialog for a drill, where option is the drill key. Yes unlinks the drill
	 * from the session and rebuilds the list, and No only closes the dialog.
	 */
	public void deleteDrill(final int option, String optionText, final int thepos) {
			final Dialog deleteOptions = new Dialog(this);
			deleteOptions.setContentView(R.layout.deletesessiondialog);
			deleteOptions.setTitle("Remove " + optionText + "?");
			deleteOptions.show();
			 
			Button deleteYes = (Button) deleteOptions.findViewById(R.id.delOption1);
			deleteYes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				
					
				final int sessionKey = Integer.parseInt(selection);
				
				dbconnect.removeSessionVSDrills(sessionKey, option);
				// The clear must come before listings, which appends; without it every remaining
				// drill would appear twice.
				m_adapter.clear();
				listings(sessionKey);
				dbconnect.closeDBConnection();
				deleteOptions.dismiss();

				}
		    
			});
			 Button deleteNo = (Button) deleteOptions.findViewById(R.id.delOption2);
				deleteNo.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						deleteOptions.dismiss();
					}
							
		});
		}
	
	/**
	 * Opens the edit dialog for one drill of this session. Submit stores the reps field and then
	 * the minutes field, each followed by a clear-and-reload, so the total label ends with both
	 * new values applied.
	 */
	public void setDrillRepMins(final int drillKey, String optionText, final String CurrentRepCount, final String CurrentMinCount) {
		final Dialog drillMinOptions = new Dialog(this);
		drillMinOptions.setContentView(R.layout.editdrillreps);
		drillMinOptions.setTitle(optionText);
		drillMinOptions.show();
		
		Button submitVal = (Button) drillMinOptions.findViewById(R.id.drillrepsSbmtBtn);
		submitVal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
			int sessionKey = Integer.parseInt(selection);
			EditText editrepstext = (EditText) drillMinOptions.findViewById(R.id.drillRepsEditText);
			String edittextval = editrepstext.getText().toString();
			int repscount = 0;
			// A blank field stores 0, which removes the drill's share from the total; non-numeric
			// text throws NumberFormatException.
			if(!edittextval.equals(""))
			{
				repscount  = Integer.parseInt(edittextval );
			}
			
			dbconnect.updateSessionVSDrillsReps(sessionKey, drillKey, repscount );
			dbconnect.closeDBConnection();
			m_adapter.clear();
			listings(sessionKey);
			drillMinOptions.dismiss();
		
			// The dialog is already dismissed, but its views can still be read, so the second
			// field is read after the first update.
			EditText editsetstext = (EditText) drillMinOptions.findViewById(R.id.drillSetsEditText);
			String editsettextval = editsetstext.getText().toString();
			int minscount = 0;
			if(!editsettextval.equals(""))
			{
				minscount  = Integer.parseInt(editsettextval );
			}
			
			// The value from drillSetsEditText is written as the drill's minutes.
			dbconnect.updateSessionVSDrillsTime(sessionKey, drillKey, minscount );
			dbconnect.closeDBConnection();
			m_adapter.clear();
			listings(sessionKey);
			drillMinOptions.dismiss();
			
			
			
			}
		});
		 
			Button cnclReps = (Button) drillMinOptions.findViewById(R.id.drillrepsCnclBtn);
			cnclReps.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					drillMinOptions.dismiss();
					

				}
		    
			});
		

		
	}
			
		
			 
		/**
		 * Builds sessionrowdetails rows for m_drills; the handlers of each row capture that row's
		 * drill and position.
		 */
		private class drillAdapter extends ArrayAdapter<drill> {

			private ArrayList<drill> items;

		    public drillAdapter(Context context, int textViewResourceId, ArrayList<drill> items) {
		            super(context, textViewResourceId, items);
		            this.items = items;
		    }

		    @Override
		    public View getView(final int position, View convertView, ViewGroup parent) {
		    		View v = convertView;
		            // Recycled row views are reused, and only a null convertView is inflated.
		            if (v == null) {
		                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		                v = vi.inflate(R.layout.sessionrowdetails, null);
		            }
		            final drill o = items.get(position);
		            if (o != null) {
		                    TextView tt = (TextView) v.findViewById(R.id.toptext);
		                    ImageButton btn = (ImageButton) v.findViewById(R.id.deletebutton);
		                    Button repsBtn = (Button) v.findViewById(R.id.drillrepsbtn);
		                    Button timeBtn = (Button) v.findViewById(R.id.drilltimebtn);
		                    
		                    
		                    if (tt != null) {
		                          // Tapping the name does the same as onListItemClick: it opens
		                          // swipeSession at this position.
		                          tt.setOnClickListener(new View.OnClickListener() {
		                      public void onClick(View v) {
		                    	  Intent myIntent = new Intent (v.getContext(), swipeSession.class);
		                    	  String finalposition = Integer.toString(position);
		                    	  myIntent.putExtra("listPositionKey",  finalposition);
		                    	  myIntent.putExtra("listSessionKey", selection);
		                          startActivityForResult(myIntent, 0);
		                            }
		                           }); 	
		                          tt.setText( o.getDrillName());
		                          tt.setTextSize(20);
		                          tt.setBackgroundColor(Color.TRANSPARENT);
		                          tt.setTextColor(Color.WHITE);
		                          }
		                    if (btn != null) {
		                    	btn.setImageResource(o.getImage());
		                    	btn.setOnClickListener(new View.OnClickListener() {
		                    		public void onClick(View v) {
		                    			int drillKey = Integer.parseInt(o.getDrillKey());
		                    			deleteDrill(drillKey, o.getDrillName(), position);
		                    			
		                    		}
		                    	});
		                    }
		                    if (repsBtn != null) {
		                    	// repsBtn shows the minutes and timeBtn shows the reps; both open
		                    	// the same dialog with the same arguments.
		                    	repsBtn.setText(o.getDrillTime() + " Minutes");
		                    	repsBtn.setOnClickListener(new View.OnClickListener() {
		                    		public void onClick(View v) {
		                    			int drillKey = Integer.parseInt(o.getDrillKey());
		                    			setDrillRepMins(drillKey, o.getDrillName(), o.getDrillReps(), o.getDrillTime());
		                    			
		                    		}
		                    	});
		                    	
		                    }
		                    if (timeBtn != null){
		                    	timeBtn.setText(o.getDrillReps() + " X Reps");
		                    	timeBtn.setOnClickListener(new View.OnClickListener() {
		                    		public void onClick(View v) {
		                    			int drillKey = Integer.parseInt(o.getDrillKey());
		                    			setDrillRepMins(drillKey, o.getDrillName(), o.getDrillReps(), o.getDrillTime());
		                    			
		                    		}
		                    	});
		                    }
		            }
		            // The background is taken from the drill for every row, after the null check
		            // block.
		            v.setBackgroundResource(o.getBackgroundImage2());
		            return v;
		    }
		    
	    
	
		}
			
			
					
}
