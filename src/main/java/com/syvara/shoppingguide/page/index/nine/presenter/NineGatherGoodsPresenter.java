/*
 * Loads an album's goods into a two-column grid, one page at a time. init must run first: it
 * attaches the adapter and a scroll listener that drives the float buttons and asks for the next
 * page near the end. loadData keeps page, total and loading as shared state. Each request carries
 * a token in the view's CompositeDisposable, so answers that arrive after the page is cleared are
 * ignored.
 */
package com.syvara.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.syvara.shoppingguide.page.index.nine.NineGatherGoodsView;
import com.syvara.shoppingguide.util.FloatButtonUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * The goods of an album (the page intent's intent_tag) from the server, two to a row, a page at a
 * time as the list nears its end; the float buttons (FloatButtonUtil) show once past the first
 * screen: the counter "position / total" while the list scrolls, the to-top button when it rests.
 */
public class NineGatherGoodsPresenter implements GatherGoodsPresenter {

    private final NineGatherGoodsView view;
    private final HomeGoodsAdapter adapter = new HomeGoodsAdapter();
    /**
     * The last page applied to the adapter. It is set only on success, so a failed load more asks
     * again for the same page.
     */
    private int page;
    /**
     * The server total from the last answer; it stays 0 until the first answer, which keeps load
     * more off.
     */
    private int total;
    /**
     * True from the start of a request until its answer is handled; it stops the scroll listener
     * from stacking load-more requests.
     */
    private boolean loading;

    public NineGatherGoodsPresenter(NineGatherGoodsView view) {
        this.view = view;
    }

    @Override
    public void init() {
        GridLayoutManager layoutManager = new GridLayoutManager(view.getHostActivity(), 2);
        view.getRecyclerView().setLayoutManager(layoutManager);
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle passes 1; any other scroll state passes 0.
                FloatButtonUtil.setFloatButtonState(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                        view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adding 1 turns the last visible index into a count: index 9 shows as 10 of
                // total.
                int last = layoutManager.findLastVisibleItemPosition();
                FloatButtonUtil.updateFloatButtonNum(last + 1, FloatButtonUtil.SHOW_FROM_FIRST_SCREEN, total,
                        view.getFloatBtnLayout(), view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(),
                        view.getFloatBtnToTopLayout(), view.getRecyclerView());
                // Example: with 20 items, total 50 and last visible 16, 16 >= 20 - 4 and 20 < 50,
                // so page + 1 is requested.
                if (!loading && last >= adapter.getItemCount() - 4 && adapter.getItemCount() < total) {
                    loadData(NineGatherGoodsView.LOAD_MORE);
                }
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        // LOAD_MORE asks for the page after the last one applied; any other type restarts at page
        // 1.
        int wanted = loadType == NineGatherGoodsView.LOAD_MORE ? page + 1 : 1;
        Map<String, String> params = new HashMap<>();
        params.put("tag", view.getPageIntent().getStringExtra("intent_tag"));
        params.put("page", String.valueOf(wanted));
        loading = true;
        // An empty disposable used as a token: clearing the composite removes it, so delete
        // returns false and the answer is dropped.
        Disposable request = Disposables.empty();
        view.getCompositeDisposable().add(request);
        ApiClient.<ApiClient.PageData<NormGoodsBean>>get(view.getHostActivity(), "nine_goods", params,
                new TypeToken<ApiClient.PageData<NormGoodsBean>>() {
                }.getType(), new ApiClient.Callback<ApiClient.PageData<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<NormGoodsBean> data) {
                        if (!view.getCompositeDisposable().delete(request)) {
                            return;
                        }
                        loading = false;
                        view.getSwipeLayout().setRefreshing(false);
                        page = wanted;
                        total = data.total;
                        // Page 1 replaces the list, including on refresh; later pages append.
                        if (wanted == 1) {
                            adapter.setData(data.list);
                        } else {
                            adapter.addData(data.list);
                        }
                        if (adapter.getItemCount() == 0) {
                            view.showEmpty();
                        } else {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (!view.getCompositeDisposable().delete(request)) {
                            return;
                        }
                        loading = false;
                        view.getSwipeLayout().setRefreshing(false);
                        // A failed load more keeps the list on screen; only first loads and
                        // refreshes switch to the error state.
                        if (loadType != NineGatherGoodsView.LOAD_MORE) {
                            view.showError(e);
                        }
                    }
                });
    }
}
