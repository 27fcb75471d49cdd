/*
 * Shows a paged list of popular circles, with a search field in the list header, and lets the user
 * start creating a circle from the toolbar action. Each resume reloads page 1 under the tag
 * hotCircleList, or asks the user to log in when no token is stored. Scrolling to the end requests
 * later pages under LoadMoreHotCircleList. Both replies reach loadNetResult, which fills datas and
 * sets code before bindAdapter hands them to the adapter. The toolbar action first requires GPS,
 * then asks the server whether creation is allowed. Every request reuses the inherited params map,
 * which is cleared and refilled before each post.
 */
package com.meldalin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.FoundCircleAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.HotCircleList;
import com.meldalin.bean.Init;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DetachableClickListener;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.Tools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FoundCircle extends BaseActivity {
    TextView                      right;
    Toolbar                       toolBar;
    private EditText              editText;
    private XRecyclerView         mRecyclerView;
    /**
     * Items handed to the adapter. Each response clears this list and copies in only that
     * response's items, so it never holds more than one page at a time.
     */
    private List                  datas;
    private FoundCircleAdapter    adapterFoundCircle;
    /**
     * Staging list that receives one response's items before they are copied into datas.
     */
    private List<HotCircleList.DataBean> newDatas;
    private String id;
    private String token;
    /**
     * Next page number for load-more. It starts at 2 because the resume request always fetches
     * page 1. It goes up once per load-more request and drops back by one when a page comes back
     * empty or cannot be parsed.
     */
    private int currentPage = 2;
    /**
     * Passed to the adapter together with datas: 1 after a first-page response, 0 after a
     * load-more response.
     */
    private int code;

    @Override
    public void init() {
        super.init();
        id = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_circle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "人气圈子榜", "创建圈子");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ActivityUtils.add(this);
        // Both lists must exist before any response reaches loadNetResult, which clears them
        // without null checks.
        newDatas = new ArrayList<>();
        datas = new ArrayList();
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //headview
        View view = LayoutInflater.from(this).inflate(R.layout.activity_found_circle_head,
                (ViewGroup) findViewById(android.R.id.content), false);
        // The header holding the search field is inflated against the content view only to get
        // layout params, without attaching it, and is then added above the list items. The search
        // field is looked up in this header, not in the activity layout.
        mRecyclerView.addHeaderView(view);
        editText = (EditText) view.findViewById(R.id.editText);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh is off, so onRefresh below never fires and only onResume reloads the
        // list. Only load-more is active.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // After a one-second delay on the main thread, this requests page currentPage and
                // then advances the counter at once, without waiting for the reply. loadNetResult
                // takes it back by one if the reply is empty or cannot be parsed. Example: after a
                // resume currentPage is 2, so this asks for page 2 and leaves 3 for the next
                // scroll.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                         /*   数据加载逻辑*/

                        params.clear();
                        params.put("id", id);
                        params.put("currentPage", String.valueOf(currentPage));
                        params.put("pageSize", "20");
                        params.put("token", token);
                        requestNetPost("https://app.carenet.example/wapstage/discover/group/hot/list.do", params, "LoadMoreHotCircleList", false, false);
                        currentPage++;
                        // The load-more footer is released as soon as the request is sent, not
                        // when its response arrives.
                        mRecyclerView.loadMoreComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so an id and token stored after a login elsewhere are used
        // for this request.
        id = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
        // With no token, no list request is made and the user is only prompted to log in.
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(this);
        } else {
            params.clear();
            params.put("id", id);
            params.put("currentPage", "1");
            // Resetting to 2 keeps load-more in step with the first page being reloaded, even if
            // earlier scrolling had advanced the counter further.
            currentPage = 2;
            params.put("pageSize", "20");
            params.put("token", token);

            requestNetPost("https://app.carenet.example/wapstage/discover/group/hot/list.do", params, "hotCircleList", false, true);

        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "hotCircleList":
                try {
                    // Both lists are cleared before parsing, so a failed parse leaves datas empty.
                    newDatas.clear();
                    code = 1;
                    datas.clear();
                    HotCircleList hotCircleList = gson.fromJson(result, HotCircleList.class);
                    if (String.valueOf(hotCircleList.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundCircle.this);
                    } else if (String.valueOf(hotCircleList.getExtension()).equals(String.valueOf(1))) {
                        for (int i = 0; i < hotCircleList.getData().size(); i++) {
                            newDatas.add(hotCircleList.getData().get(i));
                        }
                        datas.addAll(newDatas);
                        bindAdapter();
                    }

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils.makeText(FoundCircle.this, String.valueOf(getResources().getString(R.string.sysMessage)),
                            Toast.LENGTH_SHORT);
                }
                break;
            //加载更多
            case "LoadMoreHotCircleList":
                try {
                    code = 0;
                    newDatas.clear();
                    datas.clear();
                    HotCircleList hotCircleList = gson.fromJson(result, HotCircleList.class);
                    if (String.valueOf(hotCircleList.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundCircle.this);
                    } else if (String.valueOf(hotCircleList.getExtension()).equals(String.valueOf(1))) {
                        // An empty page means there is nothing more to load, so the counter
                        // advanced in onLoadMore is taken back and the same page is asked for on
                        // the next scroll. Example: page 3 comes back empty and currentPage goes
                        // from 4 back to 3. bindAdapter still runs, with an empty datas and code
                        // 0.
                        if (hotCircleList.getData().size() > 0) {
                            for (int i = 0; i < hotCircleList.getData().size(); i++) {
                                newDatas.add(hotCircleList.getData().get(i));
                            }
                            datas.addAll(newDatas);
                        } else {
                            currentPage--;
                        }
                        bindAdapter();
                    }

                } catch (JsonSyntaxException e1) {
                    // A parse failure also takes back the page advance, so the same page is
                    // retried on the next scroll.
                    currentPage--;
                    e1.printStackTrace();
                    ToastUtils.makeText(FoundCircle.this, String.valueOf(getResources().getString(R.string.sysMessage)),
                            Toast.LENGTH_SHORT);
                }
                break;
            case "Init":
                try {
                    Init init = gson.fromJson(result, Init.class);
                    if (String.valueOf(init.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundCircle.this);
                    } else if (String.valueOf(init.getExtension()).equals(String.valueOf(1))) {
                        // Both create values travel to CircleCreate as strings.
                        Bundle bundle = new Bundle();
                        bundle.putString("create200", String.valueOf(init.getData().getCreate200()));
                        bundle.putString("create500", String.valueOf(init.getData().getCreate500()));
                        // When both create values are "0", the user's level picks the message.
                        // Below 3, a dialog offers a jump to SignIn; 9 or more reports the
                        // personal circle limit; 3 to 8 reports the limit for the current level.
                        // Any other combination of values opens CircleCreate with the bundle.
                        // Example: create200 "0", create500 "0" and lev 5 give the level-limit
                        // dialog.
                        if (String.valueOf(init.getData().getCreate200()).equals("0") && String.valueOf(init.getData().getCreate500()).equals("0")) {
                            if (Integer.parseInt(String.valueOf(init.getData().getLev())) < 3) {
                                DetachableClickListener listenerSettings = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityUtils.jumpToActivity(FoundCircle.this, SignIn.class, null);
                                    }
                                });
                                DetachableClickListener listenerClose = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog dialog = new AlertDialog.Builder(this).setMessage("暂无创建权限，升至LV3自动开启创建权限").setPositiveButton("去做任务", listenerSettings).setNegativeButton("取消", listenerClose).create();
                                listenerSettings.clearOnDetach(dialog);
                                dialog.show();
                            } else {
                                if (Integer.parseInt(String.valueOf(init.getData().getLev())) >= 9) {
                                    DetachableClickListener listener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    AlertDialog dialog = new AlertDialog.Builder(this).setMessage("您已创建3个圈子，达到个人创建上限").setPositiveButton("确定", listener).create();
                                    listener.clearOnDetach(dialog);
                                    dialog.show();
                                } else {
                                    DetachableClickListener listener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    AlertDialog dialog = new AlertDialog.Builder(this).setMessage("您已创建3个圈子，达到本等级上限!").setPositiveButton("取消", listener).create();
                                    listener.clearOnDetach(dialog);
                                    dialog.show();
                                }
                            }
                        } else {
                            ActivityUtils.jumpToActivity(this, CircleCreate.class, bundle);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils.makeText(FoundCircle.this, String.valueOf(getResources().getString(R.string.sysMessage)),
                            Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Creates and attaches the adapter on the first call. Later calls reuse it, pass in the
     * current datas and code, and redraw all rows.
     */
    private void bindAdapter() {
        if (adapterFoundCircle == null) {
            adapterFoundCircle = new FoundCircleAdapter(FoundCircle.this);
            adapterFoundCircle.setDatas(datas, code);
            mRecyclerView.setAdapter(adapterFoundCircle);
        } else {
            adapterFoundCircle.setDatas(datas, code);
            adapterFoundCircle.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // FoundCircleJoin finishes with result 1 after a successful join request, and that shows
        // the applied-for toast here. Any other result, including the return from location
        // settings, shows nothing.
        if (resultCode == 1) {
            Toast.makeText(this, String.valueOf(getResources().getString(R.string.has_applied_for)), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onToolExecute() {
        super.onToolExecute();
        // Creating a circle needs location turned on. When Tools.openGPSSettings reports that it
        // is, the create-init request is posted and answered under the Init tag. Otherwise a
        // dialog offers to open the system location settings.
        if (Tools.openGPSSettings(this)) {
            params.clear();
            params.put("token", token);
            params.put("id", id);
            requestNetPost("https://app.carenet.example/wapstage/discover/group/create/init.do", params, "Init", false, true);
        } else {
            DetachableClickListener listenerSettings = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    android.widget.Toast.makeText(FoundCircle.this, "请开启GPS！",
                            android.widget.Toast.LENGTH_SHORT).show();
                    // Opens location settings with request code 0. The return lands in
                    // onActivityResult, which only reacts to result 1, so the user must press the
                    // toolbar action again afterwards.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // 设置完成后返回原来的界面
                    startActivityForResult(intent, 0);
                }
            });
            DetachableClickListener listenerClose = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("未开启定位权限，无法创建圈子").setPositiveButton("去设置", listenerSettings).setNegativeButton("暂不开启", listenerClose).create();
            listenerSettings.clearOnDetach(dialog);
            dialog.show();
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public void initListener() {
        // The header's edit field works as a button that opens the search screen; no text is
        // entered here.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.jumpToActivity(FoundCircle.this, FoundCircleSearch.class, null);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound right and toolBar fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
