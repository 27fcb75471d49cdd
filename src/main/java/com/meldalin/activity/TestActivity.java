/*
 * Displays one fixed string in a TextView. After setting the layout and binding text through
 * ButterKnife, it converts the string with Html.fromHtml, so the font tag is read as markup rather
 * than shown literally.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meldalin.R;

public class TestActivity extends AppCompatActivity {

    @Bind(R.id.text)
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);

        String name = "奥术大师多撒多撒<font size='100'>张小明+</font>";
        text.setText(Html.fromHtml(name));
    }
}
