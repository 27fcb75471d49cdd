/*
 * Shows a list of reports fetched from the server. initContentView inflates the layout once and
 * reads the stored user id and token. loadData posts these under the "reportList" tag, and
 * loadNetResult turns the reply into adapter rows. Tapping a row opens the details screen with
 * that report's date and child name. Butter Knife binds the two view fields in onCreateView and
 * unbinds them in onDestroyView, so the fields are only valid between those calls.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.VBReportDetails;
import com.meldalin.adapter.VbReportListAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.ReportListBean;
import com.meldalin.constant.Constants;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报告列表
 */
public class CheckReportFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.ll_null)
    LinearLayout llNull;
    /**
     * Cached after the first inflate and returned again each time the content view is requested,
     * so the layout is built only once per fragment instance.
     */
    private View view;
    private String token = "";
    private VbReportListAdapter adapter;
    private String userid;

    @Override
    public void initView(View rootView) {

    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_checkreport, null);

        }
        // Read on every call rather than once, so a fresh content view picks up the id and token
        // currently stored.
        userid = (String) SPUtils.get(getContext(), "id", "");
        token = (String) SPUtils.get(getContext(), "token", "");
        return view;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // params is shared, so it is cleared first to keep keys from an earlier request out of
        // this one.
        params.clear();
        params.put("token", token);
        params.put("userId", userid);
        // The "reportList" tag is what loadNetResult switches on to handle this reply.
        requestNetPost(Urls.reportList, params, "reportList", false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadNetResult(final String tag, final String cacheTag,
                              String result, final Call call, final Response response,
                              final Exception e) {
        // Runs the base handling first, then reads "extension" from the reply; only "1" counts as
        // success, and any other value shows the empty layout.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        String extension = JsonHelper.getStateCode(result, "extension");
        String message = JsonHelper.getStateCode(result, "message");
        if ("1".equals(extension)) {
            llNull.setVisibility(View.GONE);

            switch (tag) {
                case "reportList":
                    ReportListBean reportListBean = gson.fromJson(result, ReportListBean.class);
                    final List<ReportListBean.DataBean> data = reportListBean.getData();
                    // An empty list shows the empty layout but still installs an adapter, so the
                    // list just shows no rows.
                    if (data.size() == 0) {
                        llNull.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapter = new VbReportListAdapter(data);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The listener indexes the list captured when this reply arrived, so a
                            // later reply with a new adapter has its own list.
                            ReportListBean.DataBean dataBean = data.get(position);

                            Bundle arg = new Bundle();
                            arg.putString("date", dataBean.getDate());
                            arg.putString("ChildrenName", dataBean.getChildrenName());
                            // Starts the details screen for a result, using EXTENSION_1 as the
                            // request code.
                            ActivityUtils.startActivityForResult(getActivity(), VBReportDetails.class, Constants.EXTENSION_1, arg);

                        }
                    });
                    break;
            }
        } else {
            llNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base class returns. Because the inflated view is cached, the
        // same view can be bound again when the fragment's view is recreated.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, recyclerView and llNull are null until the next bind.
        ButterKnife.unbind(this);       // 解绑View
    }


}
