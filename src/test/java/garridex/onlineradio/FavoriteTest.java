/*
 * Exercises the favorites screen end to end under Robolectric. Rows are inserted straight into the
 * DatabaseHandler table before MainActivity opens, and helpers tap rows, type into the action-bar
 * search and read back the row labels. The tests cover listing order and font, filtering that
 * ignores case, and removal through the context menu. They also cover playing, switching and
 * stopping streams through RadiophonyService. A stream must be registered with serveStream before
 * a tap can play it, and a station left unregistered leaves the service stopped.
 */
package garridex.onlineradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.example.db.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
	/**
	 * The controller is kept so that tests can pause and resume the same activity instance.
	 */
	ActivityController<MainActivity> controller;
	ListView list;

	/** Saves the favorites by name, then opens the app. */
	void start(String... names) {
		save(names);
		controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
		list = (ListView) controller.get().findViewById(R.id.list_radio_fav);
		// Idling lets the list lay out its rows before shown() reads its children.
		ShadowLooper.idleMainLooper();
	}

	static void save(String... names) {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		for (String name : names) {
			ContentValues values = new ContentValues();
			// The id is the first letter of the name, so names with the same initial share an id:
			// Alpha and Alphabet both get "A".
			values.put(DatabaseHandler.KEY_ID, name.substring(0, 1));
			values.put(DatabaseHandler.KEY_NAME, name);
			values.put(DatabaseHandler.KEY_IMAGE, name + ".png");
			// This URL format matches serveStream, so a tapped row finds registered media.
			values.put(DatabaseHandler.KEY_URL, "http://stream.test/" + name);
			db.getWritableDatabase().insert(DatabaseHandler.TABLE_FAVORITE, null, values);
		}
	}

	List<String> shown() {
		List<String> names = new ArrayList<String>();
		// Only attached child views are read, so the result is the rows on screen, in display
		// order.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.row_label)).getText().toString());
		}
		return names;
	}

	/** Taps the row, as a person would, and lets the player prepare. */
	void tap(int position) {
		// The position is passed as both the row position and the row id.
		list.performItemClick(list.getChildAt(position), position, position);
		ShadowLooper.idleMainLooper();
	}

	int playIcon(int position) {
		return list.getChildAt(position).findViewById(R.id.row_play).getVisibility();
	}

	/** The host's part: the player knows this stream. */
	static void serveStream(String name) {
		// Registering the URL lets the shadow player accept it as a data source; an unregistered
		// URL makes play fail, as failingStreamLeavesServiceStopped relies on.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://stream.test/" + name),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** The first view under root that is of this class, or that is a TextView with this text. */
	static View find(View root, Object what) {
		// The argument is either a Class, compared exactly with getClass so subclasses do not
		// match, or a label string. The search is depth-first, and the first match in child order
		// wins.
		if (what.equals(root.getClass())
				|| (root instanceof TextView && what.equals(((TextView) root).getText().toString()))) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), what);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Types the text into the action bar's search, as a person would. */
	void search(String text) {
		View decor = controller.get().getWindow().getDecorView();
		View searchView = find(decor, SearchView.class);
		// The SearchView is only found once the "Search" action has been clicked, so the click
		// expands it and the lookup is repeated.
		if (searchView == null) {
			find(decor, "Search").performClick();
			searchView = find(decor, SearchView.class);
		}
		((SearchView) searchView).setQuery(text, false);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void listsFavoritesInKhmerFont() {
		start("Alpha", "Beta", "Gamma");
		assertEquals(List.of("Alpha", "Beta", "Gamma"), shown());
		TextView label = (TextView) list.getChildAt(0).findViewById(R.id.row_label);
		assertSame(Utils.getKhmerFontUnicode2(controller.get()), label.getTypeface());
		assertEquals(View.INVISIBLE, ((View) controller.get().findViewById(R.id.textView1)).getVisibility());
	}

	@Test
	public void searchFiltersByNameInAnyCase() {
		start("Alpha", "Beta", "Alphabet");
		search("ALPHA");
		// "ALPHA" matches Alpha and Alphabet but not Beta, and the order of the remaining rows is
		// kept.
		assertEquals(List.of("Alpha", "Alphabet"), shown());
		search("");
		assertEquals(List.of("Alpha", "Beta", "Alphabet"), shown());
	}

	@Test
	public void contextMenuRemovesFavorite() {
		start("Alpha", "Beta", "Gamma");
		// Row 1 is Beta, so the dialog title must be Beta and its first entry must be the remove
		// option.
		list.showContextMenuForChild(list.getChildAt(1));
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Beta", shadowOf(dialog).getTitle());
		ListView items = dialog.getListView();
		assertEquals(controller.get().getString(R.string.option_unset_favorite),
				((MenuItem) items.getItemAtPosition(0)).getTitle().toString());
		items.performItemClick(items.getChildAt(0), 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("Alpha", "Gamma"), shown());
		// Reading the table again shows that the row was deleted from the database, not only
		// hidden from the list.
		assertEquals(2, new DatabaseHandler(controller.get()).getAllData().size());
		// The query "a" matches both Alpha and Gamma, so the list is unchanged.
		search("a");
		assertEquals(List.of("Alpha", "Gamma"), shown());

		// A favorite saved while the screen is away stays after a search is cleared.
		controller.pause();
		save("Delta");
		controller.resume();
		search("");
		assertEquals(List.of("Alpha", "Gamma", "Delta"), shown());
	}

	@Test
	public void tapPlaysStopsAndSwitches() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Players are collected in creation order, so index 0 is the first tapped station's player
		// and index 1 the next.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		serveStream("Alpha");
		serveStream("Beta");
		start("Alpha", "Beta");
		RadiophonyService service = RadiophonyService.getInstance();

		tap(0);
		assertTrue(service.isPlaying());
		assertEquals("Alpha", service.getPlayingRadioStation().getRadioName());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// Pausing and resuming rebuilds the rows, and the play icons must still mark the station
		// that is playing.
		controller.pause().resume();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, playIcon(0));
		assertEquals(View.GONE, playIcon(1));
		// Scrolling hands the playing row's view to another station.
		View recycled = list.getAdapter().getView(1, list.getChildAt(0), list);
		assertEquals(View.GONE, recycled.findViewById(R.id.row_play).getVisibility());

		tap(1);
		assertEquals("Beta", service.getPlayingRadioStation().getRadioName());
		// Switching stations releases the previous player, which puts it in the END state.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertEquals(DataSource.toDataSource("http://stream.test/Beta"), players.get(1).getDataSource());

		// Tapping the station that is playing a second time stops it instead of restarting it.
		tap(1);
		assertFalse(service.isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
	}

	@Test
	public void failingStreamLeavesServiceStopped() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		serveStream("Beta");
		start("Alpha", "Beta");
		RadiophonyService service = RadiophonyService.getInstance();

		// Alpha's stream was never registered, so its player fails and the service is left
		// stopped.
		tap(0);
		assertFalse(service.isPlaying());

		tap(1);
		assertTrue(service.isPlaying());
		// Index 1 is Beta's player, because Alpha's failed player was created first. Its error
		// reaches onError, which stops the service.
		players.get(1).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertFalse(service.isPlaying());
	}

}
