package com.syvara.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.k;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.syvara.shoppingguide.util.display.DensityUtil;
import com.syvara.shoppingguide.util.analytics.tracking.AnalyticsTracker;
import com.syvara.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * @desction 首页：第九位首页 Fragment
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.c_2, IndexNineView {

    private IndexNinePresenter presenter;
    private String url = "";
    public static SwipeToLoadLayout swipeLayout;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    public static int verticalOffset = 0;
    private LinearLayout topBaseLayout;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;

    //Bind
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private CustomTabLayout tabLayout;

    private boolean intentPending = false;

    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.g(args);
        return fragment;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public boolean shouldConsumeKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public void ba_() {
        super.ba_();
        ButterKnife.unbind(this);
    }

    @Override
    protected void r_() {
        super.r_();
        AnalyticsTracker.track(ap.getApplicationContext(), "");
    }

    @Override
    protected void s_() {
        super.s_();
    }

    @Override
    public void S_() {
        super.S_();
    }

    @Override
    public void R_() {
        super.R_();
    }

    @Override
    public void aH_() {
        super.aH_();
    }

    /**
     * 初始化View
     */
    @Override
    protected void c(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ar = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = (LinearLayout) ar.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        swipeLayout = (SwipeToLoadLayout) ar.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) ar.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) ar.findViewById(R.id.app_bar_layout);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void u_() {
        m_();
        indicatorBase.addView(LayoutInflater.from(x()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.a(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);

        floatBtnLayout = (RelativeLayout) ar.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) ar.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) ar.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) ar.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) ar.findViewById(R.id.tv_float_btn_num_total);

        // 只有 AppBarLayout 完全展开时才允许下拉刷新
        appBarLayout.a(new AppBarLayout.c_2() {
            @Override
            public void a(AppBarLayout appBarLayout, int verticalOffsetValue) {
                verticalOffset = verticalOffsetValue;
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        as = true;
        q_();
    }

    /**
     * 初始化操作注入
     */
    @Override
    public void g() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void h() {

    }

    @Override
    public void onClick(View v) {

    }

    //接收传递过来的页面Intent，将其中的url交给presenter处理
    @Override
    public void b(Intent intent) {
        String skipType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        if (null != skipType && null != intentBean) {
            url = intentBean.getUrl();
            intentPending = true;
            if (intentPending) {
                presenter.handleIntentUrl(url);
                intentPending = false;
            }
        }
    }

    @Override
    protected void q_() {
        if (at && as) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public Activity b() {
        return ap;
    }

    @Override
    public k i() {
        return E();
    }

    @Override
    public RecyclerView m() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout n() {
        return appBarLayout;
    }

    @Override
    public FrameLayout aU_() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout k() {
        return swipeLayout;
    }

    @Override
    public CustomTabLayout u() {
        return tabLayout;
    }

    @Override
    public ViewPager aB_() {
        return viewpager;
    }

    @Override
    public void k_() {
        presenter.refresh();
    }

    @Override
    public void a_(String error) {
        if (loadStatusView != null) {
            loadStatusView.i();
        }
    }

    @Override
    public void l_() {
        if (loadStatusView != null) {
            loadStatusView.f();
        }
    }

    @Override
    public void a(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.j();
        }
    }

    @Override
    public void F() {
        if (loadStatusView != null) {
            loadStatusView.g();
        }
    }

    /**
     * 失败重试点击事件
     */
    @Override
    public void m_() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != presenter) {
                        presenter.loadData(70002);
                    }
                }
            });
        }
    }

}
