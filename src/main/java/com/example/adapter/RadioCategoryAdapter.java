/*
 * Binds RadioCategory items to list rows, showing each category's name in the typeface from
 * Utils.getKhmerFontUnicode2 and loading its thumbnail from the server image folder, with the play
 * icon kept hidden. The constructor hands the caller's list to ArrayAdapter as the displayed list
 * and copies it into a separate snapshot. filter clears the displayed list and refills it from
 * that snapshot, then tells the view to redraw. Because the displayed list is the caller's own
 * list, filtering also changes the caller's list.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.imageloader.ImageLoader;
import com.example.item.RadioCategory;
import com.example.util.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import garridex.onlineradio.R;
import garridex.onlineradio.Utils;

public class RadioCategoryAdapter extends ArrayAdapter<RadioCategory> {
	private Activity activity;
	private int row;
	private List<RadioCategory> itemsAll;
	private RadioCategory objAllBean;
	public ImageLoader imageLoader;
	private ArrayList<RadioCategory> arraylist;

	public RadioCategoryAdapter(Activity act, int resource,
			List<RadioCategory> arrayList) {
		super(act, resource, arrayList);

		activity = act;
		row = resource;
		itemsAll = arrayList;
		imageLoader = new ImageLoader(activity);
		// The snapshot is taken once here, so items added to the caller's list after construction
		// are lost on the next filter call.
		this.arraylist = new ArrayList<RadioCategory>();
		this.arraylist.addAll(itemsAll);

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		ViewHolder holder;
		// A new row is inflated only when there is no recycled view; the holder rides along as the
		// view's tag so recycled rows reuse it.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);

			holder = new ViewHolder();
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		if (itemsAll != null) {
			// Same as position < size; a position past the end of the list, for example after a
			// filter shrank it, leaves the recycled row's old content in place.
			if ((position + 1) <= itemsAll.size()) {

				// category shown in this row
				objAllBean = itemsAll.get(position);

				// The holder fields are looked up again on every bind, so the holder saves no
				// findViewById calls.
				holder.txt = (TextView) view.findViewById(R.id.row_label);
				holder.img_cat = (ImageView) view.findViewById(R.id.row_logo);
				holder.img_play = (ImageView) view.findViewById(R.id.row_play);
				holder.img_play.setVisibility(View.INVISIBLE);
				
				Typeface tf = Utils.getKhmerFontUnicode2(getContext());
				holder.txt.setTypeface(tf);
				holder.txt.setText(objAllBean.getCategoryName().toString());
				
				

				// The thumbnail URL is the server thumb folder followed by the category's image
				// path, e.g. ".../images/thumb/" + "pop.png".
				imageLoader.DisplayImage(Constant.SERVER_IMAGE_UPFOLDER_THUMB
						+ objAllBean.getCategoryImageurl().toString(),
						holder.img_cat);

			}
		}

		return view;
	}

	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		itemsAll.clear();
		// An empty query restores the whole snapshot; otherwise a case-insensitive substring test
		// is used, so "ro" keeps "Rock" and "Retro".
		if (charText.length() == 0) {
			itemsAll.addAll(arraylist);
		} else {
			for (RadioCategory wp : arraylist) {
				if (wp.getCategoryName().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					itemsAll.add(wp);
				}
			}
		}
		notifyDataSetChanged();

	}

	public class ViewHolder {

		public TextView txt;
		public ImageView img_cat;
		public ImageView img_play;

	}

}
