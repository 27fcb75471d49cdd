/*
 * A bottom popup that shares one item (title, text, image and link) to Sina Weibo, WeChat chat,
 * WeChat Moments, QQ or QZone through ShareSDK, or opens or copies the item's link. Callers fill
 * shared state through setShare, setIsImage, setessenceIdorTopicId and setIsTopicOrScale before
 * the popup is tapped, and onClick reads that state at tap time. Each share method builds
 * Platform.ShareParams, choosing the image in this order: setImageUrl (a local path when isImage,
 * else a URL), then the video image, then the bundled bitmap. When type is non-empty, the link
 * becomes setUrl + "?" + type + "=" + essenceIdorTopicId. After a share, a FirstEvent carrying tag
 * is posted on the default EventBus.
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
 * 分享model
 */
public class PopupWindowShareForVB extends PopupWindow implements
		View.OnClickListener {

	/**
	 * Used for inflation, resources, launching the browser intent, the clipboard and toasts.
	 */
	private Context mContext;
	/**
	 * Share content written only by setShare; it stays null until that call, and every share path
	 * reads or concatenates it.
	 */
	private String setTitle;
	private String setText;
	private String setImageUrl;
	private String setUrl;
	private String setVideoImage;
	private View mMenuView;
	private Button btn_cancel;
	private Button btnSina;
	private Button btnWeChat;
	private Button btnWeChat_friends;
	private Button btnQq;
	private Button btnQQzone;
	private Button btnBrowser;
	private Button btnCopylink;
	/**
	 * Fallback image, decoded once in the constructor and used only when both setImageUrl and
	 * setVideoImage are empty.
	 */
	private Bitmap bitmap;
	private Uri content_url;
	/**
	 * When empty or null, links use setUrl unchanged; otherwise type is the query key and
	 * essenceIdorTopicId is its value.
	 */
	private String type;
	/**
	 * Payload of every FirstEvent posted after sharing; set through setIsTopicOrScale.
	 */
	private String tag;
	/**
	 * When true, setImageUrl is passed as a local file path, and the WeChat paths request
	 * SHARE_IMAGE.
	 */
	private boolean isImage = false;
	private String essenceIdorTopicId;

	public PopupWindowShareForVB(Context mContext) {
		super(mContext);
		this.mContext = mContext;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; its size comes from setWidth and setHeight below.
		mMenuView = inflater.inflate(R.layout.alert_dialog_share, null);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btnWeChat = (Button) mMenuView.findViewById(R.id.btnWeChat);
		btnWeChat_friends = (Button) mMenuView.findViewById(R.id.btnWeChat_friends);
		btnQq = (Button) mMenuView.findViewById(R.id.btnQq);
		btnQQzone = (Button) mMenuView.findViewById(R.id.btnQQzone);
		// INVISIBLE rather than GONE, so both QQ buttons still take up layout space and keep their
		// click listeners.
		btnQq.setVisibility(View.INVISIBLE);
		btnQQzone.setVisibility(View.INVISIBLE);
		bitmap = BitmapFactory.decodeResource(mContext.getResources(),
				R.mipmap.ic_vb_share);
		btnSina = (Button) mMenuView.findViewById(R.id.btnSina);
		btnBrowser = (Button) mMenuView.findViewById(R.id.btnBrowser);
		btnCopylink = (Button) mMenuView.findViewById(R.id.btnCopylink);
		// 取消按钮
		btn_cancel.setOnClickListener(this);
		btnWeChat.setOnClickListener(this);
		btnWeChat_friends.setOnClickListener(this);
		btnQq.setOnClickListener(this);
		btnQQzone.setOnClickListener(this);
		btnSina.setOnClickListener(this);
		btnBrowser.setOnClickListener(this);
		btnCopylink.setOnClickListener(this);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Touch coordinates are relative to mMenuView, which also contains pop_layout, so
				// both values share one frame. For example, with a top of 600, a release at y =
				// 300 lies in the dimmed area above the panel and dismisses the popup.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Consumes every touch on the root view, including releases that do not dismiss.
				return true;
			}
		});
		
		
	}
	public void setIsImage(boolean isImage){
		this.isImage = isImage;
	}
	public void setessenceIdorTopicId(String essenceIdorTopicId){
		this.essenceIdorTopicId = essenceIdorTopicId;
	}

	/**
	 * A null or empty imageUrl or videoImage makes the share methods fall through to the next
	 * image source.
	 */
	public void setShare(String type, String title, String text,
			String imageUrl, String videoImage,String webUrl) {
		this.setTitle = title;
		this.setText = text;
		this.setImageUrl = imageUrl;
		this.setUrl = webUrl;
		this.type = type;
		this.setVideoImage = videoImage;
	}

	// 实现onClick方法
	@Override
	public void onClick(View v) {
		// Every handled button dismisses the popup after acting; the browser and copy branches
		// build the link themselves.
		switch (v.getId()) {
		case R.id.btnSina:
			shareSinaWeibo();
			dismiss();
			break;
		case R.id.btnWeChat:
			// Argument 0 selects WeChat chat; the Moments button goes through shareWXfriends
			// instead.
			shareWx(0);
			dismiss();
			break;
		case R.id.btnWeChat_friends:
			shareWXfriends();
			dismiss();
			break;
		case R.id.btnQq:
			shareQqAndQZone(0);
			dismiss();
			break;
		case R.id.btnQQzone:
			shareQqAndQZone(1);
			dismiss();
			break;
		case R.id.btnBrowser:
			Intent browseIntent = new Intent();
			browseIntent.setAction("android.intent.action.VIEW");
			// Example: setUrl "u", type "t" and essenceIdorTopicId "42" give "u?t=42". With an
			// empty type, setUrl is used as is.
			if (TextUtils.isEmpty(type)) {
				content_url = Uri.parse(setUrl);
			}else{
				content_url = Uri.parse(setUrl+"?"+type+"="+essenceIdorTopicId);
			}
			
			browseIntent.setData(content_url); // 网址
			mContext.startActivity(browseIntent);
			dismiss();
			break;
		case R.id.btnCopylink: // 将要分享的网址复制到剪贴板
			ClipboardManager copy = (ClipboardManager) mContext
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the same link the browser branch would open.
			if (TextUtils.isEmpty(type)) {
				copy.setText(setUrl);
			}else{
				copy.setText(setUrl+"?"+type+"="+essenceIdorTopicId);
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

	private void shareSinaWeibo() {
		Platform.ShareParams weibo = new Platform.ShareParams();
		// Weibo gets the title and link as a single text joined by a tab; setText is not sent
		// here.
		weibo.setText(setTitle + "\t" + setUrl);
		if (!TextUtils.isEmpty(setImageUrl)) {
			if(isImage){
				weibo.setImagePath(setImageUrl);
			}else{
				weibo.setImageUrl(setImageUrl);
			}
			
		} else if (!TextUtils.isEmpty(setVideoImage)) {
			weibo.setImageUrl(setVideoImage);
		} else {
			weibo.setImageData(bitmap);
		}

		Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
		// Only a completed share posts the event; errors and cancels do nothing.
		sina.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				EventBus.getDefault().post(new FirstEvent(tag));
				LogUtils.e("platform", "分享成功");
			}

			@Override
			public void onCancel(Platform platform, int action) {
			}
		});
		sina.share(weibo);
	}

	/**
	 * A target of 1 selects Moments and any other value selects WeChat chat.
	 */
	private void shareWx(int target) {
		// 1、创建分享参数
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(setTitle);
		sp.setText(setText);

		if (!TextUtils.isEmpty(setImageUrl)) {

			if(isImage){
				 sp.setImagePath(setImageUrl);
				}else{
				  sp.setImageUrl(setImageUrl);
				}
		} else if (!TextUtils.isEmpty(setVideoImage)
				&& !setVideoImage.equals("null")) {
			sp.setImageUrl(setVideoImage);

		} else {
			sp.setImageData(bitmap);
		}
		if (TextUtils.isEmpty(type)) {
			//跳到H5
			sp.setUrl(setUrl);
		}else{
			sp.setUrl(setUrl+"?"+type+"="+essenceIdorTopicId);
		}
		// With isImage and a path, the type is SHARE_IMAGE, and with isImage but no path no type
		// is set. Otherwise an image URL gives a web page, a non-empty video image gives a video,
		// and anything else gives a web page. A video image of "null" still counts as non-empty
		// here.
		if(isImage){
			if (!TextUtils.isEmpty(setImageUrl)) {
				sp.setShareType(Platform.SHARE_IMAGE);
			}
		}else{
			if (!TextUtils.isEmpty(setImageUrl)) {
				sp.setShareType(Platform.SHARE_WEBPAGE);
			} else if (!TextUtils.isEmpty(setVideoImage)) {
				sp.setShareType(Platform.SHARE_VIDEO);
			} else {
				sp.setShareType(Platform.SHARE_WEBPAGE);
			}
		
		}

		Platform wx = ShareSDK.getPlatform(target == 1 ? WechatMoments.NAME
				: Wechat.NAME);
		wx.share(sp);
		
		// Posted right after share is called, without waiting for any result from the platform.
		EventBus.getDefault().post(new FirstEvent(tag));
		
	}

	/**
	 * A target of 1 selects QZone and any other value selects QQ; the link goes in the title URL
	 * instead of setUrl.
	 */
	private void shareQqAndQZone(int target) {
		// 1、创建分享参数
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(setTitle);
		sp.setText(setText);

		if (!TextUtils.isEmpty(setImageUrl)) {
			 if(isImage){
				 sp.setImagePath(setImageUrl);
				}else{
				  sp.setImageUrl(setImageUrl);
				}
		} else if (!TextUtils.isEmpty(setVideoImage)) {
			sp.setImageUrl(setVideoImage);
		} else {
			sp.setImageData(bitmap);
		}
		if (TextUtils.isEmpty(type)) {
			sp.setTitleUrl(setUrl);
		}else{
			sp.setTitleUrl(setUrl+"?"+type+"="+essenceIdorTopicId);
		}
		Platform qqPlatform = ShareSDK.getPlatform(target == 1 ? QZone.NAME
				: QQ.NAME);
		qqPlatform.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable throwable) {

			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				EventBus.getDefault().post(new FirstEvent(tag));
				LogUtils.e("platform", "分享成功");
			}

			@Override
			public void onCancel(Platform platform, int action) {

			}
			
			
			
		});
		qqPlatform.share(sp);
	}
	
	
	/**
	 * Builds the same parameters as shareWx with target 1, but attaches a listener that shows
	 * toasts for each outcome and posts the event only on completion.
	 */
	private void shareWXfriends() {
		// 1、创建分享参数
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(setTitle);
		sp.setText(setText);

		if (!TextUtils.isEmpty(setImageUrl)) {
 		  if(isImage){
					 sp.setImagePath(setImageUrl);
					}else{
					  sp.setImageUrl(setImageUrl);
					}
			
		} else if (!TextUtils.isEmpty(setVideoImage)
				&& !setVideoImage.equals("null")) {
			sp.setImageUrl(setVideoImage);

		} else {
			sp.setImageData(bitmap);
		}
		if (TextUtils.isEmpty(type)) {
			//跳到H5
			sp.setUrl(setUrl);
		}else{
			sp.setUrl(setUrl+"?"+type+"="+essenceIdorTopicId);
		}
		if(isImage){
			if (!TextUtils.isEmpty(setImageUrl)) {
				sp.setShareType(Platform.SHARE_IMAGE);
			}
		}else{
			if (!TextUtils.isEmpty(setImageUrl)) {
				sp.setShareType(Platform.SHARE_WEBPAGE);
			} else if (!TextUtils.isEmpty(setVideoImage)) {
				sp.setShareType(Platform.SHARE_VIDEO);
			} else {
				sp.setShareType(Platform.SHARE_WEBPAGE);
			}
		
		}
		
		Platform wx = ShareSDK.getPlatform(WechatMoments.NAME);
		wx.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				
				Log.d("ShareSDK", "onError ---->  分享失败"+throwable.getStackTrace().toString());
				Log.d("ShareSDK", "onError ---->  分享失败"+throwable.getMessage());
				ToastUtil.show(mContext, "分享失败原因1" +throwable.getMessage());
				ToastUtil.show(mContext, "分享失败原因2"+throwable.getStackTrace().toString());
				ToastUtil.show(mContext, "分享失败" );
				
				throwable.getMessage();
				throwable.printStackTrace();
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				Log.d("ShareSDK", "onComplete ---->  分享成功");
				ToastUtil.show(mContext, "分享成功");
				EventBus.getDefault().post(new FirstEvent(tag));
				
			}

			@Override
			public void onCancel(Platform platform, int action) {
				Log.d("ShareSDK", "onCancel ---->  分享取消");
				ToastUtil.show(mContext, "分享取消");
				
			}
		});
		wx.share(sp);
		
	}

	/**
	 * Sets the tag that travels in each posted FirstEvent.
	 */
	public void setIsTopicOrScale(String tag) {
		this.tag = tag;
	}
}
