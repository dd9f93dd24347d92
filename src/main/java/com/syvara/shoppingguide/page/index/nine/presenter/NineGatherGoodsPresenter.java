package com.syvara.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.syvara.shoppingguide.page.index.nine.NineGatherGoodsView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * The goods of an album (the page intent's intent_tag) from the server, two to a row, a page at a
 * time as the list nears its end; the float counter shows "position / total" once past the first
 * screen, and the to-top button goes back to the start.
 */
public class NineGatherGoodsPresenter implements GatherGoodsPresenter {

    static final int LOAD_MORE = 70003;

    private final NineGatherGoodsView view;
    private final HomeGoodsAdapter adapter = new HomeGoodsAdapter();
    private int page;
    private int total;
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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                updatePosition(last + 1);
                if (!loading && last >= adapter.getItemCount() - 4 && adapter.getItemCount() < total) {
                    loadData(LOAD_MORE);
                }
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        int wanted = loadType == LOAD_MORE ? page + 1 : 1;
        Map<String, String> params = new HashMap<>();
        params.put("tag", view.getPageIntent().getStringExtra("intent_tag"));
        params.put("page", String.valueOf(wanted));
        loading = true;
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
                        if (loadType != LOAD_MORE) {
                            view.showError(e);
                        }
                    }
                });
    }

    private void updatePosition(int position) {
        view.getFloatBtnNumCurrent().setText(String.valueOf(position));
        view.getFloatBtnNumTotal().setText(String.valueOf(total));
        boolean far = position > 10;
        view.getFloatBtnNumLayout().setVisibility(far ? View.VISIBLE : View.GONE);
        view.getFloatBtnToTopLayout().setVisibility(far ? View.VISIBLE : View.GONE);
        view.getFloatBtnToTopLayout().setOnClickListener(v -> view.getRecyclerView().scrollToPosition(0));
    }
}
