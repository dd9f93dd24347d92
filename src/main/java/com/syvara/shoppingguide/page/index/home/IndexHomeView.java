/*
 * Lists the views and host objects of the home tab that IndexHomePresenter reads and fills, plus
 * two calls the presenter makes back. The presenter calls these getters each time it needs a view
 * and keeps no view of its own. In network callbacks it checks getHostFragment().isAdded() before
 * touching them.
 */
package com.syvara.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.syvara.shoppingguide.widget.HackyViewPager;
import com.syvara.shoppingguide.widget.MyGridView;

/**
 * The views of the home tab that IndexHomePresenter fills.
 */
public interface IndexHomeView {

    TextView getSearchRecommendText();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignBaseLayout();

    View getHolderView();

    LinearLayout getMsgBase();

    View getMsgPointView();

    LinearLayout getStrategyBase();

    LinearLayout getStrategyBtn();

    /**
     * The activity is the context for requests, strings and starting screens. The fragment
     * supplies the child fragment manager for the pager.
     */
    Activity getHostActivity();

    Fragment getHostFragment();

    HackyViewPager getPagerView();

    CustomTabLayout getTabView();

    MyGridView getCategoryGrid();

    void resetBackgroundAlpha();

    LinearLayout getFloatBaseLayout();

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatImageView();

    /** Told when the home pages have all been set up and nothing is loading. */
    void onIdleState();
}
