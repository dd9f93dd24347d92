/*
 * Hosts the shopping home screen: a top bar with search, sign-in and message entries, a ViewPager
 * of tab pages under a CustomTabLayout, a category pop-up grid, and a floating button area. Views
 * that other classes read are fetched in initRootView into static fields, the rest are bound by
 * ButterKnife in onCreateView, and initEventAndData wires listeners and hands tab, top-bar and
 * float setup to IndexHomePresenter. The presenter is given this fragment as its IndexHomeView,
 * whose getters at the end expose the views. setCategoryPopShown is where popState,
 * isCategoryPopOpen, the category icon and the second background layer change when the pop-up
 * opens or closes.
 */
package com.syvara.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.syvara.shoppingguide.page.personal.login.LoginActivity;
import com.syvara.shoppingguide.page.personal.msg.MessageActivity;
import com.syvara.shoppingguide.page.point.SignInActivity;
import com.syvara.shoppingguide.report.home.HomeStatReporter;
import com.syvara.shoppingguide.user.UserSession;
import com.syvara.shoppingguide.util.stat.track.AnalyticsTracker;
import com.syvara.shoppingguide.util.analytics.page.event.EventRouteStat;
import com.syvara.shoppingguide.util.stat.track.page.PageStatHelper;
import com.syvara.shoppingguide.util.display.DensityUtil;
import com.syvara.shoppingguide.widget.HackyViewPager;
import com.syvara.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * Serves as the shared click listener for the search, sign-in and message entries only. Every
 * other clickable view gets its own anonymous listener in initEventAndData.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {


    // view
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;

    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;

    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;

    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    @Bind(R.id.index_home_new_top_base)
    LinearLayout indexHomeNewTopBase;
    @Bind(R.id.index_home_view_pager)
    HackyViewPager indexHomeViewPager;

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;

    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    @Bind(R.id.linear_index_home_category_pick_remind)
    LinearLayout linearIndexHomeCategoryPickRemind;
    @Bind(R.id.img_index_home_category_pick_pic)
    ImageView imgIndexHomeDeploy;//分类入口图标

    @Bind(R.id.index_home_category_pop_base)
    LinearLayout linearIndexHomePopBase;
    @Bind(R.id.index_home_grid_pop_category)
    MyGridView gridViewIndexHomePop;
    @Bind(R.id.index_home_v_pop_close)
    View viewIndexHomePopClose;

    /**
     * Inflated into frame_index_home_tab_base in initEventAndData rather than bound. It is
     * therefore null until that method runs, and unbind does not clear it.
     */
    private CustomTabLayout tabLayout;
    /**
     * Status bar height in pixels, used as top padding on indexHomeNewTopBase so the bar's content
     * starts below the status bar.
     */
    private int statusBarHeight;
    /**
     * Stays null until createPresenter runs.
     */
    private IndexHomePresenter presenter;

    /**
     * Static so that other classes can reach these views through the static getters without a
     * fragment reference. Each initRootView call overwrites them, so with several instances they
     * point at the most recently inflated layout.
     */
    public static View bannerBgView, normalBgView, normalBgView1, normalBgView2;
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3,
            pickFixationBase4, floatBaseView;
    private static View topSnapLine, bottomSnapLine;


    private static LinearLayout floatNumBase, floatToTopBase, strategyBaseView;
    private static RelativeLayout floatBtnBase;

    private static TextView currentNumText, totalNumText;

    // pop attr
    public static boolean isVisibleToUser = false; // 首页是否可见
    /**
     * Written on every setCategoryPopShown call, including a close request while the pop-up is
     * already hidden. It holds the last request rather than reading the view.
     */
    public static boolean isCategoryPopOpen = false; //分类弹窗是否开启中
    private Animation popAnimation;
    /**
     * Only 0 and 1 are used. The category entry's listener toggles on this value, and a close sets
     * it back to 0 only when the pop-up base was actually shown.
     */
    private int popState;// 分类弹窗状态：0关闭，1打开

    /**
     * At most one listener is held. Null is allowed and is simply skipped.
     */
    private VisibilityListener visibilityListener;

    public static View getBannerBgView() {
        return bannerBgView;
    }

    public static View getNormalBgView() {
        return normalBgView;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    /**
     * 实例化
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        // The tag goes into the arguments Bundle so it survives the system recreating the
        // fragment, which a constructor argument would not.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static View getTopSnapLine() {
        return topSnapLine;
    }

    public static View getBottomSnapLine() {
        return bottomSnapLine;
    }

    public static View getStrategyBaseView() {
        return strategyBaseView;
    }

    /**
     * Found in initRootView. setCategoryPopShown hides it with GONE on open and makes it VISIBLE
     * again on close.
     */
    static LinearLayout dragFloatView;

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    /**
     * Returns whether the key was consumed. Back with the pop-up shown closes it and returns true.
     * Back with the pop-up hidden returns false, so the caller can go on with its own back
     * handling. Any other key code leaves handled at true.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linearIndexHomePopBase.isShown()) {
                setCategoryPopShown(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * 第一层背景及固定栏的显示与透明度
     */
    private static void applyFirstBackgroundAlpha(float alpha) {
        // Visibility changes only at the ends of the range. A value of 1 makes both views VISIBLE
        // and 0 makes them GONE, while a value such as 0.5 keeps the current visibility and only
        // sets alpha, so a view left GONE stays hidden at 0.5. Any exception, such as a
        // NullPointerException when the statics are not yet set, is swallowed.
        try {
            if (alpha == 1) {
                normalBgView1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                normalBgView1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            normalBgView1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);

        } catch (Exception e) {
        }
    }

    /**
     * 第二层背景及固定栏的显示与透明度
     */
    private static void applySecondBackgroundAlpha(float alpha) {
        // Follows the same rule as applyFirstBackgroundAlpha for the second layer, normalBgView2
        // and pickFixationBase4. setCategoryPopShown drives it with 1 on open and 0 on close.
        try {
            if (alpha == 1) {
                normalBgView2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                normalBgView2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            normalBgView2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);

        } catch (Exception e) {
        }
    }

    /**
     * Null-guarded because presenter stays null until createPresenter; a call before that does
     * nothing. stopPresenter is guarded the same way.
     */
    public void startPresenter() {
        if (null != presenter) {
            presenter.start();
        }
    }

    public void stopPresenter() {
        if (null != presenter) {
            presenter.stop();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before any @Bind field is used. initEventAndData and the getters
        // rely on these fields being set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        //初始化浮标
        floatBaseView = (LinearLayout) view.findViewById(R.id.linear_float_base);
        // A view without layout params gets WRAP_CONTENT in both directions, so the copy below has
        // a size to start from.
        ViewGroup.LayoutParams lp1 = floatBaseView.getLayoutParams();
        if (lp1 == null) {
            lp1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams lp_margin1 = null;
        // Existing MarginLayoutParams are edited in place, keeping their other margins and any
        // parent-specific subclass data. Otherwise a new MarginLayoutParams copies only width and
        // height, with the right margin as its only nonzero margin.
        if (lp1 instanceof ViewGroup.MarginLayoutParams) {
            lp_margin1 = (ViewGroup.MarginLayoutParams) lp1;
            lp_margin1.rightMargin = DensityUtil.dip2px(10.0);
        } else {
            lp_margin1 = new ViewGroup.MarginLayoutParams(lp1);
            lp_margin1.setMargins(0, 0, DensityUtil.dip2px(10.0), 0);
        }
        floatBaseView.setLayoutParams(lp_margin1);
        return view;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills rootView, the field inherited from BaseChildFragment. The views needed outside
        // this instance are then copied into the static fields.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        // 背景初始化
        bannerBgView = rootView.findViewById(R.id.v_home_all_bac_banner);
        normalBgView = rootView.findViewById(R.id.v_home_all_bac_nor);
        normalBgView1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        normalBgView2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both background layers start GONE with alpha 0. onPageSelected later shows the first
        // layer, and setCategoryPopShown shows the second.
        applyFirstBackgroundAlpha(0);
        applySecondBackgroundAlpha(0);

        topSnapLine = rootView.findViewById(R.id.index_home_line_snap_top);
        bottomSnapLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        // Uses the same id as the bound field index_home_strategy_base. getStrategyBase returns
        // this static copy.
        strategyBaseView = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);

        // 浮标数字显示和跳转顶部
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);

    }

    @Override
    public void createPresenter() {
        presenter = new IndexHomePresenter(IndexHomeNewFragment.this);
    }

    @Override
    protected void initEventAndData() {

        statusBarHeight = DensityUtil.getStatusBarHeight();
        indexHomeNewTopBase.setPadding(0, statusBarHeight, 0, 0);

        // 初始化TabLayout
        frame_index_home_tab_base.addView(LayoutInflater.from(getContext()).inflate(
                R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        // The tab layout is inflated with attachToRoot false and then added with addView. It is
        // looked up inside the frame afterwards, so the inflated layout must contain
        // index_home_custom_tab.
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14, 14);
        int xOffset = -DensityUtil.dip2px(28.0);
        tabLayout.setScrollOffset(xOffset);

        // The presenter is started before the tab pages, top bar and float view are set up. All
        // four calls dereference presenter, so createPresenter must have run before this method.
        presenter.start();

        presenter.initTabPages();

        presenter.initTopBar();

        presenter.initFloatView();

        // These three views share this fragment as their listener and are told apart by id in
        // onClick.
        linear_index_home_search_base.setOnClickListener(this);

        relative_index_home_sign_base.setOnClickListener(this);

        linear_index_home_msg_base.setOnClickListener(this);

        //分类选择入口
        imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // 默认是关闭状态
        popState = 0;

        //分类关闭按钮监听
        viewIndexHomePopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopShown(false);
            }
        });
        //分类弹窗监听
        linearIndexHomePopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the pop-up base itself closes the pop-up. Grid cells are handled by the
                // item listener set in initCategoryPop.
                setCategoryPopShown(false);
            }
        });


        //分类入口监听
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popState, not the view's visibility, decides the toggle. initCategoryPop runs on
                // every open, so categories are requested again and the item listener is replaced
                // each time.
                if (popState == 0) {
                    initCategoryPop();
                    setCategoryPopShown(true);

                } else if (popState == 1) {
                    setCategoryPopShown(false);
                    indexHomeViewPager.setFocusable(false);
                }
            }
        });
        // ViewPager 页面切换
        indexHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 keeps the first background layer hidden and shows the label in
                // color_white. Any other page shows the layer and switches the label to
                // color_white_70. For example, selecting page 2 calls
                // applyFirstBackgroundAlpha(1), which makes normalBgView1 and pickFixationBase3
                // VISIBLE at alpha 1.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(
                            getContext().getResources().getColor(R.color.color_white));
                    applyFirstBackgroundAlpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(
                            getContext().getResources().getColor(R.color.color_white_70));
                    applyFirstBackgroundAlpha(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //点击固定栏回到第一页
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollTo(0, 0) moves the tab strip back to its start. switchToPage then closes
                // the pop-up before the animated move to page 0.
                tabLayout.scrollTo(0, 0);
                switchToPage(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
    }

    //显示或隐藏分类弹窗
    private void setCategoryPopShown(boolean show) {
        // Set before the branch, so a close request stores false even when nothing is shown.
        isCategoryPopOpen = show;
        if (show) {
            applySecondBackgroundAlpha(1);
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_close);
            linearIndexHomePopBase.setVisibility(View.VISIBLE);
            // The show animation is loaded fresh on each open. It runs on the grid only, after the
            // base has been made VISIBLE so the animation can be seen.
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridViewIndexHomePop.startAnimation(popAnimation);
            linearIndexHomeCategoryPickRemind.setVisibility(View.VISIBLE);
            popState = 1;
            //隐藏浮标
            floatBtnBase.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown is true only when the base and all its ancestors are visible. A close
            // request while the base is not shown therefore only resets the icon and leaves
            // popState as it was.
            if (linearIndexHomePopBase.isShown()) {
                // 显示浮标
                applySecondBackgroundAlpha(0);
                dragFloatView.setVisibility(View.VISIBLE);

                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridViewIndexHomePop.startAnimation(popAnimation);
                // The base stays VISIBLE until onAnimationEnd sets it GONE, so the dismiss
                // animation stays visible while it plays. The reminder row is hidden as soon as
                // the animation starts.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        linearIndexHomeCategoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewIndexHomePopClose.setClickable(true);
                        linearIndexHomePopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                popState = 0;
            }
        }
    }

    @Override
    protected void onFragmentVisible() {
        // The presenter calls are wrapped, so a failure there, or a null presenter, does not stop
        // the listener from being told the page is visible.
        super.onFragmentVisible();
        AnalyticsTracker.trackPage(activity.getApplicationContext(), "");
        try {
            presenter.onShow();
            presenter.start();
        } catch (Exception e) {
        }

        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // The listener is told first, then the presenter is stopped. Errors from stop are
        // swallowed.
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.stop();
        } catch (Exception e) {
        }
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onIdleState() {
    }

    @Override
    public void handleNewIntent(Intent pushIntent) {
        // 自定义打开方式跳转
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + pushIntent);
        // pushIntent must not be null, since its extras are read without a guard. Both the
        // INTENT_FROM_TYPE string and the intentBean extra must be present, or the intent is
        // ignored. Type 6 closes the category pop-up and opens the bean's URL through the
        // presenter. Type 13 jumps to page 0 without animation and forwards the same intent to
        // that page's fragment. Any other type does nothing.
        String intentType = pushIntent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) pushIntent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentType);
        if (intentType != null && intentBean != null) {
            int type = intentBean.getType();
            //6：网页跳转
            if (type == 6) {
                final String url = intentBean.getUrl();
                setCategoryPopShown(false);//如果此时分类已经显示需要点击分类消失
                presenter.openUrl(url);
            } else if (type == 13) {
                //13：首页指定栏目
                indexHomeViewPager.setCurrentItem(0, false);
                // The page is selected first, so the fragment that receives the intent is the one
                // in view.
                presenter.getPageFragment(0).onNewIntent(pushIntent);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls only the @Bind fields. The statics from initRootView, floatBaseView and
        // tabLayout keep their values.
        ButterKnife.unbind(this);
        HomeStatReporter.report("-1");
        isVisibleToUser = false;
    }

    /**
     * Used by the fixed bar and by grid taps. The pop-up is closed first, then the pager scrolls
     * to pos with animation.
     */
    private void switchToPage(int pos) {
        setCategoryPopShown(false);
        indexHomeViewPager.setCurrentItem(pos, true);

    }

    // 初始化分类弹窗
    private void initCategoryPop() {
        // Asks the presenter to load the grid's categories, then sets the item listener. A tap at
        // grid position n switches to pager page n, so the grid order has to match the page order.
        presenter.loadCategoryPop();
        gridViewIndexHomePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchToPage(position);
                // The close inside switchToPage does not touch floatBtnBase, so the float button
                // stays INVISIBLE after a grid tap.
                floatBtnBase.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in initEventAndData arrive here; any other id falls to the
        // empty default.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;

            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;

            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            default:
        }
    }

    /**
     * Closes the pop-up before leaving the page for search.
     */
    private void onSearchClick() {
        setCategoryPopShown(false);
        presenter.toSearch();
    }

    /**
     * The click is reported before the login check, so taps by logged-out users are counted too.
     * The route built from the event's page and name goes to MessageActivity inside an
     * IntentDataBean under the intentBean key, the key handleNewIntent also reads. Logged-out
     * users get the login screen instead, with no route.
     */
    private void onMsgClick() {
        setCategoryPopShown(false);
        // 首页点击消息
        EventRouteStat eventRouteStat = new EventRouteStat();
        eventRouteStat.setEventType("click");
        eventRouteStat.setEventName("");
        eventRouteStat.setEventPage("");
        eventRouteStat.setEventSource("normal");
        PageStatHelper.reportEvent(getContext().getApplicationContext(), eventRouteStat.getEventType(), eventRouteStat.getEventName(),
                eventRouteStat.getEventPage(), eventRouteStat.getEventSource(), eventRouteStat.getEventExtra()
        );

        String route = PageStatHelper.buildEventRoute(false,
                eventRouteStat.getEventPage(), eventRouteStat.getEventName()
        );
        if (UserSession.getInstance().isLogin(getContext().getApplicationContext())) {
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(route);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            activity.startActivity(LoginActivity.createIntent(activity));
        }
    }

    /**
     * Reports the click with the same steps as onMsgClick. When the user is logged in,
     * SignInActivity is started with no extras.
     */
    private void onSignClick() {
        setCategoryPopShown(false);
        // 首页点击签到
        EventRouteStat eventRouteStat = new EventRouteStat();
        eventRouteStat.setEventType("click");
        eventRouteStat.setEventName("");
        eventRouteStat.setEventPage("");
        eventRouteStat.setEventSource("normal");
        PageStatHelper.reportEvent(getContext().getApplicationContext(), eventRouteStat.getEventType(), eventRouteStat.getEventName(),
                eventRouteStat.getEventPage(), eventRouteStat.getEventSource(), eventRouteStat.getEventExtra()
        );

        PageStatHelper.buildEventRoute(false,
                eventRouteStat.getEventPage(), eventRouteStat.getEventName()
        );
        if (UserSession.getInstance().isLogin(getContext().getApplicationContext())) {
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            activity.startActivity(LoginActivity.createIntent(activity));
        }
    }

    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBaseLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public LinearLayout getMsgBase() {
        return linear_index_home_msg_base;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBase() {
        // Returns the static copy found in initRootView rather than the bound field
        // index_home_strategy_base, so it stays set after unbind.
        return strategyBaseView;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        // activity is the field inherited from BaseChildFragment.
        return activity;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public HackyViewPager getPagerView() {
        return indexHomeViewPager;
    }

    @Override
    public CustomTabLayout getTabView() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return gridViewIndexHomePop;
    }

    @Override
    public void resetBackgroundAlpha() {
        // Applying 1 and then 0 leaves the second layer GONE with alpha 0, the same end state as
        // applySecondBackgroundAlpha(0) alone. Any exception is swallowed.
        try {
            applySecondBackgroundAlpha(1);
            applySecondBackgroundAlpha(0);
        } catch (Exception e) {
        }

    }

    @Override
    public LinearLayout getFloatBaseLayout() {
        // floatBaseView is static and is set in onCreateView, which also fixes its right margin.
        return floatBaseView;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatImageView() {
        return imageFloatContent;
    }

    /**
     * Receives true from onFragmentVisible and false from onFragmentInvisible.
     */
    public interface VisibilityListener {

        void onVisibilityChanged(boolean isVisible);
    }

}
