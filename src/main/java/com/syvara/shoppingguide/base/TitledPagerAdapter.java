/*
 * Pager adapter that serves fragments and titles from two parallel lists.
 */
package com.syvara.shoppingguide.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A pager of the given pages, each with its tab title.
 */
public class TitledPagerAdapter extends FragmentPagerAdapter {

    /**
     * The lists are kept by reference, not copied, so changes to them show through to the adapter.
     */
    private final List<? extends Fragment> pages;
    private final List<? extends CharSequence> titles;

    public TitledPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> pages,
                              List<? extends CharSequence> titles) {
        super(fragmentManager);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment manager calls this only when it holds no fragment for the position yet.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as pages, or this throws for the last positions.
        return titles.get(position);
    }
}
