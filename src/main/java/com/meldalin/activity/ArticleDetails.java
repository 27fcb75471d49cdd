/*
 * Shows one essence article: a header with author, title, counts and an X5 web view of the body,
 * then a paged list of comments and replies, plus a bottom bar for praise, commenting and a menu.
 * Loading runs as a chain: initData posts the essence request, loadNetResult fills the header and
 * requests comments, and the comment reply builds the adapter data and loads the body page. Each
 * request clears and refills the shared params map and is answered by tag in loadNetResult.
 * FirstEvent messages from the popups drive collect, share, report, reply and delete, and pass
 * comment context through fields such as index, tag1 and commentCode.
 */
package com.meldalin.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.ArticleDetailsAdapter;
import com.meldalin.application.MyApplication;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Attention;
import com.meldalin.bean.EssenceTextBean;
import com.meldalin.bean.EssenceTopicCollection;
import com.meldalin.bean.FindOneEssence;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.GetVideoPlayAuth;
import com.meldalin.bean.PublicBean;
import com.meldalin.bean.PushAnswer;
import com.meldalin.bean.PushComment;
import com.meldalin.bean.Send;
import com.meldalin.bean.ShareDateBean;
import com.meldalin.bean.UpdateCollection;
import com.meldalin.bean.UpdateCommentInfo;
import com.meldalin.bean.updateEssenceCountInfo;
import com.meldalin.db.DbHelper;
import com.meldalin.db.dao.ToolsDao;
import com.meldalin.db.model.PageViewNote;
import com.meldalin.ui.KeyboardListenRelativeLayout;
import com.meldalin.ui.PopupWindowComment;
import com.meldalin.ui.PopupWindowDelete;
import com.meldalin.ui.PopupWindowInform;
import com.meldalin.ui.PopupWindowOperation;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.TimeUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.meldalin.x5webview.X5WebView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements View.OnClickListener so the binder's debounced listeners all land in one onClick that
 * switches on the view id.
 */
public class ArticleDetails extends BaseActivity implements View.OnClickListener {

    /**
     * These package-private view fields are assigned by ArticleDetails$$ViewBinder.bind and nulled
     * by its unbind, so they must stay non-private and keep their names.
     */
    Toolbar toolBar;

    ImageView go;

    KeyboardListenRelativeLayout edittext_linearLayout;

    LinearLayout btn_bottom;

    EditText inputContent;

    Button send;

    LinearLayout articleComment;

    LinearLayout articlePraiseHim;

    ImageView article_Praise_img;

    TextView article_Praise_text;

    ProgressBar pbProgressbar;

    ImageView back_my;

    TextView send_my;

    LinearLayout tool_my;

    ImageView imageView_quanping;

    /**
     * id and token are the logged-in user's values from SPUtils; an empty token makes send,
     * send_my and the 1002 event show the login dialog instead of posting.
     */
    private String id;
    private String token;
    private String authid;
    /**
     * Taken from the launching intent's extras; it must parse as an int because init passes it to
     * Integer.parseInt.
     */
    private String essenceId;
    /**
     * True means the author is not followed yet, so the next tap on isAttention posts
     * addAttention; each attention reply sets this to match the icon it shows.
     */
    private boolean isCheck_Attention = true;
    /**
     * Same toggle for praise: true sends addCountType 1, false sends 4, and the
     * updateEssenceCountInfo reply flips it.
     */
    private boolean isCheck_Agreeretion = true;
    private List<FindOneEssence.DataBean.CommentListBean> commentList;
    private List<FindOneEssence.DataBean.CommentListBean.AnswerListBean> answerList;
    private List<EssenceTextBean.DataBean> list;
    private ImageView headpicture;
    private TextView titleDetails;
    private ImageButton isAttention;
    private TextView authname, isHot;
    private TextView falseviewcount;
    private TextView updateTime;
    private X5WebView forumContext;
    private WebViewJavaScriptFunction webViewJavaScriptFunction;
    private PopupWindowOperation popupWindow;
    private PopupWindowComment popupWindowComment;
    private LinearLayout notData;
    private PopupWindowInform popupWindowInform;
    /**
     * The adapter's flat list. For a first page it holds the count bean, then every comment, then
     * the answers of those comments in comment order; load-more pages leave out the count bean.
     */
    private List allData;
    private String puid;
    private InputMethodManager mImm;
    private String itemid;
    private String puname;
    private String puhead;
    private String commentCont;
    private String answerId;
    /**
     * Picks what send and send_my post: 0 posts a top-level comment through pushComment, while 1
     * or 2 post a reply through pushAnswer using the context stored by the last 1004 or 1005
     * event.
     */
    private int index = 0;
    private ArticleDetailsAdapter adapterArticleDetails;
    /**
     * Set by a 1004 event; a delete event sends itemid as commId when this is "1" and answerId
     * otherwise, so a delete needs an earlier 1004 event.
     */
    private String commentCode;
    /**
     * getTime() value of the last loaded comment's creation time, used as the paging cursor; null
     * or empty means start from the first page.
     */
    private String lastTime;
    private String eUserid;
    private String msg_1005;
    private TextView no_comment, reason;
    private FindOneEssence findOneEssence;
    /**
     * Passed to the adapter with allData: 1 for a first page that begins with the count bean, 0
     * for a load-more page.
     */
    private int code;
    private PopupWindowShare popupWindowShare;
    private PopupWindowDelete popupWindowDelete;
    /**
     * True while the editor is in the full-screen mode opened by imageView_quanping; in that mode
     * the keyboard listener keeps the bottom bar hidden.
     */
    private boolean isBig = false;
    private String setTitle;
    private String setVideoImage;
    private String setImageUrl;
    private String setUrl;
    private String setText;
    private String essenceStatus;
    private View foot;
    private Map map;
    /**
     * Selects the report source for a 10003 event: 0, set when the menu button is tapped, reports
     * the essence; 1, set by a 1004 event, reports the stored comment.
     */
    private int tag1 = 0;
    private String titles;
    private String strtitle;

    XRecyclerView mRecyclerView;

