/*
 * Holds one brand row's logo path, sale countdown and goods as the server sends them, read by the
 * brand list.
 */
package com.syvara.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * A brand row's data from the server: the brand's logo, the seconds left of its sale when the
 * server answered, and its goods.
 */
public class BrandListItemData {

    private String logo;
    /**
     * Whole seconds; the brand list multiplies them by 1000 and counts them from when the rows
     * were set.
     */
    private long countdown;
    private List<NormGoodsBean> goods;

    public String getLogo() {
        return logo;
    }

    public long getCountdown() {
        return countdown;
    }

    public List<NormGoodsBean> getGoods() {
        return goods;
    }
}
