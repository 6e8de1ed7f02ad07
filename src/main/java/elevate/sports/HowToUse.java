package elevate.sports;

import android.app.Activity;
import android.os.Bundle;

/**
 * Home's How to use page: the four HowTocontent texts.
 */
public class HowToUse extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A static page: the layout alone supplies the four texts.
		setContentView(R.layout.howtouse);
	}
}
