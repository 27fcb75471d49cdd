/*
 * Draws a toggle made of two parts: a rounded track whose color blends between an off color and an
 * on color, and a round white thumb that slides along it. The state lives in checked, while
 * fraction (0 to 1) is what onDraw paints. moveThumb brings fraction to the state either at once
 * or through a 200 ms ValueAnimator. Clicks, setChecked and toggle all go through setChecked,
 * which fires the listener only when the state really changes.
 */
package com.meldalin.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换开/关，状态变化时回调 OnCheckedChangeListener（setChecked 改变状态时也回调）。
 * 圆角底 + 圆形滑块，开为主题绿、关为灰；可开关滑块动画与阴影。
 */
public class SwitchButton extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Pixels per dp, read once. It sizes the 52 by 32 dp default and the 2 dp padding.
     */
    private final float density;
    private boolean checked;
    private boolean enableEffect = true;
    private boolean shadowEffect;
    /** 滑块位置：0 在左（关），1 在右（开） */
    private float fraction;
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns early when the state is unchanged, so the listener never fires twice for the same
     * value. Otherwise it moves the thumb, animated when enableEffect is on, and then notifies.
     */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        moveThumb(enableEffect);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    /**
     * 直接置为 checked 状态，滑块不走动画（页面初始化时用，如 toggle(false) 置为关）
     */
    public void toggle(boolean checked) {
        // Turns animation off only while setChecked runs, then restores the caller's setting. The
        // listener is still called if the state changes.
        boolean effect = enableEffect;
        enableEffect = false;
        setChecked(checked);
        enableEffect = effect;
    }

    /**
     * 是否给滑块画阴影
     */
    public void setShadowEffect(boolean shadowEffect) {
        this.shadowEffect = shadowEffect;
        if (shadowEffect) {
            // Shadow layers on shapes such as the thumb circle need a software layer to appear, so
            // one is set only when the shadow is switched on.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        invalidate();
    }

    /**
     * 是否用动画移动滑块
     */
    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
    }

    private void moveThumb(boolean animate) {
        // Cancels a running slide first, so an old animator cannot keep writing fraction after the
        // new target is set.
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (!animate) {
            fraction = target;
            invalidate();
            return;
        }
        // Starts from the current fraction rather than from 0 or 1. Reversing mid-slide therefore
        // continues from where the thumb is, for example from 0.4 back to 0.
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact size given by the layout and caps the 52 by 32 dp default at
        // an at-most limit.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 2 * density;
        float w = getWidth();
        float h = getHeight();
        // Example at density 1 and 52 by 32 px: pad is 2, the track corner radius is 14, the thumb
        // radius is 12, and the thumb center x runs from 16 at fraction 0 to 36 at fraction 1.
        float radius = (h - 2 * pad) / 2;
        rect.set(pad, pad, w - pad, h - pad);
        // The same Paint draws the thumb with a shadow layer, so the layer must be cleared here or
        // the track would get the shadow from the previous draw.
        paint.clearShadowLayer();
        paint.setColor(blend(0xFFDDDDDD, 0xFF1DBFB3, fraction));
        canvas.drawRoundRect(rect, radius, radius, paint);

        float thumbR = radius - pad;
        // The center travels from pad + radius to w - pad - radius, which keeps the thumb inside
        // the track's rounded ends.
        float cx = pad + radius + (w - 2 * pad - 2 * radius) * fraction;
        if (shadowEffect) {
            paint.setShadowLayer(pad, 0, pad / 2, 0x55000000);
        }
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, h / 2, thumbR, paint);
    }

    /**
     * Blends each RGB channel linearly from from to to by f, truncates the result to int and
     * forces alpha to opaque. For a channel going from 0 to 255 at f 0.5 this gives 127.
     */
    private static int blend(int from, int to, float f) {
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * f);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * f);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * f);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
