/*
 * Follows the search flow from the home search bar into SearchActivity. After the stub server's
 * hot words and categories load, three ways of searching each start SearchResultActivity with the
 * chosen keyword: a typed suggestion, a hot tag and the search button. Their keywords are recorded
 * as history, which a later SearchActivity shows newest first and can clear.
 */
package com.syvara.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.page.index.aindex.IndexActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DtkSearchFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void homeSearchBarOpensSearchWhoseWordsSearchIntoHistory() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.linear_index_home_search_base).performClick();
        Intent start = shadowOf(index).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), start.getComponent().getClassName());

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        TagFlowLayout hot = activity.findViewById(R.id.flowlayout_search_hot);
        TagFlowLayout categories = activity.findViewById(R.id.flowlayout_search_category);
        // History is hidden at first because nothing has been searched yet. The hot words and
        // categories each load four tags.
        await(() -> hot.getChildCount() == 4 && categories.getChildCount() == 4);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_history_list).getVisibility());

        EditText edit = activity.findViewById(R.id.edt_search_keyword);
        edit.setText("羊毛");
        ListView words = activity.findViewById(R.id.list_relative_search_word);
        // Typing "羊毛" loads two related suggestions, and the item click picks the second one,
        // "羊毛大衣 二代".
        await(() -> words.getAdapter() != null && words.getAdapter().getCount() == 2);
        words.performItemClick(null, 1, 1);
        assertOpensResults(activity, "羊毛大衣 二代");
        hot.getChildAt(1).performClick();
        assertOpensResults(activity, "卫衣");
        edit.setText("蜂蜜");
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertOpensResults(activity, "蜂蜜");

        // A fresh activity built from the same intent reads the stored history, so the three
        // searches above appear with "蜂蜜" first.
        SearchActivity restarted = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        TagFlowLayout history = restarted.findViewById(R.id.flowlayout_search_history);
        assertEquals(3, history.getChildCount());
        assertEquals("蜂蜜", ((TextView) history.getChildAt(0)).getText().toString());
        restarted.findViewById(R.id.linear_clear_history).performClick();
        // Clearing empties the tag layout and hides the history section.
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, restarted.findViewById(R.id.linear_history_list).getVisibility());

        restarted.findViewById(R.id.linear_left_back).performClick();
        assertTrue(restarted.isFinishing());
    }

    /**
     * Consumes the next started intent and checks that it opens the results screen with exactly
     * this keyword.
     */
    private static void assertOpensResults(Activity activity, String keyword) {
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(keyword, results.getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
    }
}
