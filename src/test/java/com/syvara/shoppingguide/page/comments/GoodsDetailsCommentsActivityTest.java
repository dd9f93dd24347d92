/*
 * Robolectric tests of the goods comments screen, which shows either comments or questions for one
 * goods id taken from the launch intent. start() sets the id and the questions flag, and list()
 * reads the BaseQuickAdapter behind the swipe_target list that both modes share. The stub data
 * used: 1001 has three comments with nine keyword tags and three questions, 1004 has two answers
 * without keywords, and 1007 has none. Loading is asynchronous, so every check on fresh data waits
 * for it first.
 */
package com.syvara.shoppingguide.page.comments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.gson.Gson;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private GoodsDetailsCommentsActivity start(String goodsId, boolean questions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsCommentsActivity.class)
                .putExtra(GoodsDetailsCommentsActivity.EXTRA_GOODS_ID, goodsId)
                .putExtra(GoodsDetailsCommentsActivity.EXTRA_QUESTIONS, questions);
        return Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
    }

    /**
     * Wildcard types let the same helper serve the comment and question lists; callers cast single
     * items to the entity they expect.
     */
    private static BaseQuickAdapter<?, ?> list(GoodsDetailsCommentsActivity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void commentsShowKeywordTagsOverTheCommentsAndRefresh() {
        GoodsDetailsCommentsActivity activity = start("1001", false);
        await(() -> list(activity).getData().size() == 3);
        RecyclerView oneLine = activity.findViewById(R.id.rv_single_line_comments);
        RecyclerView all = activity.findViewById(R.id.rv_comments);
        ImageView arrow = activity.findViewById(R.id.btn_arrow);
        // The nine keywords appear as tags in the one-line list, which is the list shown while
        // collapsed.
        assertEquals(9, oneLine.getAdapter().getItemCount());
        assertEquals("面料很舒服，颜色和图片一样。", ((GoodsDCommentsResponse.Comment) list(activity).getData().get(0)).getContent());
        // A null status text means no empty or error message is covering the list.
        assertNull(((LoadStatusView) activity.findViewById(R.id.load_status_view)).getStatusText());
        assertEquals(View.VISIBLE, oneLine.getVisibility());
        assertEquals(View.GONE, all.getVisibility());
        // The arrow's drawable is identified by the resource it was inflated from, so its state
        // can be checked without comparing bitmaps.
        assertEquals(R.drawable.view_arrow_black_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // Each click toggles between the one-line tag list and the full tag list and swaps the
        // arrow's direction; two clicks return to the collapsed state.
        arrow.performClick();
        assertEquals(View.GONE, oneLine.getVisibility());
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(R.drawable.view_arrow_black_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        arrow.performClick();
        assertEquals(View.VISIBLE, oneLine.getVisibility());

        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        await(() -> !swipe.isRefreshing());
        // The count is still 3 after a refresh, so reloaded data replaces the list instead of
        // being appended to it.
        assertEquals(3, list(activity).getData().size());
    }

    @Test
    public void answerWithoutKeywordsRemovesTheHeaderAndOneWithKeywordsBringsItBack() {
        GoodsDetailsCommentsActivity activity = start("1004", false);
        await(() -> list(activity).getData().size() == 2);
        // Without keywords there is no tag list, so the adapter must carry no header at all.
        assertEquals(0, list(activity).getHeaderLayoutCount());
        FragmentComments fragment = (FragmentComments) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Feeds a response by hand with one keyword, so the header has to come back without any
        // server round trip.
        fragment.showComments(new Gson().fromJson("{\"keywords\":[\"暖和\"],\"comments\":[{\"content\":\"好\"}]}", GoodsDCommentsResponse.class));
        assertEquals(1, list(activity).getHeaderLayoutCount());
        RecyclerView comments = activity.findViewById(R.id.swipe_target);
        // The header sits at adapter position 0, so a view holder of that position's type shows
        // what the header inflates.
        View header = comments.getAdapter().createViewHolder(comments, comments.getAdapter().getItemViewType(0)).itemView;
        assertEquals(1, ((RecyclerView) header.findViewById(R.id.rv_single_line_comments)).getAdapter().getItemCount());
        ((SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The refresh fetches 1004 from the server again, which has no keywords, so the header
        // must be removed once more.
        await(() -> list(activity).getData().size() == 2);
        assertEquals(0, list(activity).getHeaderLayoutCount());
    }

    @Test
    public void noCommentsShowsEmptyAndAFailureTheErrorWhoseRetryAsksAgain() throws Exception {
        GoodsDetailsCommentsActivity empty = start("1007", false);
        LoadStatusView emptyStatus = empty.findViewById(R.id.load_status_view);
        String emptyText = empty.getString(R.string.load_status_empty);
        // String.valueOf turns a null status text into "null", so the wait keeps polling instead
        // of throwing while nothing is shown yet.
        await(() -> emptyText.contentEquals(String.valueOf(emptyStatus.getStatusText())));

        server.stopServer();
        // A fresh activity is launched after the stop, so its first load fails and shows the error
        // state.
        GoodsDetailsCommentsActivity failed = start("1001", false);
        LoadStatusView status = failed.findViewById(R.id.load_status_view);
        String errorText = failed.getString(R.string.load_status_error);
        await(() -> errorText.contentEquals(String.valueOf(status.getStatusText())));
        // Port 0 lets the new stub server take any free port; pointing ApiClient at its base URL
        // sends the retry to it.
        StubServer again = new StubServer(0, new File("stubs/data")).start();
        try {
            ApiClient.setBaseUrl(again.getBaseUrl());
            // The test takes the status view's last child as the retry control; the click must
            // request the data again and clear the error.
            status.getChildAt(status.getChildCount() - 1).performClick();
            await(() -> status.getStatusText() == null && list(failed).getData().size() == 3);
        } finally {
            // The extra server is stopped even when the wait times out, so its port is not held
            // into later tests.
            again.stop();
        }
    }

    @Test
    public void questionsListTheGoodsQuestionsAndATapShowsTheDetail() {
        GoodsDetailsCommentsActivity activity = start("1001", true);
        await(() -> list(activity).getData().size() == 3);
        assertEquals("偏大还是偏小？", ((GoodsDCommentsResponse.Question) list(activity).getData().get(0)).getQuestion());
        RecyclerView rows = activity.findViewById(R.id.swipe_target);
        await(() -> rows.getChildCount() > 0);
        // Tapping a question row replaces the list fragment in the content frame with the question
        // detail fragment, which removes the list view.
        rows.getChildAt(0).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentGoodsQuestionDetail);
        assertNull(activity.findViewById(R.id.swipe_target));
    }
}
