/*
 * Before a share goes out, replaces the text of the Twitter share parameters with a fixed Chinese
 * sentence; other platforms keep their parameters unchanged.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.twitter.Twitter;

/** 分享前为 Twitter 定制分享文字 */
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if (Twitter.NAME.equals(platform.getName())) {
			((Twitter.ShareParams) paramsToShare).text = "在乐集，活动组织者不需要花费一分钱，就可以创建一个永久的集活动发布、推广、注册购票为一体的活动网站;";
		}
	}

}
