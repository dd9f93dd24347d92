/*
 * Tests ThingsActivity, opened with a parent category id, together with its first-run intro. For
 * parent "1" it loads five child categories into a pager with a tab indicator and a popup grid.
 * Both the tab and the grid switch pages, each page loads its own goods, and scrolling a list
 * shows the floating counter. Parent "2" has no children, so the popup only toasts. The intro is
 * shown only until IntroPrefs records it, and it steps through three images or can be skipped.
 * Tests that don't test the intro set the flag first so no intro activity is started.
 */
package com.syvara.shoppingguide.page.index.things;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.cache.prefs.IntroPrefs;
import com.syvara.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThingsActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Builds the activity from ThingsActivity.newIntent, so the tests go through the same extras
     * the app uses.
     */
    private ThingsActivity open(String parentId) {
        return Robolectric.buildActivity(ThingsActivity.class,
                ThingsActivity.newIntent(RuntimeEnvironment.getApplication(), parentId)).setup().get();
    }

    @Test
    public void childTabsPagesGoodsPopupAndFloatButtons() {
        // Setting the intro flag first keeps the intro activity from starting, which the next
        // assertion confirms.
        IntroPrefs.setIntroShown(true);
        ThingsActivity activity = open("1");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The sub pager exists only after the categories load, so the test waits for the view
        // itself, not just its adapter.
        await(() -> activity.findViewById(R.id.sub_viewpager) != null);
        ViewPager pager = activity.findViewById(R.id.sub_viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        // The CommonNavigator is read as the indicator's first child, and title index 2 matches
        // pager page 2.
        CommonNavigator navigator = (CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.sub_indicator)).getChildAt(0);
        TextView tab = (TextView) navigator.getPagerTitleView(2);
        assertEquals("清洁", tab.getText());
        tab.performClick();
        assertEquals(2, pager.getCurrentItem());
        // Each page loads its own goods, so page 2 ("清洁") shows two items headed by "除螨仪".
        RecyclerView goods = page(activity, 2).getView().findViewById(R.id.things_goods_list);
        await(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("除螨仪", ((HomeGoodsAdapter) goods.getAdapter()).getData().get(0).getTitle());

        View popup = activity.findViewById(R.id.user_pop_choice_things_category);
        activity.findViewById(R.id.img_arrrow_choise).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        // The category popup lays out four per row and holds the five child categories.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        await(() -> grid.getChildCount() == 5);
        assertEquals("家纺", ((TextView) grid.getChildAt(3)).getText());
        grid.getChildAt(3).performClick();
        // Choosing a grid entry selects the same pager index and closes the popup.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, popup.getVisibility());
        activity.findViewById(R.id.img_arrrow_choise).performClick();
        // The arrow inside the popup also closes it.
        activity.findViewById(R.id.img_pop_arrrow_choise).performClick();
        assertEquals(View.GONE, popup.getVisibility());

        RecyclerView list = page(activity, 0).getView().findViewById(R.id.things_goods_list);
        await(() -> list.getAdapter().getItemCount() == 3);
        await(() -> list.getChildCount() > 0);
        // Scrolling page 0's list by 100 pixels shows the floating counter with the page's total
        // of 3.
        list.scrollBy(0, 100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_float_btn_num).getVisibility());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". They sit
     * in the child manager of the fragment in things_container, not in the activity's manager.
     */
    private static Fragment page(ThingsActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.things_container)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.sub_viewpager + ":" + position);
    }

    @Test
    public void noChildrenToastAndServerDown() {
        IntroPrefs.setIntroShown(true);
        ThingsActivity activity = open("2");
        await(() -> activity.findViewById(R.id.img_arrrow_choise) != null);
        activity.findViewById(R.id.img_arrrow_choise).performClick();
        // With no child categories the arrow only shows a toast, and the popup stays hidden.
        assertEquals("暂无筛选数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.user_pop_choice_things_category).getVisibility());

        server.stopServer();
        LoadStatusView status = open("1").findViewById(R.id.load_status_view);
        // The status first shows a text starting with "加载", so the wait skips it. This screen
        // reports load_status_failed, unlike the other screens, which show load_status_error.
        await(() -> status.getStatusText() != null && !status.getStatusText().toString().startsWith("加载"));
        assertEquals(activity.getString(R.string.load_status_failed), status.getStatusText().toString());
    }

    @Test
    public void introShowsOnFirstOpenAndStepsThroughItsImages() {
        ThingsActivity things = open("1");
        // Without the flag set, the first open starts ThingsIntroActivity.
        assertEquals(ThingsIntroActivity.class.getName(), shadowOf(things).getNextStartedActivity().getComponent().getClassName());
        ThingsIntroActivity intro = Robolectric.buildActivity(ThingsIntroActivity.class).setup().get();
        // Setting up the intro activity is what records it as shown.
        assertTrue(IntroPrefs.isIntroShown());
        View image = intro.findViewById(R.id.img_intross);
        // Each click advances to the next image, and the activity finishes only after the third.
        for (int resId : new int[]{R.mipmap.bg_intro_thing1, R.mipmap.bg_intro_thing2, R.mipmap.bg_intro_thing3}) {
            assertEquals(resId, shadowOf(intro.imgIntro.getDrawable()).getCreatedFromResId());
            assertFalse(intro.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            image.performClick();
        }
        assertTrue(intro.isFinishing());
        // Once the intro has been shown, a new open starts no activity.
        assertNull(shadowOf(open("1")).getNextStartedActivity());

        ThingsIntroActivity skipped = Robolectric.buildActivity(ThingsIntroActivity.class).setup().get();
        // The skip text finishes the intro at once, without stepping through the images.
        skipped.findViewById(R.id.tv_pass_intro).performClick();
        assertTrue(skipped.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncing is global: let it re-enable
    }
}
