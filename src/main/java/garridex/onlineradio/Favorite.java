/*
 * Lists the favorite stations stored in DatabaseHandler. Tapping a row plays or stops it through
 * RadiophonyService and MainActivity, the context menu removes it, and the search action filters
 * it by name. arrayOfAllradio is both the displayed list and the adapter's backing list, and
 * arraylist is the snapshot that filter rebuilds it from. Both are reloaded from the database in
 * onCreateView, after a removal and in onResume. Taps and context menu actions index into
 * arrayOfAllradio, so they match the rows as they are shown while a filter is active.
 */
package garridex.onlineradio;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.widget.SearchView;
import com.example.adapter.RadioListAdapter;
import com.example.db.DatabaseHandler;
import com.example.item.RadioItem;
import com.example.util.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Favorite extends SherlockFragment {
	DatabaseHandler db;

	ListView list_fav;
	RadioItem objAllBean;
	List<RadioItem> arrayOfAllradio;
	RadioListAdapter objAdapter;
	private ArrayList<RadioItem> arraylist;
	TextView txt_no;

	String id, name, image, url;
	CharSequence c1 = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_favorite, container,
				false);

		setHasOptionsMenu(true);

		list_fav = (ListView) rootView.findViewById(R.id.list_radio_fav);
		txt_no = (TextView) rootView.findViewById(R.id.textView1);

		db = new DatabaseHandler(getActivity());

		// The search snapshot. Every reload of arrayOfAllradio takes it anew, so a search
		// never brings back a removed favorite.
		arraylist = new ArrayList<RadioItem>();

		arrayOfAllradio = db.getAllData();
		arraylist.addAll(arrayOfAllradio);
		setAdapterToListview();

		list_fav.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position indexes the currently displayed, possibly filtered, list, which is the
				// list the adapter draws.
				objAllBean = arrayOfAllradio.get(position);
				String radio = objAllBean.getRadioName();

				// If still playing
				if (RadiophonyService.getInstance().isPlaying()) {

					RadioItem currentPlay = RadiophonyService.getInstance()
							.getPlayingRadioStation();

					String name = currentPlay.getRadioName();

					// If click on the same radio, stop it
					if (radio.equals(name)) {

						((MainActivity) getActivity()).play(false);
						// "1" makes RadioListAdapter hide the play icon on every row.
						Constant.IS_PLAYING = "1";

					} else {

						// If click on the another radio
						((MainActivity) getActivity()).play(false);
						// The current station is stopped before the new one is initialized, so
						// only one station plays.
						final RadioItem selectedItem = find(position);

						RadiophonyService.initialize(getActivity(),
								selectedItem, 1);
						((MainActivity) getActivity()).play(true);
						Constant.IS_PLAYING = "0";

					}

				} else {

					// If not playing

					final RadioItem selectedItem = find(position);

					RadiophonyService.initialize(getActivity(), selectedItem, 1);
					((MainActivity) getActivity()).play(true);

					Constant.IS_PLAYING = "0";

				}

			}
		});

		return rootView;

	}

	/**
	 * Hands the service a new RadioItem that carries only the name, id, image URL and stream URL
	 * of the row at position; other fields keep their defaults.
	 */
	public RadioItem find(int position) {
		final RadioItem objItem = new RadioItem();

		objAllBean = arrayOfAllradio.get(position);

		objItem.setRadioName(objAllBean.getRadioName());
		objItem.setRadioId(objAllBean.getRadioId());
		objItem.setRadioImageurl(objAllBean.getRadioImageurl());
		objItem.setRadiourl(objAllBean.getRadiourl());

		return objItem;
	}

	/**
	 * Builds a fresh adapter over arrayOfAllradio each call, so the adapter also takes a new
	 * snapshot. The empty text is shown whenever the list is empty, including when a search
	 * matches nothing.
	 */
	public void setAdapterToListview() {

		objAdapter = new RadioListAdapter(getActivity(), R.layout.list_row,
				arrayOfAllradio);
		list_fav.setAdapter(objAdapter);

		if (arrayOfAllradio.size() == 0) {
			txt_no.setVisibility(View.VISIBLE);
		} else {
			txt_no.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered here rather than in onCreateView's listener setup; list_fav is already set
		// because onCreateView ran first.
		registerForContextMenu(list_fav);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;

		int index = info.position;

		objAllBean = arrayOfAllradio.get(index);

		name = objAllBean.getRadioName();

		menu.setHeaderTitle(String.valueOf(name));
		android.view.MenuInflater inflater = getSherlockActivity().getMenuInflater();
		inflater.inflate(R.menu.context_menu, menu);

		MenuItem item = menu.findItem(R.id.menu_context_favorite);
		// The shared context menu's favorite entry is retitled so that here it reads as removal.
		item.setTitle(R.string.option_unset_favorite);

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();

		int index = info.position;
		objAllBean = arrayOfAllradio.get(index);

		name = objAllBean.getRadioName();
		id = objAllBean.getRadioId();
		image = objAllBean.getRadioImageurl();
		url = objAllBean.getRadiourl();

		switch (item.getItemId()) {
		case R.id.menu_context_favorite:
			// Remove from favorites
			db.RemoveFav(new RadioItem(id));

			// Rebinding drops any search text in effect and updates the empty text.
			arrayOfAllradio = db.getAllData();
			arraylist = new ArrayList<RadioItem>(arrayOfAllradio);
			setAdapterToListview();

			break;
		}

		// Returns true for every item id, so items other than the favorite entry are consumed
		// without action.
		return true;

	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads so that favorites added on other screens appear, and takes the search snapshot
		// anew.
		arrayOfAllradio = db.getAllData();
		arraylist = new ArrayList<RadioItem>(arrayOfAllradio);
		// Repeats setAdapterToListview's work inline: a new adapter over the reloaded list, then
		// the empty text update.
		objAdapter = new RadioListAdapter(getActivity(), R.layout.list_row,
				arrayOfAllradio);
		list_fav.setAdapter(objAdapter);

		if (arrayOfAllradio.size() == 0) {
			txt_no.setVisibility(View.VISIBLE);
		} else {
			txt_no.setVisibility(View.INVISIBLE);
		}
	}

	public void onCreateOptionsMenu(
			com.actionbarsherlock.view.Menu menu,
			com.actionbarsherlock.view.MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_search, menu);
		final SearchView searchView = (SearchView) menu.findItem(R.id.search)
				.getActionView();
		final com.actionbarsherlock.view.MenuItem searchMenuItem = menu
				.findItem(R.id.search);
		searchView
				.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Losing focus collapses the search and clears its text, so the field does
						// not keep an old query.
						if (!hasFocus) {
							searchMenuItem.collapseActionView();
							searchView.setQuery("", false);
						}
					}
				});
		searchView
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					@Override
					public boolean onQueryTextChange(String newText) {
						final String text = newText.toString().toLowerCase(
								Locale.getDefault());
						// Filtering runs on every keystroke rather than on submit.
						filter(text);
						return false;
					}

					@Override
					public boolean onQueryTextSubmit(String query) {
						// Submitting does nothing further, because each change has already
						// filtered the list.
						return true;
					}
				});

	}

	/**
	 * Clears and rebuilds the shown list from the snapshot of the last reload, then rebinds through a
	 * new adapter.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());

		// Clearing the displayed list also clears the adapter's backing list. For a snapshot of
		// "Jazz FM" and "Rock One", the query "ro" keeps only "Rock One" and an empty query
		// restores both.
		arrayOfAllradio.clear();
		if (charText.length() == 0) {
			arrayOfAllradio.addAll(arraylist);
		} else {
			for (RadioItem wp : arraylist) {
				if (wp.getRadioName().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					arrayOfAllradio.add(wp);
				}
			}
		}
		setAdapterToListview();
	}

}
