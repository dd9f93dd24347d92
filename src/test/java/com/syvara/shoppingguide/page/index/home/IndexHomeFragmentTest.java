/*
 * Robolectric test of IndexHomeFragment, swapped into IndexActivity's content frame in place of
 * the home tab, walked through as one long scenario. After the server categories fill its
 * five-page pager and the recommend word arrives, the test opens the category grid, picks a page
 * and closes it with the back key. It then closes the float view, follows the search and footprint
 * entries, and sends push intents of type 6 and 13. Last, it stops the server, forces a refresh,
 * and retries once the server is back.
 */
package com.syvara.shoppingguide.page.index.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.syvara.shoppingguide.page.index.aindex.IndexActivity;
import com.syvara.shoppingguide.page.search.SearchActivity;
import com.syvara.shoppingguide.page.web.WebViewActivity;
import com.syvara.shoppingguide.widget.HackyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The earlier home tab, put in IndexActivity in place of the home tab's fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Builds the intent a push delivers: the source marker "push" plus an IntentDataBean carrying
     * the push type and a relative URL.
     */
    private Intent push(IndexActivity activity, int type) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl("web/push.html");
        return new Intent(activity, IndexActivity.class).putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void earlierHomeShowsCategoriesGridFloatViewHandlesPushAndBackAndReloadsAfterError() throws Throwable {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        IndexHomeFragment home = IndexHomeFragment.newInstance("home");
        // commitNow runs the transaction at once, so the fragment's views exist before the lookups
        // that follow.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_index_content, home).commitNow();
        HackyViewPager pager = activity.findViewById(R.id.dv);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        assertEquals("美食", pager.getAdapter().getPageTitle(2));
        await(() -> "冬季羊毛大衣".contentEquals(((TextView) activity.findViewById(R.id.a0z)).getText()));

        activity.findViewById(R.id.vz).performClick();
        GridView grid = activity.findViewById(R.id.sg);
        assertEquals(5, grid.getAdapter().getCount());
        // The grid item at position 3 must move the pager to page 3.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, pager.getCurrentItem());
        activity.findViewById(R.id.vz).performClick();
        // With the grid open, the back key is consumed and returns true, which starts closing it.
        assertTrue(home.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        await(() -> activity.findViewById(R.id.se).getVisibility() == View.GONE);
        // Once the grid is gone, the back key is no longer consumed and returns false.
        assertFalse(home.handleBackKey(KeyEvent.KEYCODE_BACK, null));

        await(() -> activity.findViewById(R.id.w7).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.w8).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.w7).getVisibility());

        activity.findViewById(R.id.a25).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // launch from the click just before.
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.a2c).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Type 6 opens the pushed URL in a web view screen.
        home.handleNewIntent(push(activity, 6));
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        home.handleNewIntent(push(activity, 13));
        // Type 13 returns the pager to its first page.
        assertEquals(0, pager.getCurrentItem());

        server.stopServer();
        IndexHomeFragment.refreshData();
        // With the server down, the static refresh fails and makes the view a1b visible.
        await(() -> activity.findViewById(R.id.a1b).getVisibility() == View.VISIBLE);
        server.restartServer();
        activity.findViewById(R.id.a1b).performClick();
        // Once the server is back, clicking a1b must reload, and it is hidden once the reload
        // succeeds.
        await(() -> activity.findViewById(R.id.a1b).getVisibility() == View.GONE);
    }
}
