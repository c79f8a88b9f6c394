/*
 * Binds RadioItem stations to list rows with name, custom typeface and server thumbnail, and shows
 * a play icon on the row of the station the RadiophonyService singleton is playing. The play icon
 * also depends on the shared flag Constant.IS_PLAYING, which the screens that start and stop
 * playback write. Like the category adapter, it displays the caller's own list and filters it
 * case-insensitively from a snapshot taken in the constructor.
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
import com.example.item.RadioItem;
import com.example.util.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import garridex.onlineradio.R;
import garridex.onlineradio.RadiophonyService;
import garridex.onlineradio.Utils;

public class RadioListAdapter extends ArrayAdapter<RadioItem> {
	private Activity activity;
	private int row;
	private List<RadioItem> itemsAll;
	private RadioItem objAllBean;
	public ImageLoader imageLoader;
	private ArrayList<RadioItem> arraylist;

	public RadioListAdapter(Activity act, int resource, List<RadioItem> arrayList) {
		super(act, resource, arrayList);

		activity = act;
		row = resource;
		itemsAll = arrayList;
		imageLoader = new ImageLoader(activity);
		this.arraylist = new ArrayList<RadioItem>();
		// The snapshot that filter refills from; it does not follow later changes to the caller's
		// list.
		this.arraylist.addAll(itemsAll);
		
		
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		ViewHolder holder;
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
			// Equivalent to position < size; rows outside the current list are returned unbound.
			if ((position + 1) <= itemsAll.size()) {

				// radio shown in this row
				objAllBean = itemsAll.get(position);

				holder.txt = (TextView) view.findViewById(R.id.row_label);
				holder.img_cat = (ImageView) view.findViewById(R.id.row_logo);
				holder.play = (ImageView) view.findViewById(R.id.row_play);
			    
				holder.txt.setText(objAllBean.getRadioName().toString());
				
				Typeface tf = Utils.getKhmerFontUnicode2(getContext());				
				holder.txt.setTypeface(tf);
				
				imageLoader.DisplayImage(Constant.SERVER_IMAGE_UPFOLDER_THUMB
						+ objAllBean.getRadioImageurl().toString(),
						holder.img_cat);

				// The icon shows only when the service is playing and the playing station's name
				// equals this row's name, so two stations with the same name both get the icon.
				if(RadiophonyService.getInstance().isPlaying()){

				    RadioItem playingradio = RadiophonyService.getInstance().getPlayingRadioStation();

				    String playName = playingradio.getRadioName();
				    String radioName = objAllBean.getRadioName();

				    if (playName.equals(radioName)) {
						holder.play.setVisibility(View.VISIBLE);
						holder.play.setImageResource(R.drawable.main_play);
					} else {
						holder.play.setVisibility(View.GONE);
					}

				} else {
					holder.play.setVisibility(View.GONE);
				}
					
				
				// Any value other than "0" hides the icon whatever the service reports; Favorite
				// sets "1" right after stopping the station that was tapped.
				if(!Constant.IS_PLAYING.equals("0")){
					
					holder.play.setVisibility(View.GONE);
					
				}
			}
		}

		return view;
	}

	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		itemsAll.clear();
		if (charText.length() == 0) {
			itemsAll.addAll(arraylist);
		} else {
			for (RadioItem wp : arraylist) {
				// Matching is a case-insensitive substring test on the name in the default locale.
				if (wp.getRadioName().toLowerCase(Locale.getDefault()).contains(charText)) {
					itemsAll.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

	public class ViewHolder {

		public TextView txt;
		public ImageView img_cat;	
		public ImageView play;
	}

}
