/*
 * Reformats phone input after every edit. The TextWatcher strips spaces and reinserts them before
 * the 4th and 8th digits, writing back only when the result differs. beforeTextChanged records a
 * single deleted space so that afterTextChanged can also remove the digit before it. The
 * formatting flag makes the nested watcher call caused by the write-back return at once.
 */
package com.meldalin.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 手机号输入框：输入时自动按 3-4-4 分段加空格（如 "138 1234 5678"），
 * getPhoneText() 取去掉空格的号码。
 */
public class PhoneEditText extends AppCompatEditText {

    private boolean formatting;

    /**
     * This holds the index of a lone space removed by the current edit, or -1. It is set in
     * beforeTextChanged and cleared in afterTextChanged.
     */
    private int deletedSpaceAt = -1;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // The limit of 13 characters fits 11 digits plus the two separator spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deletedSpaceAt = (count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                // Backspacing the space in "138 1234" leaves "1381234" with deletedSpaceAt at 3.
                // That becomes "131234", which reformats to "131 234". The check for > 0 ignores a
                // space at index 0.
                if (deletedSpaceAt > 0 && deletedSpaceAt <= text.length()) {
                    // 删除的是分段空格时，同时删掉它前面的数字
                    text = text.substring(0, deletedSpaceAt - 1) + text.substring(deletedSpaceAt);
                }
                deletedSpaceAt = -1;
                String digits = text.replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                String formatted = sb.toString();
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    /**
     * 去掉分段空格后的手机号
     */
    public String getPhoneText() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
