/*
 * Row wrapper for a multi-type list. It holds a whole ranking for the top row or a single goods
 * for the other rows, and getItemType tells the adapter which layout to use.
 */
package com.syvara.shoppingguide.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * One row of a snap-up ranking: type 1 the top row (the ranking's first three goods with its
 * banner and deadline), type 2 one of the other goods.
 */
public class SnapUpListMultiItemPhp implements MultiItemEntity {

    public static final int TYPE_TOP = 1;
    public static final int TYPE_LIST = 2;

    /**
     * Final, so a row cannot change its layout type after it is made.
     */
    private final int itemType;
    /**
     * Set only on TYPE_TOP rows; rankListSnap stays null on them.
     */
    private SnapUpListItemEntityPhp rankTopSnap;
    /**
     * Set only on TYPE_LIST rows; rankTopSnap stays null on them.
     */
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        // The adapter picks the row's layout from this value, 1 or 2.
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
