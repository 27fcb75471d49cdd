/*
 * Runs a quiz for one video. It fetches the exercises and shows each question followed by its
 * lettered options in a single RecyclerView list. It collects the options the user toggles,
 * submits them, and marks each question right or wrong from the reply. Every server reply comes
 * back through loadNetResult, keyed by the request tag, and each tag's handler updates the
 * buttons. The stateBean counters from the first reply, partly overwritten by each submission,
 * decide whether the repeat-viewing and next buttons are enabled and how many answer chances
 * remain. The screen closes with result code 1101 or 1102 for the calling screen.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.IngClassAnswerAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.CorrectAnswer;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.PublicBean;
import com.meldalin.bean.findExercise;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The layout id, toolbar setup and the params, gson and requestNetPost helpers are inherited from
 * BaseActivity; the button clicks arrive through onViewClicked, not through the OnClickListener
 * method.
 */
public class IngClassAnswer extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.btn_repeat_look)
    Button btnRepeatLook;
    @Bind(R.id.btn_playnext)
    Button btnPlaynext;
    private String videoId;//上个页面传过来的id
    private IngClassAnswerAdapter adapter;
    /**
     * Flat adapter list in which each question's Title object is followed by its answer objects,
     * in question order.
     */
    private List allList;
    private findExercise find;
    /**
     * Option letters indexed by option position, so the option at index 0 is labelled A.
     */
    private final List letterList = Arrays.asList('A', 'B', 'C', 'D', 'E', 'F',
            'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
            'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z');
    private String ingClassId;
    /**
     * Options currently selected, in tap order; recreated when the exercise list loads and cleared
     * when the user starts answering again.
     */
    private List<findExercise.DataBean.answer> indexList;
    private Map indexMap = new HashMap();
    /**
     * Exercise ids taken from submissions, with duplicates removed after each submit.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * True when the loaded counts satisfy 3 × viewNum == subExerNum and cleared after an accepted
     * submission; while true, the repeat button always asks through the dialog.
     */
    private boolean isTip;
    /**
     * Dialog created on first use and then reused; it is dismissed after the server accepts the
     * view-times update.
     */
    private AlertDialog build;
    private TextView tv_title;
    private TextView tv_conetnt;
    private TextView tv_cancel;
    private TextView tv_right;
    /**
     * Counters from the exercise reply; submitAnswer overwrites subExerNum and correctRate, while
     * viewNum keeps its loaded value.
     */
    private stateBean state;

    @Override
    public void init() {
        super.init();
        // The uuId sent with every request; an empty string when nothing is stored.
        ingClassId = (String) SPUtils.get(this, "ingClassId", "");
        Bundle extras = getIntent().getExtras();
        // Without extras, videoId stays null.
        if (null != extras) {
            videoId = extras.getString("videoId");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ingclass_answer;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The back icon is hidden, so leaving goes through the buttons or the back key.
        initToolBar(toolBar, false, "小节测试");
        back.setVisibility(View.GONE);
        allList = new ArrayList();
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        //获取习题列表
        params.clear();
        // The reply arrives in loadNetResult under the tag passed here.
        params.put("videoId", videoId);
        params.put("uuId", ingClassId);
        requestNetPost("http://www.course-app.example/app/train/exercise/findExerciseByVideoId.do", params,
                "findExerciseByVideoId", false, false);

    }

    /**
     * Gson fills the three int fields by name from the JSON held in the exercise reply's message;
     * the getters and setters are the only access.
     */
    public static class stateBean {
        private int subExerNum;

        public int getSubExerNum() {
            return subExerNum;
        }

        public void setSubExerNum(int subExerNum) {
            this.subExerNum = subExerNum;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public int getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        private int viewNum;
        private int correctRate;


    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result,
                              Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // Dispatches on the tag given to requestNetPost; any other tag gets only the base handling
        // above.
        switch (tag) {
            case "findExerciseByVideoId":
                try {
                    indexList = new ArrayList<>();
                    find = gson.fromJson(result, findExercise.class);
                    // Comparing string forms accepts extension as either the number 1 or the
                    // string "1"; any other value leaves the list empty and the buttons unchanged.
                    if (String.valueOf(find.getExtension()).equals(String.valueOf(1))) {
                        // The message field itself holds the stateBean JSON.
                        state = gson.fromJson(String.valueOf(find.getMessage()), stateBean.class);

                        // Example: viewNum 2 and subExerNum 6 give isTip true; viewNum 0 and
                        // subExerNum 0 also give true.
                        isTip = (3 * state.getViewNum() == state.getSubExerNum()) ? true : false;
                        // Repeat viewing needs at least one submission and is blocked when the
                        // next view would be a multiple of five: viewNum 4 gives (4+1) % 5 == 0,
                        // so the button is disabled, while viewNum 2 leaves it enabled.
                        if (state.getSubExerNum() > 0 && (state.getViewNum() == 0 || (state.getViewNum() + 1) % 5 != 0)) {
                            btnRepeatLook.setEnabled(true);
                            btnRepeatLook.setBackground(getResources().getDrawable(R.drawable.btn_bg));
                            btnRepeatLook.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            btnRepeatLook.setEnabled(false);
                            btnRepeatLook.setBackground(getResources().getDrawable(R.drawable.btn_unbg));
                            btnRepeatLook.setTextColor(getResources().getColor(R.color.black));
                        }
                        // Next needs a correct rate of at least 60.
                        if (state.getCorrectRate() >= 60) {
                            btnPlaynext.setEnabled(true);
                            btnPlaynext.setBackground(getResources().getDrawable(R.drawable.btn_bg));
                            btnPlaynext.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            btnPlaynext.setEnabled(false);
                            btnPlaynext.setBackground(getResources().getDrawable(R.drawable.btn_unbg));
                            btnPlaynext.setTextColor(getResources().getColor(R.color.black));
                        }
                        // Builds the flat list with each title first and then its options, so
                        // adapter positions interleave both item types.
                        for (int i = 0; i < find.getData().size(); i++) {
                            List list = new ArrayList();
                            List<findExercise.DataBean.answer> newData = new ArrayList<>();
                            findExercise.DataBean.Title titles = new findExercise.DataBean.Title();
                            // Title text is the 1-based number plus the question, e.g. "3."
                            // followed by the question text; answerId keeps the exercise id so the
                            // server's right-answer ids can be matched later.
                            titles.setT1(i + 1 + "." + find.getData().get(i).getQuestion());
                            titles.setIsCorrect(0);
                            titles.setId(i + 1);//题数ID
                            titles.setAnswerId(String.valueOf(find.getData().get(i).getId()));//题ID
                            list.add(titles);
                            allList.addAll(list);
                            String options = find.getData().get(i).getSelectContent();
                            JsonParser parser = new JsonParser();
                            // selectContent is a JSON array of option texts; a malformed string
                            // throws JsonSyntaxException, which is caught below with a toast.
                            JsonArray asJsonArray = parser.parse(options).getAsJsonArray();
                            for (int k = 0; k < asJsonArray.size(); k++) {
                                findExercise.DataBean.answer answers = new findExercise.DataBean.answer();
                                // A JSON string element prints with its quotes, which replace
                                // strips: ["red","blue"] becomes "A：red" and "B：blue". Any quote
                                // inside the text is removed as well.
                                String replace = String.valueOf(letterList.get(k) + "：" + asJsonArray.get(k)).replace("\"", "");
                                answers.setAnswers(replace);
                                // Each option carries its exercise id and 1-based position; that
                                // pair identifies it in indexList and in the submitted answer
                                // lists.
                                answers.setId(find.getData().get(i).getId());
                                answers.setPosition(k + 1);
                                // isSelect and isEnable start at 0, meaning unselected and still
                                // clickable.
                                answers.setIsSelect(0);
                                answers.setIsEnable(0);
                                newData.add(answers);
                            }
                            find.getData().get(i).setNewData(newData);
                            allList.addAll(find.getData().get(i).getNewData());
                        }
                        adapter = new IngClassAnswerAdapter(this, allList);
                        mRecyclerView.setAdapter(adapter);

                        adapter.setOnCheckedChangeListener(new IngClassAnswerAdapter.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, findExercise.DataBean.answer beanx, boolean isChecked, int position) {
                                // isEnable 1 marks an option locked after a submission, so taps on
                                // it change nothing.
                                if (beanx.getIsEnable() == 0) {
                                    if (beanx.getIsSelect() == 0) {
                                        beanx.setIsSelect(1);
                                        buttonView.setBackground(getResources().getDrawable(R.drawable.icon_answerselected));
                                        // Selecting appends the option; several options of one
                                        // question may be selected together.
                                        indexList.add(beanx);
                                    } else {
                                        beanx.setIsSelect(0);
                                        buttonView.setBackground(getResources().getDrawable(R.drawable.icon_unanswerselected));
                                        // Deselecting removes the entry whose exercise id and
                                        // position both match the tapped option.
                                        for (int j = 0; j < indexList.size(); j++) {
                                            if (indexList.get(j).getId() == beanx.getId() && indexList.get(j).getPosition() == beanx.getPosition()) {
                                                indexList.remove(j);
                                            }
                                        }
                                    }
                                    // Redraws only the tapped row.
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        });
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, "数据加载失败", Toast.LENGTH_SHORT);
                } catch (Resources.NotFoundException e1) {
                    // A missing drawable or color resource is only logged, with no toast.
                    e1.printStackTrace();
                }
                break;
            case "submitAnswer":
                try {
                    // The counters are copied into state before extension is checked, so they
                    // change even when the submission is not accepted.
                    CorrectAnswer bean = gson.fromJson(result, CorrectAnswer.class);
                    state.setSubExerNum(bean.getData().getSubExerNum());
                    state.setCorrectRate(bean.getData().getCurrentCorrectRate());
                    if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                        // Posts FirstEvent "tj" to the default EventBus for any subscribers on
                        // each accepted submission.
                        EventBus.getDefault().post(new FirstEvent("tj"));
                        isTip = false;
                        // Answering is closed when 3 × viewNum equals subExerNum or this attempt
                        // scored 100; the submit button then shows the retry label but stays
                        // disabled. Example: viewNum 1 with subExerNum 3 closes it, while
                        // subExerNum 2 leaves retry enabled.
                        if (3 * bean.getData().getViewNum() == bean.getData().getSubExerNum() || bean.getData().getCurrentCorrectRate() == 100) {
                            btnSubmit.setText("再答一遍");
                            btnSubmit.setEnabled(false);
                            btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_unbg));
                            btnSubmit.setTextColor(getResources().getColor(R.color.black));
                            // Here the check uses viewNum % 5 itself, not viewNum + 1 as in the
                            // load handler.
                            if (bean.getData().getViewNum() == 0 || bean.getData().getViewNum() % 5 != 0) {
                                btnRepeatLook.setEnabled(true);
                                btnRepeatLook.setBackground(getResources().getDrawable(R.drawable.btn_bg));
                                btnRepeatLook.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                btnRepeatLook.setEnabled(false);
                                btnRepeatLook.setBackground(getResources().getDrawable(R.drawable.btn_unbg));
                                btnRepeatLook.setTextColor(getResources().getColor(R.color.black));
                            }
                        } else {
                            btnSubmit.setText("再答一遍");
                            btnSubmit.setEnabled(true);
                            btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_bg));
                            btnSubmit.setTextColor(getResources().getColor(R.color.white));
                        }
                        // After the first submission with no views counted, repeat viewing is
                        // enabled whatever the branch above decided.
                        if (bean.getData().getViewNum() == 0 && bean.getData().getSubExerNum() == 1) {
                            btnRepeatLook.setEnabled(true);
                            btnRepeatLook.setBackground(getResources().getDrawable(R.drawable.btn_bg));
                            btnRepeatLook.setTextColor(getResources().getColor(R.color.white));
                        }
                        // Uses getCorrectRate rather than the current attempt's rate; every fifth
                        // view (viewNum 5, 10, ...) also unlocks next regardless of the rate.
                        if (bean.getData().getCorrectRate() >= 60 || (bean.getData().getViewNum() != 0 && bean.getData().getViewNum() % 5 == 0)) {
                            btnPlaynext.setEnabled(true);
                            btnPlaynext.setBackground(getResources().getDrawable(R.drawable.btn_bg));
                            btnPlaynext.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            btnPlaynext.setEnabled(false);
                            btnPlaynext.setBackground(getResources().getDrawable(R.drawable.btn_unbg));
                            btnPlaynext.setTextColor(getResources().getColor(R.color.black));
                        }
                        // Comma-separated exercise ids; "12,15" marks the titles whose answerId is
                        // 12 or 15.
                        String s = bean.getData().getRightAnswerIds();
                        String[] split = s.split(",");
                        List data = adapter.getData();

                        if (!TextUtils.isEmpty(split.toString())) {
                            // The first pass sets isCorrect 1 on titles whose answerId is in the
                            // list.
                            for (int j = 0; j < data.size(); j++) {
                                if (data.get(j) instanceof findExercise.DataBean.Title) {
                                    for (int i = 0; i < split.length; i++) {
                                        if (String.valueOf(split[i]).equals(String.valueOf(((findExercise.DataBean.Title) data.get(j)).getAnswerId()))) {
                                            ((findExercise.DataBean.Title) data.get(j)).setIsCorrect(1);
                                        }
                                    }
                                }
                            }
                            // The second pass sets every other title to 2; the condition reduces
                            // to isCorrect != 1.
                            for (int j = 0; j < data.size(); j++) {
                                if (data.get(j) instanceof findExercise.DataBean.Title) {
                                    if (((findExercise.DataBean.Title) data.get(j)).getIsCorrect() != 1 || ((findExercise.DataBean.Title) data.get(j)).getIsCorrect() == 0) {
                                        ((findExercise.DataBean.Title) data.get(j)).setIsCorrect(2);
                                    }
                                }
                            }
                            // Locks every option, so the checked listener ignores taps until the
                            // retry label is pressed.
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i) instanceof findExercise.DataBean.answer) {
                                    ((findExercise.DataBean.answer) data.get(i)).setIsEnable(1);
                                }
                            }
                        } else {
                            // Marks every title 2 and locks every option.
                            for (int j = 0; j < data.size(); j++) {
                                if (data.get(j) instanceof findExercise.DataBean.Title) {
                                    ((findExercise.DataBean.Title) data.get(j)).setIsCorrect(2);
                                } else if (data.get(j) instanceof findExercise.DataBean.answer) {
                                    ((findExercise.DataBean.answer) data.get(j)).setIsEnable(1);
                                }
                            }
                        }
                        // One full refresh after all items have changed.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
                break;
            case "updateVideoSubTimes":
                try {
                    PublicBean bean = gson.fromJson(result, PublicBean.class);
                    // Extension 11 opens the login dialog; 1 closes the dialog and this screen
                    // with result 1101; any other value leaves both open.
                    if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                        if (build != null) {
                            build.dismiss();
                        }
                        // The Intent is only handed back as result data with code 1101; nothing is
                        // launched with it.
                        setResult(1101, new Intent(IngClassAnswer.this, IngClassDetails.class));
                        finish();
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields through the generated binder.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * The binder routes button clicks to onViewClicked, not to this method.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.btn_submit, R.id.btn_repeat_look, R.id.btn_playnext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (String.valueOf(btnSubmit.getText()).equals("提交")) {
                    // Only an empty selection is refused; questions left unanswered are simply
                    // absent from the payload.
                    if (indexList.size() > 0) {
                        Map maps = new HashMap<>();
                        // Groups the selected positions by exercise id, keeping tap order within
                        // each group: selections (12,1), (15,2), (12,3) give {12=[1, 3], 15=[2]}.
                        for (int i = 0; i < indexList.size(); i++) {
                            String key = String.valueOf(indexList.get(i).getId());
                            if (maps.containsKey(key)) {
                                ((List) maps.get(key)).add(indexList.get(i).getPosition());
                            } else {
                                List list = new ArrayList();
                                list.add(indexList.get(i).getPosition());
                                maps.put(key, list);
                            }
                        }
                        // Builds JSON text by hand: keys are stored already quoted, each position
                        // list is wrapped in quotes, and the replace below turns each = of the
                        // toString output into a colon. The example becomes [{"exercisesId":12,
                        // "answerList":"[1, 3]"}, ...], with key and entry order following HashMap
                        // iteration.
                        List list = new ArrayList();
                        for (Object o : maps.entrySet()) {
                            Map.Entry entry = (Map.Entry) o;
                            Map map = new HashMap<>();
                            map.put("\"exercisesId\"", entry.getKey().toString());
                            map.put("\"answerList\"", "\"" + entry.getValue().toString() + "\"");
                            list.add(map);
                            idList.add(entry.getKey().toString());
                        }
                        // A HashSet removes duplicate ids across submissions but loses their
                        // order.
                        HashSet set = new HashSet<>(idList);
                        idList.clear();
                        idList.addAll(set);
                        params.clear();
                        params.put("uuId", ingClassId);
                        params.put("answerJson", String.valueOf(list.toString().replace("=", ":")));

                        // The reply is handled in the submitAnswer case.
                        requestNetPost("http://www.course-app.example/app/train/exercise/submit.do", params,
                                "submitAnswer", false, false);
                    } else {
                        ToastUtils2.makeText(this, "请完成全部题目", Toast.LENGTH_SHORT);
                    }
                } else if (String.valueOf(btnSubmit.getText()).equals("再答一遍")) {
                    // Clears the selections and resets every title to unmarked and every option to
                    // unselected and clickable.
                    indexList.clear();
                    btnSubmit.setText("提交");
                    btnSubmit.setEnabled(true);
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_bg));
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    List newDatas = adapter.getData();
                    for (int j = 0; j < newDatas.size(); j++) {
                        if (newDatas.get(j) instanceof findExercise.DataBean.Title) {
                            ((findExercise.DataBean.Title) newDatas.get(j)).setIsCorrect(0);
                        } else if (newDatas.get(j) instanceof findExercise.DataBean.answer) {
                            ((findExercise.DataBean.answer) newDatas.get(j)).setIsEnable(0);
                            ((findExercise.DataBean.answer) newDatas.get(j)).setIsSelect(0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_repeat_look:
                // Leaves at once with result 1101 when no tip is pending and subExerNum is a
                // multiple of three or the rate is 100; otherwise it asks first. Example:
                // subExerNum 4 gives 4 % 3 = 1, so the dialog reports 3 - 1 = 2 remaining chances;
                // with no submissions and viewNum 0, isTip is true, so the dialog reports 3.
                if (!isTip && (state.getSubExerNum() % 3 == 0 || state.getCorrectRate() == 100)) {
                    setResult(1101, new Intent(IngClassAnswer.this, IngClassDetails.class));
                    finish();
                } else {
                    showDialog("您当前观看机会下还有" + (3 - (state.getSubExerNum() % 3)) + "次答题机会，是否放弃答题机会再看一遍？");
                }
                break;
            case R.id.btn_playnext:
                // Closes with result 1102 and no further check; the button is clickable only when
                // the handlers above enabled it.
                setResult(1102, new Intent(IngClassAnswer.this, IngClassDetails.class));
                finish();
                break;
        }
    }

    /**
     * Shows a modal confirmation holding s; the right-hand button posts updateVideoSubTimes, and
     * the dialog stays open until that reply dismisses it.
     */
    private void showDialog(String s) {
        // Created once and reused; each call reapplies the layout, text and listeners.
        if (build == null) {
            build = new AlertDialog.Builder(this, R.style.loginDialog).create();
        }
        build.show();
        Window window = build.getWindow();
        // setContentView follows show() because AlertDialog installs its own layout when first
        // shown, which would replace a custom view set earlier.
        build.setContentView(R.layout.alert_dialog_ingclass);
        window.getDecorView();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width, as tall as its content, centred.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Neither outside touches nor the back key dismiss it; only the two buttons act.
        build.setCanceledOnTouchOutside(false);
        build.setCancelable(false);
        tv_conetnt = (TextView) build.findViewById(R.id.content);
        tv_conetnt.setText(s);
        tv_cancel = (TextView) build.findViewById(R.id.btn_cancel);
        tv_right = (TextView) build.findViewById(R.id.btn_right);
        tv_right.setText("放弃");
        tv_right.setTextColor(getResources().getColor(R.color.color_afafb2));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no request is sent.
                build.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the video id under the key id; the reply is handled in the
                // updateVideoSubTimes case.
                params.clear();
                params.put("uuId", ingClassId);
                params.put("id", videoId);
                requestNetPost("http://www.course-app.example/app/train/video/updateVideoSubTimes.do", params,
                        "updateVideoSubTimes", false, false);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key reaches the base handling; any other key returns false, reporting it
        // as unhandled without passing it to super.
        return keyCode == KeyEvent.KEYCODE_BACK ? super.onKeyDown(keyCode, event) : false;
    }

}
