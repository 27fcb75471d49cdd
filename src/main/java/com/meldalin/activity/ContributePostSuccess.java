/*
 * Screen shown after a post is made, offering shares to WeChat, Weibo and QQ Zone and a toolbar
 * action that submits the post to the featured section. initData registers for EventBus events and
 * requests share data for the topic; the clickParktTopic response fills the set* fields that the
 * share methods read. Submitting is two requests in order: getAddToEssenceCount returns today's
 * remaining quota, and only a quota above zero leads to uploadPosted with the saved post fields.
 * Shares post a FirstEvent carrying tag, which this activity receives to report the share to the
 * server.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.AddToEssenceCountBean;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.Posted;
import com.meldalin.bean.ShareDateBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ContributePostSuccess extends BaseActivity {
    TextView right;
    Toolbar toolBar;
    ImageView imgWechat;
    ImageView imgSina;
    ImageView imgQzone;
    Button btnContribute;
    private String id;//用户唯一id
    private String token;//令牌
    private String topicId;//	话题Id
    private String title;//投稿标题
    private String note;//投稿内容
    private String isExistVideo;//是否存在视频
    private String videoImage;//视频大图
    /**
     * Name of the query parameter that carries topicId on the WeChat and QQ share links; if empty,
     * the plain setUrl is shared.
     */
    private String type = "topicId";
    /**
     * App logo decoded in initData, used as the share image when neither a picture nor a video
     * image is known.
     */
    private Bitmap bitmap;
    /**
     * Quota from getAddToEssenceCount, kept so the uploadPosted branch can word its toast.
     */
    private int addToEssenceCount;//今日可投稿剩余机会
    private String setTitle, setText, setImageUrl, setVideoImage, setUrl;//分享标题 分享内容 分享大图 视频图片 分享链接
    /**
     * Message carried by FirstEvent; onEventMainThread acts only on events whose message equals
     * it.
     */
    private String tag = "sharePost";//分享事件Msg

    @Override
    public void init() {
        // With no extras every post field stays null. String.valueOf turns a missing key into the
        // text "null", which is not empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = (String) SPUtils.get(ContributePostSuccess.this, "id", "");
            token = (String) SPUtils.get(ContributePostSuccess.this, "token", "");
            topicId = String.valueOf(bundle.getString("topicId"));
            title = String.valueOf(bundle.getString("title"));
            note = String.valueOf(bundle.getString("note"));
            isExistVideo = String.valueOf(bundle.getString("isExistVideo"));
            videoImage = String.valueOf(bundle.getString("videoImage"));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contribute_post_success;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stores Isdiscuss as true in shared preferences each time this screen sets up.
        SPUtils.put(ContributePostSuccess.this, "Isdiscuss", true);
        // Fields must be bound before toolBar and right are used below.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; it must come before any share so the sharePost
        // event reaches this activity.
        EventBus.getDefault().register(this);
        initToolBar(toolBar, true, "", "向精选投稿");
        right.setVisibility(View.VISIBLE);
        bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.icon_logo);
        // params is shared by all requests, so it is cleared first to drop keys left from the
        // previous one.
        params.clear();
        params.put("userId", id);
        params.put("token", token);
        params.put("topicId", topicId);
        requestNetPost("https://topic.sample-site.example/wap/push/topic/clickParktTopic.do", params, "clickParktTopic", false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        id = (String) SPUtils.get(ContributePostSuccess.this, "id", "");
        token = (String) SPUtils.get(ContributePostSuccess.this, "token", "");
    }

    @Override
    public void initListener() {

    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        // Reached when a share method posts sharePost; reports the share with the current id and
        // token.
        if (this.tag.equals(event.getMsg())) {
            params.clear();
            params.put("id", id);
            params.put("token", token);
            requestNetPost("https://app.sample-site.example/wapstage/user/grew/topic/share.do", params, "shareTopicBrowse", false, false);
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // Each tag passed to requestNetPost picks a branch. In each parsing branch extension 11
        // opens the login dialog, 1 continues, and any other value does nothing. Comparing through
        // String.valueOf gives the same result whether getExtension returns a number or text.
        switch (tag) {
            case "clickParktTopic"://获取分享数据
                ShareDateBean shareDateBean = gson.fromJson(result, ShareDateBean.class);
                if (shareDateBean != null) {
                    if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(ContributePostSuccess.this);
                    } else if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(1))) {
                        setTitle = String.valueOf(shareDateBean.getData().getTitle());
                        // Share text is the local note with HTML tags stripped, not text from the
                        // response.
                        setText = Tools.delHTMLTag(note);
                        setVideoImage = String.valueOf(shareDateBean.getData().getVideoImage());
                        setImageUrl = String.valueOf(shareDateBean.getData().getPicture());
                        setUrl = String.valueOf(shareDateBean.getData().getUrl());
                    }
                }
                break;
            case "shareTopicBrowse":
                break;
            case "getAddToEssenceCount":
                AddToEssenceCountBean addToEssenceCountBean = gson.fromJson(result, AddToEssenceCountBean.class);
                if (String.valueOf(addToEssenceCountBean.getExtension()).equals(String.valueOf(11))) {
                    DialogUtils.showDialogToLogin(ContributePostSuccess.this);
                } else if (String.valueOf(addToEssenceCountBean.getExtension()).equals(String.valueOf(1))) {
                    // Example: data 2 stores 2 and posts, and the success toast later shows 2 - 1
                    // = 1 chance left; data 0 shows the daily-limit toast and nothing is posted.
                    if (addToEssenceCountBean.getData() > 0) {
                        addToEssenceCount = addToEssenceCountBean.getData();
                        params.clear();
                        params.put("userId", id);
                        params.put("token", token);
                        params.put("topicId", topicId);
                        params.put("title", title);
                        params.put("note", note);
                        params.put("isExistVideo", isExistVideo);
                        // The video image is sent only when non-empty.
                        if (!TextUtils.isEmpty(videoImage)) {
                            params.put("videoImage", videoImage);
                        }
                        requestNetPost("https://topic.sample-site.example/wap/push/essence/posted.do", params, "uploadPosted", false, true);
                    } else {
                        ToastUtil.show(ContributePostSuccess.this, "今日已投稿2次，请明日再投。");
                    }
                }
                break;
            case "uploadPosted":
                // Only this branch catches malformed JSON, showing the generic system message
                // instead.
                try {
                    Posted posted = gson.fromJson(result, Posted.class);
                    if (String.valueOf(posted.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(ContributePostSuccess.this);
                    } else if (String.valueOf(posted.getExtension()).equals(String.valueOf(1))) {
                        initToolBar(toolBar, true, "", "已投稿");
                        // Stops the toolbar action from submitting the same post again.
                        right.setClickable(false);
                        if (addToEssenceCount > 0) {
                            ToastUtil.show(ContributePostSuccess.this, "投稿成功，今日还有" + (addToEssenceCount - 1) + "次投稿机会。");
                        } else {
                            ToastUtil.show(ContributePostSuccess.this, "投稿成功，今日已投稿2次，请明日再投。");
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Called by the view binder. A tap on right matches no case and does nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_wechat:
                // This screen fixes the targets as WeChat friends (0) and QQ Zone (1).
                shareWx(0);
                break;
            case R.id.img_sina:
                shareSinaWeibo();
                break;
            case R.id.img_qzone:
                shareQqAndQZone(1);
                break;
            case R.id.btn_contribute:
                // Opens the community screen and closes this one, so going back does not return
                // here.
                ActivityUtils.jumpToActivity(ContributePostSuccess.this, Community.class, null);
                finish();
                break;
        }
    }

    @Override
    public void onToolExecute() {
        params.clear();
        params.put("userId", id);
        params.put("token", token);
        requestNetPost("https://topic.sample-site.example/wap/push/essence/getAddToEssenceCount.do", params, "getAddToEssenceCount", false, false);
    }

    @Override
    public void onToolBarBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For result code 200, data and its extras must be present, or getExtras and getString
        // throw.
        if (resultCode == 200) {
            Bundle bundle = data.getExtras();
            String isContributeSuccess = String.valueOf(bundle.getString("isContributeSuccess"));
            // Greys out the contribute button and makes it unclickable.
            if (isContributeSuccess.equals("1")) {
                btnContribute.setClickable(false);
                btnContribute.setBackgroundResource(R.mipmap.icon_contribute_unselected);
                btnContribute.setText("已投稿");
                btnContribute.setTextColor(Color.parseColor("#afafb2"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events arriving during teardown; unbind then nulls the view
        // fields.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 新浪微博分享
     */
    private void shareSinaWeibo() {
        // Weibo gets title and link together in one text, separated by a tab.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(setTitle + "\t" + setUrl);
        // Image falls back from the picture to the video image to the app logo; the WeChat and QQ
        // methods use the same order.
        if (!TextUtils.isEmpty(setImageUrl)) {
            sp.setImageUrl(setImageUrl);
        } else if (!TextUtils.isEmpty(setVideoImage)) {
            sp.setImageUrl(setVideoImage);
        } else {
            sp.setImageData(bitmap);
        }
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        // sharePost is posted only when the share completes; errors and cancels are ignored.
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                EventBus.getDefault().post(new FirstEvent(tag));
                LogUtils.e("platform", "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        weibo.share(sp);
    }

    /**
     * 分享消息到微信(文本、 图片、音乐、视频、网页等消息类型的分享)
     *
     * @param flag 分享平台(0为微信好友分享，1是微信朋友圈)
     */
    // 该flag用于判断分享类型，是微信分享还是朋友圈
    private void shareWx(int flag) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(setTitle);
        sp.setText(setText);
        if (!TextUtils.isEmpty(setImageUrl)) {
            sp.setImageUrl(setImageUrl);
        } else if (!TextUtils.isEmpty(setVideoImage)) {
            sp.setImageUrl(setVideoImage);
        } else {
            sp.setImageData(bitmap);
        }
        if (TextUtils.isEmpty(type)) {
            sp.setUrl(setUrl);
        } else {
            // Example: setUrl "u" with topicId "7" gives "u?topicId=7".
            sp.setUrl(setUrl + "?" + type + "=" + topicId);
        }
        // A video share is chosen only when there is a video image and no picture; otherwise the
        // share is a webpage.
        if (!TextUtils.isEmpty(setImageUrl)) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        } else if (!TextUtils.isEmpty(setVideoImage)) {
            sp.setShareType(Platform.SHARE_VIDEO);
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }
        Platform wx;
        // 1 selects WeChat Moments; any other value selects WeChat friends.
        if (flag == 1) {
            wx = ShareSDK.getPlatform(WechatMoments.NAME);
        } else {
            wx = ShareSDK.getPlatform(Wechat.NAME);
        }
        wx.share(sp);
        // Unlike Weibo and QQ, the event is posted right after share() is called, whatever the
        // outcome.
        EventBus.getDefault().post(new FirstEvent(tag));
    }

    /**
     * QQ/空间分享(文本、图片、网页形式的分享)
     *
     * @param flag 分享平台(0为qq，1是空间)
     */
    private void shareQqAndQZone(int flag) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(setTitle);
        sp.setText(setText);
        if (!TextUtils.isEmpty(setImageUrl)) {
            sp.setImageUrl(setImageUrl);
        } else if (!TextUtils.isEmpty(setVideoImage)) {
            sp.setImageUrl(setVideoImage);
        } else {
            sp.setImageData(bitmap);
        }
        // QQ takes the link as the title URL, with the same topicId query as WeChat.
        if (TextUtils.isEmpty(type)) {
            sp.setTitleUrl(setUrl);
        } else {
            sp.setTitleUrl(setUrl + "?" + type + "=" + topicId);
        }
        Platform weibo;
        // 1 selects QQ Zone; any other value selects QQ.
        if (flag == 1) {
            weibo = ShareSDK.getPlatform(QZone.NAME);
        } else {
            // QQ好友与QQ空间的分享调用是一样的
            weibo = ShareSDK.getPlatform(QQ.NAME);
        }
        // As with Weibo, only a completed share posts sharePost.
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                EventBus.getDefault().post(new FirstEvent(tag));
                LogUtils.e("platform", "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        weibo.share(sp);
    }
}
