/*
 * Robolectric tests of IndexHomeNewFragment, the current home tab of IndexActivity, against the
 * stub server. start() keeps the ActivityController so that push intents can later be delivered
 * through newIntent, and it waits until the home pager holds the five server categories. The tests
 * cover the tabs and their colours, the category grid popup and its three ways to close, and the
 * top bar entries, which route by the login state in UserSession. They also cover the float ad and
 * how push intents of type 6 and type 13 are handled.
 */
package com.syvara.shoppingguide.page.index.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.page.index.aindex.IndexActivity;
import com.syvara.shoppingguide.page.personal.login.LoginActivity;
import com.syvara.shoppingguide.page.personal.msg.MessageActivity;
import com.syvara.shoppingguide.page.point.SignInActivity;
import com.syvara.shoppingguide.page.web.WebViewActivity;
import com.syvara.shoppingguide.user.UserSession;
import com.syvara.shoppingguide.widget.HackyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Kept so tests can send new intents to the running activity, not only build it.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private HackyViewPager pager;

    private void start() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.index_home_view_pager);
        await(() -> pager.getAdapter().getCount() == 5);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void homeShowsServerCategoriesAsTabsAndPagesAndSwitchRecolours() {
        start();
        assertTrue(activity.getCurrentTab() instanceof IndexHomeNewFragment);
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        assertEquals("女装", pager.getAdapter().getPageTitle(1));
        // Page 4 is a web column fragment that gets its URL through the PAGE_STR_PARAM1 argument.
        assertTrue(((HomeWebColumnFragment) ((IndexHomeNewFragment) activity.getCurrentTab()).getPagerView()
                .getAdapter().instantiateItem(pager, 4)).getArguments().getString("PAGE_STR_PARAM1").endsWith("web/column.html"));
        assertEquals(5, ((IndexHomeNewFragment) activity.getCurrentTab()).getTabView().getTabCount());
        TextView fixed = activity.findViewById(R.id.tv_index_home_pick_fixation);

        // Leaving the pick page recolours the fixed pick label to 70% white and shows the
        // background view; returning to page 0 restores plain white and hides it.
        pager.setCurrentItem(2);
        assertEquals(activity.getResources().getColor(R.color.color_white_70), fixed.getCurrentTextColor());
        assertEquals(View.VISIBLE, visibility(R.id.v_home_all_bac_nor1));
        pager.setCurrentItem(0);
        assertEquals(activity.getResources().getColor(R.color.color_white), fixed.getCurrentTextColor());
        assertEquals(View.GONE, visibility(R.id.v_home_all_bac_nor1));
    }

    @Test
    public void categoryGridSwitchesPageAndClosesByCloseViewOutsideAndBackKey() {
        start();
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        assertEquals(View.VISIBLE, visibility(R.id.index_home_category_pop_base));
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("美食", grid.getAdapter().getItem(2));
        // Tapping the third grid item, "美食", selects pager page 2.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, pager.getCurrentItem());

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // The popup closes three ways, each with an animation, so each close is awaited: the close
        // view, a tap on the popup base outside the grid, and the back key.
        activity.findViewById(R.id.index_home_v_pop_close).performClick();
        await(() -> visibility(R.id.index_home_category_pop_base) == View.GONE);

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        activity.findViewById(R.id.index_home_category_pop_base).performClick();
        await(() -> visibility(R.id.index_home_category_pop_base) == View.GONE);

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // The activity passes the back key to the tab, and it returns true because an open popup
        // is there to close.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        await(() -> visibility(R.id.index_home_category_pop_base) == View.GONE);
        // With the popup already closed, the tab no longer consumes the back key.
        assertFalse(((IndexHomeNewFragment) activity.getCurrentTab()).handleKeyEvent(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void topBarShowsRecommendWordAndRoutesMessageAndSignByUserSession() {
        start();
        await(() -> "冬季羊毛大衣".contentEquals(((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText()));
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        // Logged out, both the message entry and the sign entry open the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logging in shows the sign entry, and the same two clicks then go to the message and
        // sign-in screens.
        UserSession.getInstance().login(activity, "u1");
        assertEquals(View.VISIBLE, visibility(R.id.linear_index_home_sign_base));
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("", ((IntentDataBean) message.getSerializableExtra("intentBean")).getEventRoute());
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatAdShowsServerImageAndCloseHidesIt() {
        start();
        await(() -> visibility(R.id.linear_float_base) == View.VISIBLE);
        String image = ((SuperDraweeView) activity.findViewById(R.id.image_float_index_ad)).getImageUrl();
        // The ad image URL must point at the local stub server on any port; the URL itself is the
        // failure message.
        assertTrue(image, image.startsWith("http://127.0.0.1:") && image.endsWith("/img/float_ad.png"));
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, visibility(R.id.linear_float_base));
    }

    private Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent(activity, IndexActivity.class).putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void pushOfType6OpensItsUrlAndType13GoesToPickPage() {
        start();
        // newIntent hands the push to the running activity, and type 6 must open its URL in
        // WebViewActivity.
        controller.newIntent(push(6, "web/push6.html"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The relative push URL is resolved against the server base, so only its ending is
        // checked.
        assertTrue(web.getStringExtra(WebViewActivity.EXTRA_URL).endsWith("/web/push6.html"));

        pager.setCurrentItem(3);
        // Type 13 moves the pager from page 3 back to the pick page and also opens its URL in
        // WebViewActivity.
        controller.newIntent(push(13, "web/push13.html"));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL).endsWith("/web/push13.html"));
    }
}
