/*
 * Loads one brand-sale page from the backend and drives its list, skeleton and pull-to-refresh.
 * init must run before loadData so that the adapter is already on the RecyclerView. Each loadData
 * calls brands with the view's page id. On the main thread it then hands the rows to
 * BrandListAdapter and picks the empty, list or error state.
 */
package com.syvara.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.dtk.lib_base.mvp.MvpPresenter;
import com.google.gson.reflect.TypeToken;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.brand.BrandPickView;
import com.syvara.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.syvara.shoppingguide.page.brand.model.BrandItemState;

import java.util.Collections;

/**
 * A brand-sale page: the brands of its page id from the server, one row each. A refresh (70001)
 * keeps the rows showing while it loads; a first load, retry or countdown reload shows the skeleton.
 */
public class BrandPickPresenterImpl extends MvpPresenter<BrandPickView> implements BrandPickPresenter {

    /**
     * One adapter for the presenter's whole life; each successful load replaces its rows and
     * resets the start of their countdowns.
     */
    private final BrandListAdapter adapter = new BrandListAdapter();

    public BrandPickPresenterImpl(BrandPickView view) {
        attachView(view);
    }

    @Override
    public void init() {
        getView().getRecyclerView().setLayoutManager(new LinearLayoutManager(getView().getHostActivity()));
        getView().getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void loadData(int loadType) {
        if (loadType != BrandPickView.LOAD_REFRESH) {
            getView().showSkeleton("");
        }
        // The page id travels as the category_id query parameter: page id 5 requests
        // api/brands?category_id=5.
        ApiClient.<ApiClient.PageData<BrandItemState>>get(getView().getHostActivity(), "brands",
                Collections.singletonMap("category_id", String.valueOf(getView().getPageId())),
                new TypeToken<ApiClient.PageData<BrandItemState>>() {
                }.getType(), new ApiClient.Callback<ApiClient.PageData<BrandItemState>>() {
                    @Override
                    public void onSuccess(ApiClient.PageData<BrandItemState> data) {
                        // The answer may arrive after the page has gone, and then nothing is
                        // touched.
                        if (!isViewAttached()) {
                            return;
                        }
                        // The refresh spinner is stopped on every outcome, whichever load type
                        // started the call.
                        getView().getSwipeLayout().setRefreshing(false);
                        adapter.setData(data.list);
                        // The count is read after setData, so a null list and an empty list both
                        // show the empty state.
                        if (adapter.getItemCount() == 0) {
                            getView().showEmpty();
                        } else {
                            getView().hideSkeleton();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().getSwipeLayout().setRefreshing(false);
                        getView().showError(e);
                    }
                });
    }
}
