/*
 * Robolectric tests drive the brand page against the stub server that the rule starts for each
 * test. openPage builds a fresh BrandActivity, waits until the pager holds three category pages,
 * selects one and waits until that page's list is attached, and text() then reads fields from
 * laid-out rows. One test checks the title, the tabs, the row fields, a pull-to-refresh and the
 * empty third category. The other stops the server and moves the clock past the row countdown, so
 * the reload it triggers must fail.
 */
package com.syvara.shoppingguide.page.brand;

import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.widget.HackyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private BrandActivity activity;
    private HackyViewPager pager;

    /**
     * Overwrites the activity and pager fields on every call, so after a second call the earlier
     * page's activity is no longer reachable from them.
     */
    private BrandPickListFragment openPage(int position) {
        activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        pager = activity.findViewById(R.id.view_pager_brand);
        // The pager adapter is filled from the server response, so it can still be null or short
        // when setup() returns.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(position);
        BrandPickListFragment page = (BrandPickListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        // Rows can only be read once the list has an adapter and sits in a parent.
        await(() -> page.getRecyclerView() != null && page.getRecyclerView().getAdapter() != null
                && page.getRecyclerView().getParent() != null);
        return page;
    }

    private static String text(BrandPickListFragment page, int row, int id) {
        // getChildAt indexes laid-out child views, not adapter positions, so a row must be on
        // screen before it can be read; the caller waits on getChildCount first.
        return ((TextView) page.getRecyclerView().getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void brandPageShowsCategoriesAsTabsAndBrandsAsRows() {
        BrandPickListFragment page = openPage(0);
        assertEquals("品牌特卖", ((TextView) activity.findViewById(R.id.tv_brand_page_title)).getText().toString());
        assertEquals("美妆个护", pager.getAdapter().getPageTitle(1));
        await(() -> page.getRecyclerView().getChildCount() > 0);
        assertEquals(3, page.getRecyclerView().getAdapter().getItemCount());
        assertEquals("暖阳家纺", text(page, 0, R.id.tv_brand_title));
        assertEquals("满199减100 全场通用", text(page, 0, R.id.tv_brand_tag));
        assertEquals("距结束 15:00", text(page, 0, R.id.tv_brand_countdown));

        page.getSwipeLayout().setRefreshing(true);
        // The refresh must end on its own when the reload answers; a hang here fails by timeout.
        await(() -> !page.getSwipeLayout().isRefreshing());

        BrandPickListFragment empty = openPage(2);
        // The third category returns no brands, so its status view must show the empty text.
        assertEquals(activity.getString(R.string.load_status_empty), empty.loadStatusView.getStatusText());
    }

    @Test
    public void endOfCountdownReloadsAndServerDownShowsError() {
        BrandPickListFragment page = openPage(0);
        await(() -> page.getRecyclerView().getChildCount() > 0);
        server.stopServer();
        // 900 seconds is the 15:00 left on the first row's countdown, so the clock reaches its
        // end, and the reload that follows meets the stopped server.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(900));
        await(() -> page.loadStatusView.getStatusText() != null);
        assertEquals(activity.getString(R.string.load_status_error), page.loadStatusView.getStatusText());
    }
}
