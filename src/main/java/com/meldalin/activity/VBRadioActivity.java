/*
 * Runs a question-by-question assessment against a server, one question per screen. initData posts
 * the start request, and every successful question response passes through loadNetResult, which
 * copies the question, category and options into fields and calls updateView to redraw the header,
 * guide text, video row and option list. Option clicks record the choice in the adapter and in
 * choiceBeans, enable the next button and set its label and isEnd. A next click builds the request
 * from those selections and posts either the next-question or the stop request. The stop response
 * opens the report screen for a result, and that result finishes this activity. The params map
 * from the base class and the single customDialog field are shared by every request and dialog
 * here.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.VbChoiceAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.EtBean;
import com.meldalin.bean.GetVideoPlayAuth;
import com.meldalin.bean.StartAssessmentBean;
import com.meldalin.bean.StopAssessmentBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.SoftKeyboardStateHelper;
import com.meldalin.utils.StringUtil;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VBRadioActivity extends BaseActivity {

    /**
     * Filled by the view binder when initView calls ButterKnife.bind; the listeners and updateView
     * below dereference them without null checks.
     */
    ImageView back;
    TextView title;
    TextView tv_title1;
    TextView tvTitle;
    TextView tv_title_top;
    TextView tvGuide;
    TextView tvTitleNumber;
    TextView tvTitleType;
    Toolbar toolBar;
    View view1;
    Button btNext;
    RelativeLayout rlVideo;
    LinearLayout llVideo;
    RecyclerView recyclerView;

    /**
     * Read in init and sent with every start, next and stop request.
     */
    private String userid;
    private String token = "";
    private CustomDialog customDialog;

    /**
     * Replaced on every question response; options also drives the adapter and is indexed by
     * adapter position.
     */
    private StartAssessmentBean.DataBean.QuestionBean question = null;
    private List<StartAssessmentBean.DataBean.OptionsBean> options = null;
    /**
     * Holds one EtBean per option at the same index, so etBeans.get(i) holds the typed fields for
     * options.get(i).
     */
    List<EtBean> etBeans = new ArrayList<>();
    private VbChoiceAdapter adapter;

    /**
     * Kept as a double because a fractional number marks an additional question, e.g. 4.5 against
     * a main question 4.
     */
    private double questionNum;//每一项的题号
    private int questionId;//每一题的Id
    private String questionText;//题目内容
    private int categoryId;//分类的id
    private String categoryText = "单选题";//分类：自理能力等级
    /**
     * Only its largest value is used, as the id of the last category, to decide when the report
     * can be generated.
     */
    private List<Integer> categoryTotal;//各分类的id
    private int guide;//是否有视频，1是，0否

    private String optionIdArr;//选项id数组
    private int optionId;//选项id
    private String examples;//填写的组数、次数、步数

    private int singleOrMultiple;//0是单选，1是多选

    private int questionTotal;//每块有多少道题

    private List<String> additionalList;//附加题id
    private String additionalArr;//附加题id数组
    /**
     * Parallel lists of the currently chosen options and the views that were clicked for them,
     * kept in click order.
     */
    private List<StartAssessmentBean.DataBean.OptionsBean> choiceBeans = new ArrayList<>();
    private List<View> choiceViews = new ArrayList<>();

    /**
     * Set by the latest option click and read by the next click to choose between the stop and
     * next requests.
     */
    private boolean isEnd;//是否可以生成报告了

    @Override
    public void init() {
        super.init();
        // Both default to an empty string when nothing is stored under the key.
        userid = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    @Override
    public void initView() {
        // Must run before the toolbar and typeface calls below, which dereference the bound
        // fields.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, categoryText);
        // Loads the font from the app's assets; the same Typeface object is shared by all five
        // text views.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "FZLanTYJW_ZhongCu.TTF");
        tv_title1.setTypeface(typeface);
        tvTitle.setTypeface(typeface);
        tv_title_top.setTypeface(typeface);
        tvTitleNumber.setTypeface(typeface);
        tvTitleType.setTypeface(typeface);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // params is shared with every other request here, so it is cleared first to avoid sending
        // leftover keys.
        params.clear();
        params.put("token", token);
        params.put("userId", userid);
        requestNetPost(Urls.startAssessment, params, "startAssessment", false, false);
        // The loading dialog is stored in customDialog, which the question response dismisses
        // before redrawing.
        showLoadingDialog();
    }

    @Override
    public void initListener() {
        // Watches the root layout for the soft keyboard so the next button can be hidden while the
        // user types into option fields.
        setListenerFotEditText(findViewById(R.id.ll_main));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vbradio;
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Leaving through the toolbar goes through the same quit confirmation as the back key.
        showQuitDialog();
    }

    private void setListenerFotEditText(View view) {
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(view);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Hides the button while the keyboard is open so it does not sit above the
                // keyboard; it is shown again when the keyboard closes.
                btNext.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                btNext.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shown while the stop request runs; it replaces customDialog, so the stop response dismisses
     * this dialog.
     */
    private void showEndDialog() {
        View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_vb_end, null);
        ImageView iv_loading = (ImageView) shareView.findViewById(R.id.iv_loading);
        iv_loading.setImageResource(R.drawable.animation_loading);
        AnimationDrawable drawable = (AnimationDrawable) iv_loading.getDrawable();
        drawable.start();
        customDialog = new CustomDialog.Builder(this)
                .cancelTouchout(false)
                .view(shareView)
                .widthpx(-1)
                .heightpx(-2)
                .style(R.style.AlertDialogStyle)
                .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                    }
                })
                .build();
        customDialog.show();
    }

    /**
     * Cancel only closes the dialog; OK finishes the activity without sending anything to the
     * server.
     */
    private void showQuitDialog() {
        View exitView = LayoutInflater.from(this).inflate(R.layout.dialog_vb_quit, null);
        customDialog = new CustomDialog.Builder(this)
                .cancelTouchout(false)
                .view(exitView)
                .widthpx(-1)
                .heightpx(-2)
                .style(R.style.AlertDialogStyle)
                .addViewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .build();
        customDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the activity closes only through the
                // dialog's OK.
                showQuitDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // The status is read from the "extension" key; only "1" is handled by tag, and any other
        // value shows the server's message.
        String code = JsonHelper.getStateCode(result, "extension");
        String message = JsonHelper.getStateCode(result, "message");
        if ("1".equals(code)) {
            switch (tag) {
                case "startAssessment":
                case "nextQuestion":
                    // Closes whichever dialog is currently stored, normally the loading dialog
                    // opened by initData or the next click.
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    StartAssessmentBean startAssessmentBean = gson.fromJson(result, StartAssessmentBean.class);
                    StartAssessmentBean.DataBean dataBean = startAssessmentBean.getData();
                    options = dataBean.getOptions();
                    //创建以options的长度为长度的etBeans
                    etBeans = new ArrayList<>();
                    for (int i = 0; i < options.size(); i++) {
                        EtBean etBean = new EtBean();
                        etBeans.add(etBean);
                    }
                    additionalList = dataBean.getAdditionalList();
                    question = dataBean.getQuestion();
                    // These fields must be set before updateView, which reads them all;
                    // additionalList is sent back with the next request.
                    singleOrMultiple = question.getSingleOrMultiple();
                    questionId = question.getId();
                    guide = question.getGuide();
                    questionNum = question.getQuestionNum();
                    questionText = question.getQuestionText();
                    questionTotal = question.getQuestionTotal();
                    StartAssessmentBean.DataBean.CategoryBean category = dataBean.getCategory();
                    categoryText = category.getText();
                    categoryId = category.getId();
                    categoryTotal = category.getTotal();
                    updateView();
                    break;
                case "stopAssessment":
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    StopAssessmentBean stopAssessmentBean = gson.fromJson(result, StopAssessmentBean.class);
                    String date = stopAssessmentBean.getData().getDate();
                    String name = stopAssessmentBean.getData().getChildrenName();
                    // The date and child name go to the report screen, which is started with
                    // request code 1, the code onActivityResult checks.
                    Bundle bundle = new Bundle();
                    bundle.putString("date", date);
                    bundle.putString("ChildrenName", name);
                    ActivityUtils.startActivityForResult(VBRadioActivity.this, VBReportDetails.class, 1, bundle);
                    break;
                case "GetVideoPlayAuth":
                    try {
                        GetVideoPlayAuth videoPlayAuth = gson.fromJson(result, GetVideoPlayAuth.class);
                        // The extension is compared as text: 1 opens the player with the video id
                        // and play auth, 2 shows a failure toast, and other values do nothing.
                        if (String.valueOf(videoPlayAuth.getExtension()).equals(String.valueOf(1))) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("vid", String.valueOf(videoPlayAuth.getData().getVideoMeta().getVideoId()));
                            bundle1.putString("authInfo", String.valueOf(videoPlayAuth.getData().getPlayAuth()));
                            ActivityUtils.jumpToActivity(VBRadioActivity.this, SkinActivity.class, bundle1);
                        } else if (String.valueOf(videoPlayAuth.getExtension()).equals(String.valueOf(2))) {
                            ToastUtils2.makeText(VBRadioActivity.this, "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                        }
                    } catch (JsonSyntaxException j) {
                        j.printStackTrace();
                        ToastUtils2.makeText(VBRadioActivity.this, getResources().getString(R.string.sysMessage) + "\n获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                    }
                    break;
            }
        } else {
            ToastUtil.show(this, message);
        }
    }

    private void updateView() {
        //下面初始化界面
        choiceBeans.clear();
        choiceViews.clear();
        //按钮变成灰色，禁止点击
        Drawable bgBt = getResources().getDrawable(R.drawable.bg_vb_bt_white);
        btNext.setBackground(bgBt);
        btNext.setClickable(false);
        btNext.setEnabled(false);

        // Redraws the toolbar title, since categoryText changes when a new category starts.
        initToolBar(toolBar, true, categoryText);
        // A fractional number is an additional question and is shown as is, e.g. 4.5 gives
        // "第4.5/10题"; a whole number such as 4.0 is cast to int and shown as "第4/10题".
        if (questionNum > (int) questionNum) {
            tvTitleType.setText(singleOrMultiple == 0 ? "附加单选题" : "附加多选题");
            tvTitleNumber.setText("第" + questionNum + "/" + questionTotal + "题");
            tvTitle.setText(questionText);
            tv_title_top.setText(questionNum + "");
        } else {
            tvTitleType.setText(singleOrMultiple == 0 ? "单选题" : "多选题");
            tvTitleNumber.setText("第" + (int) questionNum + "/" + questionTotal + "题");
            tvTitle.setText(questionText);
            tv_title_top.setText((int) questionNum + ".");
        }
        // Sets the guide text only for the five known category names; any other name leaves the
        // previous text in place.
        switch (categoryText) {
            case "自理能力篇":
                tvGuide.setText("主要评估孩子在进食、穿衣、如厕、梳洗、出行等五大生活场景的能力分布。");
                break;
            case "说者行为篇":
                tvGuide.setText("说者与听者之间的社会互动，说者可以透过听者的行为，获得增强物和控制他们的环境。");
                break;
            case "听者行为篇":
                tvGuide.setText("听者必须学习如何增强说者的语言行为，亦即听者被教导回应说者的话并和她互动。");
                break;
            case "社交和集体篇":
                tvGuide.setText("儿童在同龄儿童中与他人的互动，包含说者与听者的互动。并在集体中很好的展示出相关的能力水平。");
                break;
            case "学业技能篇":
                tvGuide.setText("学业技能，为上学之需要基础，主要包含包含数学，阅读，书写。");
                break;
        }
        // The video row is shown only when guide is 1; tapping it goes through onViewClicked.
        if (guide == 1) {
            llVideo.setVisibility(View.VISIBLE);
        } else {
            llVideo.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // A new adapter per question, built on the new options and etBeans, so no earlier
        // selection survives.
        adapter = new VbChoiceAdapter(options, etBeans);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the option's cb child are handled.
                switch (view.getId()) {
                    case R.id.cb:
                        StartAssessmentBean.DataBean.OptionsBean optionsBean = options.get(position);
                        // Single choice replaces the selection, while multiple choice toggles the
                        // clicked option in and out.
                        if (singleOrMultiple == 0) {
                            //单选题
                            VBRadioActivity.this.adapter.setSelected(position);
                            setSelectedChoices(optionsBean, view);
                        } else {
                            //多选题
                            VBRadioActivity.this.adapter.addSelected(position);
                            addMultipleChoices(optionsBean, view);
                        }
                        // Both are taken from the option just clicked, even in multiple choice
                        // where that click may have removed it.
                        optionId = optionsBean.getId();
                        additionalArr = optionsBean.getAdditionalArr();
                        VBRadioActivity.this.adapter.notifyDataSetChanged();

                        isEnd = false;
                        // Decides the button label, e.g. with no additional ids and question 3 of
                        // 5 it reads "下一题"; at 5 of 5 with categoryTotal [1,2,3], categoryId 2
                        // gives "下一篇" and categoryId 3 gives "生成报告" with isEnd true. A non-empty
                        // additionalArr always leads to another question.
                        if (StringUtil.isEmpty(additionalArr)) {
                            if (questionNum < questionTotal) {
                                btNext.setText("下一题");
                            } else if (questionNum == questionTotal) {
                                // Finds the largest category id; an empty list leaves it 0.
                                int totalId = 0;//取出最后一块的id
                                for (int i = 0; i < categoryTotal.size(); i++) {
                                    totalId = categoryTotal.get(i) > totalId ? categoryTotal.get(i) : totalId;
                                }
                                if (categoryId < totalId) {
                                    btNext.setText("下一篇");
                                } else if (categoryId == totalId) {
                                    isEnd = true;
                                    btNext.setText("生成报告");
                                }
                            }
                        } else {
                            btNext.setText("下一题");
                        }

                        //按钮变成绿色，可以点击
                        Drawable bgBt = getResources().getDrawable(R.drawable.bg_vb_bt_green);
                        btNext.setBackground(bgBt);
                        btNext.setClickable(true);
                        btNext.setEnabled(true);
                        break;
                }
            }
        });
    }

    /**
     * Single choice keeps only the latest option and view.
     */
    private void setSelectedChoices(StartAssessmentBean.DataBean.OptionsBean optionsBean, View view) {
        choiceBeans.clear();
        choiceViews.clear();
        choiceBeans.add(optionsBean);
        choiceViews.add(view);
    }

    /**
     * Toggles the option; contains and remove rely on OptionsBean equality, and the view list is
     * kept in step with it.
     */
    private void addMultipleChoices(StartAssessmentBean.DataBean.OptionsBean optionsBean, View view) {
        if (choiceBeans.contains(optionsBean)) {
            choiceBeans.remove(optionsBean);
            choiceViews.remove(view);
        } else {
            choiceBeans.add(optionsBean);
            choiceViews.add(view);
        }
    }

    /**
     * Handles the next button and the video row, both wired by the view binder.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                params.clear();
                params.put("token", token);
                params.put("userId", userid);
                params.put("questionId", questionId + "");
                params.put("categoryId", categoryId + "");
                // Joins the additional ids with commas, e.g. [7, 9] gives "7,9"; the key is left
                // out when the list is null.
                if (additionalList != null) {
                    String addList = "";
                    for (int i = 0; i < additionalList.size(); i++) {
                        if (i == 0) {
                            addList += additionalList.get(i);
                        } else {
                            addList += "," + additionalList.get(i);
                        }
                    }
                    params.put("additional", addList);
                }
                examples = "";
                optionIdArr = "";
                // Builds "id:count" pairs for the options selected in the adapter, counting the
                // non-empty fields et1 to et5. For example, option 12 with two filled fields and
                // option 15 with none give "12:2,15:0".
                for (int i = 0; i < adapter.getSelected().size(); i++) {
                    int num = adapter.getSelected().get(i);
                    EtBean etBeanList = adapter.getEtBeans().get(num);
                    StartAssessmentBean.DataBean.OptionsBean optionsBean = options.get(num);
                    //将选了的题的id加进去
                    int oId = optionsBean.getId();
                    int examp = 0;
                    if (!StringUtil.isEmpty(etBeanList.getEt1())) {
                        examp++;
                    }
                    if (!StringUtil.isEmpty(etBeanList.getEt2())) {
                        examp++;
                    }
                    if (!StringUtil.isEmpty(etBeanList.getEt3())) {
                        examp++;
                    }
                    if (!StringUtil.isEmpty(etBeanList.getEt4())) {
                        examp++;
                    }
                    if (!StringUtil.isEmpty(etBeanList.getEt5())) {
                        examp++;
                    }
                    if (StringUtil.isEmpty(examples)) {
                        examples = oId + ":" + examp;
                    } else {
                        examples += "," + oId + ":" + examp;
                    }
                }
                // optionIdArr lists the ids in choiceBeans in the order they were clicked, e.g.
                // "12,15".
                for (int i = 0; i < choiceBeans.size(); i++) {
                    StartAssessmentBean.DataBean.OptionsBean optionsBean = choiceBeans.get(i);
                    if (StringUtil.isEmpty(optionIdArr)) {
                        optionIdArr = optionsBean.getId() + "";
                    } else {
                        optionIdArr += "," + optionsBean.getId();
                    }
                }
                params.put("optionIdArr", optionIdArr);
                params.put("example", examples);

                // isEnd comes from the last option click: the stop request shows the end dialog,
                // and otherwise the next question is loaded behind the loading dialog.
                if (isEnd) {
                    requestNetPost(Urls.stopAssessment, params, "stopAssessment", false, false);
                    showEndDialog();
                } else {
                    requestNetPost(Urls.nextQuestion, params, "nextQuestion", false, false);
                    showLoadingDialog();
                }
                break;
            case R.id.rl_video:
                // Without a video id on the question, a toast is shown and no request is sent.
                if (question.getVideoId() != null) {
                    params.clear();
                    params.put("videoId", question.getVideoId());
                    requestNetPost("http://media.app.example/common/fileupload/getVideoPlayAuth.do", params, "GetVideoPlayAuth", false, false);
                } else {
                    ToastUtil.show(this, "后台返回缺失videoId");
                }
                break;
        }
    }

    private void showLoadingDialog() {
        // Reuses the end dialog's layout with its text replaced, so loading and ending look alike.
        View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_vb_end, null);
        ImageView iv_loading = (ImageView) shareView.findViewById(R.id.iv_loading);
        TextView tv_show_loading = (TextView) shareView.findViewById(R.id.tv_loading);
        tv_show_loading.setText("加载中...");
        iv_loading.setImageResource(R.drawable.animation_loading);
        AnimationDrawable drawable = (AnimationDrawable) iv_loading.getDrawable();
        drawable.start();
        customDialog = new CustomDialog.Builder(this)
                .cancelTouchout(false)
                .view(shareView)
                .widthpx(-1)
                .heightpx(-2)
                .style(R.style.AlertDialogStyle)
                .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                    }
                })
                .build();
        customDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The report screen's result finishes this activity as well: OK is passed on as OK, cancel
        // is passed on as result 1, and any other code keeps this screen open.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                setResult(1);
                finish();
            }
        }
    }
}
