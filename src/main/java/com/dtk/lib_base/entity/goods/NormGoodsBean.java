/*
 * One goods item as the server sends it. It is Serializable so it can be passed in extras and held
 * inside other Serializable beans.
 */
package com.dtk.lib_base.entity.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One goods item as lists show it.
 */
public class NormGoodsBean implements Serializable {

    private String id;
    private String title;
    private String image;
    private double price;
    /**
     * Gson maps the JSON key original_price to this field; the other fields match their keys by
     * name.
     */
    @SerializedName("original_price")
    private double originalPrice;
    /**
     * Held as a double like the prices, and 0 when the answer omits it.
     */
    private double coupon;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getCoupon() {
        return coupon;
    }

    public int getSales() {
        return sales;
    }
}
