/*
 * Runs one screening questionnaire from start to submission. It loads the question set from a
 * bundled text asset, shows it in a list that does not scroll, and takes answers from EventBus
 * events that carry a question key, an answer and a progress count. Each answer updates the
 * progress bar and counter. Once every question has an answer, it builds a JSON-style answer
 * string and shows the results button. onClick(View) posts that string with the stored id and
 * token, and loadNetResult either asks the user to log in, opens the result screen, or reports
 * failure. initData uses views that initView looks up, so it relies on initView having run first.
 */
package com.meldalin.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.FoundScaleTestItemAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Abc_Scale_1;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.PublicBean;
import com.meldalin.ui.ProgressBar.CustomProgressBar;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DetachableClickListener;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FoundScale33 extends BaseActivity{


    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.btnViewResults1)
    TextView btnViewResults1;

    private XRecyclerView mRecyclerView;
    private FoundScaleTestItemAdapter adapterFoundScaleTestItem;
    private Abc_Scale_1 abcScale1;
    private TextView progressNumbers;
    private CustomProgressBar mProgressBar2;
    private String toJson;
    private List<Abc_Scale_1.DataBean> list;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_3_3;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "婴幼儿孤独症筛查量表");
        EventBus.getDefault().register(this);
        sendData = new HashMap<>();
        progressNumbers = (TextView) findViewById(R.id.progressNumbers);
        mProgressBar2 = (CustomProgressBar) findViewById(R.id.cpb_progresbar2);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        // Vertical scrolling is switched off on the layout manager, so the list itself never
        // scrolls.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);      //设置下拉刷新的图标
        // Pull-to-refresh and load-more are both disabled because the questions come from a local
        // file and are never paged.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        //进度条带有动画
        mProgressBar2 = (CustomProgressBar) findViewById(R.id.cpb_progresbar2);
        mProgressBar2.setOnAnimationEndListener(new CustomProgressBar.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
            }
        });
        // The 14 is provisional: initData replaces it with the real number of questions once the
        // asset has been parsed.
        mProgressBar2.setMaxProgress(14);
        mProgressBar2.setProgressColor(Color.parseColor("#1dbfb3"));//#1dbfb3
        mProgressBar2.setProgressDesc("");
        mProgressBar2.setIsShowDesc(false);
    }

    /**
     * Maps each question key to its latest answer. It only ever grows, and a repeated key
     * overwrites the earlier answer instead of adding an entry.
     */
    private Map<String, Object> sendData;


    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        // Events with a null code are ignored entirely.
        if (event.getCode() != null) {
            String classQ = event.getArg1();
            String ans = event.getArg2();
            String progress = event.getArg3();
            // String.valueOf turns a null argument into the text "null", so a missing key or
            // answer is stored under or as that text.
            sendData.put(String.valueOf(classQ), String.valueOf(ans));
            // Integer.parseInt throws NumberFormatException if the third argument is not a decimal
            // integer. The counter then reads as progress over the total, e.g. "5/14".
            mProgressBar2.setCurProgress(Integer.parseInt(progress), 0);
            progressNumbers.setText(progress + "/" + String.valueOf(abcScale1.getData().size()));

            //判断是否全部完成
            if (sendData.size() == abcScale1.getData().size()) {

                // The string is rebuilt from scratch each time the map is complete, so a changed
                // answer is picked up. Each entry becomes "key":"value" followed by a comma, in
                // HashMap order, e.g. "q1":"a","q2":"b",
                json = "";
                for (Map.Entry<String, Object> entry : sendData.entrySet()) {
                    String mapKey = entry.getKey();
                    Object mapValue = entry.getValue();
                    json += "\"" + mapKey + "\":" + "\"" + mapValue + "\"" + ",";
                }
                btnViewResults1.setVisibility(View.VISIBLE);
            } else
            {
                // Because the map never shrinks, this branch is only reached before the first
                // complete set of answers.
                btnViewResults1.setVisibility(View.GONE);
            }

        }
    }

    private String id = null;
    private String token = null;

    @Override
    protected void onResume() {
        super.onResume();
        // The id and token are reread on every resume, with an empty string as the default when
        // nothing is stored.
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
    }

    private String json = "";

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btnViewResults1)
    public void onClick() {  }

    @SuppressLint({"NonConstantResourceId", "NonConstantResourceId"})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnViewResults1:
                // The trailing comma from the build loop is cut off before the answers are wrapped
                // in braces: "q1":"a","q2":"b", becomes {"q1":"a","q2":"b"}. Since json itself is
                // changed, a second submit finds no trailing comma and sends the same text.
                if (json.endsWith(",")) {
                    json = json.substring(0, json.length() - 1);
                }
                // params is shared with other requests, so it is cleared first to stop earlier
                // keys from going out with this one.
                params.clear();
                params.put("id", id);
                params.put("token", token);
                params.put("answerRecord", "{" + json + "}");
                params.put("type", TYPE);

                // The "scaleSubmit" tag is what routes the reply to the matching case in
                // loadNetResult.
                requestNetPost("https://app.scalehub.example/wapstage/discover/scale/user/assess/submit.do", params, "scaleSubmit", false, true);

                break;
        }
    }

    private int index = 0;
    private static final String TYPE = "chat";

    /**
     * 加载Json文件至Adapter
     *
     * @param bundle
     */
    @Override
    public void initData(Bundle bundle) {
        try {
            list = new ArrayList<>();
            String fileName = "chat.txt";
            toJson = Tools.loadInputStreamToJson(this, fileName);
            abcScale1 = gson.fromJson(toJson, Abc_Scale_1.class);
            progressNumbers.setText("0/" + abcScale1.getData().size());
            // The bar's maximum is set to the question count, so its progress and the "n/total"
            // counter share one scale.
            mProgressBar2.setMaxProgress(abcScale1.getData().size());//判断最大题目数量

            // list has just been created empty, so it starts with the first question; the full set
            // goes to the adapter separately through setList.
            if (list.size() == 0) {
                list.add(abcScale1.getData().get(0));
            } else {
                list.add(abcScale1.getData().get(list.size() + 1));
            }


            // The adapter is created on the first call only; later calls reuse it and just refresh
            // its data.
            if (adapterFoundScaleTestItem == null) {
                adapterFoundScaleTestItem = new FoundScaleTestItemAdapter(this);
                adapterFoundScaleTestItem.setList(abcScale1.getData());
                adapterFoundScaleTestItem.setMdata(list);
                mRecyclerView.setAdapter(adapterFoundScaleTestItem);
            } else {
                adapterFoundScaleTestItem.setList(abcScale1.getData());
                adapterFoundScaleTestItem.setMdata(list);
                adapterFoundScaleTestItem.notifyDataSetChanged();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "scaleSubmit":
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    // The extension code is compared as text: 11 shows the login dialog, 1 means
                    // the answers were accepted, and any other value shows a failure toast.
                    if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundScale33.this);
                    } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                        Bundle bundle = new Bundle();
                        // The server-assigned id is passed on as "assessId". finish() removes this
                        // screen so that Back from the result screen does not return to the
                        // filled-in test.
                        bundle.putString("assessId", String.valueOf(publicBean.getId()));
                        ActivityUtils.jumpToActivity(FoundScale33.this, FoundScaleTest3.class, bundle);
                        finish();
                    } else {
                        ToastUtils.makeText(mContext, "量表提交失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException exception) {
                    exception.printStackTrace();
                    // A reply that is not valid JSON shows the generic system message instead of
                    // the failure text.
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }
                break;
        }
    }


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // The positive "退出" button closes the screen and drops all answers. The negative "继续"
        // button only dismisses the dialog.
        final DetachableClickListener queding = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        final DetachableClickListener quxiao = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog builder = new AlertDialog.Builder(this)
                .setMessage("确定退出本次测试?\n测试进度将不会保存")
                .setPositiveButton("退出", queding).setNegativeButton("继续", quxiao)
                .create();

        queding.clearOnDetach(builder);
        quxiao.clearOnDetach(builder);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregisters the subscriber that initView registered, so no answer events are delivered
        // after destruction.
        EventBus.getDefault().unregister(this);
    }


}
