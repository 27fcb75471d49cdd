/*
 * Shows a bottom share sheet that sends one piece of content to WeChat chat, WeChat moments, QQ,
 * QZone or Weibo through ShareSDK, opens the content's link in a browser, or copies that link. The
 * caller supplies the content with setShare, and optionally setIsImage, setessenceIdorTopicId and
 * setIsTopicOrScale, before the user taps a button; every action reads those fields at tap time.
 * onClick picks an action by view id and then dismisses the sheet. The share methods build a
 * ShareParams using the same image fallback order, and most of them post a FirstEvent carrying tag
 * so other screens learn that a share ended; when that event is posted differs by platform.
 */
package com.meldalin.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.meldalin.R;
import com.meldalin.bean.FirstEvent;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 分享POP
 */

public class PopupWindowShare extends PopupWindow implements View.OnClickListener {

    private Button btnWeChat, btnWeChat_friends, btnQq, btnQQzone, btnSina, btnBrowser, btnCopylink, btn_cancel;
    private View mMenuView;
    /**
     * The set-prefixed fields hold the values most recently passed to setShare and stay null until
     * setShare is called.
     */
    private String setTitle;
    private String setText;
    private String setImageUrl;
    private String setUrl;
    private String setVideoImage;
    private Context mContext;
    private Uri content_url;
    /**
     * When true, setImageUrl is treated as a local file path, and the WeChat methods choose
     * SHARE_IMAGE.
     */
    private boolean isImage = false;
    /**
     * type and essenceIdorTopicId form an optional query: a non-empty type turns link U into
     * U?type=id, so type "t" with id "7" gives U?t=7.
     */
    private String type;
    private String essenceIdorTopicId;
    /**
     * Sent as the payload of the completion FirstEvent; it is null if setIsTopicOrScale was never
     * called.
     */
    private String tag;
    private Bitmap bitmap;

    public PopupWindowShare(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mMenuView = inflater.inflate(R.layout.alert_dialog_share, null);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btnWeChat = (Button) mMenuView.findViewById(R.id.btnWeChat);
        btnWeChat_friends = (Button) mMenuView.findViewById(R.id.btnWeChat_friends);
        btnQq = (Button) mMenuView.findViewById(R.id.btnQq);
        btnQQzone = (Button) mMenuView.findViewById(R.id.btnQQzone);
        btnSina = (Button) mMenuView.findViewById(R.id.btnSina);
        btnBrowser = (Button) mMenuView.findViewById(R.id.btnBrowser);
        btnCopylink = (Button) mMenuView.findViewById(R.id.btnCopylink);

        btn_cancel.setOnClickListener(this);
        btnWeChat.setOnClickListener(this);
        btnWeChat_friends.setOnClickListener(this);
        btnQq.setOnClickListener(this);
        btnQQzone.setOnClickListener(this);
        btnSina.setOnClickListener(this);
        btnBrowser.setOnClickListener(this);
        btnCopylink.setOnClickListener(this);

        // The app logo is decoded once here and used as the share image when there is neither an
        // image URL nor a usable video image.
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_logo);

        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Only a release above the top of pop_layout dismisses the sheet, so a tap on the
            // dimmed area closes it and touches inside it do not. Returning true consumes every
            // event, so none fall through to the screen underneath.
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void setIsImage(boolean isImage) {
        this.isImage = isImage;
    }

    public void setessenceIdorTopicId(String essenceIdorTopicId) {
        this.essenceIdorTopicId = essenceIdorTopicId;
    }

    /**
     * Only stores the arguments and sends nothing. A later call replaces all six values, and
     * passing a null type turns the link query off again.
     */
    public void setShare(String type, String title, String text, String imageUrl, String setVideoImage, String url) {
        setTitle = title;
        setText = text;
        setImageUrl = imageUrl;
        setUrl = url;
        this.type = type;
        this.setVideoImage = setVideoImage;
    }

