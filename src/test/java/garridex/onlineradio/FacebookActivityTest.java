/*
 * Reaches FacebookActivity as a user would, by clicking the action-bar item in MainActivity and
 * launching the Intent it recorded. One test checks that the WebView loads the URL built from
 * R.string.facebook_id with JavaScript enabled. It also checks that the load bar stays visible
 * until progress reaches 100. The other test feeds a load error to the WebViewClient and expects
 * the error's description to appear as a toast.
 */
package garridex.onlineradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FacebookActivityTest {

	/** Chooses "Facebook" in MainActivity's action bar and opens what it starts. */
	static FacebookActivity open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		FavoriteTest.find(main.getWindow().getDecorView(), "Facebook").performClick();
		// Robolectric records started activities rather than launching them, so open builds
		// FacebookActivity from this recorded Intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(FacebookActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(FacebookActivity.class, intent).setup().visible().get();
	}

	@Test
	public void opensThePageFromMainActivity() {
		FacebookActivity activity = open();
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		View bar = (View) activity.findViewById(R.id.load);
		ShadowWebView shadow = shadowOf(webView);
		assertEquals("http://m.facebook.com/" + activity.getString(R.string.facebook_id),
				shadow.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals(View.VISIBLE, bar.getVisibility());

		// At 60 the bar must stay visible; only 100 hides it and leaves the WebView showing.
		shadow.getWebChromeClient().onProgressChanged(webView, 60);
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadow.getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.VISIBLE, webView.getVisibility());
	}

	@Test
	public void loadErrorShowsToast() {
		FacebookActivity activity = open();
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		// The toast must show the description argument as given, not the error code.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2,
				"net::ERR_NAME_NOT_RESOLVED", "http://m.facebook.com/");
		assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
	}

}
