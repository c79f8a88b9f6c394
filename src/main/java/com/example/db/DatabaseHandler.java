/*
 * Stores saved radio stations in one SQLite table of four text columns, created at schema version
 * 1. getAllData reads every row back as RadioItem objects, and RemoveFav deletes rows by the id
 * column.
 */
package com.example.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.item.RadioItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorites table: one row a saved radio, in the order it was saved.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "RadioFavorite";
	public static final String TABLE_FAVORITE = "Favorite";
	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "name";
	public static final String KEY_IMAGE = "image";
	public static final String KEY_URL = "url";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (" + KEY_ID + " TEXT, "
				+ KEY_NAME + " TEXT, " + KEY_IMAGE + " TEXT, " + KEY_URL + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<RadioItem> getAllData() {
		List<RadioItem> list = new ArrayList<RadioItem>();
		// Null columns select all four in their CREATE order, which the positional getString(0) to
		// getString(3) calls rely on. Ordering by rowid returns rows in the order they were
		// inserted.
		Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE, null, null,
				null, null, null, "rowid");
		while (cursor.moveToNext()) {
			RadioItem item = new RadioItem(cursor.getString(0));
			item.setRadioName(cursor.getString(1));
			item.setRadioImageurl(cursor.getString(2));
			item.setRadiourl(cursor.getString(3));
			list.add(item);
		}
		cursor.close();
		return list;
	}

	public void RemoveFav(RadioItem item) {
		// The id column is not unique, so every row with this id is deleted: rows saved with id
		// "A" for both Alpha and Alphabet would both go.
		getWritableDatabase().delete(TABLE_FAVORITE, KEY_ID + " = ?",
				new String[] { item.getRadioId() });
	}

}
