/*
 * Launch screen that holds the app behind a one-time agreement dialog and then routes to the main
 * screen or the guide. Each onResume calls upMustAgreement, which reads the stored agreement flag.
 * Until that flag is "1" it shows a dialog that cannot be cancelled; its two clickable spans open
 * the user and privacy agreement pages, and accepting initialises the application, stores the flag
 * and calls Next. Next compares the installed version code with the stored one. A changed or zero
 * version stores the code and opens GuideActivity; otherwise MainActivity opens at once, or after
 * a two-second message posted to handler when the ShareLogin flag is true. onDestroy drops that
 * pending message.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.application.MyApplication;
import com.meldalin.colorviewpage.GuideActivity;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.Tools;
import com.meldalin.widget.CustomDialog;

public class Atartup extends AppCompatActivity {
    /**
     * Handles only what value 0, which Next posts with a 2000 ms delay; it opens MainActivity and
     * finishes this activity so Back does not return to the launch screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 跳转
                    Intent intent = new Intent(Atartup.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Kept so upMustAgreement can tell whether the dialog is already on screen and not stack a
     * second one when onResume runs again, for example after the user returns from an agreement
     * page.
     */
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the check repeats after the user returns
        // from an agreement page or from the background.
        upMustAgreement();
    }
    /*
     * 首次加载协议
     */
    private void upMustAgreement() {
        //第一次加载app展示协议和隐私
        if ("1".equals((String) SPUtils.get(this, "agreement", "0", "agreement_data"))) {
            // The accept button stores the string "1" under key agreement in the agreement_data
            // store; any other value, including the default "0", means not yet accepted.
            Next();
        } else if (dialog == null || !dialog.isShowing()) {
            // A dialog that is still showing is left alone; a dismissed one is replaced by a
            // freshly built dialog.
            showAgreementDialog();
        }
    }
    /**
     * Builds the dialog from R.layout.dialog_agreement, turns the two bracketed titles in the
     * notice into links, and wires its back and ok buttons.
     */
    protected void showAgreementDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
        TextView tvPrivacy = (TextView) view.findViewById(R.id.tv_privacy);
        String secretString = "请您认真阅读并理解《用户协议》和《隐私协议》。点击“同意并继续”即表示您已阅读并同意全部条款。";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(secretString);
        int start = 0, end = 0;
        int positionEnd = 0;
        int end1 = 0;

        if(!TextUtils.isEmpty(secretString)){
            // Span bounds use fixed offsets. Each title is 《, four characters and 》, six
            // characters in all, so start + 5 lands on the closing 》. In this text the first 《 is
            // at index 9, which gives end 14.
            start = secretString.indexOf("《");
            end = start + 5;

            // The search starts at start + 6, just past the first 》, so it finds the second 《 at
            // index 16 and positionEnd becomes 21. The offsets hold only while both titles are
            // four characters long.
            end1 = secretString.indexOf("《",start + 6);
            positionEnd = end1 + 5;
        }
        int finalStart = start;
        int finalStart1 = end1;
        int finalEnd = end;
        int finalPositionEnd = positionEnd;
        // The +1 turns the inclusive index of 》 into the exclusive end that setSpan takes, so the
        // spans cover [9, 15) and [16, 22). TextClick opens the user agreement and TextClick2 the
        // privacy one.
        spannableString.setSpan(new TextClick(), finalStart, finalEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new TextClick2(), finalStart1, finalPositionEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tvPrivacy.setText(spannableString);
        // Outside touches do not close the dialog, and setCancelable(false) below also blocks the
        // Back key, so the two buttons are the only ways out.
        dialog = new CustomDialog.Builder(this).cancelTouchout(false).view(view).widthpx(ViewGroup.LayoutParams.MATCH_PARENT).heightpx(ViewGroup.LayoutParams.WRAP_CONTENT).style(R.style.AlertDialogStyle).addViewOnclick(R.id.bt_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining sends the task to the background and finishes without storing the
                // flag, so the dialog appears again on the next launch.
                moveTaskToBack(false);
                finish();
            }
        }).addViewOnclick(R.id.bt_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 同意协议后初始化
                MyApplication application = (MyApplication) getApplication();
                // The flag is written after initAll, so later launches go straight from
                // upMustAgreement to Next and never reach this call.
                MyApplication.getInstance().initAll();
                SPUtils.put(Atartup.this, "agreement", "1", "agreement_data");
                Next();
            }
        }).build();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Picks the next screen from two stored values: the ShareLogin boolean, which defaults to true
     * when absent, and the version code this screen last saved, kept as a string.
     */
    private void Next() {
        SharedPreferences sharedPreferences = getSharedPreferences("ShareLogin", 0);
        Boolean isLogin = sharedPreferences.getBoolean("ShareLogin", true);
        int currVersionCode = Tools.getVersionCode(this);
        //使用sp来存储版本号，获取存储的版本号
        String sp = SPUtils.get(this, "currVersionCode", "") + "";
        int localCurrVersionCode = 0;
        //对版本代码获取的版本号为空判断
        if (TextUtils.isEmpty(sp)) {
            localCurrVersionCode = 0;
        } else {
            // Integer.parseInt throws NumberFormatException if the stored text is not a whole
            // number; an empty value is treated as 0 above.
            localCurrVersionCode = Integer.parseInt(sp);
        }
        // 程序没有更新走这儿
        if (currVersionCode == localCurrVersionCode && currVersionCode != 0) {
            // Matching nonzero codes, for example current 12 with stored "12", land here. Current
            // 13 with stored "12", or any current code of 0, takes the guide branch.
            if (!isLogin) {
                // 启动新的Activity
                Intent intent = new Intent(Atartup.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
            // When the flag is true, MainActivity opens after a 2000 ms pause instead. Removing
            // any queued message first keeps repeated onResume calls from posting two navigations.
            if (isLogin) {


                // 给发送了handler的延时消息
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 2000);
            }
        } else {
            // 程序更新了，走引导页面
            //存储版本号
            SPUtils.put(Atartup.this, "currVersionCode", String.valueOf(currVersionCode));
            // 启动新的Activity  引导页
            Intent intent = new Intent(Atartup.this, GuideActivity.class);
            // The code was stored just above, so the guide appears once per version change; after
            // that the same version takes the branch above.
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除未处理的延时消息，防止内存泄漏
        handler.removeMessages(0);
    }

    /**
     * Link style and action for the second title: teal text with no underline, and a tap opens
     * Agreement with the asset page agreement.html and the title 隐私协议.
     */
    private class TextClick2 extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#1DBFB3"));      //设置文字颜色
            ds.setUnderlineText(false);      //不显示下划线
        }

        @Override
        public void onClick(@NonNull View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("linkUrl", "file:///android_asset/agreement.html");
            bundle.putString("title", "隐私协议");
            ActivityUtils.jumpToActivity(Atartup.this, Agreement.class, bundle);
        }
    }

    /**
     * Same style as TextClick2, but a tap opens Agreement with the asset page compri.html and the
     * title 用户协议.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#1DBFB3"));      //设置文字颜色
            ds.setUnderlineText(false);      //不显示下划线
        }

        @Override
        public void onClick(@NonNull View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("linkUrl", "file:///android_asset/compri.html");
            bundle.putString("title", "用户协议");
            ActivityUtils.jumpToActivity(Atartup.this, Agreement.class, bundle);
        }
    }


}
