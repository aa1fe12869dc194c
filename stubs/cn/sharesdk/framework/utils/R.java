/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.utils.R: resource look-ups by name.
 */
package cn.sharesdk.framework.utils;

import android.content.Context;

public class R {

	/** The value of the field named resName in an R class (such as R.drawable), or 0. */
	public static int getResId(Class<?> rClass, String resName) {
		try {
			return rClass.getField(resName).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	/** The id of the app's string resource named strName, or 0. */
	public static int getStringRes(Context context, String strName) {
		return context.getResources().getIdentifier(strName, "string", context.getPackageName());
	}

	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
