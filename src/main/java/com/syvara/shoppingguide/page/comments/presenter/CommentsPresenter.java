/*
 * Fetches one goods' comments through the goods_comments call and passes the whole answer, or the
 * error, to the attached comments view on the main thread.
 */
package com.syvara.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.comments.contract.CommentsContract;

/**
 * Asks the server for one goods' keyword tags and comments and hands the answer to the page.
 */
public class CommentsPresenter extends MvpPresenter<CommentsContract.CommentsView> {

    public void loadComments(Context context, String goodsId) {
        // The goods id becomes a path segment: id 123 requests api/goods_comments/123.
        ApiClient.get(context, "goods_comments/" + goodsId, null, GoodsDCommentsResponse.class,
                new ApiClient.Callback<GoodsDCommentsResponse>() {
                    @Override
                    public void onSuccess(GoodsDCommentsResponse data) {
                        // A view that detached before the answer arrived receives nothing.
                        if (isViewAttached()) {
                            getView().showComments(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (isViewAttached()) {
                            getView().showError(e);
                        }
                    }
                });
    }
}
