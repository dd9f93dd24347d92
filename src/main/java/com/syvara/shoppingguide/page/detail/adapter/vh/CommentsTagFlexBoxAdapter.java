/*
 * Binds each comment keyword tag string to the text of an item_comments_tag label.
 */
package com.syvara.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app792729.R;

import java.util.List;

/**
 * The comment keyword tags, one label each.
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data, one string per tag.
     */
    public CommentsTagFlexBoxAdapter(List<String> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_comments_tag, item);
    }
}
