/*
 * Runs image downloads on a fixed pool of three threads and records each outcome in a map from key
 * to Uri, which every reader and writer locks on. load queues a LoadRunnable. The runnable
 * downloads the image, moves the file to its key's name, stores the Uri through put and only then
 * messages the caller's handler, so a handler that reacts by calling getUri already finds the
 * entry. clearCache empties both the folder and the map.
 */
package com.zalralin.eventdove.ui.common;

import android.net.Uri;
import android.os.Handler;

import com.zalralin.eventdove.net.FileDownloadRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image cache: downloads images in the background to cacheDir + key + ".png" and remembers each
 * key's file Uri, Uri.EMPTY when the download failed. When a load ends, the caller's handler gets
 * message 16.
 */
public class ImageCache {

	/**
	 * The image folder, ending in "/".
	 */
	public static final String cacheDir = createDir();

	private static ImageCache instance;

	private final Map<String, Uri> uris = new HashMap<String, Uri>();

	/**
	 * At most three downloads run at once; further loads wait in the pool's queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	private ImageCache() {
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	private static String createDir() {
		// Evaluated when the class is first loaded, so EventDoveApp must already have been created
		// by then.
		File dir = new File(EventDoveApp.getAppContext().getCacheDir(), "images");
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}

	/**
	 * Deletes the cached image files and forgets every remembered Uri.
	 */
	public static void clearCache() {
		File[] files = new File(cacheDir).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		synchronized (getInstance().uris) {
			getInstance().uris.clear();
		}
	}

	/**
	 * Whether a load of this key has ended (successfully or not).
	 */
	public boolean contains(String key) {
		synchronized (uris) {
			return uris.containsKey(key);
		}
	}

	/**
	 * The file Uri of a loaded image, Uri.EMPTY after a failed load, null when never loaded.
	 */
	public Uri getUri(String key) {
		synchronized (uris) {
			return uris.get(key);
		}
	}

	/**
	 * Downloads url in the background (a path without host goes to the app's server), saves it as
	 * cacheDir + key + ".png", then sends message 16 to handler.
	 */
	public void load(String key, String url, Handler handler) {
		executor.execute(new LoadRunnable(this, key, url, handler));
	}

	final void put(String key, Uri uri) {
		synchronized (uris) {
			uris.put(key, uri);
		}
	}

	/**
	 * One download; any failure is remembered as Uri.EMPTY.
	 */
	private static class LoadRunnable implements Runnable {
		final ImageCache cache;
		final String key;
		final String url;
		final Handler handler;

		LoadRunnable(ImageCache cache, String key, String url, Handler handler) {
			this.cache = cache;
			this.key = key;
			this.url = url;
			this.handler = handler;
		}

		@Override
		public void run() {
			Uri uri = Uri.EMPTY;
			try {
				FileDownloadRequest request = new FileDownloadRequest(url);
				request.execute();
				// The folder is created again here because the cache directory can be cleared
				// after createDir ran.
				new File(cacheDir).mkdirs();
				File temp = request.downloadToFile(cacheDir, ".tmp");
				File file = new File(cacheDir + key + ".png");
				// An older copy under the same key is removed first; if the rename still fails,
				// the temporary file is deleted and the key is stored as Uri.EMPTY.
				file.delete();
				if (temp.renameTo(file)) {
					uri = Uri.fromFile(file);
				} else {
					temp.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			cache.put(key, uri);
			// The message is sent from the pool thread, and the handler delivers it on its own
			// looper's thread. A key loaded twice keeps the later result.
			handler.sendEmptyMessage(16);
		}
	}
}
