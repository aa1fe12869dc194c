/*
 * Shows the ShareSDK platforms that can be authorized, except SinaWeibo, as rows of an AuthPage
 * list, and lets a row tap change that platform's authorization. Each row has a logo found by
 * resource name, a name, and a check mark that follows Platform.isValid. The page is the action
 * listener for every showUser call, so authorization and user-info results go back to it rather
 * than to this adapter. getView may also call showUser when an authorized platform has no stored
 * nickname. A row's background and padding depend on its position, so the rows draw as one grouped
 * block.
 */
package com.zalralin.eventdove.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.onekeyshare.ShareCore;

import java.util.ArrayList;

/** 专门用于显示平台以及授权的列表适配器 */
class AuthPlatformAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /** 用来在界面上显示所拥有的所有平台列表 */
    private ArrayList<Platform> platforms;
    /** 用来关联当前平台列表所在的页面 */
    private AuthPage page;

    public AuthPlatformAdapter(AuthPage page) {
        this.page = page;

        // 初始化平台列表
        Platform[] pArray = ShareSDK.getPlatformList(page);
        platforms = new ArrayList<Platform>();
        ArrayList<String> disabledNames = new ArrayList<String>();

        for (Platform p : pArray) {
            String pName = p.getName();
            // A platform is kept only if ShareCore.canAuthorize accepts its name and the name is
            // not "SinaWeibo"; the kept platforms stay in the order getPlatformList returns.
            if (ShareCore.canAuthorize(p.getContext(), pName)
                && !p.getName().equals("SinaWeibo")) {
                platforms.add(p);
            }
        }
    }

    private Bitmap loadLogo(Platform platform) {
        Bitmap logo = null;
        if (platform == null || platform.getName() == null) {
            return logo;
        }

        // The drawable is looked up by name, "logo_" followed by the platform name, in the app's
        // drawable class, so each listed platform needs a matching resource.
        String resName = "logo_" + platform.getName();
        int resId = R.getResId(com.zalralin.eventdove.R.drawable.class, resName);
        logo = BitmapFactory.decodeResource(page.getResources(), resId);
        return logo;
    }

    private String getPlatformLabel(Platform platform) {
        String label = "";
        if (platform == null) {
            return label;
        }

        if (platform.getName() == null) {
            return label;
        }

        // The label is the string resource whose name equals the platform name.
        int labelRes = R.getStringRes(page, platform.getName());
        label = page.getString(labelRes);
        return label;
    }

    /** 获取用来显示当前位置的平台对象 */
    public Platform getPlatform(int position) {
        return platforms.get(position);
    }

    public int getCount() {
        return platforms == null ? 0 : platforms.size();
    }

    public Object getItem(int position) {
        return getPlatform(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(page, com.zalralin.eventdove.R.layout.sharesdk_auth_item, null);
        }

        int count = getCount();
        View vBg = convertView.findViewById(com.zalralin.eventdove.R.id.vBg);
        int dp10 = R.dipToPx(parent.getContext(), 10);
        // With one row it gets the single background and 10dp padding on all sides. With three
        // rows, row 0 gets the top background and top padding, row 1 the middle background with no
        // vertical padding, and row 2 the bottom background and bottom padding.
        if ( count == 1 ) {
            vBg.setBackgroundResource(com.zalralin.eventdove.R.drawable.item_single);
            // The inner view's padding is reset after each setBackgroundResource because a
            // background drawable can carry its own padding.
            vBg.setPadding(0, 0, 0, 0);
            convertView.setPadding(dp10, dp10, dp10, dp10);
        } else if (position == 0) {
            vBg.setBackgroundResource(com.zalralin.eventdove.R.drawable.item_top);
            vBg.setPadding(0, 0, 0, 0);
            convertView.setPadding(dp10, dp10, dp10, 0);
        } else if (position == count - 1) {
            vBg.setBackgroundResource(com.zalralin.eventdove.R.drawable.item_btm);
            vBg.setPadding(0, 0, 0, 0);
            convertView.setPadding(dp10, 0, dp10, dp10);
        } else {
            vBg.setBackgroundResource(com.zalralin.eventdove.R.drawable.item_mdl);
            vBg.setPadding(0, 0, 0, 0);
            convertView.setPadding(dp10, 0, dp10, 0);
        }

        // 获取到当前位置的平台对象
        Platform platform = getPlatform(position);

        // logo
        ImageView ivLogo = (ImageView) convertView.findViewById(com.zalralin.eventdove.R.id.ivLogo);
        Bitmap logo = loadLogo(platform);
        if (logo != null && !logo.isRecycled()) {
            ivLogo.setImageBitmap(logo);
        }

        // 平台名称
        CheckedTextView tvName = (CheckedTextView) convertView.findViewById(com.zalralin.eventdove.R.id.tvName);
        // The check mark is set from isValid on every bind, so a reused row never keeps the
        // previous platform's state.
        tvName.setChecked(platform.isValid());
        if (platform.isValid()) {
            String name = platform.getDb().get("nickname");
            // A nickname counts as missing when it is null, empty or the literal text "null". In
            // that case the label is shown and showUser is asked again, and this repeats every
            // time the row is drawn until a nickname is stored.
            if (name == null || name.length() <= 0 || "null".equals(name)) {
                name = getPlatformLabel(platform);
                platform.setPlatformActionListener(page);
                platform.showUser(null);
            }
            tvName.setText(name);
        } else {
            tvName.setText(page.getString(com.zalralin.eventdove.R.string.unauth));
        }
        return convertView;
    }

    /**
     * An authorized platform loses its account, and the row is updated to unauthorized at once.
     * Otherwise showUser starts authorization and leaves the row unchanged; it is redrawn when the
     * page refreshes the list.
     */
    public void onItemClick(AdapterView<?> lv, View view, int position, long id) {
        Platform platform = getPlatform(position);
        CheckedTextView tvName = (CheckedTextView) view.findViewById(com.zalralin.eventdove.R.id.tvName);
        if (platform == null) {
            tvName.setChecked(false);
            tvName.setText(page.getString(com.zalralin.eventdove.R.string.unauth));
        } else {
            if (platform.isValid()) {
                platform.removeAccount();
                tvName.setChecked(false);
                tvName.setText(page.getString(com.zalralin.eventdove.R.string.unauth));
            } else {
                platform.setPlatformActionListener(page);
                platform.showUser(null);
            }
        }
    }

}
