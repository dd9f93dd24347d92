/*
 * Fetches one goods' questions through the same goods_comments call that the comments page uses.
 * It passes the whole answer, or the error, to the attached question view on the main thread.
 */
package com.syvara.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.shoppingguide.page.comments.contract.QuestionContract;

/**
 * Asks the server for one goods' questions and hands the answer to the page.
 */
public class QuestionPresenter extends MvpPresenter<QuestionContract.QuestionView> {

    public void loadQuestions(Context context, String goodsId) {
        // The whole response reaches showQuestions, not only its questions.
        ApiClient.get(context, "goods_comments/" + goodsId, null, GoodsDCommentsResponse.class,
                new ApiClient.Callback<GoodsDCommentsResponse>() {
                    @Override
                    public void onSuccess(GoodsDCommentsResponse data) {
                        // Results that arrive after the view detached are dropped.
                        if (isViewAttached()) {
                            getView().showQuestions(data);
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
