/*
 * Lets the user name a new training session: the submit button inserts the typed name through
 * databaseQueries and then reopens the tab screen on its Sessions tab, while the reset button
 * empties the name field.
 */
package elevate.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Calendar;

public class createnewsession extends Activity {
	
	private databaseQueries dbconnect = new databaseQueries();
	Calendar date = Calendar.getInstance();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createnewsession);
		
		Button btn1 = (Button)findViewById(R.id.createnewsessionsubmit);
		btn1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		EditText editsessionname = (EditText)findViewById(R.id.createnewessionname);
        		String sessionname = editsessionname.getText().toString();
        		// createNewSession returns true or throws, so reaching this branch means the row
        		// was inserted; an empty name is inserted too.
        		boolean created = dbconnect.createNewSession(sessionname);
				if (created==true){
					Intent myIntent = new Intent(view.getContext(), homeact.class);
					// "2" selects the third tab, Sessions, where the new session is listed.
					myIntent.putExtra("selectedOption", "2");
					startActivityForResult(myIntent, 0);
				}
        	}
        });
		Button btn2 = (Button)findViewById(R.id.createnewsessionreset);
		btn2.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		EditText editsessionname = (EditText)findViewById(R.id.createnewessionname);
        		editsessionname.setText("");
        	}
        });
	}

}
