/*
 * Lists every stored session, with ways to create, open and delete one. onCreate wires the add
 * button and fills m_sessions through listings. AddNewSession stores a typed name, then clears the
 * adapter and reloads, since listings only appends. On a row, tapping the name opens
 * sessionDetails with the session key under "listCatKey". The delete button confirms and then
 * removes the session from the database, and the row from m_sessions by its position, without a
 * reload.
 */
package elevate.sports;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class sessionslist extends ListActivity {


	private sessionAdapter m_adapter;
	private databaseQueries dbconnect = new databaseQueries();
	String selection;
	/**
	 * Backing list of m_adapter; clearing the adapter empties it, and removing from it changes the
	 * rows after notifyDataSetChanged.
	 */
	private ArrayList<session> m_sessions = null;
	

	
	
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.sessionslist);

	 	        
	        m_sessions = new ArrayList<session>();
	        this.m_adapter = new sessionAdapter(this, R.layout.row, m_sessions);
	        setListAdapter(this.m_adapter);
			Button addSessionBtn;
			addSessionBtn = (Button) findViewById(R.id.addsession);
			addSessionBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AddNewSession();
				}
			});

	        
	        listings();
	        
	        // The connection is closed once the first listing is read.
	        dbconnect.closeDBConnection();
	    		
		}
	
	/**
	 * Dialog for a new session. Submit creates it from the text field and rebuilds the list, and
	 * Cancel only dismisses.
	 */
	public void AddNewSession()
	{
		final Dialog AddSessionOptions = new Dialog(this);
		AddSessionOptions.setContentView(R.layout.addsession);
		AddSessionOptions.setTitle("Create Your Own Session");
		AddSessionOptions.show();
	

	Button submitVal = (Button) AddSessionOptions.findViewById(R.id.drillrepsSbmtBtn);
	submitVal.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			

		EditText SessionText = (EditText) AddSessionOptions.findViewById(R.id.SessionText);
		String SessionTextval = SessionText.getText().toString();
		// The text is passed as typed; nothing here checks for an empty name.
		dbconnect.createNewSession(SessionTextval);
		dbconnect.closeDBConnection();
		
		// Clearing first matters because listings appends; otherwise every old session would
		// appear twice along with the new one.
		m_adapter.clear();
		listings();
		AddSessionOptions.dismiss();

		}
    
	});
	 

		Button cnclReps = (Button) AddSessionOptions.findViewById(R.id.drillrepsCnclBtn);
		cnclReps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AddSessionOptions.dismiss();
				

			}
    
		});
	
		
	}
	
	/**
	 * Appends every session to m_sessions; names longer than 16 characters are cut to 16 for display
	 * only.
	 */
	public void listings()
			{
				Cursor sessions = dbconnect.fetchMySessions();
				sessions.moveToFirst();
				
				while( !sessions.isAfterLast())
				{
					String name = sessions.getString(0);
					// Column 0 holds the session name and column 1 its key, which is kept as a
					// string for the intent and the delete parse.
					String key = sessions.getString(1);
					
					
					// Only the displayed copy is shortened. A 20-character name shows its first 16
					// characters, and that short form also appears in the delete dialog title.
					if(name.length() > 16)
					{
					name = name.substring(0, 16);
					}
					session row = new session();
					row.setSessionName(name);
					// The option is set, but rows here draw a fixed delete image and never call
					// getImage.
					row.setImage(session.notselected);
					row.setSessionKey(key);
					
					
					m_sessions.add(row);
					sessions.moveToNext();	
					
				}

				sessions.close();
				m_adapter.notifyDataSetChanged();
				
		}

			
		/**
		 * Confirms deletion of one session, where option is its key and thepos its row. Yes
		 * deletes it from the database and removes that row locally, and No only dismisses.
		 */
		public void deleteSession(final int option, String optionText, final int thepos) {
					final Dialog deleteOptions = new Dialog(this);
					deleteOptions.setContentView(R.layout.deletesessiondialog);
					deleteOptions.setTitle("Delete " + optionText + "?");
					deleteOptions.show();
					 
					Button deleteYes = (Button) deleteOptions.findViewById(R.id.delOption1);
					deleteYes.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							
						dbconnect.deleteExistingSession(option);
						deleteOptions.dismiss();
						// Removal by index assumes m_sessions has not been reordered or rebuilt
						// since this row's view captured its position.
						m_sessions.remove(thepos);
						m_adapter.notifyDataSetChanged();

						}
				    
					});
					 Button deleteNo = (Button) deleteOptions.findViewById(R.id.delOption2);
						deleteNo.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								deleteOptions.dismiss();

							}
					    
					});
					
				
		
		}
		
		
		
	
	 private class sessionAdapter extends ArrayAdapter<session> {

			private ArrayList<session> items;

		    public sessionAdapter(Context context, int textViewResourceId, ArrayList<session> items) {
		            super(context, textViewResourceId, items);
		            this.items = items;
		    }

		    @Override
		    public View getView(final int position, View convertView, ViewGroup parent) {
		    		View v = convertView;
		            if (v == null) {
		                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		                v = vi.inflate(R.layout.row, null);
		            }
		            final session o = items.get(position);
		            if (o != null) {
		                    TextView tt = (TextView) v.findViewById(R.id.toptext);
		                    ImageButton btn = (ImageButton) v.findViewById(R.id.deletebutton);
		                    
		                    if (tt != null) {
		                          tt.setOnClickListener(new View.OnClickListener() {
		                      public void onClick(View v) {
		                    	Intent myIntent = new Intent (v.getContext(), sessionDetails.class);
		                      	// The key goes as a string; sessionDetails parses it with
		                      	// Integer.parseInt.
		                      	myIntent.putExtra("listCatKey", o.getSessionKey());
		                        startActivityForResult(myIntent, 0);
		                            }
		                            }); 
		                          // Each row is styled in code: fixed height, background drawable,
		                          // text indented by two spaces and vertically centred.
		                          tt.setHeight(80);
		                          tt.setBackgroundResource(R.drawable.sessionlistwatch_small);
		                          tt.setText( "  " + o.getSessionName());
		                          tt.setTextSize(20);
		                          tt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		                          tt.setTextColor(Color.WHITE);
		                          }
		                    if (btn != null) {
		                    	btn.setImageResource(R.drawable.delete);
		                    	btn.setOnClickListener(new View.OnClickListener() {
		                    		public void onClick(View v) {
		                    			
		                    			// The stored key string is parsed here, so it must be
		                    			// numeric.
		                    			int delSessionKey = Integer.parseInt(o.getSessionKey());
		                    			deleteSession(delSessionKey, o.getSessionName(), position);
		                    		}
		                    	});
		                    }
		            }
		            return v;
		    }
		    
	
	 }
}
