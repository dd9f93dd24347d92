/*
 * Binds each question and its answer text to an item_goods_question row of the questions list.
 */
package com.syvara.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * The question rows: the question and its first answer; a tap on the row is a child click.
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Question, BaseViewHolder> {

    public GoodsQEListAdapter(List<GoodsDCommentsResponse.Question> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Question item) {
        // Registering the row layout as a child view sends taps anywhere on the row to a listener
        // set with setOnItemChildClickListener.
        helper.setText(R.id.tv_question, item.getQuestion())
                .setText(R.id.tv_question_answer, item.getAnswer())
                .addOnClickListener(R.id.layout_question_item);
    }
}
