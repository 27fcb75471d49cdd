/*
 * Glide transformation that centre-crops an image to a square and paints it as a filled circle.
 * transform finds the largest centred square and draws it through a shader shaped by a circle. The
 * returned bitmap's side equals the source's shorter edge. equals, hashCode and updateDiskCacheKey
 * all derive from the constant ID, so every instance counts as the same transformation for Glide's
 * memory and disk caches.
 */
package com.meldalin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 圆形图片：取中间的正方形，裁成圆形
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Changing this string changes the disk cache key, so images cached under the old key are no
     * longer found.
     */
    private static final String ID = "com.meldalin.utils.GlideCircleTransform";
    /**
     * CHARSET comes from Glide's Key interface, which BitmapTransformation implements.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public GlideCircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A 400x300 source gives size 300, x 50 and y 0, cutting 50 px from each side.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        // outWidth and outHeight are not used; the result keeps the source's shorter side.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP only affects pixels outside the square, and the circle never reaches them.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        // Centre and radius r make a circle that touches all four edges; anti-aliasing softens its
        // rim, and pixels outside it are left as pool.get returned them.
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal because the transform has no parameters.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
