/*
 * Covers the snap-up ranking screen, built through createIntent with three category ids and
 * titles, a source tag and an optional goods id. Each category is a SnapUpListFragment in the
 * activity's pager. Its first row groups the top three goods, and the rest follow one per row.
 * With a target goods id, the list scrolls to that goods' row and logs the position. The
 * second-place slot opens the goods detail screen. The tests also check a single-row top list, an
 * empty category, and a failed load whose retry fails again.
 */
package com.syvara.shoppingguide.page.rank;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.model.SnapUpListMultiItemPhp;
import com.syvara.shoppingguide.page.goods.GoodsDetailActivity;
import com.syvara.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The source is always "home", which the detail screen later shows as a prefix. A null goodsId
     * requests no scroll target.
     */
    private SnapUpActivity start(String goodsId) {
        Intent intent = SnapUpActivity.createIntent(RuntimeEnvironment.getApplication(), new int[]{1, 2, 3},
                new String[]{"热销", "零食", "数码"}, "home", goodsId);
        return Robolectric.buildActivity(SnapUpActivity.class, intent).setup().get();
    }

    /**
     * Pager fragments are tagged "android:switcher:<pager id>:<index>". A page not created yet
     * returns null, so callers check for null before reading rows.
     */
    private static SnapUpListFragment page(SnapUpActivity activity, int index) {
        return (SnapUpListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_snap_up + ":" + index);
    }

    private static List<SnapUpListMultiItemPhp> rows(SnapUpListFragment page) {
        return ((SnapUpListMultiAdapter) page.recyclerGoodsList.getAdapter()).getData();
    }

    /** Lays the list out at a phone's size, as a frame would. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Exact 480 by 800 specs make the visible rows the same on every run, since Robolectric
        // does not lay views out by itself here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void rankingShowsTopRowThenRowsScrollsToGoodsAndOpensDetail() {
        SnapUpActivity activity = start("2010");
        SnapUpListFragment page = page(activity, 0);
        // Twelve rows means one top row holding the first three goods, then one row for each of
        // the next eleven.
        await(() -> rows(page).size() == 12);
        assertEquals(3, rows(page).get(0).getRankTopSnap().getData().size());
        assertEquals("2004", rows(page).get(1).getRankListSnap().getId());

        // goods 2010 is the tenth: row 7; the scroll reports the rows it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = laidOut(page.recyclerGoodsList);
        assertEquals(7, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // The log line gives the row index and the row total. The tenth goods is row 10 - 3 = 7,
        // out of 12 rows.
        assertTrue(ShadowLog.getLogsForTag("ShoppingGuide").stream().anyMatch(log -> log.msg.contains(" row 7/12")));

        list.scrollToPosition(0);
        // The list is laid out again after scrolling back so that a view holder exists for
        // position 0. The click lands on the second-place slot of the top row.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_rank_2_base).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        GoodsDetailActivity detailActivity = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup().get();
        // The detail screen shows the title, "ID 2002" and a string starting with the source
        // "home".
        assertTrue(((TextView) detailActivity.findViewById(R.id.tv_goods_detail_info)).getText().toString().startsWith("蓝牙耳机\nID 2002\nhome_"));
    }

    @Test
    public void fewGoodsGiveTopRowOnlyNoneEmptyFailureErrorWithRetry() {
        SnapUpActivity activity = start(null);
        ViewPager pager = activity.findViewById(R.id.vp_snap_up);
        pager.setCurrentItem(1);
        await(() -> page(activity, 1) != null && rows(page(activity, 1)).size() == 1);
        View top = page(activity, 1).recyclerGoodsList.findViewHolderForAdapterPosition(0).itemView;
        // Category 2 has too few goods for a third place, so that slot is INVISIBLE, which keeps
        // its space, rather than GONE.
        assertEquals(View.INVISIBLE, top.findViewById(R.id.relative_rank_3_base).getVisibility());

        pager.setCurrentItem(2);
        await(() -> page(activity, 2) != null && activity.getString(R.string.load_status_empty)
                .equals(String.valueOf(page(activity, 2).loadStatusView.getStatusText())));

        server.stopServer();
        SnapUpListFragment failed = page(start(null), 0);
        String error = activity.getString(R.string.load_status_error);
        await(() -> error.equals(String.valueOf(failed.loadStatusView.getStatusText())));
        // The status view's last child is taken to be its retry control.
        failed.loadStatusView.getChildAt(failed.loadStatusView.getChildCount() - 1).performClick();
        // Retry removes the status view from its parent, and the repeated request fails again, so
        // the error text returns.
        assertNull(failed.loadStatusView.getParent());
        await(() -> error.equals(String.valueOf(failed.loadStatusView.getStatusText())));
    }
}
