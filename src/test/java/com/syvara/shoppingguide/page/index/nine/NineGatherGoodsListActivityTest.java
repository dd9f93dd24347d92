/*
 * Checks the album goods list screen started with title and tag extras. It loads fourteen goods
 * from the stub server. Scrolling to the end shows a floating counter, and the to-top button
 * scrolls back and hides that counter. A refresh finishes on its own, the back button finishes the
 * activity, and a stopped server leaves the error status text.
 */
package com.syvara.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.syvara.shoppingguide.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Every test starts the screen through this intent, with a fixed title and the tag passed in,
     * so the title assertion depends on the "intent_title" extra.
     */
    private NineGatherGoodsListActivity start(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", "好物专辑").putExtra("intent_tag", tag);
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAlbumsGoodsWithFloatCounterRefreshAndBack() {
        NineGatherGoodsListActivity activity = start("album_pick");
        assertEquals("好物专辑", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Fourteen is the full goods list the stub server returns for the "album_pick" tag.
        await(() -> list.getAdapter().getItemCount() == 14);

        list.scrollToPosition(13);
        // The total count is set asynchronously after the scroll, so the test waits on it. Once it
        // reads 14, the counter is visible and the current position also reads 14 at the last
        // item.
        await(() -> "14".contentEquals(((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_float_btn).getVisibility());
        assertEquals("14", ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        // The list must be back at position 0, and only then is the floating counter expected to
        // be GONE.
        await(() -> ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertEquals(View.GONE, activity.findViewById(R.id.relative_float_btn).getVisibility());

        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // The test sets refreshing itself, and the wait ends only when the reload clears the flag.
        await(() -> !swipe.isRefreshing());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownShowsTheErrorStatus() {
        server.stopServer();
        NineGatherGoodsListActivity activity = start("album_pick");
        LoadStatusView status = activity.findViewById(R.id.load_status_view);
        await(() -> status.getStatusText() != null);
        assertEquals(activity.getString(R.string.load_status_error), status.getStatusText().toString());
    }
}
