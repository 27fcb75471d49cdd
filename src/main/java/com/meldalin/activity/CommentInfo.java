/*
 * Shows one comment with its replies and lets the user reply to it, delete a reply or report it.
 * init reads the ids from the launching intent, initView binds the views and registers with
 * EventBus, and onResume reloads the user id and token, then calls findOneEssence. Each response
 * comes back through loadNetResult, where its tag picks the parser that fills the header views or
 * the adapter's list. Popup windows post FirstEvent messages, which onEventMainThread turns into
 * delete, reply-target or report requests, all built in the inherited params map. Keyboard state,
 * isBig and index switch the input bar between a collapsed, an expanded and a full-screen layout.
 */
package com.meldalin.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.adapter.CommentInfoAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FindOneEssence;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.PushAnswer;
import com.meldalin.bean.Send;
import com.meldalin.bean.UpdateCommentInfo;
import com.meldalin.ui.KeyboardListenRelativeLayout;
import com.meldalin.ui.PopupWindowComment2;
import com.meldalin.ui.PopupWindowInform2;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Whether post is null or empty picks the topic or the essence endpoints and parameter names for
 * loading, deleting and replying.
 */
public class CommentInfo extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in initView through the generated binder, and cleared again by
     * ButterKnife.unbind in onDestroy.
     */
    Toolbar toolBar;
    TextView right;
    private XRecyclerView mRecyclerView;
    /**
     * Null means the comment belongs to an essence. Any value selects the topic endpoints and the
     * topicId parameter.
     */
    private String post = null;
    /**
     * Id of the reply last chosen through a "1006" event. The delete request sends it as commId.
     */
    private String itemid = null;
    private EditText inputContent;
    private LinearLayout tool_my;
    private KeyboardListenRelativeLayout edittext_linearLayout;
    private TextView send;
    private TextView send_my;
    private String essenceId;
    /**
     * Replies of the first comment in the response. The list is created once, cleared before each
     * parse and handed to the adapter.
     */
    private List<FindOneEssence.DataBean.CommentListBean.AnswerListBean> datas;
    private CommentInfoAdapter adapter;
    private InputMethodManager imm;
    /**
     * Id of the comment shown in the header. Every load and every reply request sends it,
     * whichever user is being answered.
     */
    private String commId;
    private String id, encryptUserid, token;
    /**
     * Created lazily and reused for every navigation extra, so keys put by earlier jumps stay in
     * it for later ones.
     */
    private Bundle bundle;
    private PopupWindowComment2 popComment;
    /**
     * Set to 1 by a "reply2_1006" event. When it is 1, showing the keyboard keeps the compact bar
     * instead of expanding it.
     */
    private int index = 0;
    private PopupWindowInform2 popupWindowInform;
    private FindOneEssence findOneEssence;
    private TextView master;
    private ImageView comment_answerImg;
    private TextView comment_answerName, timeInfo;
    private TextView comment_anseerContent;
    /**
     * Reply target sent as puid, puname and puhead. Each load sets it to the header author, and a
     * "1006" event moves it to the chosen reply's author.
     */
    private String puid, puname, puhead, eUserid;
    /**
     * Copy of the header author taken on each load. Header taps use it to point the reply target
     * back at the header comment after an event has moved it.
     */
    private String headUid, headName, headHead;
    private ImageView comment_answerBtn,back_my;
    private ImageView imageView_quanping;
    /**
     * True while the full-screen editor opened by imageView_quanping is showing. The keyboard
     * listener then only hides the keyboard or enables the input, and leaves the sizes alone.
     */
    private boolean isBig = false;
    private KeyboardListenRelativeLayout edittext_linearLayout1;
    private boolean hideAllMenu = false;
    private String type;

    @Override
    public void init() {
        super.init();
        // If the intent carries no extras, every id stays null and post stays null, so
        // findOneEssence falls back to the essence endpoint. Each cast throws ClassCastException
        // if an extra is not a String.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            essenceId = (String) bundle.get("essenceId");
            commId = (String) bundle.get("commId");
            post = (String) bundle.get("post");
            encryptUserid = (String) bundle.get("encryptUserid");
            type = (String) bundle.get("type");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_comment_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Must run before initToolBar, because toolBar is only filled by this bind.
        ButterKnife.bind(this);
        // Any non-null type adds the right-hand toolbar action, whose click reaches onToolExecute.
        // The value of type itself is never inspected.
        if (type != null){
            initToolBar(toolBar, true, "评论详情", "查看原文");
        }else {
            initToolBar(toolBar, true, "评论详情", "");
        }

        //注册事件总线
        EventBus.getDefault().register(this);


        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        datas = new ArrayList<>();
        //2.回复评论的对话框
        popComment = new PopupWindowComment2(this);
        //2.1弹出举报的对话框
        popupWindowInform = new PopupWindowInform2(this);


        send = (TextView) findViewById(R.id.send);

        edittext_linearLayout = (KeyboardListenRelativeLayout) findViewById(R.id.edittext_linearLayout);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        inputContent = (EditText) findViewById(R.id.inputContent);
        imageView_quanping = (ImageView) findViewById(R.id.imageView_quanping);

        back_my = (ImageView) findViewById(R.id.back_my);
        send_my = (TextView) findViewById(R.id.send_my);

        edittext_linearLayout1 = (KeyboardListenRelativeLayout) findViewById(R.id.edittext_linearLayout);

        tool_my = (LinearLayout) findViewById(R.id.tool_my);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局属性
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is off, so the list only reloads through findOneEssence.
        mRecyclerView.setPullRefreshEnabled(false);
        // The content view is passed only so the header gets correct layout params. It is not
        // attached (false), because addHeaderView inserts it into the list.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_comment_info_head, (ViewGroup) findViewById(R.id.content), false);
        master = (TextView) inflate.findViewById(R.id.master);
        comment_answerImg = (ImageView) inflate.findViewById(R.id.comment_answerImg);
        comment_answerName = (TextView) inflate.findViewById(R.id.comment_answerName);
        timeInfo = (TextView) inflate.findViewById(R.id.timeInfo);
        comment_answerBtn = (ImageView) inflate.findViewById(R.id.comment_answerBtn);
        comment_anseerContent = (TextView) inflate.findViewById(R.id.comment_anseerContent);

        mRecyclerView.addHeaderView(inflate);
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        // The message and the code are checked independently below, so one event can trigger one
        // branch from each group.
        String action = event.getMsg();
        String type = event.getCode();

        if (action != null) {
            if (action.equals("report2_1003")) {
                popupWindowInform.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (action.equals("delete2_1006")) {//删除评论
                // Deletes the reply picked by the last "1006" event (itemid). If no such event has
                // arrived, commId is sent as null.
                params.clear();
                params.put("userId", id);
                params.put("token", token);
                params.put(post == null ? "essenceId" : "topicId", essenceId);
                params.put("commId", itemid);
                requestNetPost(post == null ? "http://topic.service.example/wap/push/essence/updateCommentInfo.do" : "http://topic.service.example/wap/push/topic/updateCommentInfo.do", params, "updateCommentInfo", false, false);

            } else if (action.equals("reply2_1006")) {//回复评论
                // Marks reply mode so the keyboard listener does not expand the bar. The focus
                // calls plus SOFT_INPUT_STATE_ALWAYS_VISIBLE bring up the keyboard on the input.
                index = 1;
                inputContent.setHint("回复：" + puname);
                inputContent.setFocusable(true);
                inputContent.setFocusableInTouchMode(true);
                inputContent.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
        if (type != null) {
            if (type.equals("10004")) {//举报
                String remark = event.getArg1();
                String message = event.getArg2();
                params.clear();
                params.put("id", id);
                params.put("token", token);
                params.put("sourceId", essenceId);
                params.put("informType", remark);
                params.put("cont", message);
                // sourceType is "3" for an essence and "4" for a topic, matching the choice made
                // by post.
                params.put("sourceType", post == null ? "3" : "4");
                requestNetPost("http://app.service.example/wapstage/user/inform/send.do", params, "send", false, false);

            } else if (type.equals("1006")) {
                // Stores the reply the popup was opened for: its author becomes the reply target
                // and itemid becomes the delete target.
                puid = event.getArg1();
                itemid = event.getArg2();
                puname = event.getArg3();
                puhead = event.getArg4();
                eUserid = event.getArg5();

                // Code 1 is given only when the signed-in id equals the reply author's id; any
                // other user, or a null id, gets code 0.
                if (id != null && id.equals(eUserid)) {
                    popComment.setCode(1);
                } else {
                    popComment.setCode(0);
                }
                popComment.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }


    //////////////// 解析网络数据的方法 //////////////////
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base handling runs first, then the tag set by requestNetPost picks the parser.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "findCommentInfo":
                try {
                    // Clearing before parsing means a malformed response leaves datas empty, while
                    // the adapter keeps showing its last drawn rows until it is notified.
                    datas.clear();
                    findOneEssence = gson.fromJson(result, FindOneEssence.class);
                    // Only the first entry of commentList is shown. An empty list shows a toast
                    // and leaves the header and adapter untouched.
                    if (findOneEssence.getData().getCommentList().size() > 0) {
                        // With no encryptUserid, the master badge keeps whatever visibility the
                        // layout gave it.
                        if (encryptUserid != null) {
                            if (encryptUserid.equals(String.valueOf(findOneEssence.getData().getCommentList().get(0).getForumCommentEncryptUserid()))) {
                                master.setVisibility(View.VISIBLE);
                            } else {
                                master.setVisibility(View.GONE);
                            }
                        }
                        // Each load makes the header author the default reply target again and
                        // saves a copy in head* for the header click handlers.
                        puid = String.valueOf(findOneEssence.getData().getCommentList().get(0).getForumCommentEncryptUserid());
                        puname = String.valueOf(findOneEssence.getData().getCommentList().get(0).getForumCommentUsername());
                        puhead = String.valueOf(findOneEssence.getData().getCommentList().get(0).getForumCommentHeadpicture());
                        headUid = puid;
                        headName = puname;
                        headHead = puhead;
                        Glide.with(this)
                                .load(findOneEssence.getData().getCommentList().get(0).getForumCommentHeadpicture())
                                .placeholder(R.mipmap.circle)
                                .transform(new GlideCircleTransform(this))
                                .into(comment_answerImg);
                        comment_answerName.setText(String.valueOf(findOneEssence.getData().getCommentList().get(0).getForumCommentUsername()));
                        timeInfo.setText(String.valueOf(findOneEssence.getData().getCommentList().get(0).getTimeInfo()));
                        comment_anseerContent.setText(String.valueOf(findOneEssence.getData().getCommentList().get(0).getForumCommentNote()));
                        // Copies the first comment's answerList into datas in order, so an empty
                        // answerList gives an empty reply list.
                        for (int i = 0; i < findOneEssence.getData().getCommentList().get(0).getAnswerList().size(); i++) {
                            datas.add(findOneEssence.getData().getCommentList().get(0).getAnswerList().get(i));
                        }
                        // The adapter is built on the first successful load only. Later loads hand
                        // over the same datas list and notify it.
                        if (adapter == null) {
                            adapter = new CommentInfoAdapter(this, post, id);
                            adapter.setDatas(datas);
                            adapter.setAuthid(encryptUserid);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils2.makeText(this, "该评论已被删除", Toast.LENGTH_SHORT);
                    }

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }
                break;

            case "pushAnswer":
                try {
                    PushAnswer pushAnswer = gson.fromJson(result, PushAnswer.class);
                    // The extension is compared as text, so 11 and "11" match alike. The value 11
                    // opens the login dialog, and 1 counts as success.
                    if (String.valueOf(pushAnswer.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(pushAnswer.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils.makeText(CommentInfo.this, "发表成功", Toast.LENGTH_SHORT);
                        // Reloads the comment so the new reply shows up in the list.
                        findOneEssence();
                        //清空Edittext内容
                        inputContent.setText("");

                        // setText("") above fires the TextWatcher, which disables send, so this
                        // line turns it back on. For any extension other than 1, send stays
                        // disabled until the text changes.
                        send.setEnabled(true);
                    }
                } catch (JsonSyntaxException e1) {
                    // Send was disabled when the request went out, so a parse failure turns it
                    // back on.
                    send.setEnabled(true);
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }

                break;
            case "updateCommentInfo":
                try {
                    UpdateCommentInfo updateCommentInfo = gson.fromJson(result, UpdateCommentInfo.class);
                    if (String.valueOf(updateCommentInfo.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(updateCommentInfo.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils.makeText(this,"删除成功",Toast.LENGTH_SHORT);
                        // Resets the hint, which a "reply2_1006" event may have set to the reply
                        // target's name, then reloads without the deleted reply.
                        inputContent.setHint("请输入内容");
                        findOneEssence();
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }
                break;
            case "send":
                try {
                    Send send = gson.fromJson(result, Send.class);
                    if (String.valueOf(send.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(send.getExtension()).equals(String.valueOf(1))) {
                        // Switches the report popup to its success state. It is not dismissed
                        // here.
                        popupWindowInform.setCode(1);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void initListener() {
        //监测软件盘
        edittext_linearLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // In full-screen mode, a hide request closes the keyboard through the input's
                // window token, and a show only re-enables the input.
                if (isBig == true) {
                    switch (state) {
                        //隐藏输入法
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                            //得到输入法管理
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputContent.getWindowToken(), 0); //强制隐藏键盘
                            break;
                        //显示输入法
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
                            inputContent.setFocusable(true);
                            inputContent.setEnabled(true);

                            break;
                        default:
                            break;
                    }
                } else {
                    switch (state) {
                        //显示输入法
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
                            // In reply mode (index 1) the bar stays compact. Otherwise it grows to
                            // dp98 with a dp88 input and shows the full-screen button.
                            if (index != 1) {
                                imageView_quanping.setVisibility(View.VISIBLE);
                                inputContent.setHint("请输入内容");
                                send.setTextColor(getResources().getColor(R.color.color_afafb2));
                                hideAllMenu = true;
                                edittext_linearLayout.setVisibility(View.VISIBLE);
                                inputContent.setFocusable(true);
                                inputContent.setEnabled(true);
                                RelativeLayout.LayoutParams r1 = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                                r1.height = getResources().getDimensionPixelOffset(R.dimen.dp98);
                                edittext_linearLayout.setLayoutParams(r1);

                                ViewGroup.LayoutParams params2 = inputContent.getLayoutParams();
                                params2.height = getResources().getDimensionPixelOffset(R.dimen.dp88);
                                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                inputContent.setLayoutParams(params2);
                            }
                            break;

                        //隐藏输入法
                        case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                            // Hiding the keyboard always collapses the bar to dp48 with a dp38
                            // input and hides the full-screen button, whatever index is.
                            inputContent.setHint("添加回复");
                            send.setTextColor(getResources().getColor(R.color.black));
                            hideAllMenu = false;
                            edittext_linearLayout.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams r1 = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                            r1.height = getResources().getDimensionPixelOffset(R.dimen.dp48);
                            edittext_linearLayout.setLayoutParams(r1);

                            ViewGroup.LayoutParams params2 = inputContent.getLayoutParams();
                            params2.height = getResources().getDimensionPixelOffset(R.dimen.dp38);
                            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            inputContent.setLayoutParams(params2);
                            imageView_quanping.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        comment_answerBtn.setOnClickListener(this);
        comment_answerImg.setOnClickListener(this);
        comment_answerName.setOnClickListener(this);
        comment_anseerContent.setOnClickListener(this);
        send.setOnClickListener(this);
        send_my.setOnClickListener(this);
        back_my.setOnClickListener(this);
        imageView_quanping.setOnClickListener(this);
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only while the input has text. Empty text disables it and greys
                // it out.
                if (s.length() > 0) {
                    send.setEnabled(true);
                    send.setTextColor(Color.BLACK);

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
     * Opens the original article or post for the toolbar action. A null encryptUserid picks
     * ArticleDetails with the essenceId key, and otherwise PostDetails with the topicId key.
     */
    @Override
    public void onToolExecute() {
        super.onToolExecute();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(encryptUserid == null ? "essenceId" : "topicId", essenceId);
        ActivityUtils.jumpToActivity(this, encryptUserid == null ? ArticleDetails.class : PostDetails.class, bundle);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_my:
                showAlertdialog();
                break;
            case R.id.send_my:
                String content1 = String.valueOf(inputContent.getText());
                // A blank stored id is sent as null. The token alone decides whether the user
                // counts as signed in.
                if (TextUtils.isEmpty(id)) {
                    id = null;
                }
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    // Only send_my shows a toast for empty text. The send case below does nothing
                    // on empty text, which the TextWatcher already blocks by disabling the button.
                    if (!TextUtils.isEmpty(content1)) {
                        // Disabled until the pushAnswer response or a parse error turns it back
                        // on, which blocks double posting.
                        send.setEnabled(false);

                        send.setTextColor(Color.parseColor("#afafb2"));
                        //发帖回复
                        if (!TextUtils.isEmpty(post)) {
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("topicId", essenceId);
                            params.put("commId", commId);
                            params.put("commNote", content1);
                            params.put("puname", puname);
                            params.put("puhead", puhead);
                            params.put("puid", puid);
                            requestNetPost("http://topic.service.example/wap/push/topic/pushAnswer.do", params, "pushAnswer", false, true);
                            // After posting from the full-screen editor, the bar returns to its
                            // collapsed dp48/dp38 layout, the editor toolbar is hidden and the
                            // normal send button comes back.
                            isBig = false;
                            RelativeLayout.LayoutParams r1 = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                            r1.height = getResources().getDimensionPixelOffset(R.dimen.dp48);
                            edittext_linearLayout.setLayoutParams(r1);

                            ViewGroup.LayoutParams params2 = inputContent.getLayoutParams();
                            params2.height = getResources().getDimensionPixelOffset(R.dimen.dp38);
                            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            inputContent.setLayoutParams(params2);
                            tool_my.setVisibility(View.GONE);
                            imageView_quanping.setVisibility(View.GONE);
                            send.setVisibility(View.VISIBLE);
                            inputContent.setHint("添加回复");
                            edittext_linearLayout.setVisibility(View.VISIBLE);


                        } else {
                            if (index == 1) {
                                params.clear();
                                params.put("userId", id);
                                params.put("token", token);
                                params.put("essenceId", essenceId);
                                params.put("commId", commId);
                                params.put("commNote", content1);
                                params.put("puname", puname);
                                params.put("puhead", puhead);
                                params.put("puid", puid);
                                requestNetPost("http://topic.service.example/wap/push/essence/pushAnswer.do", params, "pushAnswer", false, true);
                                isBig = false;
                                RelativeLayout.LayoutParams r1 = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                                r1.height = getResources().getDimensionPixelOffset(R.dimen.dp48);
                                edittext_linearLayout.setLayoutParams(r1);

                                ViewGroup.LayoutParams params2 = inputContent.getLayoutParams();
                                params2.height = getResources().getDimensionPixelOffset(R.dimen.dp38);
                                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                inputContent.setLayoutParams(params2);
                                tool_my.setVisibility(View.GONE);
                                imageView_quanping.setVisibility(View.GONE);
                                send.setVisibility(View.VISIBLE);
                                inputContent.setHint("添加回复");
                                edittext_linearLayout.setVisibility(View.VISIBLE);

                            } else {
                                params.clear();
                                params.put("userId", id);
                                params.put("token", token);
                                params.put("essenceId", essenceId);
                                params.put("commId", commId);
                                params.put("commNote", content1);
                                params.put("puname", puname);
                                params.put("puhead", puhead);
                                params.put("puid", puid);
                                requestNetPost("http://topic.service.example/wap/push/essence/pushAnswer.do", params, "pushAnswer", false, true);
                                isBig = false;
                                RelativeLayout.LayoutParams r1 = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                                r1.height = getResources().getDimensionPixelOffset(R.dimen.dp48);
                                edittext_linearLayout.setLayoutParams(r1);

                                ViewGroup.LayoutParams params2 = inputContent.getLayoutParams();
                                params2.height = getResources().getDimensionPixelOffset(R.dimen.dp38);
                                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                inputContent.setLayoutParams(params2);
                                tool_my.setVisibility(View.GONE);
                                imageView_quanping.setVisibility(View.GONE);
                                send.setVisibility(View.VISIBLE);
                                inputContent.setHint("添加回复");
                                edittext_linearLayout.setVisibility(View.VISIBLE);

                            }
                        }
                    }else{
                        ToastUtil.show(CommentInfo.this,"评论内容不可为空");
                    }
                }
                break;
            case R.id.imageView_quanping:
                // Enters full-screen editing: the bar and input fill the screen with zero margins,
                // tool_my (back and send_my) appears, and the normal send button and this button
                // are hidden.
                isBig = true;
                RelativeLayout.LayoutParams r1 = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                r1.height = ViewGroup.LayoutParams.MATCH_PARENT;
                r1.setMargins(0, 0, 0, 0);
                edittext_linearLayout.setLayoutParams(r1);
                ViewGroup.LayoutParams params2 = inputContent.getLayoutParams();
                params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                inputContent.setLayoutParams(params2);
                tool_my.setVisibility(View.VISIBLE);
                imageView_quanping.setVisibility(View.GONE);
                send.setVisibility(View.GONE);
                break;

            case R.id.send:
                // Same requests as send_my, but the layout is left as it is, because this button
                // is only visible outside full-screen mode.
                String content = String.valueOf(inputContent.getText());
                if (TextUtils.isEmpty(id)) {
                    id = null;
                }
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    if (!TextUtils.isEmpty(content)) {
                        send.setEnabled(false);

                        send.setTextColor(Color.parseColor("#afafb2"));
                        //发帖回复
                        if (!TextUtils.isEmpty(post)) {
                            params.clear();
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("topicId", essenceId);
                            params.put("commId", commId);
                            params.put("commNote", content);
                            params.put("puname", puname);
                            params.put("puhead", puhead);
                            params.put("puid", puid);
                            requestNetPost("http://topic.service.example/wap/push/topic/pushAnswer.do", params, "pushAnswer", false, true);

                        } else {
                            if (index == 1) {
                                params.clear();
                                params.put("userId", id);
                                params.put("token", token);
                                params.put("essenceId", essenceId);
                                params.put("commId", commId);
                                params.put("commNote", content);
                                params.put("puname", puname);
                                params.put("puhead", puhead);
                                params.put("puid", puid);
                                requestNetPost("http://topic.service.example/wap/push/essence/pushAnswer.do", params, "pushAnswer", false, true);

                            } else {
                                params.clear();
                                params.put("userId", id);
                                params.put("token", token);
                                params.put("essenceId", essenceId);
                                params.put("commId", commId);
                                params.put("commNote", content);
                                params.put("puname", puname);
                                params.put("puhead", puhead);
                                params.put("puid", puid);
                                requestNetPost("http://topic.service.example/wap/push/essence/pushAnswer.do", params, "pushAnswer", false, true);

                            }
                        }
                    }
                }
                break;

            // Opens the header author's page. If it is the signed-in user, MainActivity is opened
            // with IsJump "yes"; otherwise OthersHomePage is opened.
            case R.id.comment_answerName: //点击昵称跳转
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("friendId", headUid);
                if (id != null && id.equals(headUid)) {
                    bundle.putString("IsJump", "yes");
                    ActivityUtils.jumpToActivity(this, MainActivity.class, bundle);
                } else {
                    ActivityUtils.jumpToActivity(this, OthersHomePage.class, bundle);
                }

                break;

            case R.id.comment_answerImg: //点击头像跳转
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("friendId", headUid);
                if (id != null && id.equals(headUid)) {
                    bundle.putString("IsJump", "yes");
                    ActivityUtils.jumpToActivity(this, MainActivity.class, bundle);
                } else {
                    ActivityUtils.jumpToActivity(this, OthersHomePage.class, bundle);
                }

                break;

            case R.id.comment_answerBtn: //点击回复跳转
                // Points the reply target back at the header author after an event may have moved
                // it. index is not reset here.
                puid = headUid;
                puname = headName;
                puhead = headHead;
                inputContent.setHint("回复：" + puname);
                inputContent.setFocusable(true);
                inputContent.requestFocus();
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is
                // showing.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            case R.id.comment_anseerContent://点击评论内容
                // Same effect as the reply button, except the hint is left unchanged.
                inputContent.setFocusable(true);
                inputContent.requestFocus();
                puid = headUid;
                puname = headName;
                puhead = headHead;
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //取用户标识
        id = String.valueOf(SPUtils.get(this, "id", ""));
        token = String.valueOf(SPUtils.get(this, "token", ""));

        // Reloads on every resume, including the first one after initView and initListener.
        findOneEssence();
    }

    /**
     * Loads the comment and its replies. The response is handled under the tag "findCommentInfo".
     */
    private void findOneEssence() {
        // Here only null counts as essence, while the send handlers treat an empty post as essence
        // too.
        if (post != null) {
            params.clear();
            params.put("topicId", essenceId);
            params.put("commId", commId);
            requestNetPost("http://topic.service.example/wap/common/topic/findCommentInfo.do", params, "findCommentInfo", false, true);
        } else {
            params.clear();
            params.put("essenceId", essenceId);
            params.put("commId", commId);
            requestNetPost("http://topic.service.example/wap/common/essence/findCommentInfo.do", params, "findCommentInfo", false, true);
        }

    }
    /**
     * Asks before leaving full-screen editing. Cancel keeps the typed text, and confirm discards
     * it and restores the collapsed bar.
     */
    private void showAlertdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewm = LayoutInflater.from(this).inflate(R.layout.alert_edit_back, null, false);
        Button btn_canel = (Button) viewm.findViewById(R.id.btn_delete_canelcanel);
        Button btn_right = (Button) viewm.findViewById(R.id.btn_delete_rightright);

        builder.setView(viewm);
        final AlertDialog dialog = builder.create();
        btn_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets isBig first so the keyboard listener goes back to resizing the bar.
                isBig = false;
                RelativeLayout.LayoutParams r1 = (RelativeLayout.LayoutParams) edittext_linearLayout.getLayoutParams();
                r1.height = getResources().getDimensionPixelOffset(R.dimen.dp48);
                edittext_linearLayout.setLayoutParams(r1);

                ViewGroup.LayoutParams params2 = inputContent.getLayoutParams();
                params2.height = getResources().getDimensionPixelOffset(R.dimen.dp38);
                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                inputContent.setLayoutParams(params2);
                tool_my.setVisibility(View.GONE);
                imageView_quanping.setVisibility(View.GONE);
                send.setVisibility(View.VISIBLE);
                inputContent.setText("");
                inputContent.setHint("添加回复");
                edittext_linearLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    @Override
    public void onToolBarBack() {
        // Closes the activity after the base toolbar-back handling.
        super.onToolBarBack();
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls toolBar and right through the binder's unbind. Unregistering stops the popups'
        // FirstEvent posts from reaching this destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }
}