    private boolean hideAllMenu = false;
    /**
     * All three callbacks are empty, so platform action results are ignored in this activity.
     */
    public PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };
    private ToolsDao toolsDao;
    private PageViewNote pageViewNote;
    /**
     * Browse count read through ToolsDao in init and sent as clickCount with the first essence
     * request.
     */
    private int count;
    private long endTime;
    /**
     * beginTime and endTime bracket the visit; onDestroy reports their difference to
     * MobclickAgent.
     */
    private long beginTime;
    LinearLayout ll_loading;

    /**
     * Reads the essence id and login values and builds the page-view record, which the
     * findOneEssence reply stores once the essence has loaded.
     */
    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            essenceId = bundle.getString("essenceId");
        }
        // onResume reads these values again, so a login finished on another screen is picked up
        // when this one comes back.
        id = String.valueOf(SPUtils.get(this, "id", ""));
        token = String.valueOf(SPUtils.get(this, "token", ""));
        pageViewNote = new PageViewNote();
        pageViewNote.setUser_id((id == null ? "" : id));
        long clickTime = System.currentTimeMillis();
        // This record holds the user id, the click time and the article id; it is used for the
        // count query below and later saved by toolsDao.addData.
        pageViewNote = new PageViewNote();
        pageViewNote.setUser_id(id == null ? "" : id);
        pageViewNote.setClick_time(String.valueOf(clickTime));
        // Integer.parseInt throws NumberFormatException when the extras have no numeric essenceId.
        pageViewNote.setArticle_id(Integer.parseInt(essenceId));
        // The DAO and the count are set together, so count is read only when toolsDao is first
        // created.
        if (toolsDao == null) {
            toolsDao = new ToolsDao(this);
            count = ToolsDao.findBrowseCount(DbHelper.TABLE_ARTICLE, pageViewNote.getArticle_id(), Long.parseLong(pageViewNote.getClick_time()), String.valueOf(pageViewNote.getUser_id()));//查询这条作品的浏览量 (获取这条作品的点击量)
        }
        // Start of the visit whose length onDestroy reports.
        beginTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the login values each time the screen returns to the front.
        id = String.valueOf(SPUtils.get(this, "id", ""));
        token = String.valueOf(SPUtils.get(this, "token", ""));
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * An empty lastTime requests the essence itself under the tag findOneEssence. A non-empty one
     * requests the next comment page under the tag loadMorefindOneEssence. The same method
     * therefore serves both the first load and load-more.
     */
    private void findOneEssence(String lastTime) {
        if (TextUtils.isEmpty(lastTime)) {
            params.clear();
            params.put("essenceId", essenceId);
            if (!TextUtils.isEmpty(id)) {
                params.put("userId", id);
            }
            // clickCount carries the browse count from init; userId is left out when nobody is
            // logged in.
            params.put("clickCount", "" + count);
            requestNetPost("http://topic.example/wap/common/essence/findOneEssenceNew.do", params, "findOneEssence", false, true);
        } else {
            params.clear();
            params.put("essenceId", essenceId);
            if (!TextUtils.isEmpty(id)) {
                params.put("userId", id);
            }
            if (!TextUtils.isEmpty(lastTime)) {
                params.put("time", lastTime);
            }
            // Unlike getCommentData this sends no count, and its reply is handled under
            // loadMorefindOneEssence, which replaces the lists with the new page instead of
            // appending to them.
            requestNetPost("http://topic.example/wap/common/essence/findMoreComment.do", params, "loadMorefindOneEssence", false, false);
        }
    }

    /**
     * Binds views, registers for events, creates the popups and lists, and builds the list with
     * its header and footer; the handlers in loadNetResult rely on all of these.
     */
    @Override
    public void initView() {
        // Stays true until onDestroy; the delayed task in onPageFinished checks it before touching
        // ll_loading.
        MyApplication.isloadarticle = true;
        // Fills the package-private view fields through ArticleDetails$$ViewBinder; they are null
        // until this call.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; posted FirstEvent objects arrive at
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initToolBar(toolBar, true, null);

        commentList = new ArrayList<>();
        answerList = new ArrayList<>();
        list = new ArrayList<>();
        allData = new ArrayList<>();
        popupWindow = new PopupWindowOperation(ArticleDetails.this);
        popupWindowInform = new PopupWindowInform(ArticleDetails.this);
        popupWindowComment = new PopupWindowComment(ArticleDetails.this);
        popupWindowShare = new PopupWindowShare(ArticleDetails.this);
        popupWindowDelete = new PopupWindowDelete(ArticleDetails.this);
        mImm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);//软键盘


        // mRecyclerView is not one of the bound fields, so it is looked up directly.
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The footer and header are inflated against the content view only for their layout
        // params, since attach is false; the footer is added to the list only when the first
        // comment page is empty.
        foot = LayoutInflater.from(this).inflate(R.layout.activity_foot, (ViewGroup) findViewById(android.R.id.content), false);
        no_comment = (TextView) foot.findViewById(R.id.no_comment);
        reason = (TextView) foot.findViewById(R.id.reason);
        notData = (LinearLayout) foot.findViewById(R.id.notData);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_article_details_head, (ViewGroup) findViewById(android.R.id.content), false);
        titleDetails = (TextView) view.findViewById(R.id.Title);
        headpicture = (ImageView) view.findViewById(R.id.headpicture);
        isAttention = (ImageButton) view.findViewById(R.id.is_attention);
        authname = (TextView) view.findViewById(R.id.Authname);
        falseviewcount = (TextView) view.findViewById(R.id.Falseviewcount);
        isHot = (TextView) view.findViewById(R.id.isHot);
        updateTime = (TextView) view.findViewById(R.id.Pubdate);
        forumContext = (X5WebView) view.findViewById(R.id.forum_context);
        // JavaScript is enabled because the page calls the bridge registered below as "a", which
        // offers videoId and imgList.
        WebSettings webSettings = forumContext.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Single-column layout together with a wide viewport and overview mode fits the page to
        // the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        forumContext.setHorizontalScrollBarEnabled(false);//水平不显示
        forumContext.setVerticalScrollBarEnabled(false); //垂直不显示
        IX5WebViewExtension wb = forumContext.getX5WebViewExtension();
        if (wb != null) {
            wb.setScrollBarFadingEnabled(false);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);// 设置webview透明度
        // This client keeps link taps inside the view and adds or removes the bridge according to
        // the host.
        forumContext.setWebViewClient(new webViewClient());
        forumContext.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown at any lower progress; the null check covers
                // progress callbacks that arrive after unbind.
                if (null != pbProgressbar) {
                    pbProgressbar.setProgress(newProgress);
                    pbProgressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }
        });

        webViewJavaScriptFunction = new WebViewJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {

            }

            // Posts a play-auth request for the video id; the GetVideoPlayAuth branch of
            // loadNetResult then opens SkinActivity with the returned id and auth.
            @JavascriptInterface
            public void videoId(String videoId) {
                params.clear();
                params.put("videoId", videoId);
                requestNetPost("http://topic.example/common/fileupload/getVideoPlayAuth.do", params, "GetVideoPlayAuth", false, false);

            }

            // Parses a bracketed, quoted, comma-separated list. For example, imgList ["u1","u2"]
            // splits into ["u1" and "u2"]; stripping quotes then brackets gives u1 and u2, and
            // position "1" opens ViewPagerActivity on u2.
            @JavascriptInterface
            public void imgList(String imgList, String position) {
                Bundle b = new Bundle();
                String[] name = imgList.split(",");
                List<String> al = Arrays.asList(name);
                List<String> l = new ArrayList<>();
                for (int i = 0; i < al.size(); i++) {
                    String p = al.get(i).replace("\"", "");
                    String p1 = p.replace("[", "");
                    String p2 = p1.replace("]", "");
                    l.add(p2);
                }
                // The cast holds because l is built as an ArrayList just above.
                b.putStringArrayList("imageList", (ArrayList<String>) l);
                // position must be a decimal integer string, otherwise parseInt throws.
                b.putInt("position", Integer.parseInt(position));
                ActivityUtils.jumpToActivity(ArticleDetails.this, ViewPagerActivity.class, b);
            }
        };
        // Added for the first page; shouldOverrideUrlLoading adds or removes it again on each
        // navigation.
        forumContext.addJavascriptInterface(webViewJavaScriptFunction, "a");
        // onClick has no case for these two ids; initListener installs its own listeners on both
        // views, and these replace the ones set here.
        isAttention.setOnClickListener(this);
        headpicture.setOnClickListener(this);

        mRecyclerView.addHeaderView(view);
        // Pull-to-refresh is off; only load-more at the bottom of the list is used.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Load-more runs only when the current page holds at least 15 comments, the count
                // getCommentData asks for. A 9-comment page, for example, just ends the spinner.
                if (commentList.size() >= 15) {
                    // Posted with zero delay, so the request goes out on the next pass of this
                    // thread's loop; loadMoreComplete runs right after sending, not when the reply
                    // arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findOneEssence(lastTime);
                            mRecyclerView.loadMoreComplete();
                        }
                    }, 0);
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });

    }

    /**
     * Increments a persisted Clickarticlenum counter and then starts the load chain.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        int Clickarticlenum = (int) SPUtils.get(ArticleDetails.this, "Clickarticlenum", 0);
        Clickarticlenum++;
        SPUtils.put(ArticleDetails.this, "Clickarticlenum", Clickarticlenum);

        initToolBar(toolBar, true, "");
        // A null lastTime takes the first-load branch of findOneEssence.
        findOneEssence(null);
    }


    /**
     * msg and code are checked separately, so one event can trigger both a msg branch and a code
     * branch.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        String code = event.getCode();
        if (msg != null) {
            boolean collection = event.isCollection();
            if (msg.equals("1001")) {
                // 1001 shows the share popup at once and asks the server for share data; the
                // clickParktEssence reply then fills in the popup's share fields.
                popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindowShare.setIsTopicOrScale("shareArticle");
                //完成主动推送给服务器一次 android_参数传递得当心 参数 userId是字符串对象
                params.clear();
                params.put("userId", id);
                params.put("token", token);
                params.put("essenceId", essenceId);
                requestNetPost("http://topic.example/wap/push/essence/clickParktEssence.do", params, "clickParktEssence", false, false);
            } else if (msg.equals("1002")) {
                // 1002 toggles the collection. A true collection flag posts updateCollection,
                // whose success clears the menu's collect state; false posts
                // essenceTopicCollection, whose success sets it.
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(ArticleDetails.this);
                } else if (collection) {
                    params.clear();
                    params.put("token", token);
                    params.put("userId", id);
                    params.put("collectionType", "1");
                    params.put("essenceId", essenceId);
                    requestNetPost("http://topic.example/wap/push/essence/updateCollection.do", params, "updateCollection", false, true);
                } else {
                    params.clear();
                    params.put("token", token);
                    params.put("userId", id);
                    params.put("collectionType", "1");
                    params.put("essenceId", essenceId);
                    requestNetPost("http://topic.example/wap/push/essence/essenceTopicCollection.do", params, "essenceTopicCollection", false, true);
                }
            } else if (msg.equals("1003")) {
                popupWindowInform.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.CENTER_HORIZONTAL, 0, 0);
                // Hides the comment editor while the report popup is shown.
                edittext_linearLayout.setVisibility(View.GONE);
            } else if (msg.equals("delete")) {
                // delete posts updateCommentInfo; a successful reply clears lastTime and reloads
                // the comments from the first page.
                params.clear();
                params.put("userId", id);
                params.put("token", token);
                params.put("essenceId", essenceId);
                //参数commId 为(评论主Id / 评论回复Id);取决于 参数 commentCode
                params.put("commId", commentCode.equals("1") ? itemid : answerId);
                requestNetPost("http://topic.example/wap/push/essence/updateCommentInfo.do", params, "updateCommentInfo", false, true);
            } else if (msg.equals("reply1_1006")) {//评论 里面话题回复
                // reply1_1006 opens the editor for a reply to the comment stored by the last 1004
                // event, and sets index 1 so that send posts pushAnswer.
                edittext_linearLayout.setVisibility(View.VISIBLE);
                inputContent.setHint("回复：" + puname);
                index = 1;
                btn_bottom.setVisibility(View.GONE);
                inputContent.requestFocus();
                inputContent.setFocusable(true);
                Tools.showInput(ArticleDetails.this);
            } else if (msg.equals("essenceDelete")) {
                // essenceDelete only shows the confirmation popup with the essence title; a later
                // delete_commit event posts delEssence, whose success closes this screen.
                popupWindowDelete.setTitle(strtitle);
                popupWindowDelete.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (msg.equals("delete_commit")) {
                params.clear();
                params.put("userId", id);
                params.put("token", token);
                params.put("essenceId", essenceId);
                requestNetPost("http://topic.example/wap/push/essence/delEssence.do", params, "delEssence", false, false);
            } else if (msg.equals("shareArticle")) {
                // Posts to the share endpoint with the user id and token; its reply tag
                // shareTopicBrowse has no case in loadNetResult.
                params.clear();
                params.put("id", id);
                params.put("token", token);
                requestNetPost("http://app.example/wapstage/user/grew/topic/share.do", params, "shareTopicBrowse", false, false);
            }

        }
        if (code != null) {
            // 10003 submits a report using the type and text from the event; tag1 decides whether
            // the essence title or the stored comment text is sent with it.
            if (code.equals("10003")) {
                String informType = event.getArg1();
                String informContent = event.getArg2();
                params.clear();
                params.put("id", id);
                params.put("token", token);
                params.put("sourceId", essenceId);
                params.put("informType", informType);
                params.put("cont", informContent);
                if (tag1 == 0) {//作品举报
                    params.put("sourceType", "1");
                    params.put("title", String.valueOf(titleDetails.getText()));
                } else {//评论举报
                    params.put("sourceType", "3");
                    params.put("commentCont", commentCont);
                }
                requestNetPost("http://app.example/wapstage/user/inform/send.do", params, "send", false, false);
            } else if (code.equals("1004")) {
                edittext_linearLayout.setVisibility(View.VISIBLE);
                tag1 = 1;
                puid = event.getArg1();
                itemid = event.getArg2();
                puname = event.getArg3();
                puhead = event.getArg4();
                answerId = event.getArg5();
                commentCont = event.getArg6();
                commentCode = event.getArg7();
                eUserid = event.getArg8();
                // Comparing the logged-in id with eUserid gives popup code 1 for the user's own
                // item and 0 for anyone else's.
                if (id.equals(eUserid)) {
                    //只有删除
                    popupWindowComment.setCode(1);
                } else {
                    popupWindowComment.setCode(0);
                }
                popupWindowComment.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (code.equals("1005")) {
                edittext_linearLayout.setVisibility(View.VISIBLE);
                index = 2;
                puid = event.getArg1();
                itemid = event.getArg2();
                puname = event.getArg3();
                puhead = event.getArg4();
                answerId = event.getArg5();
                msg_1005 = msg;
                inputContent.requestFocus();
                inputContent.setFocusable(true);
                btn_bottom.setVisibility(View.GONE);
                inputContent.setHint("回复：" + puname);
                Tools.showInput(ArticleDetails.this);
            }
        }

    }

    /**
     * Routes each reply by the tag passed to requestNetPost. Every branch catches only
     * JsonSyntaxException and shows a toast that begins with the sysMessage string. In most
     * branches, extension 11 shows the login dialog and extension 1 means success.
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "pushAnswer": {//评论说说 里面的评论的评论
                try {
                    PushAnswer pushAnswer = gson.fromJson(result, PushAnswer.class);
                    // send stays disabled from the tap until this reply, and every outcome here
                    // enables it again. Success clears the cursor and the input and reloads
                    // comments from the first page.
                    if (String.valueOf(pushAnswer.getExtension()).equals(String.valueOf(11))) {
                        send.setEnabled(true);
                        //未登录
                        DialogUtils.showDialogToLogin(ArticleDetails.this);
                    } else if (String.valueOf(pushAnswer.getExtension()).equals(String.valueOf(1))) {
                        send.setEnabled(true);
                        // Isdiscuss is saved as true after a successful post.
                        SPUtils.put(ArticleDetails.this, "Isdiscuss", true);
                        ToastUtils2.makeText(ArticleDetails.this, "发表成功", Toast.LENGTH_SHORT);
                        lastTime = "";
                        getCommentData();
                        inputContent.setText("");

                    } else {
                        send.setEnabled(true);
                        ToastUtils2.makeText(ArticleDetails.this, "发表失败", Toast.LENGTH_SHORT);

                    }
                } catch (JsonSyntaxException e1) {
                    send.setEnabled(true);
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }
            }
            break;
            case "updateCommentInfo": {
                try {
                    UpdateCommentInfo updateCommentInfo = gson.fromJson(result, UpdateCommentInfo.class);
                    if (String.valueOf(updateCommentInfo.getExtension()).equals(String.valueOf(11))) {
                        //未登录
                        DialogUtils.showDialogToLogin(ArticleDetails.this);
                    } else if (String.valueOf(updateCommentInfo.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils2.makeText(ArticleDetails.this, "删除成功", Toast.LENGTH_SHORT);
                        lastTime = "";
                        getCommentData();
                    } else {
                        ToastUtils2.makeText(ArticleDetails.this, "删除失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }
            }
            break;
            case "addAttention": {
                try {
                    // Success shows the followed icon and makes the next tap unfollow; any other
                    // extension except 11 restores the unfollowed icon and state.
                    Attention attention = gson.fromJson(result, Attention.class);
                    if (String.valueOf(attention.getExtension()).equals(String.valueOf(11))) {
                        //未登录
                        DialogUtils.showDialogToLogin(ArticleDetails.this);
                    } else if (String.valueOf(attention.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils2.makeText(ArticleDetails.this, "关注成功", Toast.LENGTH_SHORT);
                        isAttention.setBackgroundResource(R.mipmap.btn_attentioned);
                        //取消关注标识
                        isCheck_Attention = false;
                    } else {
                        ToastUtils2.makeText(ArticleDetails.this, "关注失败", Toast.LENGTH_SHORT);
                        isAttention.setBackgroundResource(R.mipmap.btn_unattention);
                        isCheck_Attention = true;
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }

            }

            break;
            case "delAttention": {
                try {
                    // Mirror of addAttention: success shows unfollowed, and a failure puts the
                    // followed state back.
                    Attention attention = gson.fromJson(result, Attention.class);
                    if (String.valueOf(attention.getExtension()).equals(String.valueOf(11))) {
                        //未登录
                        DialogUtils.showDialogToLogin(ArticleDetails.this);
                    } else if (String.valueOf(attention.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils2.makeText(ArticleDetails.this, "取消关注", Toast.LENGTH_SHORT);
                        isAttention.setBackgroundResource(R.mipmap.btn_unattention);
                        isCheck_Attention = true;

                    } else {
                        ToastUtils2.makeText(ArticleDetails.this, "取消失败", Toast.LENGTH_SHORT);
                        isCheck_Attention = false;
                        isAttention.setBackgroundResource(R.mipmap.btn_attentioned);
                    }

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
            }
            break;
            case "updateEssenceCountInfo": {
                try {
                    updateEssenceCountInfo updateEssenceCountInfo = gson.fromJson(result, updateEssenceCountInfo.class);
                    if (String.valueOf(updateEssenceCountInfo.getExtension()).equals(String.valueOf(11))) {
                        //未登录
                        DialogUtils.showDialogToLogin(ArticleDetails.this);
                    } else if (String.valueOf(updateEssenceCountInfo.getExtension()).equals(String.valueOf(1))) {
                        // Extension 1 means the praise was added: praiseCount goes up by one and
                        // the next tap removes it. Extension 4 undoes it by subtracting one; a
                        // count of 10, for example, becomes 11 and then 10 again on the next tap.
                        article_Praise_img.setBackgroundResource(R.mipmap.btn_thumb_up_selected);
                        // findOneEssence must already be loaded, because the praise count lives on
                        // its data.
                        findOneEssence.getData().setPraiseCount((findOneEssence.getData().getPraiseCount() + 1));
                        isCheck_Agreeretion = false;
                        article_Praise_text.setText("已赞");
                        ToastUtils2.makeText(ArticleDetails.this, "点赞成功", Toast.LENGTH_SHORT);

                    } else if (String.valueOf(updateEssenceCountInfo.getExtension()).equals(String.valueOf(4))) {
                        findOneEssence.getData().setPraiseCount((findOneEssence.getData().getPraiseCount() - 1));
                        article_Praise_img.setBackgroundResource(R.mipmap.btn_thumb_up_normal);
                        isCheck_Agreeretion = true;
                        article_Praise_text.setText("赞他");
                        ToastUtils2.makeText(ArticleDetails.this, "取消点赞", Toast.LENGTH_SHORT);
                    }
                    // Other extensions change nothing but still refresh the adapter.
                    adapterArticleDetails.notifyDataSetChanged();

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
            }
            break;
            case "essenceTopicCollection": {
                try {
                    EssenceTopicCollection essenceTopicCollection = gson.fromJson(result, EssenceTopicCollection.class);
                    if (String.valueOf(essenceTopicCollection.getExtension()).equals(String.valueOf(11))) {
                        //未登录
                        DialogUtils.showDialogToLogin(ArticleDetails.this);
                    } else if (String.valueOf(essenceTopicCollection.getExtension()).equals(String.valueOf(1))) {
                        // Marks the menu as collected so the next 1002 event carries the flag for
                        // removal.
                        popupWindow.setCollect(true);
                        ToastUtils2.makeText(ArticleDetails.this, "已收藏", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils2.makeText(ArticleDetails.this, "收藏失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }

            }
            break;
            case "updateCollection": {
                try {
                    UpdateCollection updateCollection = gson.fromJson(result, UpdateCollection.class);
                    if (String.valueOf(updateCollection.getExtension()).equals(String.valueOf(11))) {

                        //未登录
                        DialogUtils.showDialogToLogin(ArticleDetails.this);
                    } else if (String.valueOf(updateCollection.getExtension()).equals(String.valueOf(1))) {
                        popupWindow.setCollect(false);
                        ToastUtils2.makeText(ArticleDetails.this, "取消收藏", Toast.LENGTH_SHORT);

                    } else {
                        ToastUtils2.makeText(ArticleDetails.this, "取消收藏失败", Toast.LENGTH_SHORT);

                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }
            }
            break;
            case "send":
                try {
                    Send send = gson.fromJson(result, Send.class);
                    if (String.valueOf(send.getExtension()).equals(String.valueOf(11))) {

                        //未登录
                        DialogUtils.showDialogToLogin(ArticleDetails.this);
                    } else if (String.valueOf(send.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils2.makeText(ArticleDetails.this, "举报成功", Toast.LENGTH_SHORT);
                        // The report popup closes only on success, so the user can try again after
                        // a failure.
                        popupWindowInform.dismiss();

                    } else {
                        ToastUtils2.makeText(ArticleDetails.this, "举报失败", Toast.LENGTH_SHORT);

                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }
                break;
            case "pushComment": {//评论说说
                try {
                    PushComment pushComment = gson.fromJson(result, PushComment.class);
                    if (String.valueOf(pushComment.getExtension()).equals(String.valueOf(11))) {
                        // Re-enables send, because the send click disabled it before posting.
                        send.setEnabled(true);
                        //未登录
                        DialogUtils.showDialogToLogin(ArticleDetails.this);
                    } else if (String.valueOf(pushComment.getExtension()).equals(String.valueOf(1))) {
                        send.setClickable(true);
                        // Success clears the input and the cursor and reloads comments from the
                        // first page.
                        SPUtils.put(ArticleDetails.this, "Isdiscuss", true);
                        ToastUtils2.makeText(ArticleDetails.this, "评论成功", Toast.LENGTH_SHORT);
                        inputContent.setText("");
                        lastTime = "";
                        getCommentData();

                    } else {
                        send.setEnabled(true);
                        ToastUtils2.makeText(ArticleDetails.this, "评论失败", Toast.LENGTH_SHORT);

                    }
                } catch (JsonSyntaxException e1) {
                    send.setEnabled(true);
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }
            }
            break;
            case "findOneEssence": { //说说首次进入
                try {
                    // The parsed reply is kept in the field, and later handlers for praise, image
                    // taps and the empty-page text read from it.
                    findOneEssence = gson.fromJson(result, FindOneEssence.class);
                    // Extension 2 shows the server's message and fills nothing.
                    if (String.valueOf(findOneEssence.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(ArticleDetails.this, String.valueOf(findOneEssence.getMessage()), Toast.LENGTH_SHORT);
                    } else {
                        //应该判断是否已删除
                        if (String.valueOf(findOneEssence.getData().getIsDel()).equals("1")) {
                            ToastUtils2.makeText(ArticleDetails.this, "该精选已被删除", Toast.LENGTH_SHORT);
                        } else {
                            // The page-view record from init is stored only when the essence loads
                            // and is not marked deleted.
                            toolsDao.addData(DbHelper.TABLE_ARTICLE, pageViewNote);//成功后插入到数据库
                            // Keeps the body text with HTML tags removed; clickParktEssence passes
                            // it on as the share text.
                            setText = Tools.delHTMLTag(String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceText()));

                            essenceStatus = String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceStatus());
                            authid = String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceEncryptAuthid());
                            strtitle = String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceTitle());
                            titleDetails.setText(String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceTitle()).replace("\n", ""));
                            // praiseCount is the sum of the false and true agree counts; 3 and 5,
                            // for example, give 8.
                            findOneEssence.getData().setPraiseCount((findOneEssence.getData().getForumEssenceCountBean().getForumEssenceFalseagreecount() + findOneEssence.getData().getForumEssenceCountBean().getForumEssenceTrueagreecount()));
                            // Avatar URLs that contain /file get a fixed suffix appended before
                            // loading; other URLs load unchanged; both are cropped to a circle.
                            Glide.with(ArticleDetails.this).load(String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceHeadpicture()).indexOf("/file") != -1 ? String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceHeadpicture() + "@72w80Q_r") : String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceHeadpicture())).placeholder(R.mipmap.circle).transform(new GlideCircleTransform(ArticleDetails.this)).into(headpicture);
                            // Hot and video together give the combined label, either one alone
                            // gives its own label, and neither hides isHot.
                            if (String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceIshot()).equals("1") && String.valueOf(findOneEssence.getData().getForumEssenceBean().getIsExistVideo()).equals("1")) {
                                isHot.setVisibility(View.VISIBLE);
                                isHot.setText("热门视频");
                            } else if (String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceIshot()).equals("1")) {
                                isHot.setVisibility(View.VISIBLE);
                                isHot.setText("热门");
                            } else if (String.valueOf(findOneEssence.getData().getForumEssenceBean().getIsExistVideo()).equals("1")) {
                                isHot.setVisibility(View.VISIBLE);
                                isHot.setText("视频");
                            } else {
                                isHot.setVisibility(View.GONE);
                            }
                            // Replaces the earlier headpicture listeners. Tapping the avatar or
                            // the name opens ToOneself when the author is the logged-in user and
                            // OthersHomePage otherwise, passing authid as friendId.
                            headpicture.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("friendId", authid);
                                    ActivityUtils.jumpToActivity(ArticleDetails.this, authid.equals(id) ? ToOneself.class : OthersHomePage.class, bundle);
                                }
                            });
                            authname.setText(String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceAuthname()));
                            authname.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("friendId", authid);
                                    ActivityUtils.jumpToActivity(ArticleDetails.this, authid.equals(id) ? ToOneself.class : OthersHomePage.class, bundle);
                                }
                            });
                            // Status 1 or 2 shows getTimeUpdateInfo and any other status shows
                            // getTimeInfo; status 2, for example, shows the update time.
                            updateTime.setText(!String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceStatus()).equals("1") && !String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceStatus()).equals("2") ? String.valueOf(findOneEssence.getData().getForumEssenceBean().getTimeInfo()) : String.valueOf(findOneEssence.getData().getForumEssenceBean().getTimeUpdateInfo()));
                            // The view count shown is the false view count plus the true one.
                            String falseviewcount_p = String.valueOf(findOneEssence.getData().getForumEssenceCountBean().getForumEssenceFalseviewcount() + findOneEssence.getData().getForumEssenceCountBean().getForumEssenceTrueviewcount());
                            falseviewcount.setText(falseviewcount_p);

                            //从服务器获取该用户的关注状态
                            if (id.equals(String.valueOf(findOneEssence.getData().getForumEssenceBean().getForumEssenceEncryptAuthid()))) {
                                isAttention.setVisibility(View.GONE);
                            } else {
                                isAttention.setVisibility(View.VISIBLE);
                                if (String.valueOf(findOneEssence.getData().getIsAttention()).equals("0") || null == findOneEssence.getData().getIsAttention()) {//未关注
                                    isCheck_Attention = true;
                                    isAttention.setBackgroundResource(R.mipmap.btn_unattention);
                                } else if (String.valueOf(findOneEssence.getData().getIsAttention()).equals("1")) {//已关注
                                    isCheck_Attention = false;
                                    isAttention.setBackgroundResource(R.mipmap.btn_attentioned);
                                } else if (String.valueOf(findOneEssence.getData().getIsAttention()).equals("3")) {//获取用户关注信息失败
                                    ToastUtils2.makeText(ArticleDetails.this, "获取用户关注信息失败", Toast.LENGTH_SHORT);
                                }
                            }

                            //isCollection：0是没收藏，1是收藏
                            if (String.valueOf(findOneEssence.getData().getIsCollection()).equals("0") || null == findOneEssence.getData().getIsCollection()) {
                                // A null isCollection also ends up here; any value other than 0 or
                                // null counts as collected.
                                popupWindow.setCollect(false);
                            } else {
                                popupWindow.setCollect(true);
                            }

                            //isAgreeretion：0是没点过赞，1是点过赞
                            if (String.valueOf(findOneEssence.getData().getIsAgreeretion()).equals("0") || null == findOneEssence.getData().getIsAgreeretion()) {//未点赞
                                // A null isAgreeretion is handled as not praised.
                                article_Praise_img.setBackgroundResource(R.mipmap.btn_thumb_up_normal);
                                article_Praise_text.setText("赞他");
                                isCheck_Agreeretion = true;
                            } else {
                                article_Praise_img.setBackgroundResource(R.mipmap.btn_thumb_up_selected);
                                article_Praise_text.setText("已赞");
                                isCheck_Agreeretion = false;
                            }
                        }
                    }
                    // Comments are requested after every reply that parses, including extension 2
                    // and deleted essences; on the first load lastTime is still empty, so the
                    // first page is fetched.
                    getCommentData();
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }
            }
            break;
            case "findMoreComment": {
                try {
                    // Tells the adapter that this list begins with the count bean.
                    code = 1;
                    // A first-page reply replaces all three lists rather than appending to them.
                    commentList.clear();
                    answerList.clear();
                    allData.clear();

                    FindOneEssence mFindOneEssence = gson.fromJson(result, FindOneEssence.class);
                    List forumEssenceCountBeen = new ArrayList<>();
                    // The count bean always goes first in allData.
                    forumEssenceCountBeen.add(mFindOneEssence.getData().getForumEssenceCountBean());

                    allData.addAll(forumEssenceCountBeen);//首次加入评论带话题回复个数的 对象数据到 allData

                    if (mFindOneEssence.getData().getCommentList().size() >= 1) {
                        // The cursor for the next page is the last comment's creation time; a page
                        // of 15 comments, for example, stores the fifteenth comment's getTime()
                        // value.
                        lastTime = String.valueOf(mFindOneEssence.getData().getCommentList().get(mFindOneEssence.getData().getCommentList().size() - 1).getCreateTime().getTime());
                        notData.setVisibility(View.GONE);
                        for (int i = 0; i < mFindOneEssence.getData().getCommentList().size(); i++) {
                            commentList.add(mFindOneEssence.getData().getCommentList().get(i));
                        }
                        allData.addAll(commentList);

                        // Answers are flattened after all the comments, grouped by comment in
                        // order. Comments A and B with answers a1 and b1, b2 give [count bean, A,
                        // B, a1, b1, b2].
                        for (int i = 0; i < commentList.size(); i++) {
                            for (int j = 0; j < commentList.get(i).getAnswerList().size(); j++) {
                                answerList.add(commentList.get(i).getAnswerList().get(j));
                            }
                        }
                        allData.addAll(answerList);

                    } else {
                        // No comments: the footer's empty view is shown. Status 1 also shows the
                        // refusal text and the stored note and hides both input bars; status 2
                        // hides the input bars and the menu button.
                        mRecyclerView.setFootView(foot);
                        notData.setVisibility(View.VISIBLE);
                        no_comment.setVisibility(View.VISIBLE);//无精选内容展示
                        //这里是作品表态信息
                        if ("1".equals(essenceStatus)) {//失败才显示失败理由
                            reason.setVisibility(View.VISIBLE);//只有失败才会有这个数据
                            edittext_linearLayout.setVisibility(View.GONE);
                            btn_bottom.setVisibility(View.GONE);
                            no_comment.setText(String.valueOf(findOneEssence.getData().getForumEssenceBean().getTimeInfo() + "," + getResources().getString(R.string.refused_hint)));
                            reason.setText(String.valueOf(findOneEssence.getData().getForumEssenceBean().getNote()));
                        }
                        if ("2".equals(essenceStatus)) {
                            edittext_linearLayout.setVisibility(View.GONE);
                            btn_bottom.setVisibility(View.GONE);
                            go.setVisibility(View.GONE);
                        }
                    }
                    // The adapter is created on the first comment reply and then reused with new
                    // data.
                    if (adapterArticleDetails == null) {
                        adapterArticleDetails = new ArticleDetailsAdapter(ArticleDetails.this, id);
                        adapterArticleDetails.setDatas(allData, code);
                        adapterArticleDetails.setAuthid(id);
                        mRecyclerView.setAdapter(adapterArticleDetails);
                    } else {
                        adapterArticleDetails.setDatas(allData, code);
                        adapterArticleDetails.notifyDataSetChanged();
                    }
                    // Image taps open ViewPagerActivity on the essence's image list; a null or
                    // empty list does nothing. No position is stored when the URL matches no
                    // entry, and the last matching index wins when several entries match.
                    adapterArticleDetails.setOnImageClick(new ArticleDetailsAdapter.OnImageClick() {
                        @Override
                        public void onImageClick(View view, String imgUrl) {
                            Bundle bundle = new Bundle();
                            if (findOneEssence.getData().getForumEssenceBean() == null) {
                                return;
                            }
                            if (findOneEssence.getData().getForumEssenceBean().getImgList() == null) {
                                return;
                            }
                            if (findOneEssence.getData().getForumEssenceBean().getImgList().size() < 1) {
                                return;
                            }
                            bundle.putStringArrayList("imageList", (ArrayList<String>) findOneEssence.getData().getForumEssenceBean().getImgList());
                            for (int i = 0; i < findOneEssence.getData().getForumEssenceBean().getImgList().size(); i++) {
                                if (imgUrl.equals(String.valueOf(findOneEssence.getData().getForumEssenceBean().getImgList().get(i)))) {
                                    bundle.putInt("position", i);
                                }
                            }
                            ActivityUtils.jumpToActivity(ArticleDetails.this, ViewPagerActivity.class, bundle);
                        }
                    });

                    // The body page loads after every first-page comment reply, including reloads
                    // after posting or deleting, with the user and essence ids in the query.
                    forumContext.loadUrl("http://topic.example/wap/common/essence/findOneEssenceView.do" + "?userId=" + id + "&essenceId=" + essenceId);

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }
            }
            break;
            case "loadMorefindOneEssence": {//说说在线下拉刷新 加载更多
                // Load-more replaces the lists with the new page only; an empty page makes no
                // adapter call.
                answerList.clear();
                commentList.clear();
                allData.clear();
                try {
                    FindOneEssence mFindOneEssence = gson.fromJson(result, FindOneEssence.class);
                    if (mFindOneEssence.getData().getCommentList().size() > 0) {
                        lastTime = String.valueOf(mFindOneEssence.getData().getCommentList().get(mFindOneEssence.getData().getCommentList().size() - 1).getCreateTime().getTime());
                        for (int i = 0; i < mFindOneEssence.getData().getCommentList().size(); i++) {
                            commentList.add(mFindOneEssence.getData().getCommentList().get(i));
                        }
                        allData.addAll(commentList);

                        for (int i = 0; i < commentList.size(); i++) {
                            for (int j = 0; j < commentList.get(i).getAnswerList().size(); j++) {
                                answerList.add(commentList.get(i).getAnswerList().get(j));
                            }
                        }
                        allData.addAll(answerList);
                        // 0 tells the adapter that no count bean heads this list.
                        code = 0;
                        adapterArticleDetails.setDatas(allData, code);
                        adapterArticleDetails.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
            }
            break;
            case "GetVideoPlayAuth": {
                try {
                    GetVideoPlayAuth getVideoPlayAuth = gson.fromJson(result, GetVideoPlayAuth.class);
                    if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(1))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vid", String.valueOf(getVideoPlayAuth.getData().getVideoMeta().getVideoId()));
                        bundle.putString("authInfo", String.valueOf(getVideoPlayAuth.getData().getPlayAuth()));
                        ActivityUtils.jumpToActivity(ArticleDetails.this, SkinActivity.class, bundle);
                    } else if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(ArticleDetails.this, "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, getResources().getString(R.string.sysMessage) + "\n" + "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                }
            }
            break;
            case "clickParktEssence": {//精选点击量
                try {
                    ShareDateBean shareDateBean = gson.fromJson(result, ShareDateBean.class);
                    if (null != shareDateBean) {
                        // Extension 11 closes both popups before asking the user to log in.
                        if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(11))) {
                            //未登录
                            popupWindow.dismiss();
                            popupWindowShare.dismiss();
                            DialogUtils.showDialogToLogin(ArticleDetails.this);
                        } else if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(1))) {
                            setTitle = String.valueOf(shareDateBean.getData().getTitle());
                            setVideoImage = String.valueOf(shareDateBean.getData().getVideoImage());
                            setImageUrl = String.valueOf(shareDateBean.getData().getPicture());
                            setUrl = String.valueOf(shareDateBean.getData().getUrl());
                            // setText is filled when the essence loads; if this reply arrives
                            // first it is still null.
                            popupWindowShare.setShare("essenceId", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                            popupWindowShare.setessenceIdorTopicId(essenceId);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, getResources().getString(R.string.sysMessage) + "\n" + "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                }
            }
            break;
            case "delEssence": {
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (null != publicBean) {
                        if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                            //未登录
                            DialogUtils.showDialogToLogin(ArticleDetails.this);
                        } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                            // Success closes the confirmation popup and finishes the activity.
                            ToastUtils2.makeText(ArticleDetails.this, "删除成功", Toast.LENGTH_SHORT);
                            popupWindowDelete.dismiss();
                            finish();
                        } else {
                            ToastUtils2.makeText(ArticleDetails.this, "删除失败", Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(ArticleDetails.this, getResources().getString(R.string.sysMessage) + "\n" + "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                }
            }
            break;
        }
    }

    /**
     * Requests comments with count 15 under the tag findMoreComment. With an empty lastTime no
     * time is sent and the first page comes back, which is why every reload path clears lastTime
     * first.
     */
    private void getCommentData() {
        params.clear();
        params.put("essenceId", essenceId);
        params.put("count", "15");
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("time", lastTime);
        }

        requestNetPost("http://topic.example/wap/common/essence/findMoreComment.do", params, "findMoreComment", false, false);
    }

    /**
     * Handles the clicks forwarded by the binder; ids without a case fall through to default and
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_Praise_him:
                // isCheck_Agreeretion chooses between adding the praise (addCountType 1) and
                // removing it (4); the reply branch flips the flag.
                if (isCheck_Agreeretion) {
                    //完成对文章的点赞
                    params.clear();
                    params.put("essenceId", essenceId);
                    params.put("userId", id);
                    params.put("addCountType", "1");
                    params.put("token", token);
                    requestNetPost("http://topic.example/wap/push/essence/updateEssenceCountInfo.do", params, "updateEssenceCountInfo", false);
                } else {
                    params.clear();
                    params.put("essenceId", essenceId);
                    params.put("userId", id);
                    params.put("addCountType", "4");
                    params.put("token", token);
                    requestNetPost("http://topic.example/wap/push/essence/updateEssenceCountInfo.do", params, "updateEssenceCountInfo", false);
                }
                break;
            case R.id.article_comment:
                // Opens the editor for a new top-level comment (index 0) and toggles the soft
                // keyboard.
                edittext_linearLayout.setVisibility(View.VISIBLE);
                index = 0;
                inputContent.setFocusable(true);
                btn_bottom.setVisibility(View.GONE);
                inputContent.requestFocus();
                InputMethodManager mImm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);//软键盘
                mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); //切换系统键盘显示状态
                break;
            case R.id.back_my:
                showAlertdialog();
                break;
            // Enters full-screen editing: the editor and the input fill their parent, tool_my is
            // shown, and imageView_quanping and send are hidden. The confirm in back_my, or a
            // top-level send_my, restores the normal editor.
            case R.id.imageView_quanping: {
                isBig = true;
                btn_bottom.setVisibility(View.GONE);
                RelativeLayout.LayoutParams editrelativeLayoutlp = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                editrelativeLayoutlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                editrelativeLayoutlp.setMargins(0, 0, 0, 0);
                edittext_linearLayout.setLayoutParams(editrelativeLayoutlp);
                ViewGroup.LayoutParams editTextlp = inputContent.getLayoutParams();
                editTextlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                editTextlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                inputContent.setLayoutParams(editTextlp);
                tool_my.setVisibility(View.VISIBLE);
                imageView_quanping.setVisibility(View.GONE);
                send.setVisibility(View.GONE);
                break;
            }
            case R.id.send:
                // Empty input is ignored without a message, and send is disabled before the post
                // goes out.
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(ArticleDetails.this);
                } else {
                    String content = String.valueOf(inputContent.getText());//内容
                    if (!TextUtils.isEmpty(content)) {
                        send.setEnabled(false);
                        // Index 1 and index 2 post the same pushAnswer request with the stored
                        // reply context; any other index posts a top-level comment.
                        if (index == 1) {
                            //推送评论给服务器
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("essenceId", essenceId);
                            params.put("commId", itemid);
                            params.put("commNote", content);
                            params.put("puname", puname);
                            params.put("puhead", puhead);
                            params.put("puid", puid);
                            requestNetPost("http://topic.example/wap/push/essence/pushAnswer.do", params, "pushAnswer", true);

                        } else if (index == 2) {//回复里面@用户
                            //推送评论给服务器
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("essenceId", essenceId);
                            params.put("commId", itemid);
                            params.put("commNote", content);
                            params.put("puname", puname);
                            params.put("puhead", puhead);
                            params.put("puid", puid);
                            requestNetPost("http://topic.example/wap/push/essence/pushAnswer.do", params, "pushAnswer", true);

                        } else {
                            //推送评论给服务器
                            params.clear();
                            params.put("essenceId", essenceId);
                            params.put("userId", id);
                            params.put("commNote", content);
                            params.put("token", token);
                            requestNetPost("http://topic.example/wap/push/essence/pushComment.do", params, "pushComment", true);

                        }
                    }
                }
                break;
            // Follows the same posting rules as send, except that empty input shows a toast. A
            // top-level comment also leaves full-screen mode, restores the dp48 and dp38 sizes and
            // hides the editor.
            case R.id.send_my:
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(ArticleDetails.this);
                } else {
                    String content = String.valueOf(inputContent.getText());//内容
                    if (!TextUtils.isEmpty(content)) {
                        send.setEnabled(false);
                        if (index == 1) {
                            //推送评论给服务器
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("essenceId", essenceId);
                            params.put("commId", itemid);
                            params.put("commNote", content);
                            params.put("puname", puname);
                            params.put("puhead", puhead);
                            params.put("puid", puid);
                            requestNetPost("http://topic.example/wap/push/essence/pushAnswer.do", params, "pushAnswer", true);

                        } else if (index == 2) {//回复里面@用户
                            //推送评论给服务器
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("essenceId", essenceId);
                            params.put("commId", itemid);
                            params.put("commNote", content);
                            params.put("puname", puname);
                            params.put("puhead", puhead);
                            params.put("puid", puid);
                            requestNetPost("http://topic.example/wap/push/essence/pushAnswer.do", params, "pushAnswer", true);

                        } else {
                            //推送评论给服务器
                            params.clear();
                            params.put("essenceId", essenceId);
                            params.put("userId", id);
                            params.put("commNote", content);
                            params.put("token", token);
                            requestNetPost("http://topic.example/wap/push/essence/pushComment.do", params, "pushComment", true);

                            isBig = false;
                            btn_bottom.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams editrelativeLayoutlp = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                            editrelativeLayoutlp.height = getResources().getDimensionPixelOffset(R.dimen.dp48);
                            edittext_linearLayout.setLayoutParams(editrelativeLayoutlp);
                            ViewGroup.LayoutParams editTextlp = inputContent.getLayoutParams();
                            editTextlp.height = getResources().getDimensionPixelOffset(R.dimen.dp38);
                            editTextlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            inputContent.setLayoutParams(editTextlp);
                            tool_my.setVisibility(View.GONE);
                            imageView_quanping.setVisibility(View.VISIBLE);
                            send.setVisibility(View.VISIBLE);
                            inputContent.setHint("请输入内容");
                            edittext_linearLayout.setVisibility(View.GONE);
                        }

                    } else {
                        ToastUtil.show(this, "发送内容不可为空");
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Attaches the input, keyboard and button listeners to views that initView bound.
     */
    @Override
    public void initListener() {
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Fires only when the length is exactly 2000, for example when the 2000th
                // character is typed.
                if (s.length() == 2000) {
                    ToastUtils2.makeText(ArticleDetails.this, "该评论只能输入2000字", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // In full-screen mode a keyboard change only adjusts focus and keeps the bottom bar
        // hidden. In normal mode, hiding the keyboard closes the editor and shrinks it to dp48 and
        // dp38, and showing it grows it to dp98 and dp88.
        edittext_linearLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                if (isBig) {//全屏编辑模式
                    switch (state) {
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE://软键盘隐藏
                            btn_bottom.setVisibility(View.GONE);
                            InputMethodManager inputManager = (InputMethodManager) ArticleDetails.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(inputContent.getWindowToken(), 0);
                            break;
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW://软键盘弹出(show)
                            inputContent.setFocusable(true);//设置输入框可获取焦点
                            inputContent.setEnabled(true);
                            btn_bottom.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    switch (state) {
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE://软键盘隐藏
                            hideAllMenu = false;
                            btn_bottom.setVisibility(View.VISIBLE);
                            edittext_linearLayout.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams editrelativeLayoutlp = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                            editrelativeLayoutlp.height = getResources().getDimensionPixelOffset(R.dimen.dp48);
                            edittext_linearLayout.setLayoutParams(editrelativeLayoutlp);
                            ViewGroup.LayoutParams editTextlp = inputContent.getLayoutParams();
                            editTextlp.height = getResources().getDimensionPixelOffset(R.dimen.dp38);
                            editTextlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            inputContent.setLayoutParams(editTextlp);
                            /** 隐藏虚拟键盘 */
                            InputMethodManager imm = (InputMethodManager) ArticleDetails.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputContent.getWindowToken(), 0);
                            break;
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW://软键盘弹出(show)
                            hideAllMenu = true;
                            inputContent.setFocusable(true);//设置输入框可获取焦点
                            inputContent.setEnabled(true);
                            btn_bottom.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams editrelativeLayoutlp1 = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                            editrelativeLayoutlp1.height = getResources().getDimensionPixelOffset(R.dimen.dp98);
                            edittext_linearLayout.setLayoutParams(editrelativeLayoutlp1);
                            ViewGroup.LayoutParams editTextlp1 = inputContent.getLayoutParams();
                            editTextlp1.height = getResources().getDimensionPixelOffset(R.dimen.dp88);
                            editTextlp1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            inputContent.setLayoutParams(editTextlp1);
                            break;
                    }
                }
            }
        });
        isAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following oneself is skipped; otherwise isCheck_Attention chooses addAttention
                // or delAttention, and the reply sets the icon.
                if (!id.equals(authid)) {
                    if (isCheck_Attention) {
                        //上传去服务器 自己的id 被关注用户的id(目标id)
                        params.clear();
                        params.put("id", id);
                        params.put("targetId", authid);
                        params.put("token", token);
                        requestNetPost("http://app.example/wapstage/user/attention/addAttention.do", params, "addAttention", false, true);
                    } else {
                        //取消关注
                        //上传去服务器 自己的id 取消关注去服务器的id(目标id)
                        params.clear();
                        params.put("id", id);
                        params.put("targetId", authid);
                        params.put("token", token);
                        requestNetPost("http://app.example/wapstage/user/attention/delAttention.do", params, "delAttention", false, true);
                    }
                }
            }
        });
        // Does nothing until the essence loads and installs the profile listener.
        headpicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting tag1 makes a report from this menu target the essence. The menu opens
                // only once the essence status is known, with code 0 for the author and 1 for
                // anyone else.
                tag1 = 0;
                if (!TextUtils.isEmpty(essenceStatus)) {
                    if (id.equals(authid)) {
                        popupWindow.setCode(0, Integer.parseInt(essenceStatus));
                    } else {
                        popupWindow.setCode(1, Integer.parseInt(essenceStatus));
                    }
                    popupWindow.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        // Tapping the empty-list text starts a top-level comment (index 0) and toggles the
        // keyboard.
        no_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = 0;
                inputContent.setFocusable(true);
                btn_bottom.setVisibility(View.GONE);
                inputContent.requestFocus();
                InputMethodManager mImm = (InputMethodManager) ArticleDetails.this.getSystemService(Context.INPUT_METHOD_SERVICE);//软键盘
                mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); //切换系统键盘显示状态
            }
        });
        // A second watcher on the same field enables send with dark text for any non-empty input
        // and disables it with grey text when the input is empty.
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    //charSequence不为空
                    send.setEnabled(true);
                    send.setTextColor(Color.parseColor("#000000"));

                } else {
                    send.setEnabled(false);
                    send.setTextColor(Color.parseColor("#afafb2"));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Confirms leaving full-screen editing. Cancel only closes the dialog; confirm discards the
     * text, restores the normal controls at the dp98 and dp88 sizes and hides the editor.
     */
    private void showAlertdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_edit_back, null, false);
        Button btn_delete_canel = (Button) view.findViewById(R.id.btn_delete_canelcanel);
        Button btn_delete_right = (Button) view.findViewById(R.id.btn_delete_rightright);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        btn_delete_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_delete_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBig = false;
                btn_bottom.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams editrelativeLayoutlp = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                editrelativeLayoutlp.height = getResources().getDimensionPixelOffset(R.dimen.dp98);
                edittext_linearLayout.setLayoutParams(editrelativeLayoutlp);
                ViewGroup.LayoutParams editTextlp = inputContent.getLayoutParams();
                editTextlp.height = getResources().getDimensionPixelOffset(R.dimen.dp88);
                editTextlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                inputContent.setLayoutParams(editTextlp);
                tool_my.setVisibility(View.GONE);
                imageView_quanping.setVisibility(View.VISIBLE);
                send.setVisibility(View.VISIBLE);
                inputContent.setText("");
                inputContent.setHint("请输入内容");
                edittext_linearLayout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_article_details;
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Destroys the web view first, then clears isloadarticle so a pending onPageFinished task
     * skips ll_loading, and then unbinds the views and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        if (forumContext != null) {
            forumContext.destroy();//必须调用此方法，用于释放webView的内在资源
        }
        MyApplication.isloadarticle = false;
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        //友盟统计（页面退出出后）
        endTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());
        // The visit length is end minus begin in TimeUtils' units, cast to int for the event
        // value.
        long dur = endTime - beginTime;
        MobclickAgent.onEventValue((Activity) mContext, "Enterindex_detailspage", null, (int) dur);

    }

    /**
     * Keeps navigation inside the article's web view and gives the JavaScript bridge only to pages
     * on the article host.
     */
    class webViewClient extends com.tencent.smtt.sdk.WebViewClient {
        //重写此方法表明点击网页里面的链接还是在当前的wv中跳转，不跳到浏览器中
        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            // The bridge "a" is exposed only to http or https pages on the article view URL's
            // host; another host or a non-http scheme such as file removes it.
            if (isArticleHost(url)) {
                view.addJavascriptInterface(webViewJavaScriptFunction, "a");
            } else {
                view.removeJavascriptInterface("a");
            }
            view.loadUrl(url);
            // Returning true after loadUrl keeps every navigation inside this view.
            return true;
        }

        private boolean isArticleHost(String url) {
            if (url == null) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            // The allowed host comes from the article view URL, so it follows that constant.
            String articleHost = Uri.parse("http://topic.example/wap/common/essence/findOneEssenceView.do").getHost();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && host != null && host.equalsIgnoreCase(articleHost);
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
            super.onPageFinished(view, url);
            // Waits 300 ms on a worker thread, then hides ll_loading on the UI thread only while
            // isloadarticle is still true; an interrupt skips the hide.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (MyApplication.isloadarticle) {
                                    ll_loading.setVisibility(View.GONE);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }


        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }


}
