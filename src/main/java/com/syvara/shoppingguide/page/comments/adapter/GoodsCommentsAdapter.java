/*
 * Binds each comment to an item_goods_comment row, setting the nick, date and content texts; the
 * list given to the constructor is the adapter's data.
 */
package com.syvara.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * The comment rows: who wrote it, when, and what.
 */
public class GoodsCommentsAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Comment, BaseViewHolder> {

    public GoodsCommentsAdapter(List<GoodsDCommentsResponse.Comment> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Comment item) {
        // setText returns the holder, so the three texts are set in one chain.
        helper.setText(R.id.tv_comment_nick, item.getNick())
                .setText(R.id.tv_comment_date, item.getDate())
                .setText(R.id.tv_comment_content, item.getContent());
    }
}
