package com.syvara.shoppingguide.page.search;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
public class AllSearchFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private SearchResultActivity start(String keyword) {
        return Robolectric.buildActivity(SearchResultActivity.class,
                SearchResultActivity.createIntent(RuntimeEnvironment.getApplication(), keyword)).setup().get();
    }

    @Test
    public void resultsShowTheKeywordAndTheGoodsFoundForIt() {
        SearchResultActivity activity = start("羊毛大衣");
        assertEquals("羊毛大衣", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
        RecyclerView goods = activity.findViewById(R.id.recycler_search_goods);
        await(() -> goods.getAdapter() != null);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals(null, ((LoadStatusView) activity.findViewById(R.id.load_status_search_goods)).getStatusText());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownShowsTheErrorStatus() {
        server.stopServer();
        LoadStatusView status = start("卫衣").findViewById(R.id.load_status_search_goods);
        String error = RuntimeEnvironment.getApplication().getString(R.string.load_status_error);
        await(() -> error.contentEquals(status.getStatusText() == null ? "" : status.getStatusText()));
    }
}
