/*
 * Screen for the invited player of a two-player room. initData sends the room id and the stored
 * user id to the addFriendRoom endpoint. On success, loadNetResult shows the room id and both
 * avatars, starts WebSocketService and asks it to connect to the room. EventBus events then drive
 * the rest: a connection event sends the room data over the socket and swaps the two players, and
 * a begin event opens PKActivity with that data. findPeoplebean carries the response between these
 * steps, and onDestroy closes the socket and unregisters from EventBus.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FindPeoplebean;
import com.meldalin.global.Urls;
import com.meldalin.socket.EventBean;
import com.meldalin.socket.EventBean2;
import com.meldalin.socket.WebSocketService;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BeInvitedActivity extends BaseActivity {
    ImageView imageBack;
    RelativeLayout head;
    RoundedImageView imageUserone;
    RelativeLayout relativeOne;
    RoundedImageView imageUsertwo;
    RelativeLayout relativeTwo;
    TextView textRoomid;
    TextView textMessage;
    LinearLayout linearCenter;
    RelativeLayout bgFlower;
    Button btnPrepare;
    /**
     * Room id from the invite link or the intent extra; it is shown on screen and also sent with
     * CONNECT_ROOM.
     */
    private String roomId;
    /**
     * Parsed addFriendRoom response, null until it arrives; the event handlers read it, and the
     * connection handler reorders its player list in place.
     */
    private FindPeoplebean findPeoplebean;


    @Override
    public void initView() {
        // Registration comes before the request is sent so socket events can reach the @Subscribe
        // methods; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ActivityUtils.add(this);
        // Runs BeInvitedActivity$$ViewBinder, which fills the view fields that loadNetResult and
        // onViewClicked use.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 房间号：打开邀请链接（invite.html?roomId=）时从链接里取
        roomId = getIntent().getData() == null ? getIntent().getStringExtra("roomId") : getIntent().getData().getQueryParameter("roomId");
        // The stored id defaults to "000" when none is saved, and is sent as userIdTwo.
        String userId = (String) SPUtils.get(this,"id","000");
        // params is shared request state, so it is cleared before this call's two fields are
        // added.
        params.clear();
        params.put("roomId",roomId);
        params.put("userIdTwo",userId);
        // The tag AddFriendInvite routes the reply to the matching case in loadNetResult.
        requestNetPost("http://topic.quizapp.example/wap/common/answerGame/addFriendRoom.do",params,"AddFriendInvite",false,false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "AddFriendInvite": {
                // A null result leaves the screen unchanged and skips the socket setup.
                if (result != null) {
                    findPeoplebean = gson.fromJson(result,FindPeoplebean.class);
                    String extension = findPeoplebean.getExtension();
                    // Extension "2" is handled as an error: only the server message is shown as a
                    // toast, and no socket is started.
                    if (extension.equals("2")){
                        ToastUtil.show(this,findPeoplebean.getMessage());
                    }else {
                        textRoomid.setText("房间号 : "+roomId);
                        if (findPeoplebean.getData().getUserPkInfo().get(0).getHeadPicture().contains("http://") || findPeoplebean.getData().getUserPkInfo().get(0).getHeadPicture().contains("https://")) {
                            Glide.with(this).load(findPeoplebean.getData().getUserPkInfo().get(0).getHeadPicture()).transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageUsertwo);
                        }else{
                            Glide.with(this).load(Urls.ip94 + findPeoplebean.getData().getUserPkInfo().get(0).getHeadPicture()).transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageUsertwo);
                        }
                        if (findPeoplebean.getData().getUserPkInfo().get(1).getHeadPicture().contains("http://") || findPeoplebean.getData().getUserPkInfo().get(1).getHeadPicture().contains("https://")) {
                            Glide.with(this).load(findPeoplebean.getData().getUserPkInfo().get(1).getHeadPicture()).transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageUserone);
                        }else {
                            Glide.with(this).load(Urls.ip94 + findPeoplebean.getData().getUserPkInfo().get(1).getHeadPicture()).transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageUserone);
                        }
                        // Socket setup happens only after a successful response, so roomId is
                        // already known when CONNECT_ROOM is posted.
                        Intent serviceIntent = new Intent(this, WebSocketService.class);
                        this.startService(serviceIntent);
                        // Message CONNECT_ROOM carries the room id to the service handler.
                        Message message = Message.obtain();
                        message.what = WebSocketService.CONNECT_ROOM;
                        message.obj = roomId;
                        WebSocketService.handlerservice.sendMessage(message);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void initListener() {
        // The back arrow only finishes the screen; socket and EventBus cleanup happen in
        // onDestroy.
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe
    public void getEventbean(EventBean event){
        // Only the message 连接成功 is acted on here. The work is posted to the UI thread because
        // EventBus delivers on the posting thread by default.
        if (event.getMessage().equals("连接成功")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The JSON is sent before the swap below, so the socket receives the players
                    // in the server's order.
                    WebSocketService.sendMsg(gson.toJson(findPeoplebean));
                    //swap(接受者listbean 要放到第一位)
                 FindPeoplebean.DataBean.UserPkInfoBean bean =    findPeoplebean.getData().getUserPkInfo().get(0);
                 FindPeoplebean.DataBean.UserPkInfoBean bean2 =    findPeoplebean.getData().getUserPkInfo().get(1);
                 // Clearing and re-adding leaves exactly two entries, old 1 then old 0, so [A, B]
                 // becomes [B, A]; a second connection event would swap them back.
                 findPeoplebean.getData().getUserPkInfo().clear();
                 findPeoplebean.getData().getUserPkInfo().add(bean2);
                 findPeoplebean.getData().getUserPkInfo().add(bean);

                }
            });
        }
    }
    @Subscribe
    public void getEventbean2(EventBean2 event){
        // On begin, PKActivity receives findPeoplebean serialized under key find inside the bundle
        // extra findbean; the list order it sees depends on whether the connection event ran
        // first.
        if (event.getMessage().equals("begin")){
            Intent intent = new Intent(this,PKActivity.class);
            Bundle findbundle = new Bundle();
            findbundle.putSerializable("find",findPeoplebean);
            intent.putExtra("findbean",findbundle);
            // setFlags replaces any flags already on the intent and turns off the transition
            // animation.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the socket and unregistering pair with the service start in loadNetResult and
        // the registration in initView.
        WebSocketService.closeWebsocket(true);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_be_invited;
    }


    /**
     * Called from the debounced btn_prepare listener. It sends prepare over the socket, then
     * relabels the button 已准备 and disables it so this button cannot send the message again.
     */
    public void onViewClicked() {
        WebSocketService.sendMsg("prepare");
        btnPrepare.setText("已准备");
        btnPrepare.setClickable(false);
    }

}
