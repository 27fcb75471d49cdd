/*
 * Shows one discovery item in a WebView, choosing the page by the "code" extra: article for an
 * absent code, organization for "1", hospital for "2". init reads the extras and the stored user
 * id and token, takes a browse count from the local TABLE_LIBRARY table and prepares a visit
 * record. initView and initData rely on those values, so init must run before them. For
 * organizations the screen also fetches the first comment page and lets the user publish a comment
 * through AlertDialogPublish; a successful post triggers a reload. All server replies return
 * through loadNetResult and are dispatched by request tag.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.FoundDetailsAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Orglist;
import com.meldalin.bean.PublicBean;
import com.meldalin.bean.ShareDateBean;
import com.meldalin.db.DbHelper;
import com.meldalin.db.dao.ToolsDao;
import com.meldalin.db.model.PageViewNote;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Fields without modifiers are set by FoundDetails$$ViewBinder, apart from mRecyclerView, which
 * initView finds itself.
 */
public class FoundDetails extends BaseActivity {
    Toolbar toolBar;
    XRecyclerView mRecyclerView;
    ImageView go;
    RelativeLayout publish;
    ProgressBar pbProgressbar;
    /**
     * Created once in init; initData uses it to store pageViewNote, so init must have run first.
     */
    private ToolsDao toolsDao;

    private PageViewNote pageViewNote;
    private String subId;
    private FoundDetailsAdapter adapter;
    private List<Orglist.DataBean.CommentArrBean> list;
    private Orglist orglist;
    /**
     * Value from findBrowseCount, read in init before initData stores this visit, and sent as the
     * clickCount parameter of the article page.
     */
    private int count;


    /**
     * String form of the "code" extra. String.valueOf turns an absent value into "null", which
     * initData treats as the article case.
     */
    private String code = null;
    private int currentPage = 2;
    private String id = null;
    private String token = null;
    /**
     * Flag passed to the comment adapter: 0 at start, set to 1 after a published comment is
     * accepted without the review path.
     */
    private int isCode = 0;
    /**
     * These three hold the extras returned by AlertDialogPublish as strings, or "null" when an
     * extra is absent.
     */
    private String strContent = null;
    private String pointhNumber = null;
    private String isAnonymity = null;
    private PopupWindowShare popupWindowShare;
    private String title;

    /**
     * Share fields copied from whichever share response arrived; String.valueOf stores a missing
     * value as "null".
     */
    private String setTitle;
    private String setText;
    private String setVideoImage;
    private String setUrl;
    private String setImageUrl;
    private WebView mWebView;
    private TextView comment;

