package elevate.sports;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test configuration (robolectric.properties): these replace Robolectric's own fakes of the tab
 * host, so the real Android code embeds each tab's activity as a device does.
 */
public class PassThroughShadows {

	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ActivityGroupShadow {
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	/** SDK 35 asks this with a null system context when an activity starts an embedded one. */
	@Implements(SdkSandboxActivityAuthority.class)
	public static class SandboxAuthorityShadow {
		/**
		 * Answering false treats every intent as an ordinary activity, so starting embedded tab
		 * activities does not hit the null context.
		 */
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
