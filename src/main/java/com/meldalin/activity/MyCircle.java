/*
 * Shows a list of circles, either the signed-in user's own or another user's, and lets the user
 * start creating a circle. init reads targetId and sex from the launching Intent, and initView
 * uses targetId to pick the titles and the empty prompt. On each onResume the stored token and id
 * are reloaded and getData runs; the myGroup reply then fills list and the adapter, or shows the
 * empty view. The toolbar create action checks GPS first, then posts an init request whose Init
 * reply either shows a dialog or opens CircleCreate. params, gson and requestNetPost are inherited
 * from BaseActivity and are used by both requests.
 */
package com.meldalin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.MyCircleAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Init;
import com.meldalin.bean.MyGroupBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DetachableClickListener;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的圈子和他的圈子
 */

public class MyCircle extends BaseActivity{
    /**
     * Filled by MyCircle$$ViewBinder when initView calls ButterKnife.bind; null before that.
     */
    TextView is_empty_prompt;
    Toolbar toolBar;
    TextView right;

    /**
     * Backing list for the adapter; cleared at the start of every myGroup reply and refilled from
     * its data.
     */
    private List<MyGroupBean.DataBean> list;
    private MyCircleAdapter adapter;
    private XRecyclerView mRecyclerView;
    private LinearLayout un_content;
    /**
     * Read again from SPUtils on every onResume, so they follow the current stored login each time
     * the screen returns.
     */
    private String token,id;

    /**
     * Null means the screen shows the viewer's own circles; otherwise it is the user whose circles
     * are listed, and getData sends it as the id.
     */
    private String targetId;
    /**
     * Only read when targetId is set; "1" selects the male wording and any other value the female
     * wording.
     */
    private String sex;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_circle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void init() {
        super.init();
        // A launch with no extras leaves targetId null, which selects own-circle mode.
        Bundle bundle= getIntent().getExtras();
        if (null!=bundle){
            targetId= bundle.getString("targetId");
            // String.valueOf turns a missing sex extra into the text "null", so the later
            // equals("1") calls do not throw and fall through to the female wording.
            sex= String.valueOf(bundle.getString("sex"));
        }
    }

