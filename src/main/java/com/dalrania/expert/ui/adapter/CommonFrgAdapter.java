/*
 * Pages a fixed set of fragment classes, creating each page by class name and giving it the title
 * at the same index, or an empty title when no titles were passed.
 */
package com.dalrania.expert.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CommonFrgAdapter extends FragmentPagerAdapter {

    protected Context context;
    protected Class[] fragments;
    protected String[] titles;

    /**
     * fragments不允许为null，titles 可以为null
     * fragments 和 titles 长度 必须一致
     */
    public CommonFrgAdapter(FragmentManager fm, Context context, Class[] fragments, String[] titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        // Enforces the rule in the comment above: a non-null titles array must match fragments in
        // length, or construction fails with IllegalArgumentException.
        if (titles != null && fragments.length != titles.length)
            throw new IllegalArgumentException("fragments 's length not equal titles 's length");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null ? titles[position] : "";
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate builds the page by reflection from the class name, so each class
        // needs a public no-argument constructor.
        return Fragment.instantiate(context,fragments[position].getName());
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
