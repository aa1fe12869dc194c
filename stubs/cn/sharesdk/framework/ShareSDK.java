/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK. The platforms are the two the app
 * names: SinaWeibo and Twitter. getPlatform returns the same Platform object for a name as long
 * as the application is the same one, so an account seeded into its PlatformDb is seen by the
 * app.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;

public class ShareSDK {
	private static Context appContext;
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	/**
	 * Only logs. ShareSDK's initSDK starts the SDK and loads its platform settings, which nothing
	 * here reads.
	 */
	public static void initSDK(Context context) {
		Log.i("ShareSDK", "initSDK");
	}

	public static void stopSDK(Context context) {
		Log.i("ShareSDK", "stopSDK");
	}

	/** Returns null for a name that is not one of the platforms. */
	public static synchronized Platform getPlatform(Context context, String name) {
		Context app = context.getApplicationContext();
		if (app != appContext) {
			platforms.clear();
			appContext = app;
		}
		Platform platform = platforms.get(name);
		if (platform == null) {
			if (SinaWeibo.NAME.equals(name)) {
				platform = new SinaWeibo(app);
			} else if (Twitter.NAME.equals(name)) {
				platform = new Twitter(app);
			} else {
				return null;
			}
			platforms.put(name, platform);
		}
		return platform;
	}

	public static Platform[] getPlatformList(Context context) {
		return new Platform[] { getPlatform(context, SinaWeibo.NAME), getPlatform(context, Twitter.NAME) };
	}
}