    @Override
    public void initView() {
        // Must run before toolBar, right or is_empty_prompt are used below.
        ButterKnife.bind(this);
        if (targetId==null){
            initToolBar(toolBar,true,"我的圈子","创建圈子");
            is_empty_prompt.setText("你还没有圈子");
        }else{
            // For another user's circles the right view is hidden, and the title and empty prompt
            // follow sex.
            right.setVisibility(View.GONE);
            //0是其他的女生，1是其他的男生
            initToolBar(toolBar,true,sex.equals("1")?"他的圈子":"她的圈子","创建圈子");
            is_empty_prompt.setText(sex.equals("1")?"他还没有圈子":"她还没有圈子");
        }

        // Created here, so list is null until initView has run; loadNetResult relies on it
        // existing when it calls list.clear().
        list=new ArrayList<>();

        mRecyclerView= (XRecyclerView) findViewById(R.id.mRecyclerView);
        un_content= (LinearLayout) findViewById(R.id.un_content);

        LinearLayoutManager llm=new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        //刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        //不可加载更多
        mRecyclerView.setLoadingMoreEnabled(false);
        //不可下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The parent sees the reply first; then the tag given to requestNetPost selects which
        // branch parses result.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "myGroup":
                // Cleared before parsing, so list never keeps rows from an earlier reply.
                list.clear();
                try {
                    MyGroupBean myGroupBean = gson.fromJson(result, MyGroupBean.class);
                    if (myGroupBean != null) {
                        // Extensions are compared as strings, so the test works whatever type
                        // getExtension returns. 11 opens the login dialog, 1 means data follows,
                        // and other values leave the views unchanged.
                        if (String.valueOf(myGroupBean.getExtension()).equals(String.valueOf(11))) {

                            DialogUtils.showDialogToLogin(MyCircle.this);

                        } else if (String.valueOf(myGroupBean.getExtension()).equals(String.valueOf(1))) {
                            // Non-empty data shows the list and hides un_content; an empty array
                            // does the reverse.
                            if (myGroupBean.getData().size() > 0) {

                                mRecyclerView.setVisibility(View.VISIBLE);
                                un_content.setVisibility(View.GONE);

                                // Copies each returned row into list, which setAdapter then hands
                                // to the adapter.
                                for (int i = 0;i < myGroupBean.getData().size();i++){
                                    list.add(myGroupBean.getData().get(i));
                                }
                                //设置适配器
                                setAdapter();

                            } else {

                                mRecyclerView.setVisibility(View.GONE);
                                un_content.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    // A malformed reply only logs and shows the sysMessage toast; view visibility
                    // is left as it was.
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }

                break;
            case "Init":
                try {
                    Init init=gson.fromJson(result,Init.class);
                    // 11 asks for login, 1 goes on to the quota checks, and any other extension
                    // does nothing.
                    if (String.valueOf(init.getExtension()).equals(String.valueOf(11))){
                        DialogUtils.showDialogToLogin(MyCircle.this);
                    }else if(String.valueOf(init.getExtension()).equals(String.valueOf(1))){
                        //可以去创建
                        Bundle bundle1=new Bundle();
                        // Both quotas are stored as strings, but bundle1 is only used when at
                        // least one of them is not "0".
                        bundle1.putString("create200",String.valueOf(init.getData().getCreate200()));
                        bundle1.putString("create500",String.valueOf(init.getData().getCreate500()));

                        // When both quotas are "0" the user cannot create, and the dialog depends
                        // on level. Example: create200 "0" and create500 "2" go straight to
                        // CircleCreate; both "0" with lev 5 reaches the last else branch.
                        if (String.valueOf(init.getData().getCreate200()).equals("0")&&String.valueOf(init.getData().getCreate500()).equals("0")){
                            //当lev小于3的时候，让他签到升级去啊
                            if (Integer.parseInt(String.valueOf(init.getData().getLev()))<3){
                                DetachableClickListener clickListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Opens SignIn with no extras.
                                        ActivityUtils.jumpToActivity(MyCircle.this, SignIn.class,null);

                                    }
                                });
                                DetachableClickListener clickListener1 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });


                                AlertDialog ad = new AlertDialog.Builder(this)
                                        .setMessage("暂无创建权限，升至LV3自动开启创建权限")
                                        .setPositiveButton("去做任务", clickListener)
                                        .setNegativeButton("取消", clickListener1)
                                        .create();

                                // clearOnDetach is given the dialog before show(), the same order
                                // every dialog in this class uses.
                                clickListener.clearOnDetach(ad);
                                ad.show();

                                //当lev大于等于9的时候，给出提示
                            }else if (Integer.parseInt(String.valueOf(init.getData().getLev()))>=9){
                                // Level 9 or above with no quota gets an informational dialog
                                // whose only button dismisses it.
                                DetachableClickListener clickListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });

                                AlertDialog ad = new AlertDialog.Builder(this)
                                        .setMessage("您已创建3个圈子，达到个人创建上限")
                                        .setPositiveButton("确定", clickListener)
                                        .create();

                                clickListener.clearOnDetach(ad);
                                ad.show();
                            }else {
                                // Levels 3 to 8 with no quota get the same single-button dialog,
                                // with a message about this level's limit.
                                DetachableClickListener clickListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });

                                AlertDialog ad = new AlertDialog.Builder(this)
                                        .setMessage("您已创建3个圈子，达到本等级上限!")
                                        .setPositiveButton("取消", clickListener)
                                        .create();

                                clickListener.clearOnDetach(ad);
                                ad.show();
                            }
                        }else {
                            // At least one quota is non-zero, so CircleCreate opens with both
                            // quota values in bundle1.
                            ActivityUtils.jumpToActivity(MyCircle.this, CircleCreate.class,bundle1);
                        }
                    }
                }catch (JsonSyntaxException e1){
                    e1.printStackTrace();
                    ToastUtils.makeText(mContext,String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read before getData, so a request made after returning from another screen uses the
        // current stored values; the SPUtils defaults apply when nothing is stored.
        token= (String) SPUtils.get(this,"token","");
        id= (String) SPUtils.get(this, "id", "");
        // Reloading here refreshes the list each time the activity comes back to the foreground,
        // for example after CircleCreate or SignIn closes.
        getData();
    }

    /**
     * The adapter is built once, with targetId. Later calls pass list again and call
     * notifyDataSetChanged to redraw.
     */
    private void setAdapter(){
        if (null==adapter){
            adapter=new MyCircleAdapter(this,targetId);
            adapter.setmData(list);
            mRecyclerView.setAdapter(adapter);
        }else {
            adapter.setmData(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void getData(){
        // params is shared with onToolExecute, so it is cleared before each request to drop keys
        // left from the previous one.
        params.clear();

        // Own-circle mode sends the stored id and other-user mode sends targetId; this request
        // carries no token.
        params.put("id",targetId==null?id:targetId);


        requestNetPost("http://app.sample-host.example/common/discover/group/myGroup.do",params,"myGroup",false,false);
    }


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Closes the activity after the base class has handled the back action.
        this.finish();
    }


    @Override
    public void onToolExecute() {
        // The init request is sent only when Tools.openGPSSettings returns true; its reply comes
        // back through loadNetResult under the "Init" tag.
        super.onToolExecute();
        //检测与是否已经开启了GPS定位权限
        if (Tools.openGPSSettings(this)){
            //可以跳转至圈子创建页面
            params.clear();
            // Unlike getData, this request sends the token along with the viewer's own id.
            params.put("token",token);
            params.put("id",id);
            requestNetPost("https://app.sample-host.example/wapstage/discover/group/create/init.do",params,"Init",false,true);

        }else {
            DetachableClickListener clickListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Toast.makeText(MyCircle.this,"请开启GPS！",Toast.LENGTH_SHORT).show();
                    // Opens the system location settings with request code 0; when the user comes
                    // back, onResume reloads the list.
                    Intent intent  = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0);

                }
            });
            DetachableClickListener clickListener1 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // The positive button opens settings and the negative one only dismisses; this path
            // never sends the init request.
            AlertDialog ad = new AlertDialog.Builder(this)
                    .setMessage("未开启定位权限，无法创建圈子")
                    .setPositiveButton("去设置", clickListener)
                    .setNegativeButton("暂不开启", clickListener1)
                    .create();

            clickListener.clearOnDetach(ad);
            ad.show();
        }
    }
}
