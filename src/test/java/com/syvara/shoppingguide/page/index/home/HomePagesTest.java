/*
 * Robolectric tests of the pages in the home pager, driven against the stub server. start()
 * launches IndexActivity and waits until the pager holds five pages: pick at 0, categories at 1 to
 * 3, and the web column at 4. page() selects a position and reaches the fragment view through
 * instantiateItem, and status() and goods() read that view's load status text and goods list. Both
 * return null or a marker while the views are still being built, so await conditions can poll
 * them. Several tests stop and restart the server to move a page through error and retry.
 */
package com.syvara.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.page.index.aindex.IndexActivity;
import com.syvara.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.syvara.shoppingguide.user.UserSession;
import com.syvara.shoppingguide.widget.GoodsListOrderByView;
import com.syvara.shoppingguide.widget.HackyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home pages: the pick page, a goods category page and a web column, each in the home pager.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private HackyViewPager pager;

    private View page(int position) {
        pager.setCurrentItem(position);
        // Selects the page first so the adapter creates its fragment and view before
        // instantiateItem hands back that fragment.
        return ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private void start() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        pager = activity.findViewById(R.id.index_home_view_pager);
        await(() -> pager.getAdapter().getCount() == 5);
    }

    /** The load status shown, "skeleton" while the skeleton stands in the status view's place. */
    private static String status(View page) {
        LoadStatusView statusView = page.findViewById(R.id.load_status_view);
        if (statusView == null) {
            return "skeleton";
        }
        CharSequence text = statusView.getStatusText();
        // Null means no status text is shown, which the tests read as the content being visible.
        return text == null ? null : text.toString();
    }

    private static List<NormGoodsBean> goods(View page) {
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // Null until the list and its adapter exist, so polling conditions never throw while the
        // page is still loading.
        return list == null || list.getAdapter() == null ? null : ((HomeGoodsAdapter) list.getAdapter()).getData();
    }

    @Test
    public void pickPageListsPickedGoodsAndReloadsOnRefreshAndLogin() throws Throwable {
        start();
        View pick = page(0);
        // The pick page gets eleven goods from the stub server.
        await(() -> goods(pick) != null && goods(pick).size() == 11);
        assertEquals(2, ((android.support.v7.widget.StaggeredGridLayoutManager)
                ((RecyclerView) pick.findViewById(R.id.swipe_target)).getLayoutManager()).getSpanCount());
        assertNull(status(pick));

        server.stopServer();
        ((SwipeToLoadLayout) pick.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // With the server stopped, the refresh has to end in the network error text on the page.
        await(() -> "网络不给力，点击重试".equals(status(pick)));

        server.restartServer();
        UserSession.getInstance().login(pick.getContext(), "u1");
        // Logging in must reload the pick page by itself, since nothing else asks for data here;
        // the status clears once the reload succeeds.
        await(() -> status(pick) == null);
        // The sign entry in the home top bar is shown only after login.
        assertEquals(View.VISIBLE, pick.getRootView().findViewById(R.id.linear_index_home_sign_base).getVisibility());
    }

    @Test
    public void categoryPageListsItsGoodsSortedByTheOrderBar() {
        start();
        View category = page(1);
        await(() -> goods(category) != null && goods(category).size() == 16);
        // The first load comes in the server's default order, which is not ascending by price, so
        // the later check proves that the sort took effect.
        assertFalse(sortedByPrice(goods(category)));
        for (NormGoodsBean item : goods(category)) {
            // The category's goods ids are numbers no higher than 1016.
            assertTrue(Integer.parseInt(item.getId()) <= 1016);
        }
        ((ViewGroup) category.findViewById(R.id.order_view_today_category)).getChildAt(2).performClick();
        await(() -> goods(category) != null && sortedByPrice(goods(category)));
        assertEquals("price", ((GoodsListOrderByView) category.findViewById(R.id.order_view_today_category)).getSort());
    }

    /**
     * True only for exactly sixteen items in non-decreasing price, so a partly loaded or empty
     * list never passes; for example, prices 5, 9, 9 over three items give false on the size
     * check.
     */
    private static boolean sortedByPrice(List<NormGoodsBean> list) {
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i - 1).getPrice() > list.get(i).getPrice()) {
                return false;
            }
        }
        return list.size() == 16;
    }

    @Test
    public void categoryPageShowsSkeletonThenEmptyOrErrorWithRetry() throws Throwable {
        start();
        View empty = page(3);
        // Before data arrives, the skeleton takes the status view's place, so status() reports the
        // marker.
        assertEquals("skeleton", status(empty));
        // Category 3 returns no goods, so the empty text replaces the skeleton.
        await(() -> "暂无数据".equals(status(empty)));

        server.stopServer();
        View failing = page(2);
        await(() -> "出错了，点击重试".equals(status(failing)));
        server.restartServer();
        // The retry control is the status view's child tagged Boolean.TRUE; clicking it after the
        // restart must load all sixteen goods and clear the status.
        failing.findViewById(R.id.load_status_view).findViewWithTag(Boolean.TRUE).performClick();
        await(() -> goods(failing) != null && goods(failing).size() == 16 && status(failing) == null);
    }

    @Test
    public void webColumnLoadsItsUrlOnceRefreshAndRetryReload() {
        start();
        View column = page(4);
        await(() -> shadowOf((WebView) column.findViewById(R.id.swipe_target)).getLastLoadedUrl() != null);
        WebView web = column.findViewById(R.id.swipe_target);
        // The column loads the URL passed to it, web/column.html under the stub server base.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/web/column.html"));
        // Simulates a finished page load through the client callbacks; the status must clear
        // afterwards.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        assertNull(status(column));

        page(0);
        View shownAgain = page(4);
        WebView newWeb = shownAgain.findViewById(R.id.swipe_target);
        // Coming back to the column gives a new WebView that has loaded nothing, so the URL is
        // loaded only once per fragment and not again when the view is recreated.
        assertNull(shadowOf(newWeb).getLastLoadedUrl());
        ((SwipeToLoadLayout) shownAgain.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The refresh loads the URL synchronously, so no wait is needed before this check.
        assertTrue(shadowOf(newWeb).getLastLoadedUrl().endsWith("/web/column.html"));
        ((LoadStatusView) shownAgain.findViewById(R.id.load_status_view)).showFailedStatus();
        shownAgain.findViewById(R.id.load_status_view).findViewWithTag(Boolean.TRUE).performClick();
        // After a failure, retry calls reload on the WebView rather than loading the URL again.
        assertEquals(1, shadowOf(newWeb).getReloadInvocations());
    }

    @Test
    public void webColumnRetryAfterAFailedLoadShowsThePageAndDropsLateCallbacks() {
        start();
        View column = page(4);
        WebView web = column.findViewById(R.id.swipe_target);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String url = shadowOf(web).getLastLoadedUrl();
        // Calls the client by hand in the order a failed load uses: start, error, then finish; the
        // finish must not hide the error.
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url);
        client.onPageFinished(web, url);
        assertEquals("网络不给力，点击重试", status(column));

        column.findViewById(R.id.load_status_view).findViewWithTag(Boolean.TRUE).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // A clean start and finish after the retry must clear the error.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        assertNull(status(column));

        page(0);
        // A late callback after leaving the page must be ignored; the test passes as long as this
        // call throws nothing.
        client.onPageFinished(web, url);
    }
}
