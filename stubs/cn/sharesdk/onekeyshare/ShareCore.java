/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.ShareCore. Every platform of the stand-in
 * (SinaWeibo, Twitter) is one a user signs in to, so each can be authorized.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

public class ShareCore {

	public static boolean canAuthorize(Context context, String platform) {
		return ShareSDK.getPlatform(context, platform) != null;
	}
}
