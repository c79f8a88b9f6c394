/*
 * Holds the server endpoints, the JSON field names and a few mutable static fields that screens
 * use as shared state.
 */
package com.example.util;

import java.io.Serializable;

public class Constant implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	
	public static final String CATEGORY_URL = "http://radio.example/api.php";
	/**
	 * The category id is appended to this URL to request that category's stations.
	 */
	public static final String RADIOCATLIST_URL = "http://radio.example/api.php?cat_id=";
	public static final String RADIOLIST_LATEST_URL = "http://radio.example/api.php?latest=10";
	/**
	 * The adapters append each item's image path to this base URL to build the thumbnail URL.
	 */
	public static final String SERVER_IMAGE_UPFOLDER_THUMB = "http://radio.example/images/thumb/";

	public static final String CATEGORY_ARRAY_NAME="Radio App";
	public static final String CATEGORY_CID = "cid";
	public static final String CATEGORY_IMAGE = "category_image";
	public static final String CATEGORY_NAME = "category_name";
	public static String CATEGORY_ID_NAME;
	public static int CATEGORY_ID;
	
	public static final String RADIO_ARRAY_NAME="Radio App";
	public static final String RADIO_CID = "id";
	public static final String RADIO_IMAGE = "radio_image";
	public static final String RADIO_NAME = "radio_name";
	public static final String RADIO_URL = "radio_url";
	public static int RADIO_ID;
	public static String RADIO_TITLE;
	
	
	/**
	 * "0" lets RadioListAdapter show the play icon; Favorite writes "1" after stopping the playing
	 * station and "0" after starting one.
	 */
	public static String IS_PLAYING = "0";
	
}
