/*
 * Searches circles by keyword. Pressing the keyboard's search action with non-empty text posts the
 * keyword together with the stored user id and token. The response tagged "circleSearch" then
 * replaces the list shown in the XRecyclerView, or shows the isnull view when it holds no items.
 * The id and token are reloaded from SPUtils on every onResume, so a login made on another screen
 * is used by the next search, and the finish view closes the screen.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.FoundCircleAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.HotCircleList;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FoundCircleSearch extends BaseActivity {
    EditText editText;
    TextView finish;
    XRecyclerView mRecyclerView;
    TextView isnull;
    private String id = null;
    private String token = null;
    private String content = null;
    private List<HotCircleList.DataBean> newDatas;
    private FoundCircleAdapter adapterFoundCircle;
    /**
     * Raw list handed to the adapter; refilled from newDatas on each successful response.
     */
    private List datas;
    /**
     * Always set to 1 before it is passed to the adapter along with the data.
     */
    private int code;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_circle_search;
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        super.init();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Missing keys give "", so a logged-out user searches with an empty id and token rather
        // than null.
        id = (String) SPUtils.get(FoundCircleSearch.this, "id", "");
        token = (String) SPUtils.get(FoundCircleSearch.this, "token", "");

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);


        newDatas = new ArrayList<>();
        datas = new ArrayList();

        // Reassigns the field with the view of the same id that bind just set.
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh and load-more are both off, so the list changes only when a new search
        // response arrives.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void initListener() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-empty text is consumed. Any other action, or an
                // empty box, returns false so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = String.valueOf(editText.getText());
                    if (!TextUtils.isEmpty(content)) {
                        // The inherited params map is shared between requests, so it is cleared to
                        // drop keys left over from an earlier one.
                        params.clear();
                        params.put("keyword", content);
                        params.put("token", token);
                        params.put("id", id);

                        requestNetPost("http://app.portal.example/wapstage/discover/group/search.do", params, "circleSearch", false, true);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "circleSearch":
                try {
                    // Both lists are emptied before parsing, so each response replaces the
                    // previous results instead of appending to them.
                    newDatas.clear();
                    code = 1;
                    datas.clear();
                    HotCircleList hotCircleList = gson.fromJson(result, HotCircleList.class);
                    // Extension 11 opens the login dialog and leaves the visibility of the list
                    // views unchanged.
                    if (String.valueOf(hotCircleList.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else {
                        if (hotCircleList.getData().size() > 0) {
                            isnull.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < hotCircleList.getData().size(); i++) {
                                newDatas.add(hotCircleList.getData().get(i));
                            }
                            datas.addAll(newDatas);
                            // The adapter is created on the first non-empty result and reused
                            // afterwards, with notifyDataSetChanged redrawing it for new data.
                            if (adapterFoundCircle == null) {
                                adapterFoundCircle = new FoundCircleAdapter(FoundCircleSearch.this);
                                adapterFoundCircle.setDatas(datas, code);

                                mRecyclerView.setAdapter(adapterFoundCircle);

                            } else {
                                adapterFoundCircle.setDatas(datas, code);
                                adapterFoundCircle.notifyDataSetChanged();
                            }
                        } else {
                            // No matches: the isnull view takes the list's place. For example, a
                            // second search with no hits hides the results of the first.
                            isnull.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }

                    }
                } catch (JsonSyntaxException e1) {
                    // Malformed JSON is logged and reported with the generic system-message toast.
                    e1.printStackTrace();
                    ToastUtils.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }


    /**
     * Called by the binder's click listener on the finish view.
     */
    public void onClick() {
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
