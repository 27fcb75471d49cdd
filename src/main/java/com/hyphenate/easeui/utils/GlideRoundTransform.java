/*
 * Glide bitmap transformation that redraws an image with rounded corners, using a radius converted
 * from dp to pixels once in the constructor. transform paints the source through a shader into a
 * same-sized bitmap taken from Glide's pool. equals, hashCode and updateDiskCacheKey all depend on
 * the class ID and the radius, so Glide treats two instances with equal radius as the same
 * transformation.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 圆角图片：圆角半径 4dp
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.hyphenate.easeui.utils.GlideRoundTransform";
    private static final int RADIUS_DP = 4;

    private final float radius;

    public GlideRoundTransform(Context context) {
        super();
        // Pixels = density × 4. For example, on a density 3.0 screen the radius is 12 px.
        radius = context.getResources().getDisplayMetrics().density * RADIUS_DP;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Sized from the source, not from outWidth and outHeight, so the output keeps the input's
        // dimensions.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels 1:1 onto the canvas, so drawing the rounded rect over the
        // full bounds copies the image inside the rounded outline.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is ID followed by the radius, for example "…GlideRoundTransform12.0" for 12 px,
        // so results made with different radii get different disk cache entries.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
