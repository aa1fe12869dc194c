/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface. There is no push service: a pushed
 * message reaches the app as the broadcast the real SDK sends, an Intent with one of the ACTION_*
 * actions below and the EXTRA_* extras, which the manifest routes to jpush.MessageReceiver.
 * setAliasAndTags answers its callback at once with 0 (success).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
	private static final String TAG = "JPush";

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_UNREGISTER = "cn.jpush.android.intent.UNREGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	/**
	 * Only logs, here and in resumePush. JPush's init starts its push service and registers the
	 * device, and its resumePush restarts push after it was stopped.
	 */
	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void resumePush(Context context) {
		Log.i(TAG, "resumePush");
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		Log.i(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags);
		callback.gotResult(0, alias, tags);
	}
}
