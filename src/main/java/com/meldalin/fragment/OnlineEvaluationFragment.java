/*
 * Shows the online assessment intro screen. initView binds the views, reads the stored user id and
 * token, fills the two description texts (using a placeholder question count) and applies a font
 * from the assets to both titles. Every onResume posts a category query with those credentials.
 * The reply reaches loadNetResult by its tag, which rewrites the second text with the real total,
 * rebuilds the grid of numbered category labels, and sets the start button's background, text and
 * enabled state from the couldAssessment value. Tapping the enabled button opens the question
 * activity for a result.
 */
package com.meldalin.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.VBRadioActivity;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.QueryChildBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnlineEvaluationFragment extends BaseFragment {
    private static final String WEBVIEW_CONTENT = "<html><head></head><body style=\"text-align:justify;margin:0;font-size:14px;color:#111;\">%s</body></html>";

    Button btnStart;
    GridLayout llContent;
    TextView webView;
    TextView webView2;
    TextView tv_title1;
    TextView tv_title2;


    private View view;
    private String token="";
    private String userid;
    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated hierarchy is cached in a field, so a recreated fragment view reuses it
        // instead of inflating again.
        if(view==null){
            view=inflater.inflate(R.layout.fragment_onlineevaluation,null);
        }
        return view;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // Both values are sent with each category query, so findChildrenInfo uses whatever they
        // hold when onResume runs.
        userid = (String) SPUtils.get(mContext, "id", "");
        token = (String) SPUtils.get(mContext, "token", "");
        String mText1="本评估是依据《语言行为里程碑及安置程序》（VB-MAPP）及儿童常用生活场景需求研发的在线评估系统。在线评估可快速简要测评儿童语言行为能力及生活自理能力，可作为儿童日常训练的参考。";
        // The X placeholder stays until the query reply replaces this text with the real total in
        // loadNetResult.
        String mText2="本评估共X题，具体题目数量会根据您的选择产生变化。评估结束后您将获得1份由VB-MAPP语言行为评估研究中心认证的在线能力报告，以及符合您的孩子当前能力水平的训练视频。能力报告将依据您的答案形成，请务必认真作答。\n" +
                "\n" +
                "每月仅支持一次免费评估。";
        webView.setText(mText1);
        webView2.setText(mText2);

        // Typeface.createFromAsset throws if the asset file is missing, so the font must ship in
        // the app's assets folder.
        Typeface typeface= Typeface.createFromAsset(getActivity().getAssets(),"FZLanTYJW_ZhongCu.TTF");  //根据路径得到Typeface

        tv_title1.setTypeface(typeface);

        tv_title2.setTypeface(typeface);


    }



    @Override
    protected void lazyLoadData() {

    }



    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on each resume keeps the labels and button in step with the server whenever the
        // fragment comes back, including after the activity started by onViewClicked closes.
        findChildrenInfo();
    }

    public void findChildrenInfo() {
        // params is a map shared through the base class, and clearing it drops keys left over from
        // an earlier request.
        params.clear();
        params.put("token", token);
        params.put("userId", userid);
        // The tag queryCategroy is the key that loadNetResult switches on to handle this reply.
        requestNetPost(Urls.queryCategroy, params, "queryCategroy",  false, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked() {
        // Starts the question activity for a result with request code 0 and no extras.
        ActivityUtils.startActivityForResult(getActivity(), VBRadioActivity.class,0,null);
    }

    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // Replies with any tag other than queryCategroy fall through the switch untouched.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "queryCategroy":
                // The reply must contain a data object with a category list, because getData and
                // getCategory are used without checks.
                QueryChildBean bean = gson.fromJson(result, QueryChildBean.class);

                List<QueryChildBean.DataBean.CategoryBean> category = bean.getData().getCategory();
                String mText2 = "本评估共"+bean.getData().getTotal()+"题，具体题目数量会根据您的选择产生变化。评估结束后您将获得1份由VB-MAPP语言行为评估研究中心认证的在线能力报告，以及符合您的孩子当前能力水平的训练视频。能力报告将依据您的答案形成，请务必认真作答。\n" +
                        "\n" +
                        "每月仅支持一次免费评估。";
                webView2.setText(mText2);

                // Clearing first matters because this runs on every resume; without it each return
                // would append another copy of the categories.
                llContent.removeAllViews();

                // One params object, 150dp wide converted to pixels with the system display
                // metrics, is shared by every label; at density 2.0 that is 300 px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, Resources.getSystem().getDisplayMetrics())),
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                for (int i = 0; i < category.size(); i++) {
                    QueryChildBean.DataBean.CategoryBean categoryBean = category.get(i);
                    TextView tv = new TextView(mContext);
                    // Labels are numbered from 1, so index 0 with text A shows as 1.A.
                    tv.setText((i + 1) + "." + categoryBean.getText());
                    tv.setTextSize(15);
                    tv.setTextColor(Color.parseColor("#ff424242"));
                    tv.setLayoutParams(lp);
                    llContent.addView(tv);
                }

                int days = bean.getData().getDays();
                int couldAssessment = bean.getData().getCouldAssessment();
                // A value of 0 disables the button and shows the remaining days (for example, days
                // 12 puts 12 into the countdown text). A value of 1 enables it with the start
                // text, and any other value also enables it but with the continue text.
                if(couldAssessment==0){
                    Drawable drawable = getResources().getDrawable(R.drawable.bg_vb_bt_white);
                    btnStart.setBackground(drawable);
                    // Clearing both clickable and enabled stops the debounced listener from firing
                    // while the countdown is shown.
                    btnStart.setClickable(false);
                    btnStart.setEnabled(false);
                    btnStart.setText("距离下次评估还剩"+days+"天");
                }else if(couldAssessment==1){
                    Drawable drawable = getResources().getDrawable(R.drawable.bg_vb_bt_green);
                    btnStart.setBackground(drawable);
                    btnStart.setClickable(true);
                    btnStart.setEnabled(true);
                    btnStart.setText("准备好了，开始评估");
                }else{
                    Drawable drawable = getResources().getDrawable(R.drawable.bg_vb_bt_green);
                    btnStart.setBackground(drawable);
                    btnStart.setClickable(true);
                    btnStart.setEnabled(true);
                    btnStart.setText("继续评估");
                }
                break;

        }
    }


}
