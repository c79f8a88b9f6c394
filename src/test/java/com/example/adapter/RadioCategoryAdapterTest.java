/*
 * Checks RadioCategoryAdapter's rows and its name filter under Robolectric. Three categories are
 * bound, and the adapter's imageLoader field is swapped for a stub that only records URLs, so no
 * network fetch runs. Each row must show its name in the shared typeface with the play icon
 * invisible. Filtering must match names regardless of case and restore all rows on an empty query.
 */
package com.example.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.imageloader.ImageLoader;
import com.example.item.RadioCategory;
import com.example.util.Constant;

import java.util.ArrayList;
import java.util.List;

import garridex.onlineradio.MainActivity;
import garridex.onlineradio.R;
import garridex.onlineradio.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioCategoryAdapterTest {

	@Test
	public void showsAndFiltersCategories() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<RadioCategory> categories = new ArrayList<RadioCategory>();
		for (String name : new String[] { "Rock", "News", "Rockabilly" }) {
			RadioCategory category = new RadioCategory();
			category.setCategoryName(name);
			category.setCategoryImageurl(name + ".png");
			categories.add(category);
		}
		RadioCategoryAdapter adapter = new RadioCategoryAdapter(activity, R.layout.list_row,
				categories);
		List<String> loaded = new ArrayList<String>();
		// The stub must be in place before getView, because building a row calls DisplayImage.
		adapter.imageLoader = new ImageLoader(activity) {
			@Override
			public void DisplayImage(String url, ImageView imageView) {
				loaded.add(url);
			}
		};

		for (int i = 0; i < 3; i++) {
			View row = adapter.getView(i, null, null);
			TextView label = (TextView) row.findViewById(R.id.row_label);
			assertEquals(categories.get(i).getCategoryName(), label.getText().toString());
			// assertSame holds because Utils creates the Typeface once and returns that same
			// object afterwards.
			assertSame(Utils.getKhmerFontUnicode2(activity), label.getTypeface());
			assertEquals(View.INVISIBLE, row.findViewById(R.id.row_play).getVisibility());
		}
		assertEquals(Constant.SERVER_IMAGE_UPFOLDER_THUMB + "News.png", loaded.get(1));

		// "ROCK" matches "Rock" and "Rockabilly" but not "News", which gives a count of 2 with
		// Rockabilly second, so the original order is kept.
		adapter.filter("ROCK");
		assertEquals(2, adapter.getCount());
		assertEquals("Rockabilly", adapter.getItem(1).getCategoryName());
		adapter.filter("");
		assertEquals(3, adapter.getCount());
	}

}
