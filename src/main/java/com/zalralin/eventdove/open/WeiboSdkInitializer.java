/*
 * Stores a Weibo access token and its expiry time in a private preferences file under the keys
 * token and expiresTime.
 */
package com.zalralin.eventdove.open;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 新浪微博令牌保存: keeps the Weibo OAuth2 token in SharedPreferences.
 */
public class WeiboSdkInitializer {

	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	/**
	 * 保存 Token
	 */
	public static void saveAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("token", token.getToken());
		editor.putLong("expiresTime", token.getExpiresTime());
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		editor.commit();
	}
}
