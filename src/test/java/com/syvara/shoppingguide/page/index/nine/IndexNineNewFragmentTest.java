/*
 * Drives the nine tab of IndexActivity against the stub server rule. The server's data fills the
 * top navigation row and the category pager. The first navigation entry opens the album goods
 * list, and pull-to-refresh turns off once the app bar collapses. A push intent delivered to the
 * running activity opens a web page, and a failed first load shows the error status. Every count
 * and title asserted here comes from the stub server's fixtures, so changing those fixtures means
 * changing these numbers.
 */
package com.syvara.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void nineTabShowsServerNavigationTabsAndPages() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        activity.findViewById(R.id.tab_index_nine).performClick();
        HackyViewPager pager = activity.findViewById(R.id.viewpager);
        RecyclerView navigation = activity.findViewById(R.id.recycler_nine_new_top_navigation);
        // The pager adapter and the four navigation children appear only after the asynchronous
        // load, so the test waits for both before reading the pager.
        await(() -> pager.getAdapter() != null && navigation.getChildCount() == 4);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("居家", pager.getAdapter().getPageTitle(1));
        RecyclerView goods = pager.findViewById(R.id.swipe_target);
        // findViewById on the pager returns the first swipe_target it holds. Twenty items is the
        // goods count the stub serves for that page.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 20);

        navigation.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks see only
        // activities started after this click.
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("album_pick", album.getStringExtra("intent_tag"));

        // swipeLayout is a static field of the fragment, so the test reads it without finding the
        // fragment. Refresh is enabled while the app bar is expanded.
        assertTrue(IndexNineNewFragment.swipeLayout.isRefreshEnabled());
        IndexNineNewFragment.swipeLayout.setRefreshing(true);
        await(() -> !IndexNineNewFragment.swipeLayout.isRefreshing());
        AppBarLayout appBar = activity.findViewById(R.id.app_bar_layout);
        // Collapsing without animation changes the offset at once, and the wait checks that this
        // change disables refresh.
        appBar.setExpanded(false, false);
        await(() -> !IndexNineNewFragment.swipeLayout.isRefreshEnabled());

        IntentDataBean push = new IntentDataBean();
        push.setType(6);
        push.setUrl("web/nine_push.html");
        // newIntent delivers a second intent to the same activity. An IntentDataBean of type 6
        // with a url is expected to start WebViewActivity with that path at the end of EXTRA_URL.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL).endsWith("web/nine_push.html"));

        // The activity must report the menu key as consumed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    public void serverDownShowsTheErrorStatus() {
        // The server is stopped before the activity is built, so the very first request fails. The
        // status view is searched only inside the current tab's fragment view.
        server.stopServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_index_nine).performClick();
        LoadStatusView status = activity.getCurrentTab().getView().findViewById(R.id.load_status_view);
        await(() -> status.getStatusText() != null);
        assertEquals(activity.getString(R.string.load_status_error), status.getStatusText().toString());
    }
}
