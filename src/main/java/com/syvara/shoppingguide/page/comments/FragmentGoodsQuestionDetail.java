/*
 * Fragment that only supplies a layout and a plain MvpPresenter. Its initView does nothing, so the
 * screen is exactly what the layout inflates. newInstance stores the goods id under tbIdKey. The
 * host reference is held from attach to detach, and the host must be a
 * GoodsDetailsCommentsActivity or the casts in onAttach fail.
 */
package com.syvara.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {
    private GoodsDetailsCommentsActivity activity;
    public static String tbIdKey = "tbID";
    public static FragmentGoodsQuestionDetail newInstance(String goodsID) {
        Bundle args = new Bundle();
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        args.putString(tbIdKey, goodsID);
        fragment.setArguments(args);
        return fragment;
    }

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
    @Override
    protected MvpPresenter createPresenter() {
        // A plain presenter with no screen-specific logic, which satisfies the base class's
        // createPresenter.
        return new MvpPresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View rootView) {

    }
}
