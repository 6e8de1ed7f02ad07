/*
 * Lists the drill cards of one category. The category key arrives as a string extra, is parsed to
 * an int and passed to listings, which reads card names from databaseQueries into drill objects
 * and tags each with a background chosen by category. drillAdapter shares that list and draws each
 * drill with the cardrow layout. Tapping a card starts swipe with the tapped position and the same
 * category key, both as strings.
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
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class cardslist extends ListActivity 
{
	
	
	private drillAdapter m_adapter;
	private databaseQueries dbconnect = new databaseQueries();
	private ArrayList<drill> m_drills = null;
	String selection;

		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.categorydrilllist);

			// Throws if the extra is missing or is not an integer string.
			selection=this.getIntent().getExtras().getString("listCatKey");
			int catkey = Integer.parseInt(selection);

			m_drills = new ArrayList<drill>();
			// The adapter holds the same list that listings fills.
			this.m_adapter = new drillAdapter(this, R.layout.row, m_drills);
			setListAdapter(this.m_adapter);

			listings(catkey);
			// Closed here because listings has already read and closed its cursor.
			dbconnect.closeDBConnection();

		}


		public void listings(int catkey) {

			Cursor drills = dbconnect.fetchCards(catkey);
			drills.moveToFirst();
			// On an empty cursor isAfterLast is true at once, so no rows are added.
			while (drills.isAfterLast() == false) 	{
				String name=drills.getString(0);

				drill row= new drill();
				row.setDrillName(name);
				m_drills.add(row);

			int catKey=Integer.parseInt(selection);

			// A key matching none of attack, defence or skills falls through to passing; the
			// stored value is later passed to setBackgroundResource.
			if (catKey == drill.attack)
			
				row.setBackgroundImage(drill.attack);
			
			else if (catKey == drill.defence)
			
				row.setBackgroundImage(drill.defence);
			
			else if (catKey == drill.skills)
				
				row.setBackgroundImage(drill.skills);
				
			else 
				
				row.setBackgroundImage(drill.passing);
			
			drills.moveToNext();
			}
			drills.close();
		}
		


		@Override
		public void onListItemClick(ListView listView, View v, int position, long id) 
		{

			// Extras go as strings; the Log.d call uses the position as its tag.
			String aString = Integer.toString(position);
			Intent myIntent = new Intent(v.getContext(), swipe.class);
			myIntent.putExtra("listPositionKey", aString);
			myIntent.putExtra("listCatKey", selection);
			Log.d(aString, selection);
			startActivityForResult(myIntent, 0);


		}

		private class drillAdapter extends ArrayAdapter<drill> {

			private ArrayList<drill> items;

			public drillAdapter(Context context, int textViewResourceId, ArrayList<drill> items) {
				super(context, textViewResourceId, items);
				this.items = items;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) 
			{
				View v = convertView;
				if (v == null)
				{
					LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = vi.inflate(R.layout.cardrow, null);
				}
				drill o = items.get(position);
				if (o != null) 
				{
					TextView tt = (TextView) v.findViewById(R.id.toptext);


					if (tt != null) 	
					{
						tt.setText("\t " + o.getDrillName());
						tt.setTextSize(15);
						tt.setBackgroundColor(Color.TRANSPARENT);
						tt.setTextColor(Color.WHITE);
					}
					
				}
				//Sets background card image
				v.setBackgroundResource(o.getBackgroundImage());
				return v;
			}		
		}
}
