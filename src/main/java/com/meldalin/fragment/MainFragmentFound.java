/*
 * Shows a list whose header holds four buttons that open other screens; the list rows come from
 * one POST request. initContentView inflates the layout once and binds toolBar, initView builds
 * the list and its header, and initListener routes the header buttons to onClick. loadData sends
 * the request, and its reply comes back through loadNetResult under the tag "discover". onResume
 * reloads the stored id and token, and onClick uses them to choose between opening a screen and
 * showing the login dialog.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.FoundCircle;
import com.meldalin.activity.FoundLibrary;
import com.meldalin.activity.FoundOrganization;
import com.meldalin.activity.FoundScale;
import com.meldalin.adapter.FoundAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.Discover;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.Call;
import okhttp3.Response;

public class MainFragmentFound extends BaseFragment implements View.OnClickListener {

    XRecyclerView mRecyclerView;
    private View view;
    private RadioButton circle;
    private RadioButton Organization;
    private RadioButton scale;
    private RelativeLayout more;
    /**
     * Refreshed from SPUtils on each onResume; before the first one it is null, which
     * TextUtils.isEmpty treats as empty, the same as token.
     */
    private String id;
    private String token;
    private Bundle bundle;
    /**
     * Created on the first accepted reply and reused afterwards, so the list keeps a single
     * adapter.
     */
    private FoundAdapter adapterFound;
    Toolbar toolBar;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, but ButterKnife.bind still runs each
        // time so toolBar points at this view again after onDestroyView cleared it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_attention, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        // toolBar comes from the bind in initContentView.
        initToolBar(toolBar, false, "发现");
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Both pull-to-refresh and load-more are off, so the list only ever shows the rows from
        // the loadData response.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        // The header is inflated without being attached; the root argument only supplies layout
        // parameters, and addHeaderView then places the header above the adapter rows.
        View myView_header = LayoutInflater.from(getActivity()).inflate(
                R.layout.found_head, (ViewGroup) view.findViewById(android.R.id.content), false);
        circle = (RadioButton) myView_header.findViewById(R.id.circle);
        Organization = (RadioButton) myView_header.findViewById(R.id.Organization);
        scale = (RadioButton) myView_header.findViewById(R.id.scale);
        more = (RelativeLayout) myView_header.findViewById(R.id.more);
        mRecyclerView.addHeaderView(myView_header);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle://圈子
                // The login dialog appears only when both token and id are empty; a stored id
                // alone is enough to open the circle screen.
                if(TextUtils.isEmpty(token)&&TextUtils.isEmpty(id)){
                   DialogUtils.showDialogToLogin(getActivity());
                }else{
                    ActivityUtils.jumpToActivity(getActivity(), FoundCircle.class, null);
                }
                break;
            case R.id.Organization://机构
                // Organization and more open their screens with no login check.
                ActivityUtils.jumpToActivity(getActivity(), FoundOrganization.class, null);
                break;
            case R.id.scale://量表
                // Unlike the circle case, an empty token alone is enough to show the login dialog
                // here.
                if(!TextUtils.isEmpty(token)){
                    ActivityUtils.jumpToActivity(getActivity(), FoundScale.class, null);
                }else{
                    DialogUtils.showDialogToLogin(getActivity());
                }
                break;
            case R.id.more://更多
                ActivityUtils.jumpToActivity(getActivity(), FoundLibrary.class, null);
                break;
        }
    }

    @Override
    public void loadData() {
        String recommendUrl = "http://app.example/wap/common/discover/article/recommend/discover.do";
        requestNetPost(recommendUrl, null, "discover", false, true);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base class handles the reply first; this switch then acts only on the tags this
        // fragment sent.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "discover":
                try {
                    Discover discover = gson.fromJson(result, Discover.class);
                    if (discover != null) {
                        // Only an extension of "1" updates the list; any other value leaves the
                        // current rows as they are and shows no message.
                        if (discover.getExtension().equals(String.valueOf(1))) {
                            // On the first accepted reply the adapter is created and attached;
                            // later replies reuse it and redraw through notifyDataSetChanged.
                            if (adapterFound == null) {
                                adapterFound = new FoundAdapter(getActivity());
                                adapterFound.setDiscover(discover);
                                mRecyclerView.setAdapter(adapterFound);
                            } else {
                                adapterFound.setDiscover(discover);
                                adapterFound.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A null parse result, which Gson returns for an empty body, shows the
                        // generic sysMessage toast.
                        ToastUtils2.makeText(mContext,
                                getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    // Malformed JSON is logged and shown with the same sysMessage toast; other
                    // exception types are not caught here.
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext,
                            getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so that a login or logout made on another screen affects the next
        // tap; both default to an empty string.
        id = (String) SPUtils.get(getActivity(), "id", "");
       token = (String) SPUtils.get(getActivity(), "token", "");
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void initListener() {
        // Needs the header buttons found in initView; if this ran before initView, these fields
        // would still be null.
        circle.setOnClickListener(this);
        Organization.setOnClickListener(this);
        scale .setOnClickListener(this);
        more.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears toolBar through the binder; the cached view field stays, and initContentView
        // binds again when it reuses that view.
        ButterKnife.unbind(this);
    }
}
