/*
 * Tests the search results screen and its header search box against the stub server. Results for a
 * keyword fill the goods list and set the header text. Searching from the header replaces the
 * results and adds the word to history, newest first. A blank entry changes nothing, and a stopped
 * server shows the error status.
 */
package com.syvara.shoppingguide.page.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syvara.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllSearchFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Uses SearchResultActivity.createIntent, so the keyword extra is the one the app itself
     * writes.
     */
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
        // A null status text means no load status is shown over successful results.
        assertEquals(null, ((LoadStatusView) activity.findViewById(R.id.load_status_search_goods)).getStatusText());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headerSearchesATypedKeywordIntoHistoryAndAnEmptyBoxNothing() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_search_keyword)).setText("羊毛大衣");
        search.findViewById(R.id.linear_right_icon_search).performClick();
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView goods = activity.findViewById(R.id.recycler_search_goods);
        await(() -> goods.getAdapter() != null);

        activity.findViewById(R.id.linear_search_tv_bac).performClick();
        // Tapping the header text reveals the edit box used for a new search.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_search_edit_bac).getVisibility());
        EditText edit = activity.findViewById(R.id.edt_search_keyword);
        edit.setText("蜂蜜");
        activity.findViewById(R.id.linear_right_icon_search_all).performClick();
        TextView header = activity.findViewById(R.id.tv_search_keyword);
        assertEquals("蜂蜜", header.getText().toString());
        // The adapter still holds the old goods until the new load completes, so the test waits
        // until the first title matches the new word.
        await(() -> ((HomeGoodsAdapter) goods.getAdapter()).getData().get(0).getTitle().startsWith("蜂蜜"));
        assertEquals(2, goods.getAdapter().getItemCount());
        List<Goods_Search_Hot_New> history = Goods_Search_Hot_New.loadHistory(activity);
        // History lists the latest search first, with both keywords searched so far.
        assertEquals("[蜂蜜, 羊毛大衣]", history.toString());

        RecyclerView.Adapter<?> shown = goods.getAdapter();
        edit.setText("  ");
        activity.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertEquals("蜂蜜", header.getText().toString());
        assertEquals(2, Goods_Search_Hot_New.loadHistory(activity).size());
        // A whitespace-only keyword is ignored. The header, the history size and even the adapter
        // instance stay the same, so no new request replaced the results.
        assertSame(shown, goods.getAdapter());
    }

    @Test
    public void serverDownShowsTheErrorStatus() {
        server.stopServer();
        LoadStatusView status = start("卫衣").findViewById(R.id.load_status_search_goods);
        String error = RuntimeEnvironment.getApplication().getString(R.string.load_status_error);
        // A null status text is mapped to "" because contentEquals cannot take null.
        await(() -> error.contentEquals(status.getStatusText() == null ? "" : status.getStatusText()));
    }
}
