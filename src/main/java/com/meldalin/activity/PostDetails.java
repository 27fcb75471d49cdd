/*
 * Shows one forum topic: a header with author, counts and badges, an X5 WebView that renders the
 * body, a paged list of comments and their answers, and a bottom input bar for commenting and
 * replying. Every server call clears and refills the shared params map and calls requestNetPost
 * with a tag. loadNetResult switches on that tag to update views and often starts the next
 * request, such as the first comment page after the topic loads. Popups and the comment adapter
 * report actions as EventBus FirstEvent messages. onEventMainThread stores the picked comment's
 * ids in fields that later sends, reports and deletes read, so a comment must be picked before
 * those act on it.
 */
package com.meldalin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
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
import android.view.MotionEvent;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.PostDetailsAdapter;
import com.meldalin.application.MyApplication;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.AddToEssenceCountBean;
import com.meldalin.bean.Attention;
import com.meldalin.bean.EssenceTextBean;
import com.meldalin.bean.EssenceTopicCollection;
import com.meldalin.bean.FindOneTopic;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.GetVideoPlayAuth;
import com.meldalin.bean.Posted;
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
import com.meldalin.ui.PopupWindowCommentPost;
import com.meldalin.ui.PopupWindowDelete;
import com.meldalin.ui.PopupWindowInformPost;
import com.meldalin.ui.PopupWindowOperationPost;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.TimeUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.meldalin.x5webview.X5WebView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PostDetails extends BaseActivity implements View.OnClickListener {

    /**
     * Start of the visit, taken at the end of initView from TimeUtils. onDestroy subtracts it from
     * the end value and reports the difference to analytics, but only when intentType is set.
     */
    private long beginTime;
    private long endTime;
    private View foot;
    private PageViewNote pageViewNote;
    /**
     * Browse count returned by toolsDao in init for this topic, user and click time; getData sends
     * it as clickCount. It stays 0 when addTopicTag is "1", because no lookup runs then.
     */
    private int count;
    private ToolsDao toolsDao;
    /**
     * Conversation id taken from the launching intent. getData always sends it. The send handlers
     * add it only when the loaded topic's own conversation id is non-zero.
     */
    private String conversationId;
    EditText inputContent;
    Button send;
    TextView send_my;
    private PostDetailsAdapter adapterPostDetails;
    private XRecyclerView mRecyclerView;
    LinearLayout btn_bottom;
    private PopupWindowOperationPost popupWindowOperationPost;
    private PopupWindowCommentPost popupWindowCommentPost;
    /**
     * Flat list handed to the adapter. It holds the current page's comments first, then every
     * answer of those comments appended after all of them, not interleaved with their parent
     * comments.
     */
    private List allData;
    /**
     * Holds only the most recent page of comments, not everything shown so far. onLoadMore reads
     * its size to decide whether another page may exist.
     */
    private List<FindOneTopic.DataBeanX.CommentListBean> commentList;
    private List<FindOneTopic.DataBeanX.CommentListBean.AnswerListBean> answerList;
    KeyboardListenRelativeLayout edittext_linearLayout;
    /**
     * Current user id, read from SPUtils with "" passed as the default and re-read in onResume. An
     * empty value is what the code treats as signed out, for example in getData and the profile
     * and follow checks.
     */
    private String id;
    private String token;
    private TextView titleDetails;
    private TextView authname;
    private TextView updateTime;
    private TextView level;
    private PopupWindowShare popupWindowShare;
    private String topicId;
    private ImageButton isAttention;
    /**
     * Like count on the praise button: the sum of the false and true agree counts from the topic.
     * The like and unlike results change it by one locally instead of refetching the topic.
     */
    private int currCount;
    private ImageView headpicture;
    ImageView article_Praise_img;
    TextView article_Praise_text;
    private TextView isHot;
    private TextView falseviewcount;
    private FindOneTopic findOneTopic;
    /**
     * Last comment page parsed. loadPostFindMoreComment reads the position of its final comment to
     * continue floor numbering, so it must hold a previous non-empty page before an appended page
     * arrives.
     */
    private FindOneTopic findOneTopicComment;
    private String setText;
    /**
     * Encrypted author id of the topic. It is compared with id to hide the follow button, to
     * choose the own or other profile screen, and to pick the post menu mode. It is also given to
     * the adapter.
     */
    private String authid;
    private String setTitle;
    private String setVideoImage;
    private String setImageUrl;
    LinearLayout articlePraiseHim;
    LinearLayout articleComment;
    private X5WebView forumContext;
    /**
     * Input mode read by the send buttons. 0 posts a new comment. 1 (set by post_1006) and 2 (set
     * by post_1005) post an answer to the comment held in commId.
     */
    private int index = 0;
    /**
     * Context of the comment picked through a post_1004 or post_1005 event. The answer sends read
     * it, and post_delete chooses between commId and answerId.
     */
    private String commId = null;
    private String answerId = null;
    private String puid = null;
    private String puhead = null;
    private String puname = null;
    /**
     * Intent extra. When it equals "toComment", the list is scrolled to position 0 right after the
     * adapter is first attached.
     */
    private String anchor;
    private TextView no_comment;
    private LinearLayout notData;
    private String setUrl;
    /**
     * Mode passed to the adapter together with its data: 1 after a first-page comment load, 0
     * after an appended page.
     */
    private int code;
    /**
     * Paging cursor: the creation time in milliseconds of the last comment received. When it is
     * null or empty, the next comment request starts from the first page. Posting, deleting a
     * comment and switching the filter set it to "" for that reason.
     */
    private String lastTime = null;
    /**
     * True means the viewer has not liked the topic, so a tap on the praise button sends
     * addCountType "1". False sends "4". The updateTopicCountInfo result flips it.
     */
    private boolean isCheck_Agreeretion = true;
    /**
     * True means the author is not followed yet, so the follow button requests addAttention. False
     * requests delAttention. The attention results set it back according to the outcome.
     */
    private boolean isCheck_Attention = true;
    /**
     * Intent extra. "1" skips the browse record, shows a view count of "1" and makes toolbar back
     * return a result. It stays "0" without extras. It becomes the text "null" when the extra is
     * missing, because String.valueOf is applied, so equals is never called on null.
     */
    private String addTopicTag = "0";
    /**
     * Set to 1 after a successful contribution upload. onToolBarBack returns it to the caller as
     * text when addTopicTag is "1".
     */
    private int isContributeSuccess = 0;

    private ImageView right;
    private String intentType;
    /**
     * True while the input area is in full-screen mode. In that mode the keyboard listener leaves
     * the area sizes alone and only hides the bottom bar.
     */
    private boolean isBig = false;
    /**
     * Text of the comment picked via post_1004. A report of that comment sends it as commentCont.
     */
    private String commentCont;
    /**
     * Set by post_1004. "1" makes post_delete send commId; any other value sends answerId.
     * post_delete calls equals on it directly, so a comment must have been picked first.
     */
    private String commentCode;


    private String titles;
    TextView replyCount;
    TextView title;
    ImageView imageView_quanping;
    LinearLayout ll_loading;
    private int tag1 = 0;// 举报对象：0 为帖子，1 为评论
    private String strtitle;
    private FindOneTopic.DataBeanX.UserLevelBean lvList;
    LinearLayout tool_my;
    Toolbar toolBar;
    ImageView back_my;
    private PopupWindowInformPost popupWindowInformPost;
    private String eUserid;
    /**
     * True shows all comments and sends masterOnly "false". The title toggle sets it false, which
     * sends masterOnly "true". getCommentData and findOneEssence both use this same mapping.
     */
    private boolean isMaster = true;
    private PopupWindowDelete popupWindowDelete;
    /**
     * Today's remaining contribution count from the getAddToEssenceCount result. The uploadPosted
     * success message reads it later.
     */
    private int addToEssenceCount;

    @Bind(R.id.web_loading_bar)
    ProgressBar pbProgressbar;
    /**
     * Reads the intent extras and the stored login, then prepares a browse record for this topic
     * unless addTopicTag is "1". Integer.parseInt requires a numeric topicId on that path and
     * throws otherwise.
     */
    @Override
    public void init() {
        super.init();
        // Static flag checked by the delayed hide of the loading overlay in the WebView progress
        // callback. onDestroy sets it back to false.
        MyApplication.isloadarticle = true;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            topicId = extras.getString("topicId");
            anchor = extras.getString("anchor");
            addTopicTag = String.valueOf(extras.getString("addTopicTag"));
            conversationId = extras.getString("conversationId");
            // intentType is only overwritten when the extra exists. It stays null otherwise, and
            // onDestroy then reports nothing.
            if (extras.getString("intentType") != null) {
                intentType = extras.getString("intentType");
            }
        }
        id = String.valueOf(SPUtils.get(getApplicationContext(), "id", ""));
        token = String.valueOf(SPUtils.get(getApplicationContext(), "token", ""));
        // The record is only built here. The findOneTopic handler stores it once the topic has
        // loaded without an error extension and is not deleted.
        if (!addTopicTag.equals("1")) {
            pageViewNote = new PageViewNote();
            pageViewNote.setUser_id(id == null ? "" : id);
            pageViewNote.setClick_time(String.valueOf(System.currentTimeMillis()));
            pageViewNote.setArticle_id(Integer.parseInt(topicId));
            // toolsDao is created once, and the browse-count lookup runs only on that first
            // creation.
            if (toolsDao == null) {
                toolsDao = new ToolsDao(this);
                count = toolsDao.findBrowseCount(DbHelper.TABLE_COMMUNITY, pageViewNote.getArticle_id(), Long.parseLong(pageViewNote.getClick_time()), String.valueOf(pageViewNote.getUser_id()));
                LogUtils.e("当前点击count", count + "");
            }
        }
    }

    /**
     * First request of the screen. It bumps a persistent click counter, then asks for the topic
     * under tag findOneTopic, whose handler fills the header and chains to the first comment page.
     * It sends the count that init stored.
     */
    private void getData() {
        int clickarticlenum = (int) SPUtils.get(this, "Clickarticlenum", 0);
        clickarticlenum = clickarticlenum + 1;
        SPUtils.put(this, "Clickarticlenum", clickarticlenum);
        // params is shared by every request, so each builder clears it first; otherwise keys such
        // as masterOnly or commId from an earlier call would go out again.
        params.clear();
        // A signed-out user (empty id) sends userId as null rather than as an empty string.
        if (TextUtils.isEmpty(id)) {
            params.put("userId", null);
        } else {
            params.put("userId", id);
        }
        params.put("time", lastTime);
        params.put("topicId", topicId);
        params.put("masterOnly", null);
        params.put("clickCount", count + "");
        params.put("conversationId", conversationId);

        requestNetPost("http://topic.forumsite.example/wap/common/topic/findOneTopicNew.do", params, "findOneTopic", false, true);
    }

    /**
     * Builds the list, its header and footer, the popups and the WebView for the body, and wires
     * the JavaScript bridge and the load-more paging. Registers this activity with EventBus, which
     * onDestroy undoes.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // All lists start empty, so the size checks in onLoadMore and the result handlers have a
        // list to read before any response.
        allData = new ArrayList<>();
        commentList = new ArrayList<>();
        answerList = new ArrayList<>();
        list = new ArrayList<>();

        final View decorView = this.getWindow().peekDecorView();
        lvList = new FindOneTopic.DataBeanX.UserLevelBean();
        // A fresh bean until the findOneTopic response replaces it. The send buttons and the
        // contribution upload reach into getData(), so they depend on that response having
        // arrived.
        findOneTopic = new FindOneTopic();
        popupWindowShare = new PopupWindowShare(PostDetails.this);
        popupWindowOperationPost = new PopupWindowOperationPost(PostDetails.this);
        popupWindowInformPost = new PopupWindowInformPost(PostDetails.this);
        popupWindowCommentPost = new PopupWindowCommentPost(PostDetails.this);
        popupWindowDelete = new PopupWindowDelete(PostDetails.this);
        right = ((ImageView) findViewById(R.id.go));
        mRecyclerView = ((XRecyclerView) findViewById(R.id.mRecyclerView));

        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(PostDetails.this);
        mLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager3);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Footer with the no-comment prompt. It is attached to the list only when a first comment
        // page comes back empty.
        foot = LayoutInflater.from(this).inflate(R.layout.activity_foot, (ViewGroup) findViewById(android.R.id.content), false);
        no_comment = ((TextView) foot.findViewById(R.id.no_comment));
        notData = ((LinearLayout) foot.findViewById(R.id.notData));

        // The header holds the title, author row, counts and the WebView. Because it is added as
        // the list header, the body scrolls together with the comments.
        View viewTop = LayoutInflater.from(this).inflate(R.layout.activity_post_details_head, (ViewGroup) findViewById(android.R.id.content), false);
        isHot = ((TextView) viewTop.findViewById(R.id.isHot));
        titleDetails = ((TextView) viewTop.findViewById(R.id.Title));
        headpicture = ((ImageView) viewTop.findViewById(R.id.headpicture));
        isAttention = ((ImageButton) viewTop.findViewById(R.id.is_attention));
        authname = ((TextView) viewTop.findViewById(R.id.Authname));
        falseviewcount = ((TextView) viewTop.findViewById(R.id.Falseviewcount));
        updateTime = ((TextView) viewTop.findViewById(R.id.Pubdate));
        level = ((TextView) viewTop.findViewById(R.id.level));

        forumContext = ((X5WebView) viewTop.findViewById(R.id.forum_context));
        WebSettings settings = forumContext.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked until the first progress callback unblocks them, so the page
        // text can render before its pictures.
        settings.setBlockNetworkImage(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The database and app caches share one folder under the app's private files directory.
        String path = getFilesDir().getAbsolutePath() + "/webcache";
        settings.setDatabasePath(path);
        settings.setAppCachePath(path);
        settings.setAppCacheEnabled(true);
        forumContext.setHorizontalScrollBarEnabled(false);
        forumContext.setVerticalScrollBarEnabled(false);
        // The body comes from the server page for this user and topic. The postFindMoreComment
        // handler loads the same URL again after every first-page comment load.
        forumContext.loadUrl("http://topic.forumsite.example/wap/common/topic/findOneTopicView.do?userId=" + id + "&topicId=" + topicId);
        forumContext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Taking focus on down and up lets the page get input while it sits inside the
                // list. Returning false leaves the event to the WebView's own handling.
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_UP) {
                    if (!view.hasFocus()) {
                        view.requestFocus();
                    }
                }
                return false;
            }
        });
        // getX5WebViewExtension can return null, so scroll bar fading is only changed when the
        // extension exists.
        IX5WebViewExtension ix5 = forumContext.getX5WebViewExtension();
        if (null != ix5) {
            ix5.setScrollBarFadingEnabled(false);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        forumContext.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // The progress bar is a ButterKnife-bound field, and ButterKnife.unbind in
                // onDestroy clears such fields, hence the null check. Any progress update also
                // lifts the image block set earlier.
                if (pbProgressbar != null) {
                    pbProgressbar.setProgress(progress);
                    pbProgressbar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                    forumContext.getSettings().setBlockNetworkImage(false);
                }
                // At 100 percent a background thread waits 300 ms, then hides the loading overlay
                // on the UI thread. The isloadarticle check skips the hide once onDestroy has
                // cleared the flag.
                if (progress == 100) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(300);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (MyApplication.isloadarticle == true) {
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
            }
        });
        forumContext.setWebViewClient(new webViewClient());
        // 添加js回调接口
        forumContext.addJavascriptInterface(new WebViewJavaScriptFunction() {

            @Override
            public void onJsFunctionCalled(String tag) {
            }

            @JavascriptInterface
            public void videoId(final String videoI) {
                // Building the request on the UI thread keeps it in line with the other handlers
                // that clear and refill the shared params map. The result arrives under tag
                // GetVideoPlayAuth.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        params.clear();
                        params.put("videoId", videoI);
                        requestNetPost("http://topic.forumsite.example/common/fileupload/getVideoPlayAuth.do", params, "GetVideoPlayAuth", false,false);
                    }
                });
            }

            @JavascriptInterface
            public void imgList(String imgList, String position) {
                Bundle bundle = new Bundle();
                List<String> li = Arrays.asList(imgList.split(","));
                List<String> imageList = new ArrayList<>();
                for (int i = 0; i < li.size(); i++) {
                    imageList.add(li.get(i).replace("\"", "").replace("[", "").replace("]", ""));
                }
                bundle.putStringArrayList("imageList", (ArrayList<String>) imageList);
                bundle.putInt("position", Integer.parseInt(position));
                ActivityUtils.jumpToActivity(PostDetails.this, ViewPagerActivity.class, bundle);
            }
        }, "a");

        mRecyclerView.addHeaderView(viewTop);
        // Pull-to-refresh is off; the list only pages forward through load-more at the bottom.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // A last page with fewer than 15 comments means there is nothing more, so loading
                // just completes. At 15 or more, the keyboard is hidden and the next page is
                // fetched after a one-second delay.
                if (commentList.size() >= 15) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                            // findOneEssence refetches the whole topic when lastTime is empty.
                            // Otherwise it asks for the page identified by that cursor.
                            findOneEssence(lastTime, isMaster);
                            mRecyclerView.loadMoreComplete();
                        }
                    }, 1000);
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });

        // Paired with endTime in onDestroy; both come from TimeUtils' current-time string
        // converted to a long.
        beginTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());
    }

    /**
     * Keeps navigation inside this WebView. Every link is loaded in place, and returning true
     * tells the engine the URL has been handled.
     */
    class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        // 页面加载完调用
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        //页面开始
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }


    /**
     * Sets up the toolbar with its filter title, then starts the topic request.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar,true, "只看楼主");//初始化Toolbar

        getData();
    }

    /**
     * Hides the keyboard whenever the screen comes back into view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获得InputMethodManager 的实例
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            //关闭键盘
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
        // Re-reading the login here means requests after signing in on another screen use the new
        // id and token.
        id = String.valueOf(SPUtils.get(getApplicationContext(), "id", ""));
        token = String.valueOf(SPUtils.get(getApplicationContext(), "token", ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Load-more fetch of 15 comments. With an empty cursor it repeats the full topic request (tag
     * findOneTopic), and that handler then reloads the first comment page. With a cursor it sends
     * lastTime under tag loadPostFindMoreComment, which appends numbering to the previous page.
     */
    private void findOneEssence(String lastTime, boolean isMaster) {
        if (TextUtils.isEmpty(lastTime)) {
            params.clear();
            params.put("time", lastTime);
            params.put("topicId", topicId);
            // isMaster true maps to masterOnly "false", the same mapping getCommentData uses.
            if (isMaster) {
                params.put("masterOnly", "false");
            } else {
                params.put("masterOnly", "true");
            }
            params.put("count", "15");
            if (!TextUtils.isEmpty(id)) {
                params.put("userId", id);
            }
            params.put("count", "15");
            requestNetPost("http://topic.forumsite.example/wap/common/topic/findOneTopicNew.do", params, "findOneTopic", false, true);
        } else {
            params.clear();
            params.put("topicId", topicId);//话题的ID
            if (isMaster) {
                params.put("masterOnly", "false");
            } else {
                params.put("masterOnly", "true");
            }
            params.put("time", lastTime);//最后一条评论的时间
            params.put("count", "15");
            requestNetPost("http://topic.forumsite.example/wap/common/topic/findMoreComment.do", params, "loadPostFindMoreComment", false, true);
        }
    }

    private List<EssenceTextBean.DataBean> list;

    /**
     * Single handler for every response, chosen by the tag given to requestNetPost. Most cases
     * parse with Gson, branch on the extension value compared as text, and update views or start a
     * follow-up request. Each case that checks extension 11 answers it with the login dialog. Only
     * the findOneTopic case catches every Exception; getAddToEssenceCount catches none, and the
     * rest catch JsonSyntaxException.
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "findOneTopic":
                try {
                    findOneTopic = gson.fromJson(result, FindOneTopic.class);
                    // With extension 2 the server message is shown, and a deleted topic only gets
                    // a toast. In both cases the header stays unfilled, but getCommentData below
                    // still runs.
                    if (String.valueOf(findOneTopic.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(this, String.valueOf(findOneTopic.getMessage()), Toast.LENGTH_SHORT);
                    } else if (String.valueOf(findOneTopic.getData().getIsDel()).equals("1")) {
                        ToastUtils2.makeText(this, "该精选已被删除", Toast.LENGTH_SHORT);
                    } else {
                        if (!addTopicTag.equals("1")) {
                            // The browse record prepared in init is written only now, after a
                            // successful load.
                            toolsDao.addData(DbHelper.TABLE_COMMUNITY, pageViewNote);
                        }
                        // The contribution state passed to the operation popup comes from the
                        // updator username field equalling "1".
                        if (String.valueOf(findOneTopic.getData().getForumTopicBean().getUpdatorUsername()).equals("1")) {
                            popupWindowOperationPost.setContribute(true);
                        } else {
                            popupWindowOperationPost.setContribute(false);
                        }
                        // Plain text of the body with HTML tags removed. It is used later as the
                        // share description.
                        setText = Tools.delHTMLTag(String.valueOf(findOneTopic.getData().getForumTopicBean().getForumTopicText()));
                        authid = String.valueOf(findOneTopic.getData().getForumTopicBean().getForumTopicEncryptAuthid());
                        titleDetails.setText(String.valueOf(findOneTopic.getData().getForumTopicBean().getForumTopicTitle()).replace("\n", ""));
                        strtitle = String.valueOf(findOneTopic.getData().getForumTopicBean().getForumTopicTitle());
                        titles = String.valueOf(findOneTopic.getData().getForumTopicBean().getForumTopicTitle());
                        // Badge precedence: hot and video together give the combined label, then
                        // hot alone, then video alone. Neither flag hides the badge.
                        if (String.valueOf(findOneTopic.getData().getForumTopicBean().getForumTopicIshot()).equals("1") && String.valueOf(findOneTopic.getData().getForumTopicBean().getIsExistVideo()).equals("1")) {
                            isHot.setVisibility(View.VISIBLE);
                            isHot.setText("热门视频");
                        } else if (String.valueOf(findOneTopic.getData().getForumTopicBean().getForumTopicIshot()).equals("1")) {
                            isHot.setVisibility(View.VISIBLE);
                            isHot.setText("热门");
                        } else if (String.valueOf(findOneTopic.getData().getForumTopicBean().getIsExistVideo()).equals("1")) {
                            isHot.setVisibility(View.VISIBLE);
                            isHot.setText("视频");
                        } else {
                            isHot.setVisibility(View.GONE);
                        }
                        // Shows the comment count, or the reply wording when it is 0. Example: a
                        // count of 12 shows "12".
                        replyCount.setText(String.valueOf(findOneTopic.getData().getForumTopicCountBean().getForumTopicCommentcount() == 0 ? "回复" : findOneTopic.getData().getForumTopicCountBean().getForumTopicCommentcount()));
                        String imgUrl = String.valueOf(findOneTopic.getData().getForumTopicBean().getForumTopicHeadpicture());
                        // Image URLs that contain "/file" get a fixed suffix appended. Glide then
                        // loads the result with a circle transform and a placeholder.
                        int endIndex = imgUrl.indexOf("/file");
                        if (endIndex != -1) {
                            imgUrl += "@72w80Q_r";
                        }
                        Glide.with(this).load(imgUrl).placeholder(R.mipmap.circle).transform(new GlideCircleTransform(getApplicationContext())).dontAnimate().into(headpicture);
                        // Set on every successful load and replaces the placeholder toast listener
                        // from initListener, since a View keeps one click listener. Only this path
                        // adds Intentmy "1"; the name click does not.
                        headpicture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("friendId", authid);
                                bundle.putString("Intentmy", "1");
                                Class cls;
                                // The viewer's own topic opens ToOneself; any other author opens
                                // OthersHomePage.
                                cls = authid.equals(id) ? ToOneself.class : OthersHomePage.class;
                                ActivityUtils.jumpToActivity(PostDetails.this, cls, bundle);
                            }
                        });
                        authname.setText(String.valueOf(findOneTopic.getData().getForumTopicBean().getForumTopicAuthname()));
                        authname.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("friendId", authid);
                                Class cls;
                                cls = authid.equals(id) ? ToOneself.class : OthersHomePage.class;
                                ActivityUtils.jumpToActivity(PostDetails.this, cls, bundle);
                            }
                        });
                        // Example: 120 true views plus 30 false views shows "150". With
                        // addTopicTag "1" the text is always "1".
                        String viewcount = !addTopicTag.equals("1") ? String.valueOf(findOneTopic.getData().getForumTopicCountBean().getForumTopicTrueviewcount() + findOneTopic.getData().getForumTopicCountBean().getForumTopicFalseviewcount()) : "1";
                        falseviewcount.setText(viewcount);
                        updateTime.setText(String.valueOf(findOneTopic.getData().getForumTopicBean().getTimeInfo()));
                        // The author's level is looked up in the level map by authid. A value of 3
                        // shows "LV.3". A missing key or missing level bean shows "LV.0". A bean
                        // without a map leaves the text as it was.
                        if (findOneTopic.getData().getUserLevel() != null) {
                            if (findOneTopic.getData().getUserLevel().getData() != null) {
                                if (findOneTopic.getData().getUserLevel().getData().containsKey(authid)) {
                                    level.setText(String.valueOf("LV." + String.valueOf(findOneTopic.getData().getUserLevel().getData().get(authid))));
                                } else {
                                    level.setText("LV.0");
                                }
                            }
                        } else {
                            level.setText("LV.0");
                        }
                        // The follow button is hidden on the viewer's own topic. Otherwise its
                        // icon and isCheck_Attention follow the isAttention flag.
                        if (id.equals(String.valueOf(findOneTopic.getData().getForumTopicBean().getForumTopicEncryptAuthid()))) {
                            isAttention.setVisibility(View.GONE);
                        } else {
                            isAttention.setVisibility(View.VISIBLE);
                            // String.valueOf(null) gives "null", so the explicit null check is
                            // what routes a missing flag to the not-followed state. A value of "3"
                            // shows an error toast and leaves the state unchanged.
                            if (String.valueOf(findOneTopic.getData().getIsAttention()).equals("0") || findOneTopic.getData().getIsAttention() == null) {
                                isCheck_Attention = true;
                                isAttention.setBackgroundResource(R.mipmap.btn_unattention);
                            } else if (String.valueOf(findOneTopic.getData().getIsAttention()).equals("1")) {
                                isCheck_Attention = false;
                                isAttention.setBackgroundResource(R.mipmap.btn_attentioned);
                            } else if (String.valueOf(findOneTopic.getData().getIsAttention()).equals("3")) {
                                ToastUtils2.makeText(this, "获取用户关注信息失败", Toast.LENGTH_SHORT);
                            }
                        }
                        // Any collection flag other than "0" or null marks the topic as collected
                        // in the operation popup.
                        if (!String.valueOf(findOneTopic.getData().getIsCollection()).equals("0") && findOneTopic.getData().getIsCollection() != null) {
                            popupWindowOperationPost.setCollect(true);
                        } else {
                            popupWindowOperationPost.setCollect(false);
                        }
                        // "0" or null means not liked: normal icon, prompt text, and the next tap
                        // likes. Anything else shows the selected icon, and the next tap unlikes.
                        if (String.valueOf(findOneTopic.getData().getIsAgreeretion()).equals("0") || findOneTopic.getData().getIsAgreeretion() == null) {
                            article_Praise_img.setBackgroundResource(R.mipmap.btn_thumb_up_normal);
                            article_Praise_text.setText("赞ta");
                            isCheck_Agreeretion = true;
                        } else {
                            article_Praise_img.setBackgroundResource(R.mipmap.btn_thumb_up_selected);
                            isCheck_Agreeretion = false;
                        }
                        // Example: 5 false plus 2 true agrees gives 7, shown as "7". At 0 the
                        // normal icon and prompt text are shown, whatever the liked flag set
                        // above.
                        currCount = findOneTopic.getData().getForumTopicCountBean().getForumTopicFalseagreecount() + findOneTopic.getData().getForumTopicCountBean().getForumTopicTrueagreecount();
                        if (currCount == 0) {
                            article_Praise_img.setBackgroundResource(R.mipmap.btn_thumb_up_normal);
                            article_Praise_text.setText("赞ta");
                        } else {
                            article_Praise_text.setText(String.valueOf(currCount));
                        }
                    }
                    // Runs after every branch that did not throw, so the first comment page loads
                    // even when the topic showed an error toast.
                    getCommentData();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }

                break;
            // First-page comment load. It replaces all comment state, numbers the comments from
            // floor 2 upward, stores the cursor and rebuilds allData. Every call from
            // getCommentData lands here.
            case "postFindMoreComment":
                try {
                    code = 1;
                    commentList.clear();
                    answerList.clear();
                    allData.clear();
                    findOneTopicComment = gson.fromJson(result, FindOneTopic.class);
                    if (findOneTopicComment.getData().getCommentList().size() >= 1) {
                        notData.setVisibility(View.GONE);
                        lvList = findOneTopicComment.getData().getUserLevel();
                        for (int i = 0; i < findOneTopicComment.getData().getCommentList().size(); i++) {
                            // Floor numbers start at 2 for the first comment. Example: three
                            // comments get positions 2, 3 and 4.
                            floor = i + 2;
                            findOneTopicComment.getData().getCommentList().get(i).setPosition(floor);
                            commentList.add(findOneTopicComment.getData().getCommentList().get(i));
                        }
                        //记录最后一条评论的时间，用于分页加载
                        lastTime = String.valueOf(findOneTopicComment.getData().getCommentList().get(findOneTopicComment.getData().getCommentList().size() - 1).getCreateTime().getTime());
                        // allData gets the comments first, then every answer collected by the
                        // nested loop, so all answers follow all comments.
                        allData.addAll(commentList);
                        for (int j = 0; j < commentList.size(); j++) {
                            for (int k = 0; k < commentList.get(j).getAnswerList().size(); k++) {
                                answerList.add(commentList.get(j).getAnswerList().get(k));
                            }
                        }
                        allData.addAll(answerList);
                    } else {
                        // Empty page: the footer with the no-comment prompt is attached. The lists
                        // were already cleared, so the adapter receives no items.
                        mRecyclerView.setFootView(foot);
                        notData.setVisibility(View.VISIBLE);
                    }
                    // The adapter is created and attached only once. Later first-page loads reuse
                    // it and refresh with notifyDataSetChanged.
                    if (adapterPostDetails == null) {
                        adapterPostDetails = new PostDetailsAdapter(this, id);
                        adapterPostDetails.setDatas(allData, code);
                        adapterPostDetails.setAuthid(authid);
                        adapterPostDetails.setLvBean(lvList);
                        mRecyclerView.setAdapter(adapterPostDetails);
                        if (anchor != null && anchor.equals("toComment")) {
                            mRecyclerView.scrollToPosition(0);
                        }
                    } else {
                        adapterPostDetails.setAuthid(authid);
                        adapterPostDetails.setDatas(allData, code);
                        adapterPostDetails.setLvBean(lvList);
                        adapterPostDetails.notifyDataSetChanged();
                    }
                    // Opens the topic's image list at the index of the clicked URL. If the URL is
                    // not in the list, no position is put. Nothing opens when the topic has no
                    // images.
                    adapterPostDetails.setOnImageClick(new PostDetailsAdapter.OnImageClick() {
                        @Override
                        public void onImageClick(View view, String url) {
                            Bundle bundle = new Bundle();
                            if (findOneTopic.getData().getForumTopicBean() != null) {
                                if (findOneTopic.getData().getForumTopicBean().getImgList() != null) {
                                    if (findOneTopic.getData().getForumTopicBean().getImgList().size() >= 1) {
                                        bundle.putStringArrayList("imageList", (ArrayList<String>) findOneTopic.getData().getForumTopicBean().getImgList());
                                        for (int i = 0; i < findOneTopic.getData().getForumTopicBean().getImgList().size(); i++) {
                                            if (url.equals(String.valueOf(findOneTopic.getData().getForumTopicBean().getImgList().get(i)))) {
                                                bundle.putInt("position", i);
                                            }
                                        }
                                        ActivityUtils.jumpToActivity(PostDetails.this, ViewPagerActivity.class, bundle);
                                    }
                                }
                            }
                        }
                    });
                    // The body page reloads after each first-page comment load, for example after
                    // posting or deleting a comment.
                    forumContext.loadUrl("http://topic.forumsite.example/wap/common/topic/findOneTopicView.do?userId=" + id + "&topicId=" + topicId);
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Each branch makes send clickable again, undoing setClickable(false) from the send
            // handlers. On success, Isdiscuss is stored, lastTime is reset so getCommentData
            // reloads from the first page, the input is cleared and the keyboard is toggled.
            case "topicPushComment":
                try {
                    PushComment pushComment = gson.fromJson(result, PushComment.class);
                    if (pushComment == null) {
                        send.setClickable(true);
                        ToastUtils2.makeText(this, "回复失败", Toast.LENGTH_SHORT);
                    } else if (String.valueOf(pushComment.getExtension()).equals(String.valueOf(11))) {
                        send.setClickable(true);
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(pushComment.getExtension()).equals(String.valueOf(1))) {
                        send.setClickable(true);
                        SPUtils.put(this, "Isdiscuss", true);
                        ToastUtils2.makeText(this, "回复成功", Toast.LENGTH_SHORT);
                        lastTime = "";
                        getCommentData();
                        inputContent.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        send.setClickable(true);
                        send.setEnabled(true);
                        ToastUtils2.makeText(this, "回复失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    send.setClickable(true);
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Same flow for answers. Here the null-result and failure branches restore send with
            // setEnabled rather than setClickable.
            case "pushAnswer":
                try {
                    PushAnswer pushAnswer = gson.fromJson(result, PushAnswer.class);
                    if (pushAnswer == null) {
                        send.setEnabled(true);
                        ToastUtils2.makeText(this, "发表失败", Toast.LENGTH_SHORT);
                    } else if (String.valueOf(pushAnswer.getExtension()).equals(String.valueOf(11))) {
                        send.setClickable(true);
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(pushAnswer.getExtension()).equals(String.valueOf(1))) {
                        send.setClickable(true);
                        SPUtils.put(this, "Isdiscuss", true);
                        ToastUtils2.makeText(this, "发表成功", Toast.LENGTH_SHORT);
                        lastTime = "";
                        getCommentData();
                        inputContent.setText("");
                        send.setEnabled(true);
                    } else {
                        send.setEnabled(true);
                        ToastUtils2.makeText(this, "发表失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    send.setEnabled(true);
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Appended page: the adapter gets only this page's items, with code 0. Numbering
            // continues from the last position in findOneTopicComment. Example: a previous page
            // ending at 16 numbers this page 17, 18 and on. An empty page leaves the adapter
            // alone, but the lists are already cleared, so onLoadMore then stops.
            case "loadPostFindMoreComment":
                try {
                    commentList.clear();
                    allData.clear();
                    answerList.clear();
                    code = 0;
                    FindOneTopic findOneTopicLast = gson.fromJson(result, FindOneTopic.class);
                    if (findOneTopicLast.getData().getCommentList().size() > 0) {
                        lastTime = String.valueOf(findOneTopicLast.getData().getCommentList().get(findOneTopicLast.getData().getCommentList().size() - 1).getCreateTime().getTime());
                        floor = findOneTopicComment.getData().getCommentList().get(findOneTopicComment.getData().getCommentList().size() - 1).getPosition();
                        for (int i = 0; i < findOneTopicLast.getData().getCommentList().size(); i++) {
                            floor++;
                            findOneTopicLast.getData().getCommentList().get(i).setPosition(floor);
                            commentList.add(findOneTopicLast.getData().getCommentList().get(i));
                        }
                        // Keeps this page so the next appended page continues numbering from its
                        // last position.
                        findOneTopicComment = findOneTopicLast;
                        allData.addAll(commentList);
                        for (int j = 0; j < commentList.size(); j++) {
                            for (int k = 0; k < commentList.get(j).getAnswerList().size(); k++) {
                                answerList.add(commentList.get(j).getAnswerList().get(k));
                            }
                        }
                        allData.addAll(answerList);
                        adapterPostDetails.setDatas(allData, code);
                        adapterPostDetails.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // The follow button was made unclickable when the request went out. It is re-enabled
            // before parsing, so every outcome restores it. Extension 1 shows the followed icon; a
            // null result or extension 2 shows the unfollowed one.
            case "addAttention":
                isAttention.setClickable(true);
                try {
                    Attention attention = gson.fromJson(result, Attention.class);
                    if (attention == null) {
                        ToastUtils2.makeText(this, "关注失败", Toast.LENGTH_SHORT);
                        isAttention.setBackgroundResource(R.mipmap.btn_unattention);
                        isCheck_Attention = true;
                    } else if (String.valueOf(attention.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(attention.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils2.makeText(this, "已关注", Toast.LENGTH_SHORT);
                        isAttention.setBackgroundResource(R.mipmap.btn_attentioned);
                        isCheck_Attention = false;
                    } else if (String.valueOf(attention.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(this, "关注失败", Toast.LENGTH_SHORT);
                        isAttention.setBackgroundResource(R.mipmap.btn_unattention);
                        isCheck_Attention = true;
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Mirror of addAttention for unfollowing. Extension 1 switches to the unfollowed look,
            // and extension 2 keeps the followed look and state.
            case "delAttention":
                isAttention.setClickable(true);
                try {
                    Attention delAttention = gson.fromJson(result, Attention.class);
                    if (String.valueOf(delAttention.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(delAttention.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils2.makeText(this, "取消关注", Toast.LENGTH_SHORT);
                        isAttention.setBackgroundResource(R.mipmap.btn_unattention);
                        isCheck_Attention = true;
                    } else if (String.valueOf(delAttention.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(this, "取消失败", Toast.LENGTH_SHORT);
                        isCheck_Attention = false;
                        isAttention.setBackgroundResource(R.mipmap.btn_attentioned);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Deleting the whole topic. Success closes this screen with finish; other outcomes
            // only toast.
            case "delTopicInfo":
                try {
                    PublicBean delTopicInfo = gson.fromJson(result, PublicBean.class);
                    if (delTopicInfo == null) {
                        ToastUtils2.makeText(this, "删除失败", Toast.LENGTH_SHORT);
                    } else if (String.valueOf(delTopicInfo.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(delTopicInfo.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils2.makeText(this, "删除成功", Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        ToastUtils2.makeText(this, "删除失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Unsaving the topic. Success tells the operation popup the topic is no longer
            // collected.
            case "updateCollection":
                try {
                    UpdateCollection updateCollection = gson.fromJson(result, UpdateCollection.class);
                    if (updateCollection == null) {
                        ToastUtils2.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT);
                    } else if (String.valueOf(updateCollection.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(updateCollection.getExtension()).equals(String.valueOf(1))) {
                        popupWindowOperationPost.setCollect(false);
                        ToastUtils2.makeText(this, "取消收藏", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils2.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Saving the topic. Success tells the operation popup the topic is now collected.
            case "essenceTopicCollection":
                try {
                    EssenceTopicCollection essenceTopicCollection = gson.fromJson(result, EssenceTopicCollection.class);
                    if (essenceTopicCollection == null) {
                        ToastUtils2.makeText(this, "收藏失败", Toast.LENGTH_SHORT);
                    } else if (String.valueOf(essenceTopicCollection.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(essenceTopicCollection.getExtension()).equals(String.valueOf(1))) {
                        popupWindowOperationPost.setCollect(true);
                        ToastUtils2.makeText(this, "已收藏", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils2.makeText(this, "收藏失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Extension 1 is the like result: selected icon, count plus one, and the next tap
            // unlikes. Extension 4 is the unlike result: count minus one, and the prompt text
            // replaces the number once the count is 0 or below. Example: a count of 1 becomes 0
            // and shows the prompt.
            case "updateTopicCountInfo":
                try {
                    updateEssenceCountInfo updateTopicCountInfo = gson.fromJson(result, updateEssenceCountInfo.class);
                    if (String.valueOf(updateTopicCountInfo.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(updateTopicCountInfo.getExtension()).equals(String.valueOf(1))) {
                        article_Praise_img.setBackgroundResource(R.mipmap.btn_thumb_up_selected);
                        currCount = currCount + 1;
                        article_Praise_text.setText(String.valueOf(currCount));
                        isCheck_Agreeretion = false;
                        ToastUtils2.makeText(this, "点赞成功", Toast.LENGTH_SHORT);
                    } else if (String.valueOf(updateTopicCountInfo.getExtension()).equals(String.valueOf(4))) {
                        ToastUtils2.makeText(this, "取消点赞", Toast.LENGTH_SHORT);
                        article_Praise_img.setBackgroundResource(R.mipmap.btn_thumb_up_normal);
                        if (currCount - 1 <= 0) {
                            currCount = currCount - 1;
                            article_Praise_text.setText("赞ta");
                        } else {
                            currCount = currCount - 1;
                            article_Praise_text.setText(String.valueOf(currCount));
                        }
                        isCheck_Agreeretion = true;
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Deleting a comment or answer. Success resets the cursor and reloads the first
            // comment page.
            case "topicUpdateCommentInfo":
                try {
                    UpdateCommentInfo topicUpdateCommentInfo = gson.fromJson(result, UpdateCommentInfo.class);
                    if (topicUpdateCommentInfo == null) {
                        ToastUtils2.makeText(this, "删除失败", Toast.LENGTH_SHORT);
                    } else if (String.valueOf(topicUpdateCommentInfo.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(topicUpdateCommentInfo.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils2.makeText(this, "删除成功", Toast.LENGTH_SHORT);
                        lastTime = "";
                        getCommentData();
                    } else {
                        ToastUtils2.makeText(this, "删除失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Report result. The local Send bean shadows the send button field inside this case.
            // Extension 1 tells the report popup it succeeded via setCode(1), 3 shows a parameter
            // toast, and other values stay silent.
            case "send":
                try {
                    Send send = gson.fromJson(result, Send.class);
                    if (String.valueOf(send.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(send.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils.makeText(this, "举报成功", Toast.LENGTH_SHORT);
                        popupWindowInformPost.setCode(1);
                    } else if (String.valueOf(send.getExtension()).equals(String.valueOf(3))) {
                        ToastUtils.makeText(this, "参数有误", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Extension 1 opens the video player activity with the video id and play auth.
            // Extension 2 shows a retry toast.
            case "GetVideoPlayAuth":
                try {
                    GetVideoPlayAuth getVideoPlayAuth = gson.fromJson(result, GetVideoPlayAuth.class);
                    if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(1))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vid", String.valueOf(getVideoPlayAuth.getData().getVideoMeta().getVideoId()));
                        bundle.putString("authInfo", String.valueOf(getVideoPlayAuth.getData().getPlayAuth()));
                        ActivityUtils.jumpToActivity(PostDetails.this, SkinActivity.class, bundle);
                    }
                    if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(this, "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, getResources().getString(R.string.sysMessage) + "\n获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                }
                break;
            // Fills the share popup with the server's title, images and URL, plus the stripped
            // body text from the topic load. Extension 11 first closes both popups. Parse errors
            // are only logged.
            case "clickParktTopic":
                try {
                    ShareDateBean shareDateBean = gson.fromJson(result, ShareDateBean.class);
                    if (shareDateBean != null) {
                        if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(11))) {
                            popupWindowOperationPost.dismiss();
                            popupWindowShare.dismiss();
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(1))) {
                            setTitle = String.valueOf(shareDateBean.getData().getTitle());
                            setVideoImage = String.valueOf(shareDateBean.getData().getVideoImage());
                            setImageUrl = String.valueOf(shareDateBean.getData().getPicture());
                            setUrl = String.valueOf(shareDateBean.getData().getUrl());
                            popupWindowShare.setShare("topicId", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                            //设置精选或话题Id
                            popupWindowShare.setessenceIdorTopicId(topicId);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
                break;
            // Daily contribution quota check. A positive count submits the topic's title, raw body
            // and video fields under tag uploadPosted; zero or less shows the quota toast. It
            // reads findOneTopic, so the topic must have loaded.
            case "getAddToEssenceCount":
                AddToEssenceCountBean countBean = gson.fromJson(result, AddToEssenceCountBean.class);
                if (String.valueOf(countBean.getExtension()).equals(String.valueOf(11))) {
                    DialogUtils.showDialogToLogin(this);
                } else if (String.valueOf(countBean.getExtension()).equals(String.valueOf(1))) {
                    addToEssenceCount = countBean.getData();
                    if (countBean.getData() > 0) {
                        String videoImage = findOneTopic.getData().getForumTopicBean().getVideoImage();
                        params.clear();
                        params.put("userId", id);
                        params.put("token", token);
                        params.put("title", strtitle);
                        params.put("topicId", topicId);
                        params.put("note", String.valueOf(findOneTopic.getData().getForumTopicBean().getForumTopicText()));
                        params.put("isExistVideo", String.valueOf(findOneTopic.getData().getForumTopicBean().getIsExistVideo()));
                        params.put("videoImage", TextUtils.isEmpty(videoImage) ? "" : videoImage);
                        requestNetPost("https://topic.forumsite.example/wap/push/essence/posted.do", params, "uploadPosted", false, true);
                    } else {
                        ToastUtil.show(this, "今日已投稿2次，请明日再投。");
                    }
                }
                break;
            // On success the popup shows the topic as contributed, and onToolBarBack will return
            // 1. The message gives the remaining quota as addToEssenceCount minus one; example: a
            // count of 2 says one chance is left.
            case "uploadPosted":
                try {
                    Posted posted = gson.fromJson(result, Posted.class);
                    if (String.valueOf(posted.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(posted.getExtension()).equals(String.valueOf(1))) {
                        popupWindowOperationPost.setContribute(true);
                        isContributeSuccess = 1;
                        if (addToEssenceCount > 0) {
                            ToastUtil.show(this, "投稿成功，今日还有" + (addToEssenceCount - 1) + "次投稿机会。");
                        } else {
                            ToastUtil.show(this, "投稿成功，今日已投稿2次，请明日再投。");
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Requests 15 comments under tag postFindMoreComment, whose handler replaces everything shown
     * and renumbers from floor 2. When lastTime is empty the time key is left out, which is how
     * callers reload from the top after resetting the cursor.
     */
    private void getCommentData() {
        params.clear();
        params.put("topicId", topicId);
        params.put("count", "15");
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("time", lastTime);
        }
        if (isMaster) {
            params.put("masterOnly", "false");
        } else {
            params.put("masterOnly", "true");
        }
        requestNetPost("http://topic.forumsite.example/wap/common/topic/findMoreComment.do", params, "postFindMoreComment", false, false);
    }

    /**
     * Running floor number while positions are assigned; only the two comment-list handlers use
     * it.
     */
    private int floor;

    /**
     * EventBus subscriber for actions from the popups and the comment adapter. A FirstEvent may
     * carry msg, code or both, and each part is dispatched on its own.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (msg != null) {
            boolean collection = event.isCollection();
            // Share: shows the share popup at once, and the clickParktTopic result fills in its
            // content afterwards.
            if (msg.equals("post_1001")) {
                popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindowShare.setIsTopicOrScale("sharePost");//分享话题 和 精选
                params.clear();
                params.put("userId", id);
                params.put("token", token);
                params.put("topicId", topicId);
                requestNetPost("https://topic.forumsite.example/wap/push/topic/clickParktTopic.do", params, "clickParktTopic", false,false);
            } else if (msg.equals("post_1002")) {
                // Needs a token. event.isCollection() true means the topic is already collected,
                // so the unsave request goes out; otherwise it saves.
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    if (collection) {
                        params.clear();
                        params.put("token", token);
                        params.put("userId", id);
                        params.put("collectionType", "2");
                        params.put("topicId", topicId);
                        requestNetPost("https://topic.forumsite.example/wap/push/essence/updateCollection.do", params, "updateCollection", false, true);
                    } else {
                        params.clear();
                        params.put("token", token);
                        params.put("userId", id);
                        params.put("collectionType", "2");
                        params.put("topicId", topicId);
                        requestNetPost("https://topic.forumsite.example/wap/push/essence/essenceTopicCollection.do", params, "essenceTopicCollection", false, true);
                    }
                }
            } else if (msg.equals("post_1003")) {
                // Opens the report popup and hides the input area behind it.
                popupWindowInformPost.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.CENTER_HORIZONTAL, 0, 0);
                edittext_linearLayout.setVisibility(View.GONE);
            } else if (msg.equals("post_delete")) {
                // Deletes the comment or answer picked by the last post_1004 event; commentCode
                // picks which id is sent.
                params.clear();
                params.put("userId", id);
                params.put("token", token);
                params.put("topicId", topicId);
                params.put("commId", commentCode.equals("1") ? commId : answerId);//评论/回复的ID
                requestNetPost("https://topic.forumsite.example/wap/push/topic/updateCommentInfo.do", params, "topicUpdateCommentInfo", false, true);
            } else if (msg.equals("post_1006")) {
                edittext_linearLayout.setVisibility(View.VISIBLE);
                // Reply to the comment picked by post_1004. index 1 routes the next send to
                // pushAnswer with that comment's ids, and the hint shows the target's name.
                inputContent.setHint("回复：" + puname);
                index = 1;
                btn_bottom.setVisibility(View.GONE);
                //需要弹出遍历 焦点问题
                inputContent.requestFocus();
                inputContent.setFocusable(true);
                Tools.showInput(this);
            } else if (msg.equals("post_deleteed")) {
                // Shows the delete confirmation titled with the topic title. The delete itself is
                // the delete_commit branch below.
                popupWindowDelete.setTitle(strtitle);
                popupWindowDelete.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (msg.equals("delete_commit")) {
                params.clear();
                params.put("token", token);
                params.put("userId", id);
                params.put("topicId", topicId);
                requestNetPost("https://topic.forumsite.example/wap/push/topic/delTopicInfo.do", params, "delTopicInfo", false, true);
            } else if (msg.equals("post_1007")) {
                params.clear();
                params.put("userId", id);
                params.put("token", token);
                // Contribution starts with the quota check; the upload itself only happens from
                // that result's handler.
                requestNetPost("https://topic.forumsite.example/wap/push/essence/getAddToEssenceCount.do",params,"getAddToEssenceCount",false,false);
            } else if (msg.equals("sharePost")) {
                params.clear();
                params.put("id", id);
                params.put("token", token);
                requestNetPost("https://app.forumsite.example/wapstage/user/grew/topic/share.do", params, "shareTopicBrowse", false,false);
            }
        }

        String code = event.getCode();
        if (code != null) {
            // Report submission, with the reason and text from arg1 and arg2. tag1 chooses between
            // reporting the topic (sourceType "2" with its title) and the picked comment
            // (sourceType "4" with its text). sourceId is the topic id in both cases.
            if (code.equals("post_10003")) {
                String arg1 = event.getArg1();
                String arg2 = event.getArg2();
                params.clear();
                params.put("id", id);
                params.put("sourceId", topicId);
                params.put("informType", arg1);
                params.put("cont", arg2);
                params.put("token", token);
                if (tag1 == 0) {
                    params.put("sourceType", "2");
                    params.put("title", titles);
                } else {
                    params.put("sourceType", "4");
                    params.put("commentCont", commentCont);
                }

                requestNetPost("https://app.forumsite.example/wapstage/user/inform/send.do", params, "send", false,false);
            } else if (code.equals("post_1004")) {
                // Stores the picked comment's context for a later reply, report or delete. tag1 1
                // makes the next report target the comment until the post menu sets it back to 0.
                tag1 = 1;
                puid = event.getArg1();
                commId = event.getArg2();
                puname = event.getArg3();
                puhead = event.getArg4();
                answerId = event.getArg5();
                commentCont = event.getArg6();
                commentCode = event.getArg7();
                eUserid = event.getArg8();
                if (id.equals(eUserid)) {
                    popupWindowCommentPost.setCode(1); //自己评论的问题
                } else {
                    popupWindowCommentPost.setCode(0); //别人评论的问题
                }
                popupWindowCommentPost.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (code.equals("post_1005")) {
                // Direct reply: index 2, the target's ids are stored, and the keyboard is forced
                // open on the input.
                edittext_linearLayout.setVisibility(View.VISIBLE);
                index = 2;
                puid = event.getArg1();
                commId = event.getArg2();
                puname = event.getArg3();
                puhead = event.getArg4();
                answerId = event.getArg5();
                inputContent.requestFocus();
                inputContent.setFocusable(true);
                btn_bottom.setVisibility(View.GONE);
                //需要弹出遍历 焦点问题
                inputContent.setHint("回复：" + puname);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputContent, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * Click handler for the bottom bar, the input buttons, the back button and the toolbar title.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_Praise_him://为楼主加分
                //为话题加分
                if (isCheck_Agreeretion) {
                    params.clear();
                    params.put("topicId", topicId);
                    params.put("userId", id);
                    params.put("addCountType", "1");
                    params.put("token", token);
                    requestNetPost("https://topic.forumsite.example/wap/push/topic/updateTopicCountInfo.do", params, "updateTopicCountInfo", false, true);
                } else {
                    params.clear();
                    params.put("topicId", topicId);
                    params.put("userId", id);
                    params.put("addCountType", "4");
                    params.put("token", token);
                    requestNetPost("https://topic.forumsite.example/wap/push/topic/updateTopicCountInfo.do", params, "updateTopicCountInfo", false);
                }
                break;
            case R.id.article_comment://评论话题

                // index 0 makes the next send a new comment rather than an answer.
                index = 0;
                inputContent.setFocusable(true);
                //显示隐藏输入框
                edittext_linearLayout.setVisibility(View.VISIBLE);
                btn_bottom.setVisibility(View.GONE);
                //需要弹出遍历
                inputContent.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden. The keyboard listener then
                // expands the input area.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.back_my:
                showAlertdialog();
                break;
            // Full-screen editor: isBig stops the keyboard listener from resizing. The input area
            // and text box fill the parent, and the toolbar row with send_my replaces the compact
            // send button.
            case R.id.imageView_quanping: {
                isBig = true;
                btn_bottom.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.setMargins(0, 0, 0, 0);
                edittext_linearLayout.setLayoutParams(params);
                ViewGroup.LayoutParams layoutParams2 = inputContent.getLayoutParams();
                layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                inputContent.setLayoutParams(layoutParams2);
                tool_my.setVisibility(View.VISIBLE);
                imageView_quanping.setVisibility(View.GONE);
                send.setVisibility(View.GONE);
                break;
            }
            case R.id.send:
                // Needs a token, and empty text does nothing. Otherwise send is disabled and
                // greyed before the request.
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    String inputStr = String.valueOf(inputContent.getText());
                    if (!TextUtils.isEmpty(inputStr)) {
                        send.setEnabled(false);
                        send.setTextColor(Color.parseColor("#afafb2"));
                        // index 1 and 2 send the same answer request with the picked comment's
                        // ids. The intent's conversation id is added only when the loaded topic
                        // has a non-zero one, so the topic must have loaded first.
                        if (index == 1) {
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("topicId", topicId);
                            params.put("commId", commId);
                            params.put("commNote", inputStr);
                            params.put("puname", puname);
                            params.put("puhead", puhead);
                            params.put("puid", puid);
                            if (findOneTopic.getData().getForumTopicBean().getConversationId() != 0) {
                                params.put("conversationId", conversationId);
                            }
                            requestNetPost("https://topic.forumsite.example/wap/push/topic/pushAnswer.do", params, "pushAnswer", false, true);
                        } else if (index == 2) {
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("topicId", topicId);
                            params.put("commId", commId);
                            params.put("commNote", inputStr);
                            params.put("puname", puname);
                            params.put("puhead", puhead);
                            params.put("puid", puid);
                            if (findOneTopic.getData().getForumTopicBean().getConversationId() != 0) {
                                params.put("conversationId", conversationId);
                            }
                            requestNetPost("https://topic.forumsite.example/wap/push/topic/pushAnswer.do", params, "pushAnswer", false, true);
                        } else {
                            // index 0: a new top-level comment, without comment or target fields.
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("topicId", topicId);
                            params.put("commNote", inputStr);
                            if (findOneTopic.getData().getForumTopicBean().getConversationId() != 0) {
                                params.put("conversationId", conversationId);
                            }
                            requestNetPost("https://topic.forumsite.example/wap/push/topic/pushComment.do", params, "topicPushComment", false, true);
                        }
                        // topicPushComment restores clickability in every branch; pushAnswer does
                        // so on extensions 11 and 1.
                        send.setClickable(false);
                    }
                }
                break;
            case R.id.send_my:
                // Full-screen send: the same three request shapes as send. Afterwards it leaves
                // full-screen mode by restoring the 48dp area and 38dp box, resetting the hint and
                // hiding the input area. Empty text shows a toast instead.
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    String inputStr = String.valueOf(inputContent.getText());
                    if (!TextUtils.isEmpty(inputStr)) {
                        send.setEnabled(false);
                        send_my.setTextColor(Color.parseColor("#18BBA6"));
                        if (index == 1) {
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("topicId", topicId);
                            params.put("commId", commId);
                            params.put("commNote", inputStr);
                            params.put("puname", puname);
                            params.put("puhead", puhead);
                            params.put("puid", puid);
                            if (findOneTopic.getData().getForumTopicBean().getConversationId() != 0) {
                                params.put("conversationId", conversationId);
                            }
                            requestNetPost("https://topic.forumsite.example/wap/push/topic/pushAnswer.do", params, "pushAnswer", false, true);
                        } else if (index == 2) {
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("topicId", topicId);
                            params.put("commId", commId);
                            params.put("commNote", inputStr);
                            params.put("puname", puname);
                            params.put("puhead", puhead);
                            params.put("puid", puid);
                            if (findOneTopic.getData().getForumTopicBean().getConversationId() != 0) {
                                params.put("conversationId", conversationId);
                            }
                            requestNetPost("https://topic.forumsite.example/wap/push/topic/pushAnswer.do", params, "pushAnswer", false, true);
                        } else {
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("topicId", topicId);
                            params.put("commNote", inputStr);
                            if (findOneTopic.getData().getForumTopicBean().getConversationId() != 0) {
                                params.put("conversationId", conversationId);
                            }
                            requestNetPost("https://topic.forumsite.example/wap/push/topic/pushComment.do", params, "topicPushComment", false, true);
                        }
                        isBig = false;
                        btn_bottom.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                        params.height = getResources().getDimensionPixelOffset(R.dimen.dp48);
                        edittext_linearLayout.setLayoutParams(params);

                        ViewGroup.LayoutParams layoutParams2 = inputContent.getLayoutParams();
                        layoutParams2.height = getResources().getDimensionPixelOffset(R.dimen.dp38);
                        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        inputContent.setLayoutParams(layoutParams2);
                        tool_my.setVisibility(View.GONE);
                        imageView_quanping.setVisibility(View.VISIBLE);
                        send.setVisibility(View.VISIBLE);
                        inputContent.setHint("请输入内容");
                        edittext_linearLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtil.show(this, "发送内容不可为空");
                    }
                }
                break;
            // Switches between all comments and author-only, resets the cursor and reloads the
            // first page. The title shows the option the next tap selects.
            case R.id.title://只看楼主
                if (isMaster) {
                    lastTime = "";
                    title.setText("查看全部");
                    isMaster = false;
                } else {
                    lastTime = "";
                    title.setText("只看楼主");
                    isMaster = true;
                }
                getCommentData();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Wires the keyboard-driven resizing of the input area, the follow button, the post menu, the
     * empty-list prompt and the send-button enabling.
     */
    @Override
    public void initListener() {
        edittext_linearLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // In full-screen mode only the bottom bar is kept hidden, whatever the keyboard
                // state.
                if (isBig) {
                    switch (state) {
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                            //键盘隐藏
                            btn_bottom.setVisibility(View.GONE);
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputContent.getWindowToken(), 0);
                            break;
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
                            //键盘显示
                            inputContent.setFocusable(true);
                            inputContent.setEnabled(true);
                            btn_bottom.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    // Compact mode: a hidden keyboard collapses the area to 48dp with a 38dp box
                    // and hides it. A shown keyboard expands it to 98dp with an 88dp box.
                    switch (state) {
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                            //键盘隐藏
                            btn_bottom.setVisibility(View.VISIBLE);
                            edittext_linearLayout.setVisibility(View.GONE);
                            //设置输入区域的高度
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                            params.height = getResources().getDimensionPixelOffset(R.dimen.dp48);
                            edittext_linearLayout.setLayoutParams(params);

                            ViewGroup.LayoutParams layoutParams2 = inputContent.getLayoutParams();
                            layoutParams2.height = getResources().getDimensionPixelOffset(R.dimen.dp38);
                            layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            inputContent.setLayoutParams(layoutParams2);
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputContent.getWindowToken(), 0);
                            break;
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
                            //键盘显示
                            edittext_linearLayout.setVisibility(View.VISIBLE);
                            inputContent.setFocusable(true);
                            inputContent.setEnabled(true);
                            btn_bottom.setVisibility(View.GONE);
                            //设置输入区域的高度
                            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                            params2.height = getResources().getDimensionPixelOffset(R.dimen.dp98);
                            edittext_linearLayout.setLayoutParams(params2);

                            ViewGroup.LayoutParams layoutParams = inputContent.getLayoutParams();
                            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp88);
                            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            inputContent.setLayoutParams(layoutParams);
                            break;
                    }
                }
            }
        });
        // Following yourself is refused with a toast. Otherwise one request is sent according to
        // isCheck_Attention, and the button stays unclickable until the result handler re-enables
        // it.
        isAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id.equals(authid)) {
                    ToastUtils2.makeText(PostDetails.this, "不可以关注自己哦", Toast.LENGTH_SHORT);
                } else {
                    if (isCheck_Attention) {
                        params.clear();
                        params.put("id", id);
                        params.put("targetId", authid);
                        params.put("token", token);
                        requestNetPost("https://app.forumsite.example/wapstage/user/attention/addAttention.do", params, "addAttention", false, true);
                    } else {
                        params.clear();
                        params.put("id", id);
                        params.put("targetId", authid);
                        params.put("token", token);
                        requestNetPost("https://app.forumsite.example/wapstage/user/attention/delAttention.do", params, "delAttention", false, true);
                    }
                    isAttention.setClickable(false);
                }
            }
        });
        // Placeholder toast listener; once the topic loads, the findOneTopic handler replaces it
        // with the profile jump.
        headpicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.makeText(getApplicationContext(), "点击了头像", Toast.LENGTH_SHORT);
            }
        });
        // Opens the post menu. Setting tag1 to 0 makes a report from it target the topic, and code
        // 0 marks the viewer as the author.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tag1 = 0;
                if (id.equals(authid)) {
                    popupWindowOperationPost.setCode(0);
                } else {
                    popupWindowOperationPost.setCode(1);
                }
                popupWindowOperationPost.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Same entry into new-comment mode as the bottom comment button.
        no_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = 0;
                inputContent.setFocusable(true);
                //显示隐藏输入框
                edittext_linearLayout.setVisibility(View.VISIBLE);
                btn_bottom.setVisibility(View.GONE);
                //需要弹出遍历
                inputContent.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // Send is enabled and black only while the box holds text, and grey and disabled when it
        // is empty.
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    send.setEnabled(true);
                    send.setTextColor(Color.parseColor("#000000"));
                } else {
                    send.setEnabled(false);
                    send.setTextColor(Color.parseColor("#afafb2"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Discard prompt for the full-screen editor. Confirm leaves full-screen mode, restores a 58dp
     * area with a 48dp box, clears the text, resets the hint and hides the input; cancel only
     * closes the dialog.
     */
    private void showAlertdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_edit_back, null, false);
        Button btn_delete_canelcanel = (Button) view.findViewById(R.id.btn_delete_canelcanel);
        Button btn_delete_rightright = (Button) view.findViewById(R.id.btn_delete_rightright);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        btn_delete_canelcanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_delete_rightright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBig = false;
                //设置底部编辑框
                btn_bottom.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                params.height = getResources().getDimensionPixelOffset(R.dimen.dp58);
                edittext_linearLayout.setLayoutParams(params);
                //设置内容编辑
                ViewGroup.LayoutParams layoutParams2 = inputContent.getLayoutParams();
                layoutParams2.height = getResources().getDimensionPixelOffset(R.dimen.dp48);
                layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                inputContent.setLayoutParams(layoutParams2);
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
        return R.layout.activity_post_details;
    }

    /**
     * When opened with addTopicTag "1", returns result code 200 with isContributeSuccess as text
     * ("0" or "1"); otherwise it just finishes.
     */
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        if (addTopicTag.equals("1")) {
            Intent intent = new Intent(this, ContributePostSuccess.class);
            Bundle bundle = new Bundle();
            bundle.putString("isContributeSuccess", String.valueOf(isContributeSuccess));
            intent.putExtras(bundle);
            this.setResult(200, intent);
            finish();
        } else {
            this.finish();
        }
    }

    /**
     * Destroys the WebView before super, clears the static loading flag, and undoes the EventBus
     * register and ButterKnife bind from initView. With intentType "1", "2" or "3", the time since
     * beginTime, cast to int, is reported under the matching analytics event; any other value
     * reports nothing.
     */
    @Override
    protected void onDestroy() {
        if (forumContext != null) {
            forumContext.destroy();
        }
        super.onDestroy();
        MyApplication.isloadarticle = false;
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (!TextUtils.isEmpty(intentType)) {
            endTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());
            long time = endTime - beginTime;
            if ("1".equals(intentType)) {
                MobclickAgent.onEventValue((Activity) mContext, "Entercommunity_detailspage", null, (int) time);
            } else if ("2".equals(intentType)) {
                MobclickAgent.onEventValue((Activity) mContext, "Entertopic_detailspage", null, (int) time);
            } else if ("3".equals(intentType)) {
                MobclickAgent.onEventValue((Activity) mContext, "Enterselect_detailspage", null, (int) time);
            }
        }
    }
}
