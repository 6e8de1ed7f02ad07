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

/**
 * Lists the drills of one session, shows their summed time, and lets each drill be removed or have
 * its reps and minutes edited.
 */
public class sessionDetails extends ListActivity {

	private drillAdapter m_adapter;
	private databaseQueries dbconnect = new databaseQueries();
	int totalSessionTime;
	String selection;
	
	private ArrayList<drill> m_orders = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.drilllist);
	        
	        // The session key comes in as text under "listCatKey"; a missing extra or non-numeric
	        // text stops onCreate with an exception.
	        selection = getIntent().getExtras().getString("listCatKey");
	        int sessionKey = Integer.parseInt(selection);
	        setTitleBySession(sessionKey);
		
	        m_orders = new ArrayList<drill>();
	        this.m_adapter = new drillAdapter(this, R.layout.row, m_orders);
	        setListAdapter(this.m_adapter);
			listings(sessionKey);
	    		
		}
	
	/**
	 * Sets the activity title from the first column of the session row; an empty cursor makes
	 * getString throw.
	 */
	public void setTitleBySession(int sessionKey)
	{
		Cursor Title = dbconnect.fetchSpecificSession(sessionKey);
		Title.moveToFirst();
		totalSessionTime = 0;
		String tmp = Title.getString(0);
		Title.close();
		
		dbconnect.closeDBConnection();
		setTitle(tmp);
	}
			
	/**
	 * Appends the session's drills to m_orders and rewrites the total-time label; callers must
	 * clear the adapter first or rows are duplicated.
	 */
	public void listings(int sessionKey)
	{
			Cursor drills = dbconnect.fetchSessionCards(sessionKey);
			drills.moveToFirst();
			totalSessionTime= 0;
			
			while( !drills.isAfterLast())
			{
				String j = drills.getString(0);
				String k = drills.getString(4);
				String SessTime = drills.getString(1);
				String SessReps = drills.getString(2);
				 // Total is reps times minutes per drill, column 2 times column 1; for example 3
				 // reps of 10 minutes and 2 of 5 give 30 + 10 = 40.
				 totalSessionTime =  totalSessionTime + (Integer.parseInt(drills.getString(2)) * Integer.parseInt(drills.getString(1)));
								
				drill jr = new drill();
				jr.setDrillName(j);
				jr.setDrillTime(SessTime);
				jr.setDrillReps(SessReps);
				jr.setDrillKey(k);
				// Column 12 picks the row background: categories 1 to 3 map to themselves,
				// anything else to 4.
				int catKey = Integer.parseInt(drills.getString(12));
			if(catKey == drill.attack)
			{
				jr.setBackgroundImage(drill.attack);
			}
			else if(catKey == drill.defence)
			{
				jr.setBackgroundImage(drill.defence);
			}
			else if(catKey == drill.skills)
			{
				jr.setBackgroundImage(drill.skills);
			}
			else
			{
				jr.setBackgroundImage(drill.passing);
			}
		
				m_orders.add(jr);
				drills.moveToNext();	
			
			}

			drills.close();
			m_adapter.notifyDataSetChanged();
			TextView totalTime = (TextView) findViewById(R.id.totalsessioncount);

			totalTime.setText( "Total time " + totalSessionTime +  " Minutes");
			totalTime.setTextSize(28);
			totalTime.setTextColor(Color.WHITE);
			totalTime.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
			dbconnect.closeDBConnection();
			
	}
			

	/**
	 * Opens the swipe view at the tapped position; both extras are passed as strings.
	 */
	@Override
	public void onListItemClick(ListView theText, View v,int position, long id) {
		
		
		String aString = Integer.toString(position);
		Intent myIntent = new Intent (v.getContext(), swipeSession.class);
		myIntent.putExtra("listPositionKey", aString);
		myIntent.putExtra("listSessionKey", selection);
	    startActivityForResult(myIntent, 0);
		}
		
	/**
	 * Confirms removal of one drill from this session; option is the drill key and thepos is not
	 * used.
	 */
	public void deleteDrill(final int option, String optionText, final int thepos) {
			final Dialog witnessOptions = new Dialog(this);
			witnessOptions.setContentView(R.layout.deletesessiondialog);
			witnessOptions.setTitle("Remove " + optionText + "?");
			witnessOptions.show();
			 
			Button witnessYes = (Button) witnessOptions.findViewById(R.id.delOption1);
			witnessYes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				
					
				final int sessionKey = Integer.parseInt(selection);
				
				// After the row is removed, the whole list is rebuilt from the database so
				// positions and the total stay in step.
				dbconnect.removeSessionVSDrills(sessionKey, option);
				m_adapter.clear();
				listings(sessionKey);
				dbconnect.closeDBConnection();
				witnessOptions.dismiss();

				}
		    
			});
			 Button witnessNo = (Button) witnessOptions.findViewById(R.id.delOption2);
				witnessNo.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						witnessOptions.dismiss();
					}
							
		});
		}
	
	/**
	 * Dialog to edit a drill in this session; an empty field is saved as 0 and non-numeric text
	 * throws.
	 */
	public void setDrillRepMins(final int drill, String optionText, final String CurrentRepCount, final String CurrentMinCount) {
		final Dialog drillMinOptions = new Dialog(this);
		drillMinOptions.setContentView(R.layout.editdrillreps);
		drillMinOptions.setTitle(optionText);
		drillMinOptions.show();
		
		Button submitVal = (Button) drillMinOptions.findViewById(R.id.drillrepsSbmtBtn);
		submitVal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
			int sessionKey = Integer.parseInt(selection);
			EditText editsearchtext = (EditText) drillMinOptions.findViewById(R.id.drillRepsEditText);
			String edittextval = editsearchtext.getText().toString();
			int repscount = 0;
			if(!edittextval.equals(""))
			{
				repscount  = Integer.parseInt(edittextval );
			}
			
			// Reps are written and the list reloaded, then the minutes are written and reloaded
			// again, so both values end up in the list.
			dbconnect.updateSessionVSDrillsReps(sessionKey, drill, repscount );
			dbconnect.closeDBConnection();
			m_adapter.clear();
			listings(sessionKey);
			drillMinOptions.dismiss();
		
			EditText editsetstext = (EditText) drillMinOptions.findViewById(R.id.drillSetsEditText);
			String editsettextval = editsetstext.getText().toString();
			int Setcount = 0;
			if(!editsettextval.equals(""))
			{
				Setcount  = Integer.parseInt(editsettextval );
			}
			
			dbconnect.updateSessionVSDrillsTime(sessionKey, drill, Setcount );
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
			
		
			 
		private class drillAdapter extends ArrayAdapter<drill> {

			private ArrayList<drill> items;

		    public drillAdapter(Context context, int textViewResourceId, ArrayList<drill> items) {
		            super(context, textViewResourceId, items);
		            this.items = items;
		    }

		    @Override
		    public View getView(final int position, View convertView, ViewGroup parent) {
		    		View v = convertView;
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
		                    			int delSessionKey = Integer.parseInt(o.getDrillKey());
		                    			deleteDrill(delSessionKey, o.getDrillName(), position);
		                    			
		                    		}
		                    	});
		                    }
		                    if (repsBtn != null) {
		                    	// The button with the reps id shows minutes and the one with the
		                    	// time id shows reps; both open the same edit dialog.
		                    	repsBtn.setText(o.getDrillTime() + " Minutes");
		                    	repsBtn.setOnClickListener(new View.OnClickListener() {
		                    		public void onClick(View v) {
		                    			int delSessionKey = Integer.parseInt(o.getDrillKey());
		                    			setDrillRepMins(delSessionKey, o.getDrillName(), o.getDrillReps(), o.getDrillTime());
		                    			
		                    		}
		                    	});
		                    	
		                    }
		                    if (timeBtn != null){
		                    	timeBtn.setText(o.getDrillReps() + " X Reps");
		                    	timeBtn.setOnClickListener(new View.OnClickListener() {
		                    		public void onClick(View v) {
		                    			int delSessionKey = Integer.parseInt(o.getDrillKey());
		                    			setDrillRepMins(delSessionKey, o.getDrillName(), o.getDrillReps(), o.getDrillTime());
		                    			
		                    		}
		                    	});
		                    }
		            }
		            // Runs even when o is null, so a null item here would throw.
		            v.setBackgroundResource(o.getBackgroundImage2());
		            return v;
		    }
		    
	    
	
		}
			
			
					
}
