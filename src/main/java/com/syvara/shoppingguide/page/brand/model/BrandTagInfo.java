/*
 * A title and subtitle pair with plain accessors. The fields are package-private, so code in the
 * model package can also set them directly.
 */
package com.syvara.shoppingguide.page.brand.model;

public class BrandTagInfo {

    String title;
    String subtitle;

    /**
     * getter and setter
     */
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
