/*
 * Image view that loads a URL with Glide and remembers the URL it was last given.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * An image view that loads its picture from a URL.
 */
public class SuperDraweeView extends AppCompatImageView {

    private String imageUrl;

    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String url) {
        // Stored before loading starts, so getImageUrl returns the last requested URL even while
        // the load is still running.
        imageUrl = url;
        Glide.with(getContext()).load(url).into(this);
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
