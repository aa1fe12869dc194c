/*
 * Stand-in for ShareSDK's one-key share, cn.sharesdk.onekeyshare.OnekeyShare. show() shares to
 * the platform named by setPlatform, or else lets the user pick one from a list dialog (the real
 * one shows a grid and an edit page; setSilent and setNotification change nothing here). The
 * ShareContentCustomizeCallback sees the platform's ShareParams (its nested ShareParams class
 * when it has one), then Platform.share reports back here and a toast tells the outcome.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare implements PlatformActionListener, DialogInterface.OnClickListener {
	private Context context;
	private Platform[] platforms;
	private String platform;
	private ShareContentCustomizeCallback customizeCallback;
	private String title;
	private String titleUrl;
	private String text;
	private String imagePath;
	private String imageUrl;
	private String url;
	private String filePath;
	private String comment;
	private String site;
	private String siteUrl;

	public void setNotification(int icon, String title) {
	}

	public void setSilent(boolean silent) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	public void show(Context context) {
		this.context = context;
		if (platform != null) {
			share(ShareSDK.getPlatform(context, platform));
			return;
		}
		platforms = ShareSDK.getPlatformList(context);
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			names[i] = platforms[i].getName();
		}
		new AlertDialog.Builder(context).setItems(names, this).show();
	}

	/** A platform picked from the list. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		share(platforms[which]);
	}

	private void share(Platform plat) {
		Platform.ShareParams params;
		try {
			params = (Platform.ShareParams) Class.forName(plat.getClass().getName() + "$ShareParams").newInstance();
		} catch (Exception e) {
			params = new Platform.ShareParams();
		}
		params.title = title;
		params.titleUrl = titleUrl;
		params.text = text;
		params.imagePath = imagePath;
		params.imageUrl = imageUrl;
		params.url = url;
		params.filePath = filePath;
		params.comment = comment;
		params.site = site;
		params.siteUrl = siteUrl;
		if (customizeCallback != null) {
			customizeCallback.onShare(plat, params);
		}
		plat.setPlatformActionListener(this);
		plat.share(params);
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(Platform plat, int action) {
		Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
	}
}
