/*
 * A mutable holder for one brand list entry: a title, a position, tag and label info, and the
 * entry's item data. Setters store values as given without checks; unset references stay null and
 * position starts at 0.
 */
package com.syvara.shoppingguide.page.brand.model;

import com.syvara.shoppingguide.page.brand.bean.BrandListItemData;

public class BrandItemState {

    private String title;
    private int position;

    /**
     * BrandTagInfo and BrandLabelInfo have the same title and subtitle fields but are separate
     * types, so one cannot be passed where the other is expected.
     */
    private BrandTagInfo tagInfo;
    private BrandLabelInfo labelInfo;
    private BrandListItemData itemData;


    /**
     * getter and setter
     */
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    public BrandTagInfo getTagInfo() {
        return tagInfo;
    }
    public void setTagInfo(BrandTagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }

    public BrandLabelInfo getLabelInfo() {
        return labelInfo;
    }
    public void setLabelInfo(BrandLabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    public BrandListItemData getItemData() {
        return itemData;
    }
    public void setItemData(BrandListItemData itemData) {
        this.itemData = itemData;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
