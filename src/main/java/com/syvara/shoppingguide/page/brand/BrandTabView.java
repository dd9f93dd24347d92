/*
 * Declares, on top of PagedListView, what a tabbed brand screen exposes: its tab layout,
 * HackyViewPager, title and back-button views, and hosting BaseFgActivity.
 */
package com.syvara.shoppingguide.page.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.syvara.shoppingguide.base.BaseFgActivity;
import com.syvara.shoppingguide.page.list.base.PagedListView;
import com.syvara.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

public interface BrandTabView extends PagedListView {

    /**
     * getter
     */
    CustomTabLayout getTabLayout();
    HackyViewPager getViewPager();
    TextView getTitleView();
    ImageView getBackButton();
    BaseFgActivity getFgActivity();
}
