/*
 * Exercises the personal tab of IndexActivity in signed-out and signed-in states. Signed out, it
 * shows only the login text and hides points, sign-in and tools. Signed in through UserSession, it
 * fills the nickname, sign-in streak, point and estimate figures, the activity image and three
 * tool grids from the stub server for that user id. After logging in as a second user while on
 * another tab, returning to the tab must load the new user's data.
 */
package com.syvara.shoppingguide.page.index.personal;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.syvara.shoppingguide.StubServerRule;
import com.syvara.shoppingguide.page.index.aindex.IndexActivity;
import com.syvara.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.syvara.shoppingguide.user.UserSession;
import com.syvara.shoppingguide.widget.MyGridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syvara.shoppingguide.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Reads the text of a TextView by id, and throws ClassCastException if the id is not a
     * TextView.
     */
    private static String text(IndexActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns a View visibility constant (VISIBLE, INVISIBLE or GONE) for comparison in the
     * assertions.
     */
    private static int shown(IndexActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void signedOutShowsLoginTextOnlyAndOpensSettings() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_index_personal).performClick();
        assertEquals(activity.getString(R.string.login_title), text(activity, R.id.tv_personal_login_register));
        assertEquals(View.GONE, shown(activity, R.id.linear_personal_point_info));
        assertEquals(View.GONE, shown(activity, R.id.relative_sign_base));
        assertEquals(View.GONE, shown(activity, R.id.linear_personal_center_tools_base));
        // The activity must consume even an ordinary letter key in this state.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        activity.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInShowsTheUsersCentreAndRefreshesWhenShownAgain() {
        // Logging in before the activity is built means the first display of the tab already
        // requests data for user u1001.
        UserSession.getInstance().login(RuntimeEnvironment.getApplication(), "u1001");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_index_personal).performClick();
        // The nickname arrives asynchronously, so the test waits on it before checking the rest of
        // the layout.
        await(() -> "小鹿".equals(text(activity, R.id.tv_personal_login_register)));
        assertEquals(View.VISIBLE, shown(activity, R.id.linear_personal_sign_in));
        assertEquals(View.GONE, shown(activity, R.id.linear_not_sign_remind));
        // u1001 is signed in today, so the sign-in button shows, the reminder is hidden and the
        // streak text reads five days.
        assertEquals("已连续签到5天", text(activity, R.id.tv_sign_remind));
        assertEquals("1280", text(activity, R.id.tv_personal_module_point_info_num));
        assertEquals("¥36.50", text(activity, R.id.tv_personal_module_point_info_estimate_this_month));
        assertEquals("¥120.80", text(activity, R.id.tv_personal_module_point_info_estimate_last_month));
        // The activity image url is chosen per user, so its path ends with that user's id.
        assertTrue(((SuperDraweeView) activity.findViewById(R.id.img_personal_center_config_act)).getImageUrl()
                .endsWith("img/personal_act_u1001.png"));
        // The three grids hold 3, 2 and 5 entries from the u1001 fixture.
        assertEquals(3, ((MyGridView) activity.findViewById(R.id.grid_personal_center_tk_tools)).getAdapter().getCount());
        assertEquals(2, ((MyGridView) activity.findViewById(R.id.grid_personal_center_activity)).getAdapter().getCount());
        assertEquals(5, ((MyGridView) activity.findViewById(R.id.grid_personal_center_tools)).getAdapter().getCount());

        activity.findViewById(R.id.scroll_personal).scrollTo(0, 10000);
        // Scrolling far past the header must leave the title bar fully opaque, with alpha exactly
        // 1.
        assertEquals(1f, activity.findViewById(R.id.linear_personal_title_base).getAlpha(), 0f);

        activity.findViewById(R.id.tab_index_home).performClick();
        UserSession.getInstance().login(activity, "u1002");
        // The user changes while another tab is showing, so the data shown on return proves the
        // tab reloads each time it is shown again.
        activity.findViewById(R.id.tab_index_personal).performClick();
        await(() -> "阿松".equals(text(activity, R.id.tv_personal_login_register)));
        // For u1002 the not-signed reminder is visible, and the activity grid and the image
        // section are hidden.
        assertEquals(View.VISIBLE, shown(activity, R.id.linear_not_sign_remind));
        assertEquals(View.GONE, shown(activity, R.id.linear_personal_center_activity_base));
        assertEquals(View.GONE, shown(activity, R.id.linear_personal_center_config_act_base));
    }
}
