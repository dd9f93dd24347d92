/*
 * The calls the share page makes on whichever poster fragment it shows: draw the link's QR code,
 * show the error image, and hand over the QR image view so the page can check it received a
 * picture.
 */
package com.syvara.shoppingguide.page.detail.fragment;

import android.support.v7.widget.AppCompatImageView;

/**
 * A share poster as its page uses it: the QR code of the share link, or the error image.
 */
public interface SharePoster {

    void showQrCode(String link, boolean show);

    void showQrError();

    AppCompatImageView getImgQrShare();
}
