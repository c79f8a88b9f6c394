package garridex.onlineradio;

import android.content.Context;
import android.graphics.Typeface;

public class Utils {
	private static Typeface khmerFontUnicode2;

	/**
	 * The Khmer Unicode typeface from the assets, loaded once.
	 */
	public static Typeface getKhmerFontUnicode2(Context context) {
		if (khmerFontUnicode2 == null) {
			khmerFontUnicode2 = Typeface.createFromAsset(context.getAssets(),
					"KhmerOS.ttf");
		}
		return khmerFontUnicode2;
	}

}
