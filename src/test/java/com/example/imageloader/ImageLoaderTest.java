/*
 * Serves a real PNG and a 404 from a local HttpServer and drives ImageLoader against both. The
 * served image must reach its view. A later loader must get the image from the static memory cache
 * without a second request. The failed fetch must leave its view without a drawable.
 */
package com.example.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void showsServedImageAndLeavesFailedOneEmpty() throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/main_play.png"));
		AtomicInteger fetches = new AtomicInteger();
		CountDownLatch failed = new CountDownLatch(1);
		// Port 0 lets the system pick a free port, which is read back when the base URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/logo.png", exchange -> {
			fetches.incrementAndGet();
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.createContext("/missing.png", exchange -> {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			failed.countDown();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView logo = new ImageView(activity);
		ImageView missing = new ImageView(activity);
		try {
			// A new loader for each call shows that the cache is shared by all loaders, not kept
			// per instance.
			new ImageLoader(activity).DisplayImage(base + "/missing.png", missing);
			new ImageLoader(activity).DisplayImage(base + "/logo.png", logo);
			// This polls for up to 250 × 20 ms = 5 s. Idling the main looper runs the callback
			// that the worker posted with runOnUiThread.
			for (int i = 0; i < 250 && logo.getDrawable() == null; i++) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
			assertEquals(48, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

			// A redrawn list gets the image from memory.
			ImageView again = new ImageView(activity);
			new ImageLoader(activity).DisplayImage(base + "/logo.png", again);
			// No idling is needed here, because a cache hit sets the bitmap synchronously inside
			// DisplayImage.
			assertEquals(48, ((BitmapDrawable) again.getDrawable()).getBitmap().getWidth());
			assertEquals(1, fetches.get());

			// The 404 handler counts the latch down. openStream then throws in the worker,
			// getBitmap returns null and nothing is posted, so after the short wait the view is
			// still empty.
			failed.await(5, TimeUnit.SECONDS);
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			assertNull(missing.getDrawable());
		} finally {
			server.stop(0);
		}
	}

}
