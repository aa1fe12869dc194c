/*
 * Small static device helpers: recursive folder sizing, KB/M size formatting, a bundled-font
 * loader, a JSON device identifier and a Chinese-locale check. The methods share no state, and the
 * result of getFolderSize is a natural input for formatSize.
 */
package com.zalralin.eventdove.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 手机相关信息工具类
 * 
 * 
 */
public class SystemUtils {

	/**
	 * 得到某个文件夹的大小
	 */
	public static long getFolderSize(File file) {
		long size = 0;

		// listFiles returns null for a plain file or an unreadable folder, and the loop condition
		// treats that as empty, so such input yields 0.
		File[] fileList = file.listFiles();
		for (int i = 0; fileList != null && i < fileList.length; i++) {
			File fList = fileList[i];
			if (fList.isDirectory()) {
				size = size + getFolderSize(fList);
			} else {
				size = size + fList.length();
			}
		}

		return size;
	}

	/**
	 * 拿到指定字体的方法
	 * 
	 * @param activity
	 *            当前页面的引用
	 * @return 字体
	 */
	public static Typeface getTypeface(Activity activity) {
		// Creates a new Typeface from the bundled font asset on every call.
		return Typeface.createFromAsset(activity.getAssets(),
				"fonts/HelveticaNeueLTPro-ThEx.otf");
	}

	/**
	 * 格式化字节大小
	 * 
	 * @param size
	 *            字节数
	 * @return 格式化后的数据（最多保留2位小数）
	 */
	public static String formatSize(long size) {
		DecimalFormat fileSizeFormat = new DecimalFormat("###.##");
		long byteSize = 1024;
		long megaSize = byteSize * 1024;
		String fileSizeShow = null;

		// Sizes below 1048576 are shown in KB and larger ones in M, with at most two decimals and
		// no trailing zeros: 1536 gives "1.5KB", 1048576 gives "1M", 2621440 gives "2.5M".
		if ((size / (float) megaSize) < 1) {
			Double doubleByte = new Float(size / (float) byteSize).doubleValue();
			fileSizeShow = fileSizeFormat.format(doubleByte) + "KB";
		} else {
			Double doubleByte = new Float(size / (float) megaSize).doubleValue();
			fileSizeShow = fileSizeFormat.format(doubleByte) + "M";
		}
		return fileSizeShow;
	}

	/**
	 * 拿到手机的IMEI 和 Mac 地址
	 * 
	 * @param context
	 * @return String类型（JsonObject）
	 */
	public static String getDeviceInfo(Context context) {
		try {
			org.json.JSONObject json = new org.json.JSONObject();
			android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// device_id falls back first to the Wi-Fi MAC and then to ANDROID_ID whenever the
			// previous source is empty; mac has already been written under its own key before
			// these fallbacks run.
			String device_id = tm.getDeviceId();
			String mac = wm.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据语言判断当前的系统语言是否是中文
	 */
	public static boolean isChinese() {
		String language = Locale.getDefault().getLanguage();
		// Only the language part of the locale is compared, so both zh-CN and zh-TW count as
		// Chinese.
		if (language != null && language.trim().equals("zh")) {
			return true;
		}
		return false;
	}

}
