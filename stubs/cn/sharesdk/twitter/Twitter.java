/*
 * Stand-in for ShareSDK's Twitter platform, cn.sharesdk.twitter.Twitter.
 */
package cn.sharesdk.twitter;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {
	public static final String NAME = "Twitter";

	public Twitter(Context context) {
		super(context, NAME);
	}

	/** Twitter's share content; the app sets its text. */
	public static class ShareParams extends Platform.ShareParams {
	}
}
