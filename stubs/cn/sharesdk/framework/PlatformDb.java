/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the account a Platform holds. The
 * entries are kept in the app's SharedPreferences (one file per platform), under the keys the SDK
 * uses: "token", "weibo" (the user id), "nickname", "icon", "expiresIn" (seconds) and
 * "expiresTime" (milliseconds, when the token was issued).
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {
	private final SharedPreferences prefs;

	PlatformDb(Context context, String platformName) {
		prefs = context.getSharedPreferences("cn_sharesdk_" + platformName, Context.MODE_PRIVATE);
	}

	public String get(String key) {
		return prefs.getString(key, null);
	}

	public void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public String getToken() {
		return get("token");
	}

	public String getUserId() {
		return get("weibo");
	}

	public String getUserIcon() {
		return get("icon");
	}

	/** When the token expires, in milliseconds: issue time plus its lifetime. */
	public long getExpiresTime() {
		return toLong(get("expiresTime")) + toLong(get("expiresIn")) * 1000;
	}

	/** Takes every entry of a JSON object into the account. */
	public void importData(String json) {
		try {
			JSONObject data = new JSONObject(json);
			SharedPreferences.Editor editor = prefs.edit();
			Iterator<String> keys = data.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				editor.putString(key, data.getString(key));
			}
			editor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void removeAccount() {
		prefs.edit().clear().commit();
	}

	private static long toLong(String value) {
		try {
			return value == null ? 0 : Long.parseLong(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
