/*
 * Sends one GET to "snap_up_rankings/" plus the ranking code and hands the result to the view.
 * Whether the view is attached is checked before the request and again in each callback, since an
 * answer may arrive after the page is gone.
 */
package com.syvara.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BasePresenter;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.rank.contract.SnapUpListContract;

/**
 * Asks the server for one snap-up ranking, by its code, and hands it to the page.
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.SnapUpListView> {

    /** A page whose view is gone (its deadline reload may come late) asks nothing. */
    public void requestSnapUpList(Context context, String rankingsCode) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown with an empty message while the request is out.
        getView().showLoading("");
        // The code goes into the path as given; for example, "12" requests "snap_up_rankings/12".
        ApiClient.get(context, "snap_up_rankings/" + rankingsCode, null, SnapUpListItemEntityPhp.class,
                new ApiClient.Callback<SnapUpListItemEntityPhp>() {
                    @Override
                    public void onSuccess(SnapUpListItemEntityPhp data) {
                        if (isViewAttached()) {
                            // The skeleton is hidden before the list is drawn, so the two never
                            // show together.
                            getView().hideSkeleton();
                            getView().showSnapUpList(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (isViewAttached()) {
                            // A failure reaches the view only as the throwable; the presenter
                            // itself never retries.
                            getView().showError(e);
                        }
                    }
                });
    }
}
