// Stand-in for the SmoothCheckBox library (not served by any registry): written from this app's callers.
package cn.refactor.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 圆形勾选框：用系统的 CheckBox 代替，点击切换勾选状态。
 */
public class SmoothCheckBox extends CheckBox {

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
