/*
 * Shows one training's detail page in an X5 web view and drives sharing, sign-up and video
 * playback from it. init reads the launching extras into fields and builds htmlUrl from either
 * "id" or "topicId"; initView then either just loads that page, when topicId is set, or also
 * builds the price popup from the course JSON, a progress bar and a JavaScript bridge. Every
 * request reuses the inherited params map, cleared first, and its tag string decides how
 * loadNetResult parses the reply. Sign-up runs from the page's signUpIdFun, through the popup's
 * SignFree callback and a PostPrepaid request, to SignUpResultsActivity.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.CoursItemBean;
import com.meldalin.bean.GetVideoPlayAuth;
import com.meldalin.bean.ShareCircleDateBean;
import com.meldalin.callback.SignFreeCallback;
import com.meldalin.global.Urls;
import com.meldalin.ui.NewPopupWindowTrainingPrice;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.meldalin.x5webview.X5WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TrainingDetails extends BaseActivity {
    /**
     * id comes from the "id" extra and stays null when the activity is opened with "topicId"; the
     * set* fields hold share data copied from the PostTrainShare reply.
     */
    private String id,setImageUrl, setTitle, setText, setUrl,city,provinceDesc;
    private String setVideoImage,trainYmdTime,detailAddress,intenttype,topicId,cityid,township,townshipDesc,address;
    /**
     * userId is read from SPUtils under "id"; course holds the price list as a JSON array of
     * objects; ifSignId keeps the last value sent by the page's signUpIdFun.
     */
    private String userId = "",course,needSignInfo,ifSignId;
    private String vbTrain = "", isFree = "";
    /**
     * Built in init and loaded by initView; it carries the training id, the stored user id and
     * status=3.
     */
    String htmlUrl;
    private PopupWindowShare popupWindowShare;
    // Views below are bound by TrainingDetails$$ViewBinder
    ImageView go;
    /**
     * Created only on the branch without topicId, so it stays null when the page is opened by
     * topic.
     */
    private NewPopupWindowTrainingPrice popupWindowTrainingPrice;
    Toolbar toolBar;
   X5WebView training_context;
    ProgressBar pbProgressbar;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trainingdetails;
    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        // With no extras no field is set and htmlUrl stays null.
        if (bundle != null) {
            // A missing "topicId" extra selects the launch that also carries price, place and
            // sign-up fields; otherwise only the topic id and intenttype are read.
            if(bundle.getString("topicId") == null){
                this.id = bundle.getString("id");
                this.userId = (String) SPUtils.get(TrainingDetails.this, "id", "");
                this.course=bundle.getString("course");
                // Example: id " 12 " and stored user id "7" give
                // PostfindOneTrainView?trainId=12&userId=7&status=3; trim strips the spaces but
                // nothing is URL-encoded.
                htmlUrl = Urls.PostfindOneTrainView + "?trainId=" + id.trim() + "&userId="+userId+"&status=3";
                city=  bundle.getString("city");
                trainYmdTime = bundle.getString("trainYmdTime");
                detailAddress = bundle.getString("detailAddress");
                vbTrain = bundle.getString("vbTrain");
                isFree = bundle.getString("isFree");
                provinceDesc =  bundle.getString("provinceDesc");
                cityid =bundle.getString("cityCode");
                township =bundle.getString("townshipCode");
                townshipDesc =bundle.getString("townshipDesc");
                address =  bundle.getString("trainAddress");
                // A value of "1" later makes SignFree send the province, city, township and
                // address read above.
                needSignInfo =bundle.getString("needSignInfo");
            }else{
                this.userId = (String) SPUtils.get(TrainingDetails.this, "id", "");
                intenttype=bundle.getString("intenttype");
                topicId=bundle.getString("topicId");
                htmlUrl = Urls.PostfindOneTrainView + "?trainId=" + topicId.trim() + "&userId="+userId+"&status=3";
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Share data is requested on every resume; params is shared with all other requests, so it
        // is cleared before filling.
        params.clear();
        params.put("trainId", id);
        requestNetPost(Urls.PostTrainShare, params, "PostTrainShare", false, false);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
    }
    @Override
    public void initView() {
        // Must come before the first use of go, toolBar or training_context below, since those
        // fields are null until bound.
        ButterKnife.bind(this);
        go.setImageResource(R.mipmap.btn_share_normal);
        ActivityUtils.add(this);
        initToolBar(toolBar, true,"培训详情");
        popupWindowShare = new PopupWindowShare(this);
       // The topic launch gets only the web view setup and page load, with no price popup,
       // progress callback or JavaScript bridge.
       if(topicId != null){
           WebSettings webSettings =   training_context.getSettings();
           webSettings.setJavaScriptEnabled(true);
           webSettings.setLoadWithOverviewMode(true);
           webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
           // Images load at once here, unlike the other branch, which blocks them until loading
           // progresses.
           webSettings.setBlockNetworkImage(false);
           webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
           webSettings.setDomStorageEnabled(true);
           webSettings.setDatabaseEnabled(true);
           // DOM storage, database and app cache all share the webcache folder under the app's
           // private files directory.
           String cacheDirPath = getFilesDir().getAbsolutePath()
                   + "/webcache";
           webSettings.setDatabasePath(cacheDirPath);
           webSettings.setAppCachePath(cacheDirPath);
           webSettings.setAppCacheEnabled(true);

           training_context.setHorizontalScrollBarEnabled(false);
           training_context.setVerticalScrollBarEnabled(false);
           // getX5WebViewExtension can return null, so scrollbar fading is only turned off when
           // the extension exists.
           IX5WebViewExtension ix5 = training_context.getX5WebViewExtension();
           if (ix5 != null) {
               ix5.setScrollBarFadingEnabled(false);
           }
           getWindow().setFormat(PixelFormat.TRANSLUCENT);
           training_context.loadUrl(htmlUrl);

       }else{
           popupWindowTrainingPrice = new NewPopupWindowTrainingPrice(this);
           // course is parsed as a JSON array whose objects each map a course name to a price; the
           // result is cast to a list of maps without checking.
           List<Map<String, String>> listPrice2 = (List<Map<String, String>>) JSONArray.parse(course);
           List<Map<String, String>> listPrice = new ArrayList<Map<String, String>>();
           if(listPrice2 !=null && listPrice2.size() >=0){
                listPrice = listPrice2;
           }
           List<CoursItemBean> courseItemBeanList = new ArrayList<>();
           // Flattens every entry of every map into its own CoursItemBean, so
           // [{"A":"100","B":"200"},{"C":"0"}] yields three items in map order.
           for(Map<String, String> map:listPrice){
               for(Map.Entry<String, String> entry:map.entrySet()){
                   CoursItemBean test = new CoursItemBean();
                   test.setCourseName(String.valueOf(entry.getKey()));
                   test.setCourseprice(String.valueOf(entry.getValue()));
                   courseItemBeanList.add(test);
               }
           }
           // Hands the popup the city, date, address, id, vbTrain and needSignInfo, then the
           // course items together with isFree.
           popupWindowTrainingPrice.setOrdeDate(city,trainYmdTime,detailAddress,id,vbTrain,needSignInfo);
           popupWindowTrainingPrice.setCoursItemDate(courseItemBeanList,isFree);
           // Fired from the popup; it reads user id and token fresh from SPUtils rather than using
           // the userId field, and always sends training id, user id and token.
           popupWindowTrainingPrice.setOtherlisttener(new SignFreeCallback() {
               @Override
               public void SignFree() {
                   String userId = (String) SPUtils.get(TrainingDetails.this, "id", "");
                   String token = (String) SPUtils.get(TrainingDetails.this, "token", "");
                   params.clear();
                   params.put("userTrain.trainId", id);
                   params.put("userId", userId);
                   params.put("token", token);
                   // The location fields are added only when needSignInfo is exactly "1"; calling
                   // equals on the literal lets a null needSignInfo simply skip them.
                   if("1".equals(needSignInfo)){
                       params.put("userTrain.provinceDesc", provinceDesc);
                       params.put("userTrain.cityCode",cityid);
                       params.put("userTrain.cityDesc", city);
                       params.put("userTrain.townshipCode", township);
                       params.put("userTrain.townshipDesc", townshipDesc);
                       params.put("userTrain.detailAddress", address);
                   }
                   // The reply comes back in loadNetResult under the PostPrepaid tag.
                   requestNetPost(Urls.PostPrepaid, params, "PostPrepaid", false, false);
               }
           });
           WebSettings webSettings =   training_context.getSettings();
           webSettings.setJavaScriptEnabled(true);
           webSettings.setLoadWithOverviewMode(true);
           webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
           // Network images start blocked; the progress callback below lifts the block on its
           // first call.
           webSettings.setBlockNetworkImage(true);
           webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
           webSettings.setDomStorageEnabled(true);
           webSettings.setDatabaseEnabled(true);
           String cacheDirPath = getFilesDir().getAbsolutePath()
                   + "/webcache";
           webSettings.setDatabasePath(cacheDirPath);
           webSettings.setAppCachePath(cacheDirPath);
           webSettings.setAppCacheEnabled(true);

           training_context.setHorizontalScrollBarEnabled(false);
           training_context.setVerticalScrollBarEnabled(false);
           IX5WebViewExtension ix5 = training_context.getX5WebViewExtension();
           if (ix5 != null) {
               ix5.setScrollBarFadingEnabled(false);
           }
           getWindow().setFormat(PixelFormat.TRANSLUCENT);
           training_context.loadUrl(htmlUrl);

           training_context.setWebChromeClient(new WebChromeClient() {

               @Override
               public void onProgressChanged(WebView view, int newProgress) {
                   // After unbind the field is null, so late progress callbacks skip the update.
                   if (pbProgressbar != null) {
                       pbProgressbar.setProgress(newProgress);
                       // Example: progress 40 shows the bar at 40, and progress 100 hides it.
                       pbProgressbar
                               .setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                       // once loading progresses, network images are allowed again
                       training_context.getSettings().setBlockNetworkImage(false);
                   }
               }


           });


           // Exposes the @JavascriptInterface methods below to the loaded page under the
           // JavaScript name "a", so the page calls them as a.signUpIdFun(...) and so on.
           training_context.addJavascriptInterface(new WebViewJavaScriptFunction() {
               @Override
               public void onJsFunctionCalled(String tag) {
               }
               @JavascriptInterface
               public void addressIdFun(String longitude,String latitude){
                    Bundle bundle = new Bundle();
                    bundle.putString("longitude",longitude);
                    bundle.putString("latitude",latitude);
                    ActivityUtils.jumpToActivity(TrainingDetails.this,ShowMapActivity.class,bundle);
               }
               @JavascriptInterface
               public void signUpIdFun(String signId) {
                    // Kept for the PostPrepaid reply, which falls back to it when the server's
                    // signUpStatus is neither "4" nor "9".
                    ifSignId = signId;
                    popupWindowTrainingPrice.setType(signId,"1");
                    // Only page values "4" and "9" open the price popup; any other value just
                    // updates the popup type and ifSignId.
                    if(signId.equals("4")|| signId.equals("9")){
                        // The popup and window alpha are changed inside runOnUiThread so the view
                        // work happens on the UI thread.
                        runOnUiThread(new Runnable(){
                            public void run(){
                                popupWindowTrainingPrice.showAtLocation((View) findViewById(R.id.training_context), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                // Dims the window to half opacity while the popup is showing; the
                                // dismiss listener below sets it back to 1.
                                setBackgroundAlpha(0.5f);
                            }
                        });
                    }
               }
               @JavascriptInterface
               public void videoIdFun(final String videoId) {
                   // Sends the request from the UI thread like the other bridge calls; its reply
                   // is handled under the GetVideoPlayAuth tag.
                   runOnUiThread(new Runnable(){
                       public void run(){
                           params.clear();
                           params.put("videoId",videoId);
                           requestNetPost("https://topic.training.example/common/fileupload/getVideoPlayAuth.do",params, "GetVideoPlayAuth", false, false);
                       }
                   });
               }
           }, "a");
           // Restores full window opacity however the popup is closed.
           popupWindowTrainingPrice.setOnDismissListener(new PopupWindow.OnDismissListener() {
               @Override
               public void onDismiss() {
                   runOnUiThread(new Runnable(){
                       public void run(){
                           setBackgroundAlpha(1f);
                       }
                   });
               }
           });
       }
    }

    /**
     * Sets the alpha of the whole window through its layout params: 0.5 dims it behind a popup and
     * 1 restores it.
     */
    public void setBackgroundAlpha(float f){
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * The binder routes taps on go here; with a training id the share popup opens at the bottom of
     * ll_all, and without one a login dialog appears instead.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:
                if (!TextUtils.isEmpty(id)) {
                    popupWindowShare.showAtLocation((View) findViewById(R.id.ll_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else {
                    popupWindowShare.dismiss();
                    DialogUtils.showDialogToLogin(TrainingDetails.this);
                }
                break;
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // tag is the one that was passed to requestNetPost, and it selects how the response
        // is parsed.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "PostTrainShare":
                // extension 11 opens a login dialog and 1 copies the title, the note with HTML
                // tags stripped, the pictures and the link into the share popup; other values or a
                // null bean leave the popup unchanged.
                ShareCircleDateBean shareDateBean = gson.fromJson(result, ShareCircleDateBean.class);
                if (shareDateBean != null) {
                    if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(1))) {
                        // String.valueOf turns a null field into the text "null" instead of
                        // throwing.
                        setTitle = String.valueOf(shareDateBean.getData().getTitle());
                        setText = Tools.delHTMLTag(String.valueOf(shareDateBean.getData().getNote()));
                        setVideoImage = String.valueOf(shareDateBean.getData().getVideoImage());
                        setImageUrl = String.valueOf(shareDateBean.getData().getPicture());
                        setUrl = String.valueOf(shareDateBean.getData().getUrl());
                        popupWindowShare.setShare("",setTitle, setText, setImageUrl,setVideoImage, setUrl);
                    }
                }
                break;
            case "GetVideoPlayAuth":
                // Only JsonSyntaxException is caught; it shows the system message followed by the
                // video failure text.
                try {
                    GetVideoPlayAuth getVideoPlayAuth = gson.fromJson(result, GetVideoPlayAuth.class);
                    // extension 1 opens SkinActivity with the video id and play auth, extension 2
                    // shows a failure toast, and any other value does nothing.
                    if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(1))) {
                        Bundle bun_key1 = new Bundle();
                        bun_key1.putString("vid", String.valueOf(getVideoPlayAuth.getData().getVideoMeta().getVideoId()));
                        bun_key1.putString("authInfo", String.valueOf(getVideoPlayAuth.getData().getPlayAuth()));
                        ActivityUtils.jumpToActivity(this, SkinActivity.class, bun_key1);
                    }

                    if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(this, "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, getResources().getString(R.string.sysMessage) + "\n" + "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                }
                break;
            case "PostPrepaid":
                // The reply is read field by field with JsonHelper; data is taken as a string and
                // then parsed again for its nested fields.
                String message = JsonHelper.getStateCode(result, "message");
                // A failure message only raises a toast; with no break here, the extension check
                // below still runs.
                if(message.equals("操作失败")){
                    ToastUtil.show(this,"报名失败");
                }
                String data1 = JsonHelper.getStateCode(result, "data");
                String  extension  = JsonHelper.getStateCode(result, "extension");
                String signUpStatus = JsonHelper.getStateCode(data1, "signUpStatus");
                // These locals shadow the id and needSignInfo fields, so the values forwarded come
                // from the reply, not from the launching extras.
                String id = JsonHelper.getStateCode(data1, "id");
                String trainId = JsonHelper.getStateCode(data1, "trainId");
                String needSignInfo = JsonHelper.getStateCode(data1, "needSignInfo");
                String tipMessage = JsonHelper.getStateCode(data1, "tipMessage");
                String vbName = JsonHelper.getStateCode(data1, "vbTrain");
                // Example: extension "1" with signUpStatus "9" forwards "9"; with signUpStatus
                // "2", ifSignId "4" forwards "101" and ifSignId "9" forwards "102", while any
                // other ifSignId opens nothing; an extension other than "1" shows a toast.
                if("1".equals(extension)){
                    if("4".equals(signUpStatus) || "9".equals(signUpStatus)  ){
                        Intent intent = new Intent(TrainingDetails.this, SignUpResultsActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("trainId",trainId);
                        intent.putExtra("needSignInfo",needSignInfo);
                        intent.putExtra("tipMessage",tipMessage);
                        intent.putExtra("vbTrain",vbName);
                        intent.putExtra("signUpStatus",signUpStatus);
                        startActivity(intent);
                    }else{
                        if("4".equals(ifSignId)){
                            Intent intent = new Intent(TrainingDetails.this, SignUpResultsActivity.class);
                            intent.putExtra("id",id);
                            intent.putExtra("trainId",trainId);
                            intent.putExtra("needSignInfo",needSignInfo);
                            intent.putExtra("tipMessage",tipMessage);
                            intent.putExtra("vbTrain",vbName);
                            intent.putExtra("signUpStatus","101");
                            startActivity(intent);
                        }
                        if("9".equals(ifSignId)){
                            Intent intent = new Intent(TrainingDetails.this, SignUpResultsActivity.class);
                            intent.putExtra("id",id);
                            intent.putExtra("trainId",trainId);
                            intent.putExtra("needSignInfo",needSignInfo);
                            intent.putExtra("tipMessage",tipMessage);
                            intent.putExtra("vbTrain",vbName);
                            intent.putExtra("signUpStatus","102");
                            startActivity(intent);
                        }
                    }
                }else{
                    ToastUtil.show(this,"无法报名");
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed before ButterKnife.unbind, because unbind nulls
        // training_context; the null check covers a field that was never bound.
        if (training_context != null) {
            training_context.destroy();
        }
        ButterKnife.unbind(this);
    }
}
