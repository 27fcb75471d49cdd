/*
 * Lists recommended videos and opens one for playback. loadData posts the list request with the
 * stored id and token. loadNetResult shows the empty placeholder when a list reply's extension is
 * not 1 or the list is empty, and otherwise installs a fresh adapter. Tapping an item stores it in
 * dataBean and posts a play-auth request. That reply, when its extension is 1, passes the stored
 * item's details plus the returned video id and auth string to the details activity; when its
 * extension is 2, it shows a failure toast. Views are bound in onCreateView, not initView.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.VbVideoDetails;
import com.meldalin.adapter.VbVedioListAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.GetVideoPlayAuth;
import com.meldalin.bean.VedioListBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtils2;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VideoRecommendedFragment extends BaseFragment {

    RecyclerView recyclerView;
    LinearLayout llNull;


    private View view;

    private VbVedioListAdapter adapter;
    private List<VedioListBean.DataBean> data;

    private String token = "";
    private String userid;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hierarchy is inflated once and cached, while the credentials below are read again on
        // every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_recommendvideo, null);
        }

        userid = (String) SPUtils.get(getContext(), "id", "");
        token = (String) SPUtils.get(getContext(), "token", "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // The shared params map is cleared so only this request's token and userId are sent.
        params.clear();
        params.put("token", token);
        params.put("userId", userid);
        requestNetPost(Urls.vedioList, params, "vedioList", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);

        // This check applies to the list response: a list response whose extension is not "1" shows
        // the empty placeholder and returns before the switch.
        String extension = JsonHelper.getStateCode(result, "extension");
        String message = JsonHelper.getStateCode(result, "message");

        // Any other tag, including the play-auth reply, takes the else branch and hides the
        // placeholder.
        if ("vedioList".equals(tag) && !"1".equals(extension)){
            llNull.setVisibility(View.VISIBLE);
            return;
        }else{
            llNull.setVisibility(View.GONE);
        }


        switch (tag) {
            case "vedioList":
                VedioListBean vedioListBean = gson.fromJson(result, VedioListBean.class);
                data = vedioListBean.getData();
                // data must be non-null here. An empty list shows the placeholder but still goes
                // on to install an empty adapter.
                if(data.size()==0){
                    llNull.setVisibility(View.VISIBLE);
                }

                // Each list reply creates a new layout manager and adapter, replacing any from an
                // earlier reply.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new VbVedioListAdapter(data);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped item is kept in a field because the play-auth reply comes
                        // back later; a second tap before that reply overwrites it.
                        dataBean = data.get(position);
                        // Clearing drops the token and userId, so the play-auth request carries
                        // only videoId.
                        params.clear();
                        params.put("videoId", dataBean.getVedioId());
                        // The GetVideoPlayAuth tag routes the reply to the second case of this
                        // switch.
                        requestNetPost("https://topic.app.example/common/fileupload/getVideoPlayAuth.do", params, "GetVideoPlayAuth", false, false);

                    }
                });
                break;

            case "GetVideoPlayAuth":
                try {

                    GetVideoPlayAuth videoPlayAuth = gson.fromJson(result, GetVideoPlayAuth.class);
                    // Both sides go through String.valueOf, so this matches whenever the
                    // extension's text is 1. Values other than 1 and 2 do nothing.
                    if (String.valueOf(videoPlayAuth.getExtension()).equals(String.valueOf(1))) {
                        Bundle bundle = new Bundle();
                        // The title, author and timing details come from the stored list item,
                        // while vid and authInfo come from the play-auth reply.
                        bundle.putString("Author", dataBean.getAuthor());
                        bundle.putString("Desc", dataBean.getVideoDesc());
                        bundle.putString("Name", dataBean.getVideoName());
                        bundle.putInt("Time", dataBean.getVideoTime());
                        bundle.putString("TeacherPic", dataBean.getTeacherPic());
                        bundle.putString("vid", String.valueOf(videoPlayAuth.getData().getVideoMeta().getVideoId()));
                        bundle.putString("authInfo", String.valueOf(videoPlayAuth.getData().getPlayAuth()));
                        ActivityUtils.jumpToActivity(getActivity(), VbVideoDetails.class, bundle);

                    } else if (String.valueOf(videoPlayAuth.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(getActivity(), "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                    }

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(getActivity(), getResources().getString(R.string.sysMessage) + "\n获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                }

                break;

        }
    }

    /**
     * Written by the item click handler and read by the GetVideoPlayAuth reply.
     */
    private VedioListBean.DataBean dataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class, and ButterKnife binds the fields to it before the
        // view is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initView(View view) {

    }
}
