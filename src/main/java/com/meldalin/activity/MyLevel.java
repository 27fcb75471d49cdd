/*
 * Shows the user's level screen: init binds the widgets and reads the stored id and token, and
 * every onResume posts them to the level endpoint under the tag "myLevel". The reply comes back
 * through loadNetResult, which either asks the user to log in or fills in the avatar, level label,
 * experience text, progress bar and the privilege rows unlocked at levels 3 and 6. Taps on the
 * privilege row and the sign-in row go through onClick, and the toolbar's extra action opens a web
 * page about level privileges.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.MyLevelBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.GlideCircleTransform;

import okhttp3.Call;
import okhttp3.Response;

public class MyLevel extends BaseActivity {

    private String id = null;
    private String token = null;
    Toolbar toolBar;
    ImageView myHeadImage;
    TextView myLevel;
    ProgressBar pbProgressbar;
    TextView showExp;
    RelativeLayout allPrivilege;
    LinearLayout showPrivilege;
    RelativeLayout sixin;
    RelativeLayout quanzi200;
    RelativeLayout quanzi500;
    View line2;
    View line3;
    View tosignin;
    RelativeLayout isNoPrivilege;

    @Override
    public void init() {
        super.init();
        ButterKnife.bind(this);
        // A missing key falls back to the given default; the values are read once here and reused
        // by every later request.
        id = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_level;
    }

    @Override
    public void initView() {
        initToolBar(toolBar, true, "我的等级", "经验规则");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than once refreshes the level each time the screen comes
        // back to the front, for example after returning from SignIn.
        getData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag) {
            case "myLevel":
                MyLevelBean bean = gson.fromJson(result, MyLevelBean.class);
                if (bean != null) {
                    // Extension "11" opens the login dialog and "1" fills the screen; any other
                    // value, or a null bean, leaves the views as they were.
                    if (String.valueOf(bean.getExtension()).equals(String.valueOf("11"))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(bean.getExtension()).equals(String.valueOf("1"))) {
                        String pic=String.valueOf(bean.getData().getHeadPicture());
                        // Avatar URLs containing "/file" get the suffix appended before loading,
                        // others load unchanged, and both are cropped round into myHeadImage.
                        Glide.with(this).load(pic.indexOf("/file")!=-1?String.valueOf(bean.getData().getHeadPicture()+"@300w80Q_r"):String.valueOf(bean.getData().getHeadPicture())).transform(new GlideCircleTransform(this)).into(myHeadImage);
                        myLevel.setText(String.valueOf("LV." + bean.getData().getLevel()));
                        showExp.setText(String.valueOf(bean.getData().getNeedExpToNextLevel()));
                        int baifen;
                        float level = Float.parseFloat(String.valueOf(bean.getData().getLevel()));
                        float per = Float.parseFloat(String.valueOf(bean.getData().getPercent()));
                        // Example: level 4 with percent 0.5 gives perss 3.5, then 3.5 / 9 * 1000 /
                        // 10 is about 38.9, which rounds to 39. A non-numeric level or percent
                        // makes parseFloat throw NumberFormatException.
                        float perss = (level - 1) + per;
                        // overall progress over the 9 level steps, as a percentage
                        baifen = Math.round((perss / 9) * 1000 / 10);
                        pbProgressbar.setProgress(baifen);
                        // Level 4, for example, hides isNoPrivilege, shows the privilege list with
                        // quanzi200 and line2, and hides quanzi500 and line3.
                        isNoPrivilege.setVisibility(level <= 1 ? View.VISIBLE : View.GONE);
                        showPrivilege.setVisibility(level > 1 ? View.VISIBLE : View.GONE);
                        quanzi200.setVisibility(level >= 3 ? View.VISIBLE : View.GONE);
                        line2.setVisibility(level >= 3 ? View.VISIBLE : View.GONE);
                        quanzi500.setVisibility(level >= 6 ? View.VISIBLE : View.GONE);
                        line3.setVisibility(level >= 6 ? View.VISIBLE : View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    private void getData() {
        // Clearing first keeps keys from an earlier request out of this one.
        params.clear();
        params.put("id", id);
        params.put("token", token);
        requestNetPost("https://service.example/wapstage/user/myLevel.do", params, "myLevel", false, false);

    }

    /**
     * Called by both click listeners set during binding; the view id picks the screen to open, and
     * other ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_Privilege:
                Bundle bundle = new Bundle();
                bundle.putString("code", "level");
                ActivityUtils.jumpToActivity(this, WebviewLayout.class, bundle);
                break;
            case R.id.tosignin:
                ActivityUtils.jumpToActivity(this, SignIn.class, null);
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public void onToolExecute() {
        super.onToolExecute();
        Bundle bundle = new Bundle();
        bundle.putString("code", "levelPrivilege");
        ActivityUtils.jumpToActivity(this, WebviewLayout.class, bundle);
    }
}
