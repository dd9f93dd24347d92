/*
 * Fetches the server's things categories and finds the one whose id equals the parentId extra. It
 * then puts a ThingPickFragment for that category's children into the container. initData checks
 * the intro flag, points the load status view's retry at loadCategories and starts the first load.
 * Each load moves the status view from loading to either content or failed. A retry repeats the
 * whole request and replaces the fragment.
 */
package com.syvara.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.syvara.shoppingguide.cache.prefs.IntroPrefs;
import com.syvara.shoppingguide.net.ApiClient;

import java.util.ArrayList;

/**
 * The good-things page: the server's things categories, shown as a ThingPickFragment of the
 * children of the parent category the intent names. The intro shows the first time it opens.
 */
public class ThingsActivity extends BaseMvpActivity {

    /**
     * Written by newIntent and read again on every load, so a retry asks for the same parent.
     */
    private static final String EXTRA_PARENT_ID = "parentId";

    private LoadStatusView loadStatusView;

    public static Intent newIntent(Context context, String parentId) {
        return new Intent(context, ThingsActivity.class).putExtra(EXTRA_PARENT_ID, parentId);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_things;
    }

    @Override
    protected void initData() {
        // The intro opens on top while this page still loads underneath it.
        if (!IntroPrefs.isIntroShown()) {
            startActivity(ThingsIntroActivity.newIntent(this));
        }
        loadStatusView = findViewById(R.id.load_status_view);
        // Retry runs the full load again, including showLoading, so a failed page can recover
        // without being reopened.
        loadStatusView.setRetryClickListener(v -> loadCategories());
        loadCategories();
    }

    private void loadCategories() {
        loadStatusView.showLoading();
        // A missing extra leaves parentId null, and then category.getId().equals(null) matches
        // nothing.
        String parentId = getIntent().getStringExtra(EXTRA_PARENT_ID);
        ApiClient.get(this, "things_category", null, ThingsCategoryBean.class, new ApiClient.Callback<ThingsCategoryBean>() {
            @Override
            public void onSuccess(ThingsCategoryBean data) {
                // An answer that arrives while the activity is finishing is dropped, so no
                // fragment transaction runs on a closing activity.
                if (isFinishing()) {
                    return;
                }
                // With no matching category, children stays null and is still handed to the
                // fragment; the loop has no break, so if several categories share the id, the last
                // one wins.
                ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children = null;
                for (ThingsCategoryBean.CategoriesBean category : data.getCategories()) {
                    if (category.getId().equals(parentId)) {
                        children = category.getChild();
                    }
                }
                loadStatusView.showContent();
                // replace rather than add, so a retry after success does not stack a second
                // fragment; commitAllowingStateLoss avoids the exception a plain commit throws
                // once the state is saved.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.things_container, ThingPickFragment.newInstance(parentId, children))
                        .commitAllowingStateLoss();
            }

            @Override
            public void onFailure(Throwable e) {
                // The status view shows failed until its retry listener starts a new load.
                loadStatusView.showFailedStatus();
            }
        });
    }
}