    @Override
    public void init() {
        super.init();
        // code and title are read through String.valueOf, so missing ones become "null". subId is
        // a direct cast and must be a numeric string for parseInt below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            subId = (String) bundle.get("articleId");
            code = String.valueOf(bundle.get("code"));

            title = String.valueOf(bundle.get("title"));
        }

        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
        long l = System.currentTimeMillis();
        LogUtils.e("currentTimeMillis", l + "");
        // The visit record holds the user id (empty when there is none), the click time in
        // milliseconds, and the article id as an int.
        pageViewNote = new PageViewNote();
        pageViewNote.setUser_id(id == null ? "" : id);
        pageViewNote.setClick_time(String.valueOf(l));
        pageViewNote.setArticle_id(Integer.parseInt(subId));
        // The null check means the DAO and the count are set up once per activity instance.
        if (toolsDao == null) {
            toolsDao = new ToolsDao(this);
            count = toolsDao.findBrowseCount(DbHelper.TABLE_LIBRARY, pageViewNote.getArticle_id(), Long.parseLong(pageViewNote.getClick_time()), String.valueOf(pageViewNote.getUser_id()));
            LogUtils.e("当前点击count", count + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so a login made on another screen is used by the share button
        // and by comment posting.
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_all_details;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // A "null" title becomes empty, and one longer than 10 characters is cut to 9 plus "...".
        // For example, a 12-character title shows its first 9 characters and "...", while a
        // 10-character title is shown whole.
        initToolBar(toolBar, true, title.equals("null")?"":title.length()>10?title.substring(0,9)+"...":title);

        popupWindowShare = new PopupWindowShare(FoundDetails.this);

        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        comment = (TextView) findViewById(R.id.comment);


        // Only organizations (code "1") show the comment list and publish button and fetch
        // comments. list is created only here, so the "orglist" response handler depends on this
        // branch having run.
        if (code.equals("1")) {
            list = new ArrayList<>();
            mRecyclerView.setVisibility(View.VISIBLE);
            publish.setVisibility(View.VISIBLE);
            // Turning off vertical scrolling in the layout manager stops the list from scrolling
            // on its own.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Pull-to-refresh is off; only load-more remains active.
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {


                }

                @Override
                public void onLoadMore() {
                    // Load-more only raises currentPage after one second and ends the loading
                    // indicator; no request is sent from here.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currentPage++;
                            mRecyclerView.loadMoreComplete();
                        }
                    }, 1000);
                }

            });
            getData();
        }


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stores this visit's record; the count read in init was taken before this call.
        toolsDao.addData(DbHelper.TABLE_LIBRARY, pageViewNote);

        go.setImageResource(R.mipmap.btn_share_normal);


        mWebView = (WebView) findViewById(R.id.mWebView);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled so the page can run reloadCommentInfo, which loadNetResult calls
        // after a comment is published.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollContainer(false);
        // LOAD_NO_CACHE makes the page load from the network each time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // Each branch loads the matching detail page for subId and requests its share data under
        // its own tag. Any other code loads nothing and sends no request.
        if (code.equals("null")) {
            mWebView.loadUrl("http://app.portal.example/wap/common/discover/article/detail.do?id=" + subId + "&clickCount=" + count);

            params.clear();
            params.put("id", subId);
            requestNetPost("http://app.portal.example/wap/common/discover/article/share.do?", params, "libShare", false, false);
        } else if (code.equals("1")) {
            mWebView.loadUrl("http://app.portal.example/wap/common/discover/org/detail.do?id=" + subId);
            params.clear();
            params.put("id", subId);
            requestNetPost("http://app.portal.example/wap/common/discover/org/share.do", params, "orgShare", false, false);
        } else if (code.equals("2")) {
            mWebView.loadUrl("http://app.portal.example/wap/common/discover/hospital/detail.do?id=" + subId);
            params.clear();
            params.put("id", subId);
            requestNetPost("http://app.portal.example/wap/common/discover/hospital/share.do", params, "hospitalShare", false, false);
        }
        // Shows the bar while the page loads and hides it at 100. The null check covers callbacks
        // that arrive after unbind has cleared the field.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pbProgressbar != null) {
                    pbProgressbar.setProgress(newProgress);
                    pbProgressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Always requests the first page of 20 comments under tag "orglist". params is cleared first
     * because the map is shared with other requests.
     */
    private void getData() {
        params.clear();
        params.put("id", subId);
        params.put("currentPage", "1");
        params.put("pageSize", "20");

        requestNetPost("http://app.portal.example/wap/common/discover/org/comment/list.do", params, "orglist", false, false);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go:
                // Sharing needs both a stored id and a stored token; otherwise the popup is
                // dismissed and the login dialog is shown.
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(token)) {
                    //去登陆
                    popupWindowShare.dismiss();
                    DialogUtils.showDialogToLogin(this);

                } else {
                    // Anchored at the bottom centre of the article_details_main view, with no
                    // offset.
                    popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.publish:
                // Request code 1; onActivityResult checks only the result code.
                ActivityUtils.startActivityForResult(FoundDetails.this, AlertDialogPublish.class, 1, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, whatever the request code. Its three extras, plus user
        // id, token and subId as orgId, are posted under tag "add".
        if (resultCode == 1) {
            Bundle bundle = data.getExtras();

            if (bundle != null) {
                strContent = String.valueOf(bundle.get("strContent"));
                pointhNumber = String.valueOf(bundle.get("pointhNumber"));
                isAnonymity = String.valueOf(bundle.get("isAnonymity"));

                params.clear();
                params.put("id", id);
                params.put("token", token);
                params.put("commentBean.content", strContent);
                params.put("commentBean.point", pointhNumber);
                params.put("commentBean.anonymous", isAnonymity);
                params.put("commentBean.appUserId", id);
                params.put("commentBean.orgId", subId);
                requestNetPost("https://app.portal.example/wapstage/discover/org/comment/add.do", params, "add", false, false);
            }
        }

    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        ShareDateBean shareDateBean;
        PublicBean publicBean;
        // Tags are first mapped to 0–4. 65535 is the default, so any other tag matches no case in
        // the second switch and is ignored here after super has handled it.
        char c = 65535;
        switch (tag) {
            case "orglist":
                c = 0;
                break;
            case "add":
                c = 1;
                break;
            case "hospitalShare":
                c = 2;
                break;
            case "orgShare":
                c = 3;
                break;
            case "libShare":
                c = 4;
                break;
        }
        switch (c) {
            case 0:
                try {
                    // The list is emptied first, so each response replaces the shown comments; the
                    // adapter is touched only when extension is 1.
                    list.clear();
                    orglist = gson.fromJson(result, Orglist.class);

                    if (String.valueOf(orglist.getExtension()).equals(String.valueOf(1))) {

                        // When comments are present, the comment header is shown and the comments
                        // are copied in. When there are none, the header is hidden and currentPage
                        // goes back by one.
                        if (orglist.getData().getCommentArr().size() >= 1) {
                            comment.setVisibility(View.VISIBLE);
                            for (int i = 0; i < orglist.getData().getCommentArr().size(); i++) {
                                list.add(orglist.getData().getCommentArr().get(i));
                            }
                        } else {
                            comment.setVisibility(View.GONE);
                            currentPage--;
                        }

                        // The adapter is built once with the user id and later refreshed with
                        // notifyDataSetChanged; isCode is passed along each time.
                        if (adapter == null) {
                            adapter = new FoundDetailsAdapter(FoundDetails.this, id);
                            adapter.setDatas(list, isCode);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setDatas(list, isCode);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(FoundDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case 1:
                try {
                    publicBean = gson.fromJson(result, PublicBean.class);
                    String extension = JsonHelper.getStateCode(result, "extension");
                    String message = JsonHelper.getStateCode(result, "message");
                    // The raw JSON is read again for extension and message, and extension "3"
                    // shows that message as a toast.
                    if (extension.equals("3")) {
                        ToastUtil.show(this, message);
                    }
                    if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else {
                        if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                            // When orglist is absent or its commentProtect is not "1", a success
                            // toast appears and the page's reloadCommentInfo script runs. isCode
                            // then becomes 1 and the comments are fetched again. Otherwise only
                            // the review-pending toast appears.
                            if (orglist == null || orglist.getData() == null || !String.valueOf(orglist.getData().getCommentProtect()).equals("1")) {
                                ToastUtils2.makeText(FoundDetails.this, "发表成功", Toast.LENGTH_SHORT);
                                mWebView.loadUrl("javascript:reloadCommentInfo()");
                                isCode = 1;
                                getData();
                            } else {
                                ToastUtils2.makeText(FoundDetails.this, "发表成功,请等待审核", Toast.LENGTH_SHORT);
                            }
                        } else {
                            // Extension 105 shows the server's own message.
                            if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(105))) {
                                ToastUtils2.makeText(FoundDetails.this, String.valueOf(publicBean.getMessage()), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(FoundDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                // Hospital share data. Extension 11 dismisses the share popup and asks for login.
                // Extension 1 copies title, note, video image, picture and url into the popup,
                // along with the item id.
                shareDateBean = gson.fromJson(result, ShareDateBean.class);
                if (shareDateBean != null) {
                    if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(11))) {
                        popupWindowShare.dismiss();
                        DialogUtils.showDialogToLogin(this);
                    } else {
                        if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(1))) {
                            setTitle = String.valueOf(shareDateBean.getData().getTitle());
                            setText = String.valueOf(shareDateBean.getData().getNote());
                            setVideoImage = String.valueOf(shareDateBean.getData().getVideoImage());
                            setImageUrl = String.valueOf(shareDateBean.getData().getPicture());
                            setUrl = String.valueOf(shareDateBean.getData().getUrl());

                            popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                            popupWindowShare.setessenceIdorTopicId(shareDateBean.getData().getId());
                        }
                    }
                }
                break;
            case 3:
                // Organization share data, handled as in case 2 except that the popup is not
                // dismissed on 11.
                shareDateBean = gson.fromJson(result, ShareDateBean.class);
                if (shareDateBean != null) {
                    if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(11))) {

                        DialogUtils.showDialogToLogin(this);
                    } else {
                        if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(1))) {
                            setTitle = String.valueOf(shareDateBean.getData().getTitle());
                            setText = String.valueOf(shareDateBean.getData().getNote());
                            setVideoImage = String.valueOf(shareDateBean.getData().getVideoImage());
                            setImageUrl = String.valueOf(shareDateBean.getData().getPicture());
                            setUrl = String.valueOf(shareDateBean.getData().getUrl());

                            popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                            popupWindowShare.setessenceIdorTopicId(shareDateBean.getData().getId());
                        }
                    }
                }
                break;
            case 4:
                // Article share data, handled the same way as case 3.
                shareDateBean = gson.fromJson(result, ShareDateBean.class);
                if (shareDateBean != null) {
                    if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else {
                        if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(1))) {
                            setTitle = String.valueOf(shareDateBean.getData().getTitle());
                            setText = String.valueOf(shareDateBean.getData().getNote());
                            setVideoImage = String.valueOf(shareDateBean.getData().getVideoImage());
                            setImageUrl = String.valueOf(shareDateBean.getData().getPicture());
                            setUrl = String.valueOf(shareDateBean.getData().getUrl());

                            popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                            popupWindowShare.setessenceIdorTopicId(shareDateBean.getData().getId());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        // Back on the toolbar closes the screen.
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the four bound view fields; the progress callback checks pbProgressbar because of
        // this.
        ButterKnife.unbind(this);
    }
}
