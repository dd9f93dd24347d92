/*
 * Runs the home tab: it builds the root layout, hands its views to a HomePresenter through the
 * IndexViewHost getters, and drives a drop-down page menu over a ViewPager. initRootView stores
 * the menu and pager views in static fields, and onCreateView binds the annotated fields.
 * initEventAndData then wires the listeners and starts the presenter, so both view setups and
 * createPresenter must be done before it runs. The menu state lives in menuState; it is reset in
 * initEventAndData and otherwise changed only by setOverlayVisible. Because the views and the
 * presenter are static, the static getters and refreshData reach whichever instance set them last.
 */
package com.syvara.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.syvara.shoppingguide.report.home.HomeStatReporter;
import com.syvara.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.syvara.shoppingguide.page.index.home.presenter.HomePresenter;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.syvara.shoppingguide.ui.widget.DragFloatView;
import com.syvara.shoppingguide.widget.HackyViewPager;
import com.syvara.shoppingguide.widget.MyGridView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.syvara.shoppingguide.util.display.DensityUtil;
import com.dtk.lib_base.log.LogUtil;
import com.syvara.shoppingguide.util.stat.track.AnalyticsTracker;

public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexViewHost {


    @Bind(R.id.a25)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.a0z)
    TextView tvTitleSearchDesc;
    @Bind(R.id.a2c)
    LinearLayout linearTitleFoot;
    @Bind(R.id.vz)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.e0)
    FrameLayout tab;
    @Bind(R.id.dz)
    LinearLayout linearTab;
    @Bind(R.id.i7)
    LinearLayout linear_tab_pick;
    @Bind(R.id.i8)
    TextView tv_tab_pick;
    @Bind(R.id.a1c)
    ImageView imageErrorReminder;
    @Bind(R.id.a1d)
    TextView tvErrorReminder;
    @Bind(R.id.a1e)
    Button btnErrorReload;
    @Bind(R.id.a1b)
    LinearLayout linearErrorReload;
    @Bind(R.id.w7)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.w8)
    LinearLayout linearFloatClose;
    @Bind(R.id.w9)
    ImageView imageFloatContent;
    @Bind(R.id.e1)
    View viewCutLineIndicator;

    /**
     * Public and static, so it can be reached without a fragment reference. It is overwritten each
     * time initRootView runs on any instance.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout linearOverlay, linearNavPanel;
    private static RelativeLayout relativeGridPanel;
    private static View viewMask, viewOverlayClose;
    private static ImageView imageArrow;
    private static MyGridView gridMenu;
    private static TextView tvHint;
    // 0: 菜单收起, 1: 菜单展开
    private static int menuState;
    /**
     * Both branches of setOverlayVisible call animIn.reset(), so animIn must be non-null before
     * that method runs. The deploy click handler loads animIn before it ever opens the menu.
     */
    private static Animation animIn, animSlide, animFade;
    private static LinearLayout linearHeader;
    private static TextView tvLeftTab, tvRightTab;
    private static LinearLayout linearBanner;

    /**
     * Reset to false in onDestroyView; nothing else in this class writes it.
     */
    public static boolean hasLoaded = false;

    /**
     * Static and set by createPresenter. refreshData and the menu, search and intent handlers all
     * call through it, so it has to exist before any of them run.
     */
    private static HomePresenter presenter;

    public static View getMaskView() {
        return viewMask;
    }

    public static RelativeLayout getGridPanel() {
        return relativeGridPanel;
    }

    public static LinearLayout getBannerLayout() {
        return linearBanner;
    }

    public static TextView getTvLeftTab() {
        return tvLeftTab;
    }

    public static TextView getTvRightTab() {
        return tvRightTab;
    }

    public static LinearLayout getNavPanel() {
        return linearNavPanel;
    }

    private OnVisibilityChangeListener visibilityListener;
    private CustomTabLayout tabLayout;

    /**
     * Reloads through the most recently created presenter. A call made before any createPresenter
     * throws NullPointerException.
     */
    public static void refreshData() {

        presenter.loadData();
    }

    /**
     * Closes the menu first, then scrolls the pager smoothly to the given page.
     */
    private void showPage(int position) {
        setOverlayVisible(false);
        viewPager.setCurrentItem(position, true);
    }

    // 返回键: 菜单展开时收起并消费; 其它按键一律返回 true
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean result = true;
        // For example, a back press with the menu open closes the menu and returns true. A back
        // press with the menu closed returns false, so the caller can carry on with its own back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linearOverlay.isShown()) {
                setOverlayVisible(false);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Asks the presenter to refill the grid every time the menu opens. A tapped cell's position
     * maps directly to the pager page with the same index: the third cell (position 2) shows page
     * 2. The grid panel is then hidden.
     */
    private void initGrid() {
        presenter.initGridData();
        gridMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPage(position);
                relativeGridPanel.setVisibility(View.GONE);
            }
        });
    }


    private void openSearch() {
        setOverlayVisible(false);
        presenter.openSearch();
    }

    /**
     * Closes the menu, then starts BrowseGoodsActivity with no extras from the host activity.
     */
    private void openBrowseHistory() {
        setOverlayVisible(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The tag is stored under the key "tag" in the arguments; nothing in this class reads it back.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opening replays the arrow and grid animations, shows the overlay and hint, sets menuState to
     * 1 and hides the grid panel. Closing acts only while the overlay is on screen. menuState
     * drops to 0 at once, but the overlay stays visible until the grid's slide-out ends, so
     * isShown remains true until then. Passing false while the overlay is hidden changes nothing.
     */
    private void setOverlayVisible(boolean visible) {
        if (visible) {
            animIn.reset();
            animIn = AnimationUtils.loadAnimation(activity, R.anim.a4);
            imageArrow.startAnimation(animIn);
            linearOverlay.setVisibility(View.VISIBLE);
            animSlide = AnimationUtils.loadAnimation(activity, R.anim.a1);
            gridMenu.startAnimation(animSlide);
            tvHint.setVisibility(View.VISIBLE);
            menuState = 1;
            relativeGridPanel.setVisibility(View.GONE);
        } else if (linearOverlay.isShown()) {
            animIn.reset();
            animIn = AnimationUtils.loadAnimation(activity, R.anim.a6);
            imageArrow.startAnimation(animIn);
            animSlide = AnimationUtils.loadAnimation(activity, R.anim.a0);
            gridMenu.startAnimation(animSlide);
            animFade = AnimationUtils.loadAnimation(activity, R.anim.y);
            // The listener is attached after startAnimation, yet it still gets onAnimationStart,
            // because the animation begins on its first drawn frame; so the hint disappears as the
            // slide starts.
            animSlide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvHint.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The close view is re-enabled and the overlay hidden only once the slide-out
                    // finishes, so the exit animation stays visible.
                    viewOverlayClose.setClickable(true);
                    linearOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            menuState = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("IndexTodayNewsFragment_onResume---->");

    }

    /**
     * Relies on initRootView having set viewOverlayClose, linearOverlay, imageArrow and viewPager,
     * and on the presenter existing; without them the listener setup throws NullPointerException.
     * The tab text size is 14 both selected and unselected.
     */
    @Override
    protected void initEventAndData() {
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.go, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.wy);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        int scrollOffset = -DensityUtil.dip2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);

        presenter.init();
        presenter.loadData();
        presenter.initListener();
        presenter.initFloatView();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // menuState is static and would otherwise carry over from an earlier view, so every
        // rebuilt view starts with the menu closed.
        menuState = 0;
        viewOverlayClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOverlayVisible(false);
            }
        });
        linearOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOverlayVisible(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animIn = AnimationUtils.loadAnimation(activity, R.anim.a4);
                imageArrow.setAnimation(animIn);
                // A value of 0 refills the grid and opens the menu, and 1 closes it. Any other
                // value does nothing.
                if (menuState == 0) {
                    initGrid();
                    setOverlayVisible(true);
                } else if (menuState == 1) {
                    setOverlayVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets one colour and every other page gets the second colour, so the pick
                // tab shows whether the first page is current.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.b5));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.a3));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start, then closes the menu and switches
                // smoothly to page 0.
                tabLayout.scrollTo(0, 0);
                showPage(0);
            }
        });

    }

    @Override
    public void createPresenter() {
        // Replaces the static presenter that every instance shares; initEventAndData and
        // refreshData use whichever one was stored last.
        presenter = new HomePresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        AnalyticsTracker.trackPage(getContext(), "");
        // The listener is optional, and visibility changes are forwarded only when one has been
        // set.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }

    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (debugEnabled) {
            LogUtil.d("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup casts to its field's type, so a layout whose view at that id has a different
        // type fails here with ClassCastException. The results go into static fields, which
        // survive this fragment's view.
        rootView = inflater.inflate(R.layout.bk, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.dv);
        linearOverlay = (LinearLayout) rootView.findViewById(R.id.se);
        imageArrow = (ImageView) rootView.findViewById(R.id.w0);
        gridMenu = (MyGridView) rootView.findViewById(R.id.sg);
        tvHint = (TextView) rootView.findViewById(R.id.i9);
        viewOverlayClose = rootView.findViewById(R.id.sh);
        tvLeftTab = (TextView) rootView.findViewById(R.id.p8);
        tvRightTab = (TextView) rootView.findViewById(R.id.p9);
        linearBanner = (LinearLayout) rootView.findViewById(R.id.p7);
        linearNavPanel = (LinearLayout) rootView.findViewById(R.id.p_);
        relativeGridPanel = (RelativeLayout) rootView.findViewById(R.id.p6);
        linearHeader = (LinearLayout) rootView.findViewById(R.id.a2b);
        viewMask = rootView.findViewById(R.id.em);
    }


    /**
     * These IndexViewHost getters return the bound fields, so after onDestroyView has unbound them
     * they return null.
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the root view first. ButterKnife.bind must come after that so the
        // annotated fields are filled from that same view through IndexHomeFragment$$ViewBinder.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        LogUtil.d("IndexTodayNewsFragment_onCreateView---->");
        return rootView;
    }

    @Override
    public TextView getSearchDescView() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void handleNewIntent(Intent intent) {
        LogUtil.d("IndexHomeFragment---onNewIntent--push--intent-->" + intent);
        // Acts only when the intent carries both an INTENT_FROM_TYPE string and an intentBean.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.d("IndexHomeFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type == null) {
            return;
        }
        if (intentDataBean == null) {
            return;
        }
        int businessType = intentDataBean.getType();

        // Type 6 closes the menu and passes the bean's URL to the presenter. Type 13 jumps to page
        // 0 without animation and forwards the whole intent to the presenter's first page. Any
        // other type is ignored.
        if (businessType == 6) {
            String url = intentDataBean.getUrl();

            setOverlayVisible(false);
            presenter.openUrl(url);
        } else if (businessType == 13) {
            viewPager.setCurrentItem(0, false);
            presenter.getPage(0).onNewIntent(intent);
        }


    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public android.support.v4.app.Fragment getHostFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View view) {
        // Only the search bar and footprint layouts register this fragment as their listener, in
        // initEventAndData. Any other id falls through with no action.
        switch (view.getId()) {
            case R.id.a25:
                openSearch();
                break;
            case R.id.a2c:
                openBrowseHistory();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the bound fields are null. The static views from initRootView keep
        // pointing at the old layout until initRootView runs again. hasLoaded is reset here.
        super.onDestroyView();
        ButterKnife.unbind(this);

        HomeStatReporter.report("-1");
        hasLoaded = false;
        LogUtil.d("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public MyGridView getGridView() {
        return gridMenu;
    }

    /**
     * Receives true when the fragment becomes visible and false when it becomes invisible.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }
}
