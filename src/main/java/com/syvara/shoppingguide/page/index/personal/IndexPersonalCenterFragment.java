/*
 * Personal-center tab screen. It inflates its layout, sizes two top views to the status-bar
 * height, binds its widgets through ButterKnife and exposes them through the PersonalCenterView
 * getters to a PersonalCenterPresenterImpl. The base fragment's lifecycle sets the order: the
 * presenter must exist before initEventAndData() calls initData(), binding follows
 * super.onCreateView(...), and unbinding follows super.onDestroyView(). Visibility changes and
 * onResume() both trigger a refresh, each guarded against a missing presenter. Scroll offsets
 * drive the alpha of the top view and title bar through ScrollAlphaHelper, and the one handled
 * click opens the settings screen.
 */
package com.syvara.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.syvara.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.syvara.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.syvara.shoppingguide.util.display.DensityUtil;
import com.syvara.shoppingguide.util.ScrollAlphaHelper;
import com.syvara.shoppingguide.widget.MyGridView;
import com.syvara.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Function:个人中心主 Fragment
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener,
        PersonalCenterView {

    /**
     * Created only in createPresenter(); it stays null until then, which is why
     * onFragmentVisible() and onResume() check it before refreshing.
     */
    private PersonalCenterPresenter presenter;

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * Looked up by hand in initRootView(...) rather than through ButterKnife, so unbind never clears these
     * two.
     */
    View indexTopBase;
    View indexTopBaseSecond;

    /**
     * Stores the given tag under the "tag" key in the arguments bundle. The constructor takes no
     * parameters, so the arguments bundle is how this value reaches the fragment.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false only for the back key and true for every other code. For example, KEYCODE_BACK
     * yields false and KEYCODE_MENU yields true. The event argument is not consulted.
     */
    public boolean shouldHandleKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup
            container, Bundle instanceState) {
        // Inflated with attachToRoot false, so the container only supplies layout parameters. The
        // result goes into the inherited rootView field that the findViewById calls below search.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);

        // The status-bar height in pixels becomes the height of both top views, so each is exactly
        // as tall as the status bar.
        int topBaseHeight = DensityUtil.getStatusBarHeight();
        indexTopBase = rootView.findViewById(R.id.index_personal_top_base);
        indexTopBaseSecond = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(topBaseHeight);
    }

    /**
     * Builds one full-width RelativeLayout.LayoutParams with the given height and assigns that
     * same instance to both top views; a 72 px status bar, for example, makes both views
     * MATCH_PARENT by 72. This must run after the findViewById calls in initRootView(...), because
     * it dereferences both fields.
     */
    private void setTopBaseHeight(int topBaseHeight) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                .MATCH_PARENT);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = topBaseHeight;
        indexTopBase.setLayoutParams(layoutParams);
        indexTopBaseSecond.setLayoutParams(layoutParams);
    }

    @Override
    protected void initEventAndData() {

        // This is the only view that registers the fragment as its click listener, which is why
        // onClick(...) handles a single id.
        linear_personal_to_setting.setOnClickListener(this);

        // presenter is assigned only in createPresenter(), so this call depends on that method
        // having run first. Otherwise it throws a NullPointerException here.
        presenter.initData();

        // 根据滑动设定透明度
        bindScrollListener();

        // Marks the fragment ready before calling lazyLoad(), which is empty in this class.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Function:滑动监听设置透明度
     */
    private void bindScrollListener() {
        // On every scroll change, the new and previous vertical offsets go to ScrollAlphaHelper
        // for both indexTopBase and the title bar, so both react to the same scroll position.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                ScrollAlphaHelper.updateAlpha(getActivity(), y, oldY, indexTopBase);
                ScrollAlphaHelper.updateAlpha(getActivity(), y, oldY, linear_personal_title_base);
            }
        });
    }

    @Override
    public void createPresenter() {
        // Passes the fragment in as the PersonalCenterView, so the presenter reaches widgets and
        // host only through the interface getters.
        presenter = new PersonalCenterPresenterImpl(this);
    }

    /**
     * New intents are ignored, because the body is empty.
     */
    @Override
    public void handleNewIntent(Intent intent) {

    }

    /**
     * Refreshes only once the presenter exists; before createPresenter() the call is skipped.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (presenter != null) {
            presenter.refreshData();
        }
    }

    /**
     * Same guarded refresh as onFragmentVisible().
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.refreshData();
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Binding has to wait until super.onCreateView(...) returns, since ButterKnife looks up every id inside
     * that view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(), so the fields stay set while the base class tears down
        // and are cleared only at the end.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Any id other than the settings row falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openUserSettings();
                break;
        }
    }

    /* -- 打开设置中心 -- */
    private void openUserSettings() {
        // Opens the user settings screen, starting it through getContext().
        Intent intent = new Intent(getContext(), UserSettingNewActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the inherited activity field rather than calling getActivity().
        return activity;
    }

    @Override
    public Fragment getFragment() {
        // Exposes the fragment itself to the presenter through the view interface.
        return this;
    }

    /**
     * The getters below hand the bound widgets straight to the presenter; each returns null after
     * onDestroyView().
     */
    @Override
    public NotifyingScrollView getScrollView() {
        return scrollPersonal;
    }

    @Override
    public ImageView getUserLogoImage() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
