/*
 * Adds setters to BaseViewHolder for row views: an image loaded from a URL with Glide, text shown
 * in a font from assets, text in an EditText, and visibility from a View constant. Each returns
 * the holder so calls can be chained. Fonts are cached in a static map shared by all holders, so a
 * font file that loads is read from assets once per process.
 */
package com.meldalin.adapter.holder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseViewHolder的扩展：网络图片、assets字体、输入框文字、按View常量设置可见性
 */
public class BaseViewHolderHelper extends BaseViewHolder {
    //已加载的字体，按文件名缓存
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public BaseViewHolderHelper(View view) {
        super(view);
    }

    /**
     * 加载网络图片
     */
    public BaseViewHolderHelper setImgUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext()).load(url).into(view);
        return this;
    }

    /**
     * 设置文字，并使用assets中的字体文件；字体文件不存在时只设置文字
     */
    public BaseViewHolderHelper setTtf(int viewId, String text, String ttfName) {
        TextView view = getView(viewId);
        view.setText(text);
        // The font file name is the cache key, so the same name passed from any row reuses the
        // loaded Typeface.
        Typeface typeface = TYPEFACES.get(ttfName);
        if (typeface == null) {
            // A failed load is not cached, so the next call tries the asset again; after a failure
            // the view keeps its current font but still shows the new text.
            try {
                typeface = Typeface.createFromAsset(view.getContext().getAssets(), ttfName);
                TYPEFACES.put(ttfName, typeface);
            } catch (RuntimeException e) {
                return this;
            }
        }
        view.setTypeface(typeface);
        return this;
    }

    /**
     * 设置输入框文字
     */
    public BaseViewHolderHelper setEditText(int viewId, String text) {
        EditText view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * @param visibility View.VISIBLE / View.INVISIBLE / View.GONE
     */
    public BaseViewHolderHelper setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
