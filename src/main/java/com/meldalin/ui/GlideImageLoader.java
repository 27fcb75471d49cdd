/*
 * Wraps Glide in two ways. The banner loader method loads any path object with Glide's default
 * caching. The static helper loads a URL with a placeholder and turns off both memory and disk
 * cache, so every call fetches the image again.
 */
package com.meldalin.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 用 Glide 加载图片：作轮播图的图片加载器，也用来显示图形验证码。
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 加载 url 到 imageView，加载中显示 placeholder。不缓存：验证码每次都要取新的。
     */
    public static void setGlideImage(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }
}
