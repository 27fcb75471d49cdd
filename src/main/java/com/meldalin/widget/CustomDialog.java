/*
 * A Dialog whose content view, theme, outside-touch cancelling and window size are gathered by the
 * nested Builder and applied in onCreate. Builder setters store values and return the same Builder
 * for chaining. build() only constructs the dialog, so the view, size and flags take effect when
 * the dialog is first created, on its first show().
 */
package com.meldalin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义布局的对话框，通过Builder创建：
 * new CustomDialog.Builder(context).cancelTouchout(false).view(view).widthpx(-1).heightpx(-2)
 * .style(R.style.xxx).addViewOnclick(R.id.xxx, listener).build()
 */
public class CustomDialog extends Dialog {

    /**
     * The builder is kept by reference and its fields are read only in onCreate, so setter calls
     * made after build() but before the first show are still seen.
     */
    private final Builder builder;

    private CustomDialog(Builder builder) {
        // A resStyle of 0 lets Dialog fall back to the context's default dialog theme.
        super(builder.context, builder.resStyle);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        Window window = getWindow();
        // The size is applied only when a window exists; otherwise the theme's size stands.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // widthpx/heightpx take pixels or the LayoutParams constants (-1 MATCH_PARENT, -2 WRAP_CONTENT).
            lp.width = builder.width;
            lp.height = builder.height;
            window.setAttributes(lp);
        }
    }

    public static final class Builder {

        private final Context context;
        /**
         * Both sides default to WRAP_CONTENT, so a dialog built without widthpx or heightpx sizes
         * itself to its content.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * Defaults to true, so a touch outside dismisses the dialog unless cancelTouchout(false)
         * is called.
         */
        private boolean cancelTouchout = true;
        private View view;
        private int resStyle = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(View v) {
            view = v;
            return this;
        }

        public Builder widthpx(int val) {
            width = val;
            return this;
        }

        public Builder heightpx(int val) {
            height = val;
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        /**
         * 给view中的控件设置点击事件，需在view()之后调用
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            // The lookup runs at call time, not when the dialog shows. An id that isn't found in
            // the view is skipped without error.
            View child = view.findViewById(viewRes);
            if (child != null) {
                child.setOnClickListener(listener);
            }
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
