/*
 * Mutable bean that DatabaseHandler fills from a favorites row and RadiophonyService reads for its
 * stream URL. The id can be passed to the constructor or set later, and every other field stays
 * null until its setter runs.
 */
package com.example.item;

/**
 * One radio station: its id, name, logo file name and stream URL.
 */
public class RadioItem {
	private String RadioId;
	private String RadioName;
	private String RadioImageurl;
	private String Radiourl;

	public RadioItem() {
	}

	public RadioItem(String radioId) {
		RadioId = radioId;
	}

	public String getRadioId() {
		return RadioId;
	}

	public void setRadioId(String radioId) {
		RadioId = radioId;
	}

	public String getRadioName() {
		return RadioName;
	}

	public void setRadioName(String radioName) {
		RadioName = radioName;
	}

	public String getRadioImageurl() {
		return RadioImageurl;
	}

	public void setRadioImageurl(String radioImageurl) {
		RadioImageurl = radioImageurl;
	}

	public String getRadiourl() {
		return Radiourl;
	}

	public void setRadiourl(String radiourl) {
		Radiourl = radiourl;
	}

}
