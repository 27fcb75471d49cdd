/*
 * Lists the user's courses. getData posts the stored ingClassId as uuId under the tag "myCourse",
 * and loadNetResult parses the reply into MyCourse and fills the RecyclerView through
 * MyIngClassAdapter. An extension of 11 shows the login prompt and 1 shows the list. An empty list
 * or an unparseable reply schedules the empty view. Tapping a row of view type 0 opens
 * IngClassDetails with that row's course id. The toolbar action shows a reminder dialog that only
 * its cancel text closes.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.MyIngClassAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.MyCourse;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的课程
 *
 */
public class IngClass_My extends BaseActivity {
    private Toolbar toolbar;
    private RecyclerView mRecyclerView;
    private MyIngClassAdapter adapter;
    private AlertDialog build;
    private TextView tv_cancel;
    private TextView tv_buy;

    private TextView tv_money;
    private TextView tv_conetnt;
    private String ingClassId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ingclass_my;
    }

    @Override
    public void initView() {
        // getData sends this value as uuId; a missing preference gives an empty string.
        ingClassId = (String) SPUtils.get(this, "ingClassId", "");
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolbar, true, "我的课程", "特别提醒");
        getData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onToolExecute() {
        super.onToolExecute();
        showDialog();//弹出对话框
    }

    /**
     * 显示对话框
     */
    private void showDialog() {

        // The dialog is created once and reused, so repeated taps show the same instance.
        if (build == null) {
            build = new AlertDialog.Builder(this, R.style.loginDialog).create();
        }
        build.show();
        // The content is set after show(), because an AlertDialog installs its own layout when
        // first shown and would replace content set earlier.
        build.setContentView(R.layout.alert_dialog_ingclass_new);
        Window window = build.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, height of its content, centred; applied after show(), once the window
        // exists.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;         // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;         // 高度
        lp.gravity = Gravity.CENTER;        // 位置
        window.setAttributes(lp);
        // Neither an outside touch nor the back key closes the dialog; the listener on
        // tv_ingclass_cancel below dismisses it.
        build.setCanceledOnTouchOutside(false);
        build.setCancelable(false);
        // Looked up on the dialog rather than the activity because the view lives in the dialog's
        // layout. The listener is set again on every show.
        tv_cancel = (TextView) build.findViewById(R.id.tv_ingclass_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                build.dismiss();
            }
        });


    }


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "myCourse":
                try {
                    MyCourse myCourse = gson.fromJson(result, MyCourse.class);
                    // extension is compared as text: "11" means the user must log in, and "1"
                    // means success. Any other value leaves the list unchanged.
                    if (String.valueOf(myCourse.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(myCourse.getExtension()).equals(String.valueOf(1))) {
                        // A new adapter replaces any previous one, so the click listener is
                        // attached again each time.
                        adapter = new MyIngClassAdapter(this, myCourse.getData());
                        adapter.openLoadAnimation();
                        mRecyclerView.setAdapter(adapter);
                        setAdapterItemClick();
                        // An empty list still gets its adapter first, so setEmptyView finds the
                        // adapter non-null.
                        if (myCourse.getData().size() <= 0) {
                            setEmptyView();
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    // If no adapter has ever been set, the delayed empty-view step does nothing.
                    setEmptyView();
                }
                break;
        }
    }

    private void getData() {
        // params is a base-class field; clearing it drops keys left over from earlier requests.
        params.clear();
        params.put("uuId", ingClassId);
        requestNetPost("http://www.training-site.example/app/train/user/center/myCourse.do", params, "myCourse", false, false);
    }


    private void setAdapterItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyCourse.DataBean> data = adapter.getData();
                // Only rows of view type 0 open details, and other view types are ignored. Course
                // types 0 and 1 both open IngClassDetails with the same classId; other course
                // types do nothing.
                if (adapter.getItemViewType(position) == 0) {
                    MyCourse.DataBean item = data.get(position);
                    Bundle bundle = new Bundle();
                    switch (item.getType()) {
                        case 0:
                            //进入课程详情
                            bundle.putString("classId", String.valueOf(item.getCourseId()));
                            ActivityUtils.jumpToActivity(IngClass_My.this, IngClassDetails.class, bundle);
                            break;
                        case 1:
                            //继续学习
                            bundle.putString("classId", String.valueOf(item.getCourseId()));
                            ActivityUtils.jumpToActivity(IngClass_My.this, IngClassDetails.class, bundle);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void setEmptyView() {
        // Inflated against the list's parent to get proper layout params, but not attached; the
        // adapter adds it.
        final View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Posted one second later on the current thread's looper. The null check covers replies
        // that never created an adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.setEmptyView(emptyView);
                }
            }
        }, 1000);

    }


}
