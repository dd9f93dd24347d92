/*
 * Shows a product's comments as a refreshable list with a keyword-tag header, and a status view
 * that covers the loading, empty and error states. initView reads the goods id from the arguments,
 * wires pull-to-refresh and retry to requestComments, builds the header and sends the first
 * request. The presenter answers through showComments or showError. The header holds two tag lists
 * that share one adapter, and the arrow button switches which one is visible. The host must be a
 * GoodsDetailsCommentsActivity, which also serves as the Context for inflating views and creating
 * layout managers.
 */
package com.syvara.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.syvara.shoppingguide.page.comments.contract.CommentsContract;
import com.syvara.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.syvara.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.syvara.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

/**
 * 描述：所有评论列表
 */

public class FragmentComments extends BaseMvpFragment implements CommentsContract.CommentsView {
    /**
     * Argument key shared by newInstance and readArguments; if the two disagree, goodsId ends up
     * null.
     */
    public static String tbIdKey = "tbID";
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    private CommentsTagFlexBoxAdapter tagAdapter;
    private String goodsId;
    private GoodsDetailsCommentsActivity commentsActivity;
    private AppCompatImageButton arrowButton;
    private RecyclerView singleLineComments;
    private RecyclerView commentsRecycler;
    /**
     * False shows singleLineComments and hides commentsRecycler. The arrow button flips it, and it
     * survives header rebuilds in showComments.
     */
    private boolean expanded = false;

    private GoodsCommentsAdapter commentsAdapter;

    @Override
    protected CommentsPresenter createPresenter() {
        return newCommentsPresenter();
    }

    protected CommentsPresenter newCommentsPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    /**
     * The id travels in the arguments Bundle, so it survives the framework recreating the fragment
     * and is read back in initView.
     */
    public static FragmentComments newInstance(String tbId) {

        Bundle args = new Bundle();
        FragmentComments fragment = new FragmentComments();
        args.putString(tbIdKey, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        commentsActivity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        commentsActivity = (GoodsDetailsCommentsActivity) activity;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        commentsActivity = null;
    }

    /**
     * A null bundle leaves goodsId null, and that null is then passed to the presenter.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            this.goodsId = bundle.getString(tbIdKey);
        }
    }

    @Override
    protected void initView(View rootView) {
        readArguments(getArguments());
        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this::requestComments);
        load_status_view.setRetryClickListener(v -> requestComments());
        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(commentsActivity));
        // setupHeader adds to commentsAdapter and uses swipeTarget, so it must run after both
        // exist.
        setupHeader();
        swipeTarget.setAdapter(commentsAdapter);
        requestComments();
    }

    /**
     * Each call inflates a fresh header and points singleLineComments, commentsRecycler,
     * arrowButton and tagAdapter at it. After a rebuild, these fields refer only to the newest
     * header. updateToggleView runs once the views exist, so the header opens in the current
     * expanded state.
     */
    private void setupHeader() {
        final View rootView = LayoutInflater.from(commentsActivity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(rootView);
        commentsAdapter.setOnLoadMoreListener(() -> {
        }, swipeTarget);
        singleLineComments = (RecyclerView) rootView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = (RecyclerView) rootView.findViewById(R.id.rv_comments);
        arrowButton = (AppCompatImageButton) rootView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            updateToggleView();
        });
        updateToggleView();
        //tagsFlexbox
        final MyFlexboxLayoutManager singleLineCommentsLM = new MyFlexboxLayoutManager(commentsActivity);
        singleLineCommentsLM.setFlexDirection(FlexDirection.ROW);
        singleLineCommentsLM.setFlexWrap(FlexWrap.WRAP);
        singleLineCommentsLM.setJustifyContent(JustifyContent.FLEX_START);
        final MyFlexboxLayoutManager commentsLM = new MyFlexboxLayoutManager(commentsActivity);
        commentsLM.setFlexDirection(FlexDirection.ROW);
        commentsLM.setFlexWrap(FlexWrap.WRAP);
        commentsLM.setJustifyContent(JustifyContent.FLEX_START);
        commentsRecycler.setLayoutManager(commentsLM);
        singleLineComments.setLayoutManager(singleLineCommentsLM);
        // One adapter feeds both tag lists, so a single setNewData in showComments fills both;
        // they differ only in visibility.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        singleLineComments.setAdapter(tagAdapter);
    }


    private void requestComments() {
        ((CommentsPresenter) getPresenter()).loadComments(getContext(), goodsId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (response.getKeywords() != null && !response.getKeywords().isEmpty()) {
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                setupHeader();
            }
            tagAdapter.setNewData(response.getKeywords());
        } else {
            commentsAdapter.removeAllHeaderView();
        }
        if (response.getComments() != null && !response.getComments().isEmpty()) {
            commentsAdapter.setNewData(response.getComments());
            // All comments arrive in one response, so the list is marked finished right after it
            // is filled.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        } else {
            load_status_view.showEmpty();
        }

    }

    @Override
    public void showError(Throwable e) {
        // Stops the refresh indicator without an isRefreshing check, unlike showComments.
        swipeToLoadLayout.setRefreshing(false);
        load_status_view.showError();
    }

    private void updateToggleView() {
        if (!expanded) {
            singleLineComments.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineComments.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
