/*
 * Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.api.StatusesAPI (see WeiboAPI
 * for how a call reaches Weibo's API and answers).
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class StatusesAPI extends WeiboAPI {

	public StatusesAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	/** GET statuses/user_timeline.json: the token owner's latest statuses. */
	public void userTimeline(long sinceId, long maxId, int count, int page, boolean baseApp,
			FEATURE feature, boolean trimUser, RequestListener listener) {
		request("/statuses/user_timeline.json", "since_id=" + sinceId + "&max_id=" + maxId + "&count=" + count
				+ "&page=" + page + "&base_app=" + (baseApp ? 1 : 0) + "&feature=" + feature.ordinal()
				+ "&trim_user=" + (trimUser ? 1 : 0), listener);
	}
}
