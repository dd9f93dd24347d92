/*
 * Shows the personal centre for the signed-in user. initData must run first: it creates the three
 * grid adapters that showUser clears and refills. refreshData either shows the signed-out page at
 * once, or fetches the user's centre by id and passes it to showUser. showUser sets every
 * visibility, text and image from that one object, or resets them when it is null.
 */
package com.syvara.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.annotations.SerializedName;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.index.personal.PersonalCenterView;
import com.syvara.shoppingguide.user.UserSession;

import java.util.List;

/**
 * The personal centre: signed out, the login/register text only; signed in, the user's logo,
 * name, sign-in state, points, estimates, config activity image and tool grids, as the server
 * answers them for that user.
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {

    /** What the server keeps for one user, under the user's id. */
    public static class UserCenter {
        public String nickname;
        public String logo;
        public boolean signed;
        /**
         * SerializedName maps the server's snake_case keys onto these fields.
         */
        @SerializedName("sign_days")
        public int signDays;
        public int points;
        @SerializedName("estimate_this_month")
        public double estimateThisMonth;
        @SerializedName("estimate_last_month")
        public double estimateLastMonth;
        @SerializedName("config_act_image")
        public String configActImage;
        @SerializedName("tk_tools")
        public List<Tool> tkTools;
        public List<Tool> activities;
        public List<Tool> tools;
    }

    /**
     * A grid cell's data: its name is the cell text, and its icon URL is resolved when the cell is
     * drawn.
     */
    public static class Tool {
        public String name;
        public String icon;

        /**
         * ArrayAdapter writes toString into the cell's text view, so this is what puts the name
         * there.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    private final PersonalCenterView view;
    /**
     * Null until initData; showUser uses them, so it must not run before initData.
     */
    private ArrayAdapter<Tool> tkToolsAdapter, activityAdapter, toolsAdapter;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        tkToolsAdapter = toolAdapter();
        activityAdapter = toolAdapter();
        toolsAdapter = toolAdapter();
        view.getTkToolsGrid().setAdapter(tkToolsAdapter);
        view.getActivityGrid().setAdapter(activityAdapter);
        view.getToolsGrid().setAdapter(toolsAdapter);
    }

    @Override
    public void refreshData() {
        Activity activity = view.getHostActivity();
        // Signed out: no request is made, and the page is reset at once.
        if (!UserSession.getInstance().isLogin(activity)) {
            showUser(null);
            return;
        }
        // The user's id is part of the path; the answer is parsed straight into UserCenter.
        ApiClient.<UserCenter>get(activity, "personal_center/" + UserSession.getInstance().getUserId(activity), null,
                UserCenter.class, new ApiClient.Callback<UserCenter>() {
                    @Override
                    public void onSuccess(UserCenter user) {
                        // The answer is applied only while the fragment is still added and its
                        // sign layout exists.
                        if (view.getFragment().isAdded() && view.getSignBaseLayout() != null) {
                            showUser(user);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure is only logged; the page keeps what it showed before.
                        LogUtil.log("PersonalCenter--refreshData--failed-->" + e);
                    }
                });
    }

    /** Shows the signed-in user, or the signed-out page when user is null. */
    private void showUser(UserCenter user) {
        Activity activity = view.getHostActivity();
        int signedInVisibility = user == null ? View.GONE : View.VISIBLE;
        view.getSignBaseLayout().setVisibility(signedInVisibility);
        view.getPointInfoLayout().setVisibility(signedInVisibility);
        // The config block also needs a non-empty image URL.
        view.getConfigActLayout().setVisibility(user == null || TextUtils.isEmpty(user.configActImage) ? View.GONE : View.VISIBLE);
        // Each grid hides when it has no tools, so a signed-out page shows none of them.
        fillGrid(view.getTkToolsLayout(), tkToolsAdapter, user == null ? null : user.tkTools);
        fillGrid(view.getActivityLayout(), activityAdapter, user == null ? null : user.activities);
        fillGrid(view.getToolsLayout(), toolsAdapter, user == null ? null : user.tools);
        if (user == null) {
            view.getLoginRegisterText().setText(R.string.login_title);
            view.getUserLogoImage().setImageResource(R.drawable.icon_personal_user_logo);
            return;
        }
        view.getLoginRegisterText().setText(user.nickname);
        // The logo URL is resolved through ApiClient and loaded by Glide.
        Glide.with(activity).load(ApiClient.resolve(activity, user.logo)).into(view.getUserLogoImage());
        // Exactly one of the signed-in and not-signed reminders is shown.
        view.getSignInLayout().setVisibility(user.signed ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(user.signed ? View.GONE : View.VISIBLE);
        // Sign days and both estimates go through format strings, with the numbers as arguments.
        view.getSignRemindText().setText(activity.getString(R.string.personal_sign_days, user.signDays));
        view.getPointNumText().setText(String.valueOf(user.points));
        view.getEstimateThisMonthText().setText(activity.getString(R.string.personal_estimate, user.estimateThisMonth));
        view.getEstimateLastMonthText().setText(activity.getString(R.string.personal_estimate, user.estimateLastMonth));
        // The image is set only when present; an empty URL leaves the block hidden, as set above.
        if (!TextUtils.isEmpty(user.configActImage)) {
            view.getConfigActImage().setImageURI(ApiClient.resolve(activity, user.configActImage));
        }
    }

    /**
     * Clears before adding, so a refresh never shows tools twice. Null counts as no tools, and an
     * empty adapter hides the grid's container.
     */
    private static void fillGrid(View base, ArrayAdapter<Tool> adapter, List<Tool> tools) {
        adapter.clear();
        if (tools != null) {
            adapter.addAll(tools);
        }
        base.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** A grid cell: the tool's icon over its name. */
    private ArrayAdapter<Tool> toolAdapter() {
        // Built on the host activity, with the cell layout and the name's text view.
        return new ArrayAdapter<Tool>(view.getHostActivity(), R.layout.item_personal_center_tool, R.id.tv_personal_tool_name) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super fills in the name text; the icon is then set from the same item's URL.
                View item = super.getView(position, convertView, parent);
                ((SuperDraweeView) item.findViewById(R.id.img_personal_tool_icon))
                        .setImageURI(ApiClient.resolve(getContext(), getItem(position).icon));
                return item;
            }
        };
    }
}
