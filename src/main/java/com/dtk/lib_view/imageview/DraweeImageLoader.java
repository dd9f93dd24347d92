/*
 * Singleton that turns per-corner dp radii into pixels and loads the URL with Glide. It applies
 * CornersTransformation, which clips the bitmap to a rounded rectangle before it is shown.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dtk.lib_base.display.DisplayUtil;

import java.util.Arrays;

/**
 * Loads pictures from URLs into image views (Glide), with rounded corners given in dp.
 */
public class DraweeImageLoader {

    /**
     * Created once from the application context, so keeping the instance does not keep an activity
     * alive.
     */
    private static DraweeImageLoader instance;
    private final Context context;

    private DraweeImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads calling it first cannot create two instances.
     */
    public static synchronized DraweeImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new DraweeImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    public void loadWithRadius(String url, ImageView view, float radius) {
        loadWithCorners(url, view, radius, radius, radius, radius);
    }

    public void loadWithCorners(String url, ImageView view, float topLeft, float topRight, float bottomRight,
                                float bottomLeft) {
        // Path.addRoundRect takes 8 values, an x and a y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left.
        float[] radii = new float[8];
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 8; i++) {
            // i / 2 picks the corner for each value: i = 0 and 1 take topLeft, and i = 6 and 7
            // take bottomLeft. A 4dp radius at density 3 gives (int)(12 + 0.5) = 12 px for both.
            radii[i] = DisplayUtil.dip2px(context, corners[i / 2]);
        }
        Glide.with(context).load(url).asBitmap().transform(new CornersTransformation(context, radii)).into(view);
    }

    private static class CornersTransformation extends BitmapTransformation {

        private final float[] radii;

        CornersTransformation(Context context, float[] radii) {
            super(context);
            this.radii = radii;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The result keeps the source's size and ignores outWidth and outHeight. A new
            // ARGB_8888 bitmap starts transparent, so the clipped corners stay see-through.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source's own pixels wherever the path is filled.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radii are part of the id, so images with different corners are cached apart.
            return "corners" + Arrays.toString(radii);
        }
    }
}
