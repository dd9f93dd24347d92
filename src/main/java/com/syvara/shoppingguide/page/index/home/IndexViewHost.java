/*
 * Lists the views of the earlier home tab that HomePresenter reads and fills: the error view that
 * reloads, the float ad, the search word, the tab pager and the category grid. HomePresenter uses
 * getHostFragment for its child fragment manager and checks its isAdded before touching views from
 * callbacks.
 */
package com.syvara.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.syvara.shoppingguide.ui.widget.DragFloatView;
import com.syvara.shoppingguide.widget.HackyViewPager;
import com.syvara.shoppingguide.widget.MyGridView;

/**
 * The views of the earlier home tab that HomePresenter fills.
 */
public interface IndexViewHost {

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();

    TextView getSearchDescView();

    LinearLayout getFloatCloseLayout();

    Activity getHostActivity();

    Fragment getHostFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    ImageView getFloatContentImage();

    View getCutLineIndicator();

    MyGridView getGridView();
}
