/*
 * Shows the four drill categories in a ListActivity. A tap starts cardslist with that category's
 * key as the listCatKey extra.
 */
package elevate.sports;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Drills tab: the four categories in key order (attack 1, defence 2, skills 3, passing 4); a tap
 * lists the category's drills.
 */
public class categoryList extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categorydrilllist);
		String[] categories = { getString(R.string.drillsattacktext), getString(R.string.drillsdefendtext),
				getString(R.string.drillsskillstext), getString(R.string.drillspasstext) };
		setListAdapter(new ArrayAdapter<String>(this, R.layout.cardrow, R.id.toptext, categories));
	}

	@Override
	public void onListItemClick(ListView listView, View v, int position, long id) {
		Intent myIntent = new Intent(v.getContext(), cardslist.class);
		// Keys are one higher than list positions, so row 0 (Attack) sends "1" and row 3 (Passing)
		// sends "4". The categories array must therefore stay in key order.
		myIntent.putExtra("listCatKey", Integer.toString(position + 1));
		startActivityForResult(myIntent, 0);
	}
}
