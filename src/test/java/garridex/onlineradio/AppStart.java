/*
 * Launches MainActivity visible with native graphics and checks that the fragment fills the
 * content area and that textView1 is shown. It also finds the Search and Facebook labels in the
 * window, then renders the decor view to a bitmap and writes it out as a PNG.
 */
package garridex.onlineradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens MainActivity as a phone would and saves its window as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void startsOnFavorites() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.setup().visible().get();
		assertNotNull(activity.getSupportFragmentManager().findFragmentById(
				android.R.id.content));
		assertEquals(View.VISIBLE,
				((View) activity.findViewById(R.id.textView1)).getVisibility());

		View window = activity.getWindow().getDecorView();
		assertNotNull(FavoriteTest.find(window, "Search"));
		assertNotNull(FavoriteTest.find(window, "Facebook"));
		// visible() lays out the window, so its width and height are non-zero; a zero size would
		// make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(),
				window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

}
