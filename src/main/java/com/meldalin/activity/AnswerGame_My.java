/*
 * Shows one user's quiz-game profile, fetched with a single POST and filled in when the reply
 * arrives: avatar, nickname, level, star mark, game totals and win rate, a five-axis radar chart
 * and a per-quarter list. initData creates a SoundPool and sends the request tagged "Mine" with
 * the user id stored under "id". loadNetResult parses the reply, fills the views, keeps the radar
 * points in dataList and stores in Zuiqiang the axis whose score equals the reported maximum. The
 * share button opens a dialog that reuses dataList and Zuiqiang, so it reflects them only after
 * the reply has been handled. The dialog's buttons pass its layout to ImageUtils.layoutView and
 * play a sound through the shared SoundPool, which onDestroy releases.
 */
package com.meldalin.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.AnswerMyAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.MyAnswerBean;
import com.meldalin.global.Urls;
import com.meldalin.ui.ImageUtils;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.ui.RadarView.RadarData;
import com.meldalin.ui.RadarView.RadarView2;
import com.meldalin.ui.Star;
import com.meldalin.utils.GlideCircleTransform;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class AnswerGame_My extends BaseActivity {
    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.image_share)
    ImageView imageShare;
    @Bind(R.id.head)
    RelativeLayout head;
    @Bind(R.id.image_head)
    RoundedImageView imageHead;
    @Bind(R.id.text_username)
    TextView textUsername;
    @Bind(R.id.text_grade)
    TextView textGrade;
    @Bind(R.id.star)
    Star star;
    @Bind(R.id.text_numzong)
    TextView textNumzong;
    @Bind(R.id.text_shenglv)
    TextView textShenglv;
    @Bind(R.id.text_beatpeople)
    TextView textBeatpeople;
    @Bind(R.id.radarView)
    RadarView2 radarView;
    @Bind(R.id.listview)
    ListView listView;
    /**
     * Label of the strongest radar axis, set in loadNetResult; it stays null until a reply names
     * one, and the dialog then leaves the slogan text as laid out.
     */
    private String Zuiqiang;
    /**
     * Radar points built from the reply; the same list instance is given to both the screen's
     * chart and the dialog's chart.
     */
    private List<RadarData> dataList;
    /**
     * Created in initData and released in onDestroy; both dialog buttons load and play their sound
     * through it.
     */
    private SoundPool soundPool;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_answer;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Fills every @Bind field from the layout; it has to run before any of those fields is
        // used.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before initData ran; nulling the field
        // afterwards keeps a second release from happening.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Allows up to 10 simultaneous streams on the system stream type.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // When no id has been stored, the literal "000" is sent as the user id.
        String id = (String) SPUtils.get(this, "id", "000");
        // params is not declared here, so it can still hold keys from an earlier request; clearing
        // it sends only userIdOne.
        params.clear();
        params.put("userIdOne", id);
        // The "Mine" tag is what routes the reply to the matching case in loadNetResult.
        requestNetPost("http://topic.quizapp.example/wap/common/answerGame/MyAnser.do", params, "Mine", false, false);

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "Mine":
                // A null result leaves every view as laid out and leaves dataList and Zuiqiang
                // unset.
                if (result != null) {
                    MyAnswerBean bean = gson.fromJson(result, MyAnswerBean.class);
                    if (bean.getData().getUserInfo().getHeadPicture().contains("http://") || bean.getData().getUserInfo().getHeadPicture().contains("https://")) {
                        Glide.with(this).load(bean.getData().getUserInfo().getHeadPicture()).transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageHead);
                    } else {
                        Glide.with(this).load(Urls.ip94 + bean.getData().getUserInfo().getHeadPicture()).transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageHead);
                    }
                    textUsername.setText(bean.getData().getUserInfo().getUserNickname());
                    star.setMark((float) bean.getData().getUserInfo().getStarNul());
                    // Win rate is games beaten over total games. For example, 3 of 12 gives 0.25,
                    // which is shown as "胜率 25.0%"; no games yet shows 0.
                    float i = bean.getData().getUserInfo().getTotalField() == 0 ? 0 : (float) bean.getData().getUserInfo().getExtension3() / (float) bean.getData().getUserInfo().getTotalField();
                    textNumzong.setText("总场数 " + bean.getData().getUserInfo().getTotalField());
                    textBeatpeople.setText("已战胜 " + bean.getData().getUserInfo().getExtension3());
                    // Float concatenation prints the decimal form, so 0.25 becomes "25.0" and a
                    // 1-in-3 record shows a long fraction of about 33.33.
                    textShenglv.setText("胜率 " + i * 100 + "%");
                    dataList = new ArrayList<>();
                    // Each score is an integer (the map below stores them as Integer);
                    // String.valueOf and parseDouble turn it into the double RadarData takes.
                    RadarData r1 = new RadarData("学习", Double.parseDouble(String.valueOf(bean.getData().getUserInfo().getStudyValue())));
                    RadarData r2 = new RadarData("评估", Double.parseDouble(String.valueOf(bean.getData().getUserInfo().getAssessmentValue())));
                    RadarData r3 = new RadarData("理论", Double.parseDouble(String.valueOf(bean.getData().getUserInfo().getTheoryValue())));
                    RadarData r4 = new RadarData("康复", Double.parseDouble(String.valueOf(bean.getData().getUserInfo().getRecoveryValue())));
                    RadarData r5 = new RadarData("生活", Double.parseDouble(String.valueOf(bean.getData().getUserInfo().getLifeValue())));
                    // The chart gets the points in the order they are added here (r3, r2, r1, r5,
                    // r4), not in the order they were built.
                    dataList.add(r3);
                    dataList.add(r2);
                    dataList.add(r1);
                    dataList.add(r5);
                    dataList.add(r4);
                    radarView.setDataList(dataList);
                    // Levels 1 to 7 each select a title; any other level leaves textGrade with its
                    // layout text.
                    switch (bean.getData().getUserInfo().getUserLevel()) {
                        case 1:
                            textGrade.setText("小白");
                            break;
                        case 2:
                            textGrade.setText("入门");
                            break;
                        case 3:
                            textGrade.setText("普通");
                            break;
                        case 4:
                            textGrade.setText("新秀");
                            break;
                        case 5:
                            textGrade.setText("明星");
                            break;
                        case 6:
                            textGrade.setText("巨星");
                            break;
                        case 7:
                            textGrade.setText("超级巨星");
                            break;
                    }
                    listView.setAdapter(new AnswerMyAdapter(this, bean.getData().getQuarterList()));
                    // Called after setAdapter because it measures rows through the adapter; with
                    // no adapter it does nothing.
                    setListViewHeightBasedOnChildren(listView);
                    // Scores keyed by the same labels as the radar axes, used only to find which
                    // axis holds the maximum value.
                    Map<String,Integer> map2=new HashMap();
                    map2.put("学习",bean.getData().getUserInfo().getStudyValue());
                    map2.put("生活",bean.getData().getUserInfo().getLifeValue());
                    map2.put("康复",bean.getData().getUserInfo().getRecoveryValue());
                    map2.put("理论",bean.getData().getUserInfo().getTheoryValue());
                    map2.put("评估",bean.getData().getUserInfo().getAssessmentValue());
                    Set<Map.Entry<String,Integer>> entrySet2=map2.entrySet();
                    // HashMap iteration order is unspecified, so when two axes tie at the maximum,
                    // whichever is visited last wins. If none matches, Zuiqiang keeps its previous
                    // value.
                    for(Iterator<Map.Entry<String,Integer>> it2=entrySet2.iterator();it2.hasNext();){
                        Map.Entry<String,Integer> entry2=it2.next();
                        if (entry2.getValue()==bean.getData().getUserInfo().getMaxValue()){
                             Zuiqiang= entry2.getKey();
                        }
                    }
                }
                break;
        }
    }

    @OnClick({R.id.image_back, R.id.image_share})
    public void onViewClicked(View view) {
        // One handler serves both bound ids; back closes the screen and share opens the dialog.
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_share:
                showAlertdialog("111");
                break;
        }
    }

    /**
     * Builds the share dialog from dialog_gameshare, with a slogan chosen by Zuiqiang and a radar
     * chart fed the screen's points. Its two buttons both reveal the header and footer and hide
     * the button row before handing the layout to ImageUtils.layoutView.
     */
    private void showAlertdialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View share = LayoutInflater.from(this).inflate(R.layout.dialog_gameshare, null, false);
        TextView textQiang = (TextView) share.findViewById(R.id.text_qiang);
        final LinearLayout linear_share = (LinearLayout) share.findViewById(R.id.liner);
        final LinearLayout linear = (LinearLayout) share.findViewById(R.id.linear_share);
        Button button = (Button) share.findViewById(R.id.btn_share);
        Button button1 = (Button) share.findViewById(R.id.btn_save);
        final LinearLayout linear_font = (LinearLayout) share.findViewById(R.id.linear_font);
        final LinearLayout linear_foot = (LinearLayout) share.findViewById(R.id.linear_foot);
        final LinearLayout linear_button = (LinearLayout) share.findViewById(R.id.linear_button);
        // A switch on a null String throws NullPointerException, so null is mapped to "", which
        // matches no case and keeps the layout's text.
        switch (Zuiqiang == null ? "" : Zuiqiang){
            case"康复":
                textQiang.setText("康复知识才是最重要的！！");
                break;
            case"学习":
                textQiang.setText("学习才是特教最重要的能力！");
                break;
            case"生活":
                textQiang.setText("生活才是特教的根本。");
                break;
            case"评估":
                textQiang.setText("会评估才是真的特教哦");
                break;
            case"理论":
                textQiang.setText("我的理论知识无人能及");
                break;

        }
        RadarView2 radarView = (RadarView2) share.findViewById(R.id.radarView);
        // dataList is still null if share is tapped before the reply has been handled.
        radarView.setDataList(dataList);
        builder.setView(share);
        final AlertDialog dialog = builder.create();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the buttons and showing the header and footer first means the layout
                // handed on below includes those rows and not the buttons.
                linear_button.setVisibility(View.GONE);
                linear_font.setVisibility(View.VISIBLE);
                linear_foot.setVisibility(View.VISIBLE);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured size is
                // the layout's natural size, used as the width and height below.
                linear_share.measure(0, 0);
                // load is asynchronous, so playback waits for the completion listener, which plays
                // the sample id returned here.
                final int music = soundPool.load(AnswerGame_My.this, R.raw.jieping, 1);
                AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // While this activity is in front, the hardware volume keys adjust the music
                // stream.
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Both channels use the current music volume as a fraction of its maximum; for
                // example, 6 of 15 gives 0.4.
                final float volumnRatio = streamVolumeCurrent / streamVolumeMax;
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                        soundPool.play(music, volumnRatio, volumnRatio, 0, 0, 1);
                    }
                });
                String path = ImageUtils.layoutView(linear_share, linear_share.getMeasuredWidth(), linear_share.getMeasuredHeight(), AnswerGame_My.this);
                boolean isImage = true;
                // Only a non-null path opens the share popup, anchored at the bottom centre over
                // the dialog's outer layout and marked as an image share.
                if (path != null) {
                    PopupWindowShare pop = new PopupWindowShare(AnswerGame_My.this);
                    pop.setShare("", "", "", path, "", "");
                    pop.setIsImage(isImage);
                    pop.showAtLocation(linear, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        // Same preparation and sound as the share button, but the returned path is not kept and no
        // popup opens.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linear_button.setVisibility(View.GONE);
                linear_font.setVisibility(View.VISIBLE);
                linear_foot.setVisibility(View.VISIBLE);
                linear_share.measure(0, 0);
                final int music = soundPool.load(AnswerGame_My.this, R.raw.jieping, 1);
                AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                final float volumnRatio = streamVolumeCurrent / streamVolumeMax;
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                        soundPool.play(music, volumnRatio, volumnRatio, 0, 0, 1);
                    }
                });
                ImageUtils.layoutView(linear_share, linear_share.getMeasuredWidth(), linear_share.getMeasuredHeight(), AnswerGame_My.this);
            }
        });
        dialog.show();
    }

    /**
     * Sets the list's height to the sum of its rows' natural heights plus one divider between each
     * pair of rows. For example, 3 rows of 120 px with 2 px dividers give 360 + 4 = 364.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView makes the adapter build a fresh row view for each
            // position just for measuring.
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps an empty adapter from producing -1 dividers, so zero rows give a height
        // of 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
