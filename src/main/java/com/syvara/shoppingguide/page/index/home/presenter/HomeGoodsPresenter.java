/*
 * Drives one goods category list. It owns a HomeGoodsAdapter, connects the order-by bar and a
 * scroll listener, and fetches pages of goods through ApiClient. initAdapter puts the adapter on
 * the list, and initViews adds the listeners that trigger later loads. page, total and loading are
 * shared by the scroll listener and the request callbacks.
 */
package com.syvara.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.index.home.GoodsListView;
import com.syvara.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.syvara.shoppingguide.util.FloatButtonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A home category page: its goods from the server in the order the order-by bar chooses, a page
 * at a time as the list nears its end. An answer that arrives after the page's views are gone is
 * dropped.
 */
public class HomeGoodsPresenter implements IHomeGoodsPresenter {

    private final GoodsListView view;
    private final HomeGoodsAdapter adapter = new HomeGoodsAdapter();
    /**
     * The number of the last page that arrived, 0 until the first success.
     */
    private int page;
    /**
     * The server's total item count from the last answer. Load-more stops once the adapter holds
     * this many items.
     */
    private int total;
    /**
     * True from the moment a request is sent until its answer is handled. It keeps the scroll
     * listener from starting a second load-more.
     */
    private boolean loading;

    public HomeGoodsPresenter(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void initViews() {
        // Any change of sort or order reloads from page 1 with the skeleton shown.
        view.getOrderByView().setOnOrderChangeListener((sort, order) -> loadGoods(GoodsListView.LOAD_FIRST));
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 1 is passed while the list is idle and 0 while it moves; FloatButtonUtil decides
                // what each state shows.
                FloatButtonUtil.setFloatButtonState(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                        view.getFloatNumBase(), view.getFloatToTopBase());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = view.getLayoutManager().findLastVisibleItemPosition();
                // Positions start at 0, so last + 1 is the number of items reached.
                updatePosition(last + 1);
                // Example: with 20 items and a total of 50, page + 1 is requested once the last
                // visible position reaches 16 (20 - 4) and nothing is loading. With a total of 20,
                // no more is requested.
                if (!loading && last >= adapter.getItemCount() - 4 && adapter.getItemCount() < total) {
                    loadGoods(GoodsListView.LOAD_MORE);
                }
            }
        });
    }

    @Override
    public void loadGoods(int loadType) {
        if (loadType == GoodsListView.LOAD_FIRST) {
            // Only a first load shows the skeleton. Refresh and load-more keep the current list on
            // screen.
            view.showSkeleton("");
        }
        // LOAD_MORE asks for page + 1. Every other type, refresh included, starts again at page 1.
        int wanted = loadType == GoodsListView.LOAD_MORE ? page + 1 : 1;
        Map<String, String> params = new HashMap<>();
        params.put("category_id", view.getPageId());
        params.put("page", String.valueOf(wanted));
        // Sort and order are read from the order-by bar when the request is made.
        params.put("sort", view.getOrderByView().getSort());
        params.put("order", view.getOrderByView().getOrder());
        // Set before the request goes out, so scroll events during the request see it.
        loading = true;
        ApiClient.<ApiClient.PageData<NormGoodsBean>>get(view.getHostActivity(), "goods", params,
                new TypeToken<ApiClient.PageData<NormGoodsBean>>() {
                }.getType(), new ApiClient.Callback<ApiClient.PageData<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<NormGoodsBean> data) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        loading = false;
                        view.getSwipeLayout().setRefreshing(false);
                        // page moves forward only on success, so a failed load-more is retried
                        // with the same page number.
                        page = wanted;
                        total = data.total;
                        // Page 1 replaces the list (first load and refresh), and later pages are
                        // appended.
                        if (wanted == 1) {
                            adapter.setData(data.list);
                        } else {
                            adapter.addData(data.list);
                        }
                        // If the list is still empty after the answer, the empty state is shown;
                        // otherwise the skeleton is hidden.
                        if (adapter.getItemCount() == 0) {
                            view.showEmpty();
                        } else {
                            view.hideSkeleton();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        loading = false;
                        view.getSwipeLayout().setRefreshing(false);
                        // A failed load-more leaves the list as it is. Only a failed first load or
                        // refresh shows the error view.
                        if (loadType != GoodsListView.LOAD_MORE) {
                            view.showError(e);
                        }
                    }
                });
    }

    @Override
    public void onLoginChanged() {
        // A sign-in change reloads from page 1 without showing the skeleton.
        loadGoods(GoodsListView.LOAD_REFRESH);
    }

    /** Shows "position / total" on the float buttons once past the first screen. */
    @Override
    public void updatePosition(int position) {
        // Without the counter text view, nothing on the float buttons is updated.
        if (view.getCurrentNumText() == null) {
            return;
        }
        FloatButtonUtil.updateFloatButtonNum(position, FloatButtonUtil.SHOW_FROM_FIRST_SCREEN, total,
                view.getFloatBtnBase(), view.getCurrentNumText(), view.getTotalNumText(),
                view.getFloatToTopBase(), view.getRecyclerView());
    }
}
