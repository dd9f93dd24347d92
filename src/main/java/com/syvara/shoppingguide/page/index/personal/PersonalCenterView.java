/*
 * Contract between the personal-center presenter and its screen: the host Activity and Fragment,
 * plus one getter for each widget the presenter works with. IndexPersonalCenterFragment implements
 * it by returning its ButterKnife-bound fields. As a result, every widget getter returns null
 * outside the bound view's lifetime.
 */
package com.syvara.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvara.shoppingguide.widget.MyGridView;
import com.syvara.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The presenter receives an implementation through its constructor, as the fragment's
 * PersonalCenterPresenterImpl(this) call shows.
 */
public interface PersonalCenterView {

    Activity getHostActivity();

    Fragment getFragment();

    NotifyingScrollView getScrollView();

    ImageView getUserLogoImage();

    TextView getLoginRegisterText();

    RelativeLayout getSignBaseLayout();

    TextView getSignRemindText();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindText();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNumText();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateLastMonthText();

    TextView getEstimateThisMonthText();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActLayout();

    SuperDraweeView getConfigActImage();

    LinearLayout getSkeletonRoot();

    LinearLayout getTkToolsLayout();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsLayout();

    MyGridView getToolsGrid();

}
