/*
 * Opens a screen holding one X5WebView and loads a single fixed page into it as soon as the
 * activity is created.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meldalin.R;
import com.meldalin.x5webview.X5WebView;

public class TestIntentActivity extends AppCompatActivity {

    private X5WebView x5WebView;
    private String htmlUrl = "http://172.16.240.97/community/wap/common/discover/org/toAdd.do?publisherId=98_114_81_49_81_66_86_119_99_103_112_116_111_108_51_105_79_99_117_122_108_103_61_61&addType=2".trim();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_intent);

        x5WebView = (X5WebView) findViewById(R.id.enter_context);
        x5WebView.getSettings();
        // The load is started in onCreate, so the page request begins before the screen is first
        // shown.
        x5WebView.loadUrl(htmlUrl);


    }
}
