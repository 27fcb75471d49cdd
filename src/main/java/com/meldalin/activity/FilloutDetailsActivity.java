/*
 * Second step of publishing a training. It collects the details text, and the toolbar's preview
 * action posts that text together with the step-one info from the intent extras as a training
 * saved with isView 1. On success it opens PreviewDetailsActivity with the new training id. The
 * draft text moves through SPUtils "htmltext": initView restores it and onPause writes it back, so
 * leaving the page and coming back keeps it. The token and user id are re-read in every onResume,
 * so a login done on another screen is used by the next preview request.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发布培训第二步：填写培训详情。“预览”时把第一步传来的基本信息和详情一起保存为未发布的培训，
 * 再打开预览页（PreviewDetailsActivity），在那里发布。
 * 详情草稿存在 SPUtils "htmltext"，返回第一步再进来时还在；第一步页面关闭时清掉。
 */
public class FilloutDetailsActivity extends BaseActivity {

    private Toolbar toolBar;
    private EditText etDetails;
    /**
     * Extras from step one. This is never null after init, so each getString in onToolExecute
     * gives null for a missing key instead of throwing.
     */
    private Bundle info;
    /**
     * Empty when the user is not logged in. In that case onToolExecute shows the login dialog and
     * sends nothing.
     */
    private String token;
    private String userId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fillout_details;
    }

    @Override
    public void init() {
        super.init();
        info = getIntent().getExtras();
        if (info == null) {
            info = new Bundle();
        }
    }

    @Override
    public void initView() {
        //发布成功后预览页用 exitAll 关掉发布流程的页面
        ActivityUtils.add(this);
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        initToolBar(toolBar, true, "填写培训详情(2/3)", "预览");
        etDetails = (EditText) findViewById(R.id.et_details);
        // Restores the draft that onPause saved, or shows empty text when there is no draft.
        etDetails.setText((String) SPUtils.get(this, "htmltext", ""));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        token = (String) SPUtils.get(this, "token", "");
        userId = (String) SPUtils.get(this, "id", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause, including when the preview page opens. Coming back from the
        // preview therefore shows the same text.
        SPUtils.put(this, "htmltext", etDetails.getText().toString());
    }

    /**
     * 预览：保存为未发布（isView 1）的培训
     */
    @Override
    public void onToolExecute() {
        super.onToolExecute();
        // The token is checked first, so a logged-out user with empty text gets the login dialog
        // rather than the empty-details toast.
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(this);
            return;
        }
        // Trimmed only for the empty check and for the note that is sent. The draft saved in
        // onPause keeps the untrimmed text.
        String details = etDetails.getText().toString().trim();
        if (details.equals("")) {
            ToastUtil.show(this, "培训详情不能为空");
            return;
        }
        // params is reused for every request, so keys from an earlier request must be cleared
        // before this one is built.
        params.clear();
        params.put("token", token);
        params.put("userId", userId);
        params.put("trainBean.trainTitle", info.getString("triningtitle"));
        params.put("trainBean.trainAddress", info.getString("triningplace"));
        params.put("trainBean.detailAddress", info.getString("triningaddress"));
        params.put("trainBean.cityDesc", info.getString("cityname"));
        params.put("trainBean.latitude", info.getString("latitude"));
        params.put("trainBean.longitude", info.getString("longitude"));
        params.put("trainBean.trainStTime", info.getString("starttime"));
        params.put("trainBean.trainEnTime", info.getString("endtime"));
        params.put("trainBean.posterImage", info.getString("imagepath"));
        //"2" 表示没有视频
        params.put("trainBean.posterVideo", info.getString("videoId"));
        //1 需要报名人收货地址，2 不需要
        params.put("trainBean.needSignInfo", info.getString("agreeneed"));
        //报名需填写的信息
        params.put("trainBean.signInfo", info.getString("sb_json"));
        //第一步 2 为收费，其余按免费发
        params.put("trainBean.isFree", "2".equals(info.getString("whethercharge")) ? "2" : "1");
        //[{"培训标题":"费用"}]
        params.put("trainBean.trainItem", info.getString("charge"));
        params.put("trainBean.trainNum", info.getString("number"));
        params.put("trainBean.note", details);
        params.put("trainBean.isView", "1");
        // The reply comes back to loadNetResult under the tag "PostReleaseTrain".
        requestNetPost(Urls.PostReleaseTrain, params, "PostReleaseTrain", false, true);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "PostReleaseTrain":
                // The id is read from the nested data object. The jump happens only when extension
                // is "1" and that id is non-empty; for example, extension "1" with data.id "57"
                // opens the preview for training 57.
                String trainId = JsonHelper.getStateCode(JsonHelper.getStateCode(result, "data"), "id");
                if ("1".equals(JsonHelper.getStateCode(result, "extension")) && !TextUtils.isEmpty(trainId)) {
                    Bundle bundle = new Bundle();
                    // The preview page gets both a ready-built view URL, which uses the userId
                    // read in onResume, and the raw training id.
                    bundle.putString("htmlId", Urls.PostfindOneTrainView + "?trainId=" + trainId + "&userId=" + userId + "&status=3");
                    bundle.putString("trainID", trainId);
                    ActivityUtils.jumpToActivity(this, PreviewDetailsActivity.class, bundle);
                } else {
                    ToastUtil.show(this, "保存培训失败！");
                }
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Returns to step one, whose own inputs are still there. The draft stays in SPUtils.
        finish();
    }
}
