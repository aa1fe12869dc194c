/*
 * Supplies a fixed list of fragments, titles and icons to a ViewPager whose indicator also shows
 * icons. The page count comes from titles rather than fragments, so fragments and icons should be
 * at least as long as titles. getItem logs and falls back to an empty Fragment when the list has
 * no entry at that index.
 */
package com.zalralin.eventdove.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalralin.eventdove.util.LogFileWriter;
import com.zalralin.eventdove.viewpagerindicator.PageIconProvider;

import java.util.List;

public class EventPagerAdapter extends FragmentPagerAdapter implements PageIconProvider {
    private static final String logTag = "Gatherly:" + EventPagerAdapter.class.getSimpleName();
    private List<Fragment> fragments;
    private String[] titles = new String[3];
    private int[] icons = new int[3];

    public EventPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, int[] icons) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside titles; for example, position 4 with 3 titles shows
        // title 1.
        return titles[position % titles.length].toUpperCase();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            fragment = fragments.get(position);
        } catch (Exception e) {
            LogFileWriter.getInstance(logTag).writeRecord("Error");
            fragment = new Fragment();
        }
        return fragment;
    }

    @Override
    public int getPageIcon(int position) {
        return icons[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every page changed on notifyDataSetChanged, so it
        // recreates its pages.
        return POSITION_NONE;
    }
}
