/*
 * A Glide bitmap transformation that center-crops the bitmap to the requested size and then rounds
 * its corners. The radius is converted from dp to px once, at construction. equals, hashCode and
 * updateDiskCacheKey all derive from ID plus the pixel radius, so Glide's caches share results
 * between instances with the same radius and keep different radii apart.
 */
package com.meldalin.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆角图片：先居中裁剪到目标大小，再切 radiusDp（dp）的圆角
 */
public class GlideRoundImage extends BitmapTransformation {

    private static final String ID = "com.meldalin.ui.GlideRoundImage";

    private final int radius;

    public GlideRoundImage(Context context, int radiusDp) {
        super();
        // The cast truncates: 5 dp at density 2.75 is 13.75, which becomes 13 px.
        radius = (int) (context.getResources().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundImage && ((GlideRoundImage) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // CHARSET comes from Glide's Key interface.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
