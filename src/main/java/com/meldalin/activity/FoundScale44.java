/*
 * Runs one questionnaire scale: it loads the question set from the file mas.txt, shows it in a
 * list that cannot be scrolled, and collects answers that arrive as FirstEvent posts on EventBus.
 * Each answer is stored by question code in sendData, and the progress bar and counter follow the
 * reported position. Once every question has an answer, the JSON fragment is built and the results
 * button appears. Pressing the button posts the answers with the stored id and token, and
 * loadNetResult sends the reply to the login prompt, the result screen or a failure toast. The
 * EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.meldalin.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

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

public class FoundScale44 extends BaseActivity {


    Toolbar toolBar;
    private XRecyclerView mRecyclerView;
    private FoundScaleTestItemAdapter adapterFoundScaleTestItem;
    private CustomProgressBar mProgressBar2;

    private Abc_Scale_1 abcScale1;

    /**
     * Sent as the type field of the submit request, alongside the answers.
     */
    private static final String TYPE = "mas";//行为动因评估量表

    private String fileName = "mas.txt";
    private String toJson;
    private List<Abc_Scale_1.DataBean> list;

    private int index = 0;
    private String id = null;
    private String token = null;
    private String assessId = null;


    private TextView progressNumbers;
    TextView btnViewResults1;


    /**
     * Answers keyed by question code; a later answer for the same code replaces the earlier one,
     * so the size counts distinct answered questions.
     */
    private Map<String, Object> sendData;
    /**
     * Comma-separated "code":"value" pairs, built once every question is answered, then trimmed
     * and wrapped in braces at submit.
     */
    private String json = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_4_4;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "行为动因评估量表");
        EventBus.getDefault().register(this);
        sendData = new HashMap<>();
        progressNumbers = (TextView) findViewById(R.id.progressNumbers);
        mProgressBar2 = (CustomProgressBar) findViewById(R.id.cpb_progresbar2);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        // Vertical scrolling is turned off, so the user cannot drag the list; pull-refresh and
        // load-more are also disabled below.
        LinearLayoutManager manager = new LinearLayoutManager(FoundScale44.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(7);//设置加载样式
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);    //设置箭头图标

        mRecyclerView.setPullRefreshEnabled(false);//禁止下拉
        mRecyclerView.setLoadingMoreEnabled(false);//禁止上拉

        mProgressBar2 = (CustomProgressBar) findViewById(R.id.cpb_progresbar2);
        mProgressBar2.setOnAnimationEndListener(new CustomProgressBar.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
            }
        });
        mProgressBar2.setMaxProgress(14);
        mProgressBar2.setProgressColor(Color.parseColor("#1dbfb3"));
        mProgressBar2.setProgressDesc("");
        mProgressBar2.setIsShowDesc(false);
    }


    /**
     * Handles one answer event and ignores events whose code is null; arg1 is the question code,
     * arg2 the chosen value and arg3 the position as text.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        if (event.getCode() != null) {
            String code = event.getArg1();
            String value = event.getArg2();
            String position = event.getArg3();

            sendData.put(String.valueOf(code), String.valueOf(value));

            // Integer.parseInt throws NumberFormatException if the position is not a plain integer
            // string.
            mProgressBar2.setCurProgress(Integer.parseInt(position), 0);

            // With 14 questions and position "3", the counter reads 3/14.
            progressNumbers.setText(position + "/" + String.valueOf(abcScale1.getData().size()));
            // Re-answering a question does not raise the count, because answers are keyed by code;
            // the button shows only when every code has a value and is hidden otherwise.
            if (sendData.size() == abcScale1.getData().size()) {
                // rebuild the answers from scratch so a changed answer is not appended twice
                json = "";
                // HashMap iteration order sets the key order; for example, answers {1=2, 2=0} give
                // "1":"2","2":"0", and the trailing comma is left for onClick to strip.
                for (Map.Entry<String, Object> entry : sendData.entrySet()) {
                    String key = entry.getKey();
                    Object val = (entry.getValue());
                    json += "" + "\"" + key + "\"" + ":" + "\"" + val + "\"" + "" + ",";
                }
                btnViewResults1.setVisibility(View.VISIBLE);
            } else {
                btnViewResults1.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void initListener() {
    }


    /**
     * Parses the scale file into abcScale1, sizes the counter and progress bar to its question
     * count, and gives the adapter the full question list plus list, which holds the first
     * question; on IOException only the stack trace is printed and none of this setup runs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            list = new ArrayList<>();
            toJson = Tools.loadInputStreamToJson(FoundScale44.this, fileName);
            abcScale1 = gson.fromJson(toJson, Abc_Scale_1.class);
            progressNumbers.setText("0/" + abcScale1.getData().size());
            mProgressBar2.setMaxProgress(abcScale1.getData().size());
            if (list.size() == 0) {
                list.add(abcScale1.getData().get(0));
            } else {
                list.add(abcScale1.getData().get(list.size() + 1));
            }
            // The adapter is created and attached on the first call only; later calls just swap
            // its data and refresh it.
            if (null == adapterFoundScaleTestItem) {
                adapterFoundScaleTestItem = new FoundScaleTestItemAdapter(FoundScale44.this);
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
    protected void onResume() {
        super.onResume();
        // id and token are re-read from preferences on every resume, with empty strings as the
        // default, so a submit uses the latest stored values.
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // The confirm dialog's 退出 button finishes the activity, and the answers held in sendData
        // go with it; 继续 only dismisses the dialog.
        DetachableClickListener positiveListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        DetachableClickListener negativeListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(FoundScale44.this)
                .setMessage("确定退出本次测试?\n测试进度将不会保存")
                .setPositiveButton("退出", positiveListener)
                .setNegativeButton("继续", negativeListener).create();
        positiveListener.clearOnDetach(dialog);
        negativeListener.clearOnDetach(dialog);
        dialog.show();

    }

    /**
     * No-argument click hook that the view binder calls after onClick(View); it does nothing.
     */
    public void onClick() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnViewResults1:
                // Removes the trailing comma, once: a second submit after a failure sends the same
                // answers.
                if (json.endsWith(",")) {
                    json = json.substring(0, json.length() - 1);
                }
                params.clear();
                // The request carries id, token, the answers as an object string such as
                // {"1":"2","2":"0"}, and the scale type; loadNetResult matches its reply by the
                // "scaleSubmit" tag.
                params.put("id", id);
                params.put("token", token);
                params.put("answerRecord", "{" + json + "}");
                params.put("type", TYPE);
                requestNetPost("https://app.scales.example/wapstage/discover/scale/user/assess/submit.do", params, "scaleSubmit", false, true);
                break;
        }
    }

    /**
     * For scaleSubmit, extension 11 opens the login prompt, 1 opens FoundScaleTest4 with the
     * returned id as assessId and closes this screen, and any other value shows a failure toast; a
     * JsonSyntaxException shows the system-message toast instead. The scaleResult tag does
     * nothing.
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "scaleSubmit":
                try {
                    PublicBean bean = gson.fromJson(result, PublicBean.class);
                    // Both sides are compared as strings, so extension matches on its text form,
                    // for example "11".
                    if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundScale44.this);
                    } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("assessId", String.valueOf(bean.getId()));
                        ActivityUtils.jumpToActivity(FoundScale44.this, FoundScaleTest4.class, bundle);
                        finish();
                    } else {
                        ToastUtils.makeText(mContext, "量表提交失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "scaleResult":

                break;
        }
    }

    /**
     * Unbinding nulls the bound views, and unregistering stops FirstEvent delivery to this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
