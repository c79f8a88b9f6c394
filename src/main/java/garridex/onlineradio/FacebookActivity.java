/*
 * Shows a mobile Facebook page in a WebView inside a single fragment. The page address is built
 * from the facebook_id string resource. onCreateView inflates the layout, finds the WebView and
 * progress bar, builds the URL and then calls loadUrl, which needs all three set. loadUrl
 * configures JavaScript, DOM storage and cache use, attaches a progress client that reveals the
 * page at 100% and an error client that shows a toast, and only then starts loading.
 */
package garridex.onlineradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

public class FacebookActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new WebviewFragment()).commit();
		}
	}

	public static class WebviewFragment extends SherlockFragment {
		public WebviewFragment() {
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView;
			// Any exception during inflation or setup is printed and a null view is returned,
			// leaving the screen blank.
			try {
				rootView = inflater.inflate(R.layout.activity_webview,
						container, false);
				
				webview = (WebView) rootView.findViewById(R.id.webView1);
				bar = (ProgressBar) rootView.findViewById(R.id.load);
				url = "http://m.facebook.com/"
					+ getResources().getString(R.string.facebook_id);

				 loadUrl();
				
			} catch (Exception e) {
				rootView = null;
				e.printStackTrace();
			}
			return rootView;
		}

		
		private void loadUrl(){
			
					
			WebSettings webSettings = webview.getSettings();

			// Enable Javascript
			webSettings.setJavaScriptEnabled(true);

			webSettings.setDomStorageEnabled(true);
			 //  Prefer cached content over the network
	        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	        //  Set the Cache Size
	        webSettings.setAppCacheMaxSize( 8 * 1024 * 1024 ); // 8MB
	 
			// Captured as a final local so the anonymous error client can build its toast with it.
			final SherlockFragmentActivity activity = getSherlockActivity();
			// Set ChromeClient to set Progress bar
			webview.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int progress) {
					// Hide the progress bar and show the page once loading completes
					if (progress == 100) {
						bar.setVisibility(ProgressBar.GONE);
						webview.setVisibility(WebView.VISIBLE);
					}
				}
			});

			// Need this to stay on the parent activity
			webview.setWebViewClient(new WebViewClient() {
				// Load errors are reported only as a short toast with the WebView's description
				// text.
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					Toast.makeText(activity, description, Toast.LENGTH_SHORT)
							.show();
				}
			});

			webview.loadUrl(url);
		
		}
		
		private String url;

		WebView webview;
		ProgressBar bar;
	}

}
