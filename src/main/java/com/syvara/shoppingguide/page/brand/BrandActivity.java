/*
 * Hosts the brand page and hands its views to BrandTabPresenter, which fills the title, the back
 * button and the tabs. The presenter is created with the activity and returned from
 * createPresenter. initData passes it the "page_from_stat" extra, which is null when the extra is
 * absent.
 */
package com.syvara.shoppingguide.page.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.syvara.shoppingguide.base.BaseFgActivity;
import com.syvara.shoppingguide.page.brand.presenter.BrandTabPresenter;
import com.syvara.shoppingguide.widget.HackyViewPager;

/**
 * The brand page: a title bar with a back button over one brand-sale tab per brand category.
 * Started with an optional "page_from_stat" extra, the stat route it was opened from.
 */
public class BrandActivity extends BaseFgActivity implements BrandTabView {

    /**
     * Kept in a field so that initData drives the same instance that createPresenter hands out.
     */
    private final BrandTabPresenter presenter = new BrandTabPresenter();

    @Override
    protected MvpPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    protected void initData() {
        presenter.initTabs(getIntent().getStringExtra("page_from_stat"));
    }

    @Override
    public CustomTabLayout getTabLayout() {
        // Each getter looks its view up again on every call instead of caching it.
        return findViewById(R.id.tab_brand);
    }

    @Override
    public HackyViewPager getViewPager() {
        return findViewById(R.id.view_pager_brand);
    }

    @Override
    public TextView getTitleView() {
        return findViewById(R.id.tv_brand_page_title);
    }

    @Override
    public ImageView getBackButton() {
        return findViewById(R.id.img_brand_back);
    }

    @Override
    public BaseFgActivity getFgActivity() {
        return this;
    }
}
