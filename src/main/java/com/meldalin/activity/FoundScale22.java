/*
 * Runs a questionnaire screen whose items are parsed from the bundled cars.txt asset into
 * Abc_Scale_1 and shown through FoundScaleTestItemAdapter. Each answer arrives as a FirstEvent on
 * the EventBus and is stored in sendData, keyed by item number. Once every item has an answer, a
 * JSON fragment is built into json and the results button appears. Clicking the button posts the
 * answers, id and token under the tag scaleSubmit, and loadNetResult reacts to the reply. initView
 * must run before initData, and answer events need abcScale1 from initData.
 */
package com.meldalin.activity;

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
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 儿童期孤独症评定量表
 */
public class FoundScale22 extends BaseActivity {
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.btnViewResults1)
    TextView btnViewResults1;
    /**
     * Items handed to the adapter through setMdata; initData starts it with only the first item of
     * the scale.
     */
    private List<Abc_Scale_1.DataBean> list;
    private XRecyclerView mRecyclerView;
    private FoundScaleTestItemAdapter adapterFoundScaleTestItem;
    /**
     * Comma-terminated "key":"value" pairs of all answers. It is rebuilt only when every item is
     * answered, and onClick strips the last comma and adds the braces.
     */
    private String json = "";
    private Abc_Scale_1    abcScale1;
    private String         toJson;
    private TextView       progressNumbers;
    private CustomProgressBar mProgressBar2;
    /**
     * Asset read by Tools.loadInputStreamToJson; its text must parse as Abc_Scale_1 JSON.
     */
    private String fileName = "cars.txt";
    private int    index    = 0;
    /**
     * Answers keyed by item number. Putting the same item again replaces its value, so size counts
     * distinct answered items.
     */
    private Map<String, Object> sendData;
    private static final String TYPE = "cars";
    /**
     * Filled from SPUtils in onResume, defaulting to an empty string when nothing is stored.
     */
    private String id    = null;
    private String token = null;

    @Override
    public void initListener() {


    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_2_2;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "儿童期孤独症评定量表");
        EventBus.getDefault().register(this);
        sendData = new HashMap<>();
        progressNumbers = (TextView) findViewById(R.id.progressNumbers);
        mProgressBar2 = (CustomProgressBar) findViewById(R.id.cpb_progresbar2);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        // Returning false here stops the list from scrolling vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh and load-more are both off, since the whole scale comes from the local
        // asset.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mProgressBar2 = (CustomProgressBar) findViewById(R.id.cpb_progresbar2);
        mProgressBar2.setOnAnimationEndListener(new CustomProgressBar.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {

            }
        });
        // initData later resets the maximum to the real item count.
        mProgressBar2.setMaxProgress(14);
        mProgressBar2.setProgressColor(Color.parseColor("#1dbfb3"));
        mProgressBar2.setProgressDesc("");
        mProgressBar2.setIsShowDesc(false);
    }

    /**
     * Records one answer: arg1 is the item number, arg2 the answer and arg3 the position as a
     * decimal string. Integer.parseInt throws if arg3 is not numeric. With arg3 "3" and 14 items,
     * the text reads 3/14. Events with a null code are ignored.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        if (event.getCode() != null) {
            String scaleCode = event.getArg1();// 条目号
            String code = event.getArg2();// 正确或者错误
            String i = event.getArg3();//下标
            sendData.put(String.valueOf(scaleCode), String.valueOf(code));
            mProgressBar2.setCurProgress(Integer.parseInt(i), 0);
            progressNumbers.setText(i + "/" + String.valueOf(abcScale1.getData().size()));
            // json is rebuilt only when the map covers all items. For answers {1=2, 2=0} it
            // becomes "1":"2","2":"0", and the pair order follows HashMap iteration, which is
            // unspecified. Otherwise the results button stays hidden.
            if (sendData.size() == abcScale1.getData().size()) {
                json = "";
                Set<Map.Entry<String, Object>> entries = sendData.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    json += "\"" + key + "\":\"" + value + "\",";
                }
                btnViewResults1.setVisibility(View.VISIBLE);
            } else {
                btnViewResults1.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Parses the scale, sets the text to 0/N and the bar maximum to N, and seeds list with item 0.
     * It creates the adapter on the first call and refreshes it on later ones. An IOException from
     * the asset is only logged, leaving abcScale1 unset.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            list = new ArrayList<>();
            toJson = Tools.loadInputStreamToJson(this, fileName);
            abcScale1 = gson.fromJson(toJson, Abc_Scale_1.class);
            progressNumbers.setText("0" + "/" + abcScale1.getData().size());
            mProgressBar2.setMaxProgress(abcScale1.getData().size());
            if (list.size() == 0) {
                list.add(abcScale1.getData().get(0));
            } else {
                list.add(abcScale1.getData().get(list.size() + 1));
            }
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

    /**
     * Rereading on every resume keeps id and token in step with what SPUtils holds when the user
     * returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        id = ((String) SPUtils.get(getApplicationContext(), "id", ""));
        token = ((String) SPUtils.get(getApplicationContext(), "token", ""));
    }

    /**
     * Asks for confirmation before leaving. The positive button finishes the activity and drops
     * the answers, since sendData is not stored; the negative button only dismisses the dialog.
     * Both listeners are wrapped in DetachableClickListener and tied to the dialog with
     * clearOnDetach before show.
     */
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        DetachableClickListener clickListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        DetachableClickListener clickListener2 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage("确定退出本次测试?\n" +
                "测试进度将不会保存").setPositiveButton("退出", clickListener)
                .setNegativeButton("继续", clickListener2)
                .create();
        clickListener.clearOnDetach(alertDialog);
        clickListener2.clearOnDetach(alertDialog);
        alertDialog.show();
    }

    /**
     * Called by the view binder right after onClick(View) on each results-button click; it has no
     * body.
     */
    public void onClick() {

    }

    /**
     * Handles the submit reply. Extension 11 opens the login dialog. Extension 1 passes the
     * returned id as assessId to FoundScaleTest2 and closes this screen. Any other value shows a
     * failure toast, and malformed JSON shows the sysMessage string.
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "scaleSubmit":
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundScale22.this);
                    } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("assessId",String.valueOf(publicBean.getId()));
                        ActivityUtils.jumpToActivity(this, FoundScaleTest2.class, bundle);
                        finish();
                    } else {
                        ToastUtils.makeText(mContext, "量表提交失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException js) {
                    js.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Builds answerRecord by dropping json's trailing comma and adding braces, turning
     * "1":"2","2":"0", into {"1":"2","2":"0"}. params is cleared first so no values from an
     * earlier request are sent.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnViewResults1:
                // 去掉末尾的逗号
                String answers = json.substring(0, json.length() - 1);
                params.clear();
                params.put("id", id);
                params.put("token", token);
                params.put("answerRecord", "{" + answers + "}");
                params.put("type", TYPE);
                requestNetPost("https://api.scaleapp.example/wapstage/discover/scale/user/assess/submit.do", params, "scaleSubmit", false, true);
                break;
        }
    }

    /**
     * Releases the bound views and stops EventBus delivery, so answer events no longer reach this
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
