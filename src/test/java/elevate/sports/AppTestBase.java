package elevate.sports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts every test from a fresh install, and follows the screens the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void freshInstall() {
		new File("data/data/elevate.sports/databases/ElevateLiveAndroid.db3").delete();
	}

	/** The launcher, as a user starts the app: ends on the tab host it opens. */
	protected homeact launch() {
		Robolectric.buildActivity(start.class).setup();
		return follow(homeact.class);
	}

	/** Opens the activity that the app started last, which must be of the given class. */
	protected <T extends Activity> T follow(Class<T> expected) {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}
}
