/*
 * Runs the Search tab: it shows the term it was launched with, lists the published drills that
 * match that term, and colours each row by category. Submitting a new term does not refresh this
 * list in place; it restarts homeact on the Search tab with the new term, which creates a new
 * instance of this screen. Tapping a row's title opens swipeSearch with the row's position and the
 * trimmed term.
 */
package elevate.sports;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class searchCards	 extends ListActivity {
	private ArrayList<drill> m_drills;
	private drillAdapter m_adapter;
	private databaseQueries dbconnect = new databaseQueries();
	String newsearchtext;
	String mysearchtext;
	
	@Override
	public void onCreate(Bundle icicle) {
	    super.onCreate(icicle);
	    setContentView(R.layout.searchcards);
	    Bundle extras = getIntent().getExtras(); 
	    // homeact always supplies this extra and replaces a missing term with an empty string, so
	    // it is not null here.
	    mysearchtext = extras.getString("searchcriteria");
	    //EditText set default
	    EditText editsearchtext = (EditText)findViewById(R.id.cardsearchtext);
	    editsearchtext.setText(mysearchtext);
	    //button
	    Button searchBtn = (Button) findViewById(R.id.cardsearchsubmit);
        searchBtn.setOnClickListener(new View.OnClickListener() {
	       	public void onClick(View view) {
	    		EditText editsearchtext = (EditText)findViewById(R.id.cardsearchtext);
	    		newsearchtext = editsearchtext.getText().toString();
	    		Intent myIntent = new Intent(view.getContext(), homeact.class);
	            myIntent.putExtra("searchcriteria", newsearchtext);
	            myIntent.putExtra("selectedOption", "3");
	            startActivityForResult(myIntent, 0);
	        }
        });
        
	    m_drills = new ArrayList<drill>();
	    // The adapter holds this same list, so rows that updatecards adds during onCreate appear
	    // when the list is first drawn.
	    this.m_adapter = new drillAdapter(this, R.layout.row, m_drills);
	    // After the adapter is set, a blank term skips the query and leaves the list empty, since
	    // fetchSearchCards would otherwise match every published drill.
	    setListAdapter(this.m_adapter);
	    //update Cards here
	    if (mysearchtext.trim().equals(""))
	    	Log.d("here", mysearchtext.trim());
	    else
	    	updatecards(mysearchtext.trim());
             
	}
	
	public void updatecards(String searchTextVal){
	    // Reads the matching drills one row at a time; on an empty cursor moveToFirst leaves
	    // isAfterLast true, so the loop does not run.
	    Cursor drills = dbconnect.fetchSearchCards(searchTextVal);
		drills.moveToFirst();			
		drill row;
		while (!drills.isAfterLast()) {
			
			String name = drills.getString(0);
			row = new drill();
            row.setDrillName(name);
            // Column 14 is drills_category_key in fetchSearchCards' select list.
            int catkey = Integer.parseInt(drills.getString(14));
            //1 attack
            //2 defence
            //3 skills
            //4 passing
            
            
            //for colour coding
            m_drills.add(row);
			// Keys 1 to 3 keep their own category, and any other key is drawn as passing; for
			// example, catkey 7 gets the passing background.
			if (catkey == drill.attack) {
				//attack
				row.setBackgroundImage(drill.attack);
			}
			else if(catkey == drill.defence){
				// this is a defence
				row.setBackgroundImage(drill.defence);
			}
			else if(catkey == drill.skills){
				// this is a skills
				row.setBackgroundImage(drill.skills);
			}
			else{
				// this is a pass
				row.setBackgroundImage(drill.passing);
			}            
			drills.moveToNext();
		}
		drills.close();
	}
	
	private class drillAdapter extends ArrayAdapter<drill> {

        private ArrayList<drill> items;

        public drillAdapter(Context context, int textViewResourceId, ArrayList<drill> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
    		
        	// The click listener below captures this value, so each title remembers the position
        	// its view was bound for; a recycled view gets a new listener on each bind.
        	int thepos = position;
                View v = convertView;
                // A null convertView means no recycled row is available, so a fresh cardrow layout
                // is inflated.
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.cardrow, null);
			            		
                }
                drill o = items.get(position);
                if (o != null) {
                        TextView tt = (TextView) v.findViewById(R.id.toptext);
                        
                        
                        
                        if (tt != null) {
                        		tt.setOnClickListener(new View.OnClickListener() {
        	                       	public void onClick(View view) {
                        	        	
        	            				Intent myIntent = new Intent(view.getContext(), swipeSearch.class);
        	            				String finalposition = Integer.toString(thepos);
        		            			myIntent.putExtra("listPositionKey", finalposition);
        	          	            	// The position travels as a string, and the trimmed term
        	          	            	// goes under the key listSessionKey.
        	          	            	myIntent.putExtra("listSessionKey", mysearchtext.trim());
        			            		startActivityForResult(myIntent, 0);
        			            		
        	                        }
        	                    });
	                              tt.setText("\t " + o.getDrillName());
	                              tt.setTextSize(20);
	                              tt.setBackgroundColor(Color.TRANSPARENT);
	                              tt.setTextColor(Color.WHITE);
	                        }
                }
                // getBackgroundImage turns the category code set in updatecards into the row's
                // tile drawable.
                v.setBackgroundResource(o.getBackgroundImage());
                return v;
        }
	}	

}
