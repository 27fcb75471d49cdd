/*
 * Runs a questionnaire screen. Questions are parsed from a bundled JSON asset and shown through
 * FoundScaleTestItemAdapter in a list that cannot be scrolled by touch. Each answer comes back as
 * a FirstEvent over EventBus and is collected in sendData, keyed by question id. Once every
 * question has an answer, the handler serializes the answers into json and reveals the results
 * button. Tapping that button posts the answers with the stored id and token; the reply then opens
 * FoundScaleTest1, prompts for login or shows a failure toast.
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

public class FoundScale11 extends BaseActivity {

    //读取的JSON文件
    private String fileName = "abc.txt";
    /**
     * Sent as the type parameter, so the server knows which scale the answerRecord belongs to.
     */
    private static final String TYPE = "abc";
    private String toJson;
    /**
     * Parsed question set; the event handler reads its data size, so initData must set it before
     * any answer event arrives.
     */
    private Abc_Scale_1 abcScale1;

    private int index = 0;
    //视图控件
    private XRecyclerView mRecyclerView;
    //适配器
    private FoundScaleTestItemAdapter adapterFoundScaleTestItem;

    private List<Abc_Scale_1.DataBean> list;

    Toolbar toolBar;
    TextView btnViewResults1;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_1_1;
    }

    @Override
    public void initListener() {

    }

    //服务器接口所需
    private String id = null,token = null,assessId = null;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        //注册Eventbus
        EventBus.getDefault().register(this);
        initToolBar(toolBar, true, "孤独症儿童行为量表");
        sendData = new HashMap<>();
        progressNumbers = (TextView) findViewById(R.id.progressNumbers);
        mProgressBar2= (CustomProgressBar) findViewById(R.id.cpb_progresbar2);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        //设置RecyclerView的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            /*
            * 禁止RecyclerView 垂直滚动
            * */
            @Override
            public boolean canScrollVertically() {
                // Touch scrolling is switched off, so only what the adapter places in view is
                // visible.
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshProgressStyle(22);//刷新动画
        mRecyclerView.setLoadingMoreProgressStyle(7);//加载动画
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//下拉刷新箭头样式
        mRecyclerView.setPullRefreshEnabled(false);//禁止刷新
        mRecyclerView.setLoadingMoreEnabled(false);//禁止加载
        //横向进度条
        mProgressBar2= (CustomProgressBar) findViewById(R.id.cpb_progresbar2);
        mProgressBar2.setOnAnimationEndListener(new CustomProgressBar.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
            }
        });
        // initData sets the maximum again from the number of parsed questions.
        mProgressBar2.setMaxProgress(14);
        mProgressBar2.setProgressColor(Color.parseColor("#1dbfb3"));
        mProgressBar2.setProgressDesc("");
        mProgressBar2.setIsShowDesc(false);
    }
    /**
     * Answers keyed by question id as strings; answering the same question again overwrites its
     * entry, so the map size counts distinct answered questions.
     */
    private Map<String, Object> sendData;
    /**
     * Comma-joined JSON members, built once all questions are answered; they keep a trailing comma
     * that onClick strips before wrapping them in braces.
     */
    private String json="";
    private TextView progressNumbers;
    private CustomProgressBar mProgressBar2;


    /**
     * 开始EventBus,接受另一个Activity发送过来的通知接收通知
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        // Only events carrying a code are treated as answers; others are ignored.
        if (event.getCode() != null) {
            //Adapter点击的Item序列号
            String questionid = event.getArg1();
            //Adapter点击的Item内容
            String answerScore = event.getArg2();
            //Activity显示当前条目
            String completed = event.getArg3();
            sendData.put(String.valueOf(questionid),String.valueOf(answerScore));
            // completed must be a decimal integer string, since it is parsed to set the bar's
            // position.
            mProgressBar2.setCurProgress(Integer.parseInt(completed),0);
            progressNumbers.setText(completed+"/"+String.valueOf(abcScale1.getData().size()));
            // Completion is judged by distinct answered ids, not by completed: with 14 questions,
            // the button appears only after 14 different ids have been stored.
            if (sendData.size()==abcScale1.getData().size()) {
                json="";
                // HashMap iteration order is unspecified, so members may come out in any order;
                // json is rebuilt from scratch each time the map is full.
                for (Map.Entry<String, Object> entry : sendData.entrySet()) {
                    String keyString = entry.getKey();
                    Object value = entry.getValue();
                    // Each entry becomes a quoted pair plus a comma, so question 3 answered with 2
                    // yields "3":"2", and values are always quoted as strings.
                    json=json+"\""+keyString+"\"" + ":"+"\""+value+"\""+",";
                }
                //显示查看结果
                btnViewResults1.setVisibility(View.VISIBLE);
            }else {
                btnViewResults1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, final String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "scaleSubmit":
                try {
                    PublicBean pb = gson.fromJson(result, PublicBean.class);
                    // Extension is compared through its string form, so it matches whether the
                    // parsed value is a number or text; 11 leads to the login dialog and 1 to the
                    // next screen.
                    if (String.valueOf(pb.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(pb.getExtension()).equals(String.valueOf(1))) {
                        //在Activity转移过程中传递assessId
                        Bundle bundle = new Bundle();
                        // The server-assigned id travels to FoundScaleTest1 under the key
                        // assessId, and finish removes this questionnaire from the back stack.
                        bundle.putString("assessId", String.valueOf(pb.getId()));
                        ActivityUtils.jumpToActivity(FoundScale11.this, FoundScaleTest1.class, bundle);
                        finish();
                    } else {
                        //数据请求成功,服务器出错
                        ToastUtils.makeText(mContext, "量表提交失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    // A malformed reply ends up here and shows the generic system message instead
                    // of crashing.
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // A failure to read the asset throws IOException, which is only printed as a stack trace.
        try {
            //list用来存储当前显示的题目
            list = new ArrayList<>();
            //通过loadInputStreamToJson()读取json文件,并将其解析为String类型
            toJson = Tools.loadInputStreamToJson(FoundScale11.this, fileName);
            //将json解析为Abc_Scale_1
            abcScale1 = gson.fromJson(toJson, Abc_Scale_1.class);
            //初始化TextView进度
            progressNumbers.setText("0"+"/"+String.valueOf(abcScale1.getData().size()));
            mProgressBar2.setMaxProgress(abcScale1.getData().size());

            // list was created empty just above, so this always takes the first branch and shows
            // question 0.
            if (list.size() == 0) {
                //显示第一条
                list.add(abcScale1.getData().get(0));
            }else {
                //显示当前条数+1
                list.add(abcScale1.getData().get((list.size()+1)));
            }
            // The adapter receives both the full question list and the displayed subset; on a
            // repeat call, the existing adapter is refreshed instead of replaced.
            if (adapterFoundScaleTestItem == null) {
                adapterFoundScaleTestItem = new FoundScaleTestItemAdapter(this);
                //将传送过来的对象添加至FoundScaleTestItemAdapter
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

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnViewResults1:
                //提交数据
                //判断数组{}内最后一组数据是否以逗号结尾
                if (json.endsWith(",")) {
                    // Removes the final comma so the record is valid JSON: "3":"2", becomes
                    // {"3":"2"} after wrapping.
                    json=json.substring(0,json.length()-1);
                }
                // params is cleared so keys left from an earlier request are not sent; the reply
                // arrives in loadNetResult tagged scaleSubmit.
                params.clear();
                params.put("id", id);
                params.put("token", token);
                params.put("answerRecord", "{"+json+"}");
                params.put("type", TYPE);
                requestNetPost("https://api.assess.example/wapstage/discover/scale/user/assess/submit.do", params, "scaleSubmit", false, true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // id and token are reloaded on every resume and default to empty strings, so a login done
        // elsewhere is picked up before the next submit.
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, and unregistering stops answer events from reaching a
        // destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // The positive button closes the activity, which discards sendData because answers live
        // only in memory; the negative button only dismisses the dialog.
        DetachableClickListener clickListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                finish();
            }
        });
        DetachableClickListener clickListener1 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                dialog.dismiss();
            }
        });
        AlertDialog quit_dialog = new AlertDialog.Builder(this)
                .setMessage("确定退出本次测试?\n测试进度将不会保存")
                .setPositiveButton("退出", clickListener)
                .setNegativeButton("继续", clickListener1).create();
        clickListener.clearOnDetach(quit_dialog);
        clickListener1.clearOnDetach(quit_dialog);
        quit_dialog.show();
    }
}
