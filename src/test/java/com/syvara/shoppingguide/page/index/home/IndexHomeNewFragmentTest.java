package com.syvara.shoppingguide.page.index.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.page.index.aindex.IndexActivity;
import com.syvara.shoppingguide.page.web.WebViewActivity;
import com.syvara.shoppingguide.widget.HackyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void homeShowsServerCategoriesAsTabsAndPages() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        HackyViewPager pager = activity.findViewById(R.id.index_home_view_pager);
        await(() -> pager.getAdapter().getCount() == 5);
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        assertEquals("女装", pager.getAdapter().getPageTitle(1));
        assertEquals("专题", pager.getAdapter().getPageTitle(4));
        await(() -> "冬季羊毛大衣".contentEquals(((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText()));
    }
}
