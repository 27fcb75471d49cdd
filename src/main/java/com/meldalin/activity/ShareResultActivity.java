/*
 * Opens a shared record page in a web view, using the link that started the activity, and lets the
 * page start a match. The page calls thisId through the JavaScript bridge, which posts a join
 * request. The response is parsed into findPeoplebean, the WebSocket service is started and told
 * to connect to the returned room, and the EventBus subscriber then opens PKActivity with that
 * response once a "连接成功" event arrives.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FindPeoplebean;
import com.meldalin.socket.EventBean;
import com.meldalin.socket.WebSocketService;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.meldalin.x5webview.X5WebView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareResultActivity extends BaseActivity {

    X5WebView xwebview;
    private FindPeoplebean findPeoplebean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_result;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy; without it, getEventbean never
        // receives the connection event.
        EventBus.getDefault().register(this);//注册监听
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The current user's id from SPUtils, or "000" when none is stored; it goes out as
        // userIdTwo in the page URL and as userIdOne in the join request.
        final String userIdTwo = (String) SPUtils.get(this, "id", "000");
        // 战绩链接（parakRecordViewh5.do?roomId=&userIdOne=&recordId=）带着房间号、分享人和记录号
        Uri link = getIntent().getData();
        final String roomId = link.getQueryParameter("roomId");
        String userIdOne = link.getQueryParameter("userIdOne");
        final String recordId = link.getQueryParameter("recordId");
        // recordId is read from the link but is not put into the page URL; it is only sent later
        // with the join request.
        xwebview.loadUrl("http://topic.gameserver.example/wap/common/answerGame/parakRecordViewh5.do?roomId=" + roomId + "&userIdOne=" + userIdOne + "&userIdTwo=" + userIdTwo);

        // The bridge object is exposed to page scripts under the name "a"; only methods marked
        // @JavascriptInterface, here thisId, can be called from the page.
        xwebview.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {

            }

            @JavascriptInterface
            public void thisId(int roomid) {
                // params is cleared first, so entries from earlier requests do not go out with the
                // join.
                params.clear();
                params.put("userIdOne", userIdTwo);
                params.put("recordId", recordId);
                params.put("roomId", roomId);
                requestNetPost("http://topic.gameserver.example/wap/common/answerGame/parkAdd.do", params, "Joincombat",false,false );
            }
        }, "a");
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "Joincombat":
                try {
                    findPeoplebean = gson.fromJson(result, FindPeoplebean.class);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Log.e("---la---",result);
                Intent serviceIntent = new Intent(ShareResultActivity.this, WebSocketService.class);
                startService(serviceIntent);

                // The room id from the join response is handed to the service through its static
                // handler, with CONNECT_ROOM as the message code.
                Message msg = Message.obtain();
                msg.what = WebSocketService.CONNECT_ROOM;
                msg.obj = findPeoplebean.getData().getRoomId();
                WebSocketService.handlerservice.sendMessage(msg);
                break;

        }
    }


    @Subscribe
    public void getEventbean(EventBean eventBean) {
        // A plain @Subscribe runs on the posting thread. Only the "连接成功" message opens PKActivity,
        // passing the stored join response under "find" and isPark true inside the "findbean"
        // bundle.
        if (eventBean.getMessage().equals("连接成功")) {
            Intent intent = new Intent(ShareResultActivity.this, PKActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("find", findPeoplebean);
            bundle.putBoolean("isPark", true);
            intent.putExtra("findbean", bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除注册
    }
}
