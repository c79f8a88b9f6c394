/*
 * Mutable holder with getters and setters only; both fields start null, and nothing checks the
 * values that are set.
 */
package com.example.item;

/**
 * One radio category: its name and logo file name.
 */
public class RadioCategory {
	private String CategoryName;
	private String CategoryImageurl;

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getCategoryImageurl() {
		return CategoryImageurl;
	}

	public void setCategoryImageurl(String categoryImageurl) {
		CategoryImageurl = categoryImageurl;
	}

}
