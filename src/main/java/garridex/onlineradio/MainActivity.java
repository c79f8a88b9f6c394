/*
 * Puts the Favorite fragment in the content area and adds one action-bar item, which starts
 * FacebookActivity. play(true) and play(false) forward to the shared RadiophonyService singleton.
 */
package garridex.onlineradio;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: shows the favorites and plays the station last given to RadiophonyService.
 */
public class MainActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores it and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new Favorite()).commit();
		}
	}

	public void play(boolean start) {
		if (start) {
			RadiophonyService.getInstance().play();
		} else {
			RadiophonyService.getInstance().stop();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.facebook).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is matched by its title text, so the menu and this check must use the same
		// string resource.
		if (item.getTitle().equals(getString(R.string.facebook))) {
			startActivity(new Intent(this, FacebookActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
