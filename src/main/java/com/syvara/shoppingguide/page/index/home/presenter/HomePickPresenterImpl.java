/*
 * Loads the first page of picked goods into its own HomeGoodsAdapter and keeps a float counter of
 * how far the list has been scrolled. The adapter and the scroll listener are attached only on the
 * first loadAllData call, which is recognized by the list having no adapter yet, so reloads reuse
 * them. total comes from the last answer and is shared by the request callback and the scroll
 * counter.
 */
package com.syvara.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.index.home.HomePickView;
import com.syvara.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.syvara.shoppingguide.page.web.WebViewActivity;
import com.syvara.shoppingguide.util.FloatButtonUtil;

import java.util.Collections;

/**
 * The pick page: the server's picked goods in two staggered columns, reloaded on refresh and on a
 * sign-in change, and the float counter of the position reached. An answer that arrives after the
 * page's views are gone is dropped.
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    /** The URL of the last push to the pick page; a refresh clears it. */
    public static String pushUrl = "";

    private final HomePickView view;
    private final HomeGoodsAdapter adapter = new HomeGoodsAdapter();
    /**
     * The server's total item count, 0 until the first answer arrives.
     */
    private int total;

    public HomePickPresenterImpl(HomePickView view) {
        this.view = view;
    }

    @Override
    public void loadAllData() {
        // This guard makes the setup happen once. Without it, each reload (refresh or sign-in
        // change) would add another scroll listener.
        if (view.getRecyclerView().getAdapter() == null) {
            view.getRecyclerView().setAdapter(adapter);
            view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    FloatButtonUtil.setFloatButtonState(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                            view.getFloatNumBase(), view.getFloatToTopBase());
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The staggered layout gives one last position per column, and passing null
                    // lets the manager allocate the array.
                    int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
                    // Takes the larger of the first and last columns' positions, plus one. With
                    // two columns at 13 and 14, it reports 15.
                    updateScrollPosition(Math.max(last[0], last[last.length - 1]) + 1);
                }
            });
        }
        // Only page 1 is ever requested, and this presenter has no load-more.
        ApiClient.<ApiClient.PageData<NormGoodsBean>>get(view.getHostActivity(), "home_pick_goods",
                Collections.singletonMap("page", "1"),
                new TypeToken<ApiClient.PageData<NormGoodsBean>>() {
                }.getType(), new ApiClient.Callback<ApiClient.PageData<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<NormGoodsBean> data) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        // Ends the pull-to-refresh spinner if one is running.
                        view.getSwipeLayout().setRefreshing(false);
                        total = data.total;
                        // Replaces the list, so a reload shows fresh data instead of appending to
                        // the old items.
                        adapter.setData(data.list);
                        if (adapter.getItemCount() == 0) {
                            // An empty answer goes to the error state with the tag "empty" instead
                            // of to the content.
                            view.showError("empty");
                        } else {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        view.showLoadFailed(e);
                    }
                });
    }

    @Override
    public void handlePushUrl(String url) {
        // Empty or null URLs are ignored. Any other URL is resolved through ApiClient and opened
        // in WebViewActivity.
        if (!TextUtils.isEmpty(url)) {
            view.getHostActivity().startActivity(WebViewActivity.createIntent(view.getHostActivity(),
                    ApiClient.resolve(view.getHostActivity(), url)));
        }
    }

    @Override
    public void onLoginChanged() {
        // The guard in loadAllData keeps this reload from adding a second scroll listener.
        loadAllData();
    }

    @Override
    public void onPause() {
        // Stops any fling so the list is not still moving while the page is paused.
        view.getRecyclerView().stopScroll();
    }

    /** Shows "position / total" on the float buttons once past the first screen. */
    @Override
    public void updateScrollPosition(int position) {
        // Without the counter text view, nothing on the float buttons is updated.
        if (view.getCurrentNumText() == null) {
            return;
        }
        FloatButtonUtil.updateFloatButtonNum(position, FloatButtonUtil.SHOW_FROM_FIRST_SCREEN, total,
                view.getFloatBtnBase(), view.getCurrentNumText(), view.getTotalNumText(),
                view.getFloatToTopBase(), view.getRecyclerView());
    }
}
