/*
 * Shows a fixed HTML page about the coaching group in a WebView when the activity is created. The
 * page text, links and image references all live in one string literal passed to loadData, so
 * editing the page means editing that literal.
 */
package elevate.sports;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class about extends Activity
{
	WebView browser;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, which otherwise finds no view and leaves
		// browser null.
		setContentView(R.layout.aboutwebview);
		browser=(WebView)findViewById(R.id.webkit);
		browser.loadData("<p><img src='http://media.example/images/logo.png' align='left' >" +
						 "Summit Coaching Group have always been amazed by the dedication and lengths that coaches go to in order " +
						 "to improve their skills and provision. That's why we taken the time to develop and provide products and " +
						 "services that coaches can use to achieve great things when working with athletes.</p>" +
						 "<p>Summit Coaching Group believe that simple resources are sometimes the most effective. Summit Coaching Group " +
						 "originated from years of constantly looking for effective and useful coaching tools and resources to help coach better." +
						 "<br>" +
						 "<br>" +
						 "Developing great coaching resources is more than just sporting knowledge \u2013 it requires a creative approach that will maximise " +
						 "the impact of the resource. The most effective coaching content should reach people wherever and whenever they need it, in whatever " +
						 "format they choose. Here at Summit Coaching Group we aim to facilitate these needs.</p>" +
						 "<p>Web: <a href='http://www.summitcoaching.example'>www.summitcoaching.example</a><br>" +
						 "Email: <a href='mailto:info@summitcoaching.example'>info@summitcoaching.example</a></p>" +
						 "<p>" +
						 "<img src='http://media.example/images/facebook.png'/> " +
						 "<img src='http://media.example/images/twitter.png'/>" +
						 "</p>" 
						 
						, "text/html", "UTF-8");
	}
}
