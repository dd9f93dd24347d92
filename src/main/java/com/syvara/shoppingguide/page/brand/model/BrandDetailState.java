/*
 * A mutable holder that pairs a position with a brand detail info object and a goods bean. Setters
 * store values as given with no checks, so both references stay null until set and position starts
 * at 0.
 */
package com.syvara.shoppingguide.page.brand.model;

import com.syvara.shoppingguide.page.brand.bean.BrandDetailInfoJava;
import com.dtk.lib_base.entity.goods.NormGoodsBeanJava;

public class BrandDetailState {

    private int position;
    private BrandDetailInfoJava detailInfo;
    private NormGoodsBeanJava goodsBean;

    /**
     * getter and setter
     */
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    public BrandDetailInfoJava getDetailInfo() {
        return detailInfo;
    }
    public void setDetailInfo(BrandDetailInfoJava detailInfo) {
        this.detailInfo = detailInfo;
    }

    public NormGoodsBeanJava getGoodsBean() {
        return goodsBean;
    }
    public void setGoodsBean(NormGoodsBeanJava goodsBean) {
        this.goodsBean = goodsBean;
    }
}