    //实现onClick方法
    public void onClick(View v) {
        Intent intent;
        ClipboardManager cmb;
        // Every branch except default dismisses after acting, so the sheet closes whether or not
        // the share call succeeds.
        switch (v.getId()) {
            case R.id.btnWeChat:
                //分享到微信会话
                shareWx(0);
                dismiss();
                break;
            case R.id.btnWeChat_friends:
                //分享到微信朋友圈
                shareWXfriends();
                dismiss();
                break;
            // 0 selects QQ and 1 selects QZone in shareQqAndQZone.
            case R.id.btnQq:
                //分享到QQ好友
                shareQqAndQZone(0);
                dismiss();
                break;
            case R.id.btnQQzone:
                //分享到QQ空间
                shareQqAndQZone(1);
                dismiss();
                break;
            case R.id.btnSina:
                shareSinaWeibo();
                dismiss();
                break;
            case R.id.btnBrowser:
                //在浏览器中打开
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                if (TextUtils.isEmpty(type)) {
                    content_url = Uri.parse(setUrl);
                } else {
                    content_url = Uri.parse(setUrl + "?" + type + "=" + essenceIdorTopicId);
                }
                intent.setData(content_url);
                // The activity is started from the context given to the constructor; the call
                // throws ActivityNotFoundException when no installed app can handle the link.
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.btnCopylink:
                //复制链接
                cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is built the same way as the browser link, so both actions give
                // the same address.
                if (TextUtils.isEmpty(type)) {
                    cmb.setText(setUrl);
                } else {
                    cmb.setText(setUrl + "?" + type + "=" + essenceIdorTopicId);

                }
                ToastUtils2.makeText(mContext, "已复制", Toast.LENGTH_SHORT);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }

    }

    //新浪微博分享
    private void shareSinaWeibo() {

        Platform.ShareParams sp = new Platform.ShareParams();
        // Weibo gets no separate title or link field. The title and the bare link are joined with
        // a tab into the text, and the type query is not added here.
        sp.setText(setTitle + "\t" + setUrl);
        // Image fallback used by every share method: the image URL comes first, as a local path
        // when isImage is set, then the video image, then the bundled logo bitmap.
        if (!TextUtils.isEmpty(setImageUrl)) {
            if (isImage) {
                sp.setImagePath(setImageUrl);
            } else {
                sp.setImageUrl(setImageUrl);
            }
        } else if (!TextUtils.isEmpty(setVideoImage)) {
            sp.setImageUrl(setVideoImage);
        } else {
            sp.setImageData(bitmap);
        }


        // The listener posts the completion event only on success; errors and cancels post
        // nothing.
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //通知结束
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
        sina.share(sp);
    }

    //微信分享
    private void shareWx(int platformType) {

        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setTitle(setTitle);
        sp.setText(setText);
        if (!TextUtils.isEmpty(setImageUrl)) {
            if (isImage) {
                sp.setImagePath(setImageUrl);
            } else {
                sp.setImageUrl(setImageUrl);
            }
        } else if (!TextUtils.isEmpty(setVideoImage) && !setVideoImage.equals("null")) {
            // Reached only when the video image is non-empty and not the literal string "null";
            // the Weibo and QQ methods do not exclude that string.
            sp.setImageUrl(setVideoImage);
        } else {
            sp.setImageData(bitmap);
        }
        if (TextUtils.isEmpty(type)) {
            sp.setUrl(setUrl);
        } else {
            sp.setUrl(setUrl + "?" + type + "=" + essenceIdorTopicId);
        }

        // For example, isImage with an image gives SHARE_IMAGE and isImage without one leaves the
        // type unset. Without isImage, an image gives SHARE_WEBPAGE, a video image gives
        // SHARE_VIDEO and anything else gives SHARE_WEBPAGE.
        if (isImage) {
            if (!TextUtils.isEmpty(setImageUrl)) {
                sp.setShareType(Platform.SHARE_IMAGE);
            }
        } else {
            if (!TextUtils.isEmpty(setImageUrl)) {
                sp.setShareType(Platform.SHARE_WEBPAGE);
            } else if (!TextUtils.isEmpty(setVideoImage) && !setVideoImage.equals("null")) {
                sp.setShareType(Platform.SHARE_VIDEO);
            } else {
                sp.setShareType(Platform.SHARE_WEBPAGE);
            }
        }


        // onClick passes 0, so this call targets WeChat chat; moments are handled by
        // shareWXfriends.
        Platform wechat = ShareSDK.getPlatform(platformType == 1 ? WechatMoments.NAME : Wechat.NAME);

        wechat.share(sp);
        // The event is posted as soon as share returns and no listener is attached, so it does not
        // reflect whether the share succeeded, failed or was cancelled.
        EventBus.getDefault().post(new FirstEvent(tag));

    }

