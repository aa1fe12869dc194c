/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform. No sign-in page and no network: a
 * platform "holds an account" when its PlatformDb holds a token (seeded by the app through
 * getDb().importData, or by a test through importData/put). authorize(), showUser(),
 * followFriend() and sharing then complete through the PlatformActionListener; without an
 * account they report onError with a JSON message {"error": ...}, the form the app's listeners
 * read. Listeners are called at once on the caller's thread (the real SDK uses a background
 * thread; the app's listeners move their work to the UI thread either way).
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_FOLLOWING_USER = 6;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	private final Context context;
	private final String name;
	private final PlatformDb db;
	private PlatformActionListener listener;

	protected Platform(Context context, String name) {
		this.context = context;
		this.name = name;
		this.db = new PlatformDb(context, name);
	}

	public String getName() {
		return name;
	}

	public Context getContext() {
		return context;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		String token = db.getToken();
		return token != null && token.length() > 0;
	}

	public void removeAccount() {
		db.removeAccount();
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		report(ACTION_AUTHORIZING, profile());
	}

	/**
	 * The account argument is ignored, so this always reports the held account's own profile.
	 * ShareSDK's showUser fetches the named user's details when it is given an account other than
	 * null.
	 */
	public void showUser(String account) {
		report(ACTION_USER_INFOR, profile());
	}

	public void followFriend(String account) {
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", account);
		report(ACTION_FOLLOWING_USER, res);
	}

	/** Used by OnekeyShare. */
	public void share(ShareParams params) {
		Log.i("ShareSDK", name + " share: " + params.text);
		report(ACTION_SHARE, new HashMap<String, Object>());
	}

	private HashMap<String, Object> profile() {
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", db.getUserId());
		res.put("screen_name", db.get("nickname"));
		res.put("profile_image_url", db.getUserIcon());
		return res;
	}

	private void report(int action, HashMap<String, Object> res) {
		if (listener == null) {
			return;
		}
		if (isValid()) {
			listener.onComplete(this, action, res);
		} else {
			listener.onError(this, action, new Throwable("{\"error\":\"" + name + " holds no authorized account\"}"));
		}
	}

	/** What is shared; a platform with its own fields has a nested subclass named ShareParams. */
	public static class ShareParams {
		public String title;
		public String titleUrl;
		public String text;
		public String imagePath;
		public String imageUrl;
		public String url;
		public String filePath;
		public String comment;
		public String site;
		public String siteUrl;
	}
}
