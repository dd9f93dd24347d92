/*
 * Builds IndexActivity under Robolectric and waits until the home pager has more than one page and
 * the first swipe_target list has items. It then prints every visible non-empty text in the decor
 * view tree, indented by depth.
 */
package com.syvara.shoppingguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.page.index.aindex.IndexActivity;
import com.syvara.shoppingguide.widget.HackyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvara.shoppingguide.StubServerRule.await;

/**
 * The README's start: IndexActivity under Robolectric against the stub server, printing the
 * texts the screen shows once the home tabs have arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void start() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        HackyViewPager pager = activity.findViewById(R.id.index_home_view_pager);
        // Both conditions depend on server answers, so await pumps the main looper until each
        // holds, failing after 30 seconds.
        await(() -> pager.getAdapter().getCount() > 1);
        await(() -> ((android.support.v7.widget.RecyclerView) pager.findViewById(R.id.swipe_target)).getAdapter() != null
                && ((android.support.v7.widget.RecyclerView) pager.findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0);
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + (view instanceof TextView ? "" : " "));
            }
        }
    }
}
