/*
 * Shows a product's questions in a refreshable list, reusing the comments list layout, with a
 * status view for the loading, empty and error states. initView reads the goods id, wires refresh
 * and retry to requestQuestions and sends the first request. The presenter replies through
 * showQuestions or showError. Tapping a child view in any row calls back to the host
 * GoodsDetailsCommentsActivity.
 */
package com.syvara.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.syvara.shoppingguide.page.comments.contract.QuestionContract;
import com.syvara.shoppingguide.page.comments.presenter.QuestionPresenter;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentGoodsQuestionList extends BaseMvpFragment implements QuestionContract.QuestionView {
    public static String tbIdKey = "tbID";
    private String goodsId;
    private GoodsDetailsCommentsActivity activity;
    @Override
    protected QuestionPresenter createPresenter() {
        return newQuestionPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId) {

        Bundle args = new Bundle();
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        args.putString(tbIdKey, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null arguments leave goodsId null, and that null is then sent with every request.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            this.goodsId = bundle.getString(tbIdKey);
        }
    }

    /**
     * Both overloads set activity. It is the Context for the layout manager and requests and the
     * target of item clicks, so the host must be a GoodsDetailsCommentsActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        activity = (GoodsDetailsCommentsActivity) act;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected QuestionPresenter newQuestionPresenter() {
        return new QuestionPresenter();
    }
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    private GoodsQEListAdapter adapter;

    @Override
    protected int getLayoutId() {
        // Same layout as FragmentComments, which is why the three bound ids match that screen's
        // ids.
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initView(View rootView) {
        readArguments(getArguments());
        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this::requestQuestions);
        load_status_view.setRetryClickListener(v -> requestQuestions());
        adapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);
        // The listener ignores the adapter, view and position, so every child click makes the same
        // call on the host.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> activity.onQuestionItemClick());
        requestQuestions();
    }

    private void requestQuestions() {
        ((QuestionPresenter) getPresenter()).loadQuestions(activity, goodsId);
    }

    @Override
    public void showQuestions(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (response.getQuestions() != null && !response.getQuestions().isEmpty()) {
            adapter.setNewData(response.getQuestions());
        } else {
            load_status_view.showEmpty();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Stops the refresh indicator without the isRefreshing check that showQuestions makes, so
        // it also runs after the first load.
        swipeToLoadLayout.setRefreshing(false);
        load_status_view.showError();
    }
}