    //QQ和QQ空间分享
    private void shareQqAndQZone(int platformType) {
        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setTitle(setTitle);
        sp.setText(setText);
        if (!TextUtils.isEmpty(setImageUrl)) {
            if (isImage) {
                sp.setImagePath(setImageUrl);
            } else {
                sp.setImageUrl(setImageUrl);
            }
        } else if (!TextUtils.isEmpty(setVideoImage)) {
            sp.setImageUrl(setVideoImage);
        } else {
            sp.setImageData(bitmap);
        }
        // QQ and QZone take the link through setTitleUrl rather than setUrl, and no share type is
        // set for them.
        if (TextUtils.isEmpty(type)) {
            sp.setTitleUrl(setUrl);
        } else {
            sp.setTitleUrl(setUrl + "?" + type + "=" + essenceIdorTopicId);
        }

        // 1 selects QZone; any other value selects QQ.
        Platform qqPlatform = ShareSDK.getPlatform(platformType == 1 ? QZone.NAME : QQ.NAME);


        // As with Weibo, only a completed share posts the event.
        qqPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //通知结束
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
        qqPlatform.share(sp);
    }


    /**
     * Shares to WeChat moments using the same content rules as shareWx, except that the share-type
     * choice checks only that the video image is non-empty, and the outcome is reported to the
     * user with toasts.
     */
    private void shareWXfriends() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(setTitle);
        sp.setText(setText);
        if (!TextUtils.isEmpty(setImageUrl)) {
            if (isImage) {
                sp.setImagePath(setImageUrl);
            } else {
                sp.setImageUrl(setImageUrl);
            }
        } else if (!TextUtils.isEmpty(setVideoImage) && !setVideoImage.equals("null")) {
            sp.setImageUrl(setVideoImage);
        } else {
            sp.setImageData(bitmap);
        }
        if (TextUtils.isEmpty(type)) {
            sp.setUrl(setUrl);
        } else {
            sp.setUrl(setUrl + "?" + type + "=" + essenceIdorTopicId);
        }

        if (isImage) {
            if (!TextUtils.isEmpty(setImageUrl)) {
                sp.setShareType(Platform.SHARE_IMAGE);
            }
        } else {
            if (!TextUtils.isEmpty(setImageUrl)) {
                sp.setShareType(Platform.SHARE_WEBPAGE);
            } else if (!TextUtils.isEmpty(setVideoImage)) {
                sp.setShareType(Platform.SHARE_VIDEO);
            } else {
                sp.setShareType(Platform.SHARE_WEBPAGE);
            }
        }

        Platform wxMoments = ShareSDK.getPlatform(WechatMoments.NAME);

        // Success shows a toast and posts the completion event; failure and cancel show toasts but
        // post nothing, so subscribers hear only about successful moments shares.
        wxMoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareSDK", "onComplete ---->  分享成功");
                ToastUtil.show(mContext, "分享成功");
                EventBus.getDefault().post(new FirstEvent(tag));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.getMessage());
                ToastUtil.show(mContext, "分享失败原因1" + throwable.getMessage());
                ToastUtil.show(mContext, "分享失败原因2" + throwable.getStackTrace().toString());
                ToastUtil.show(mContext, "分享失败");
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  分享取消");
                ToastUtil.show(mContext, "分享取消");
            }
        });
        wxMoments.share(sp);
    }


    /**
     * Sets the payload of the completion FirstEvent. Call it before sharing, because the listeners
     * read tag when the share finishes.
     */
    public void setIsTopicOrScale(String tag) {
        this.tag = tag;
    }
}
