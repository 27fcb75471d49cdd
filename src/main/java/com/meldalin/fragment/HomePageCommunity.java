/*
 * Shows a community topic feed in a pull-to-refresh list, with a header holding up to three pinned
 * topics and three sort buttons, and with ads mixed in among the rows. The sort mode in isCheck
 * decides which endpoint a refresh or load-more calls. Every reply comes back through
 * loadNetResult, keyed by its request tag, which rebuilds or extends dataList and then calls
 * bindAdapter. Replies that replace the rows set code to 1 and replies that append set it to 0,
 * and setDataCur uses that flag to either rebuild the ad-mixed list or add only the new rows. Hot
 * mode pages by currentPage, while the two date-sorted modes page by sending the date of the last
 * loaded row as time.
 */
package com.meldalin.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.Contribute;
import com.meldalin.activity.PostDetails;
import com.meldalin.adapter.HomePageCommunityAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.AdListForCommunity;
import com.meldalin.bean.FindTopicList;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.TimeUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomePageCommunity extends BaseFragment implements View.OnClickListener {
    private View view;
    private LinearLayout ll_loading;
    private ZLoadingView z_loading;
    private XRecyclerView mRecyclerView;
    private ImageView release;
    private List<AdListForCommunity.DataBean> adlist;
    private HomePageCommunityAdapter adapterCommunity;
    /**
     * Next page to request in hot mode. It starts at 2 because the first hot load always asks for
     * page 1, and every fresh hot reply resets it to 2.
     */
    private int currentPage = 2;
    private List<FindTopicList.DataBean.ListBean> dataList = new ArrayList<>();
    private TextView hotPost, newComment, newRelease;
    /**
     * Set to 1 after a reply that replaced the rows and 0 after one that appended; it is passed to
     * the adapter and read by setDataCur.
     */
    private int code = 0; //用于判断上拉下拉
    /**
     * Paging cursor for the date-sorted modes: the publish date (newest-release mode) or comment
     * date (latest-comment mode) of the last row in dataList, sent as the time parameter on
     * load-more.
     */
    private String time;
    /**
     * Selected sort mode: 0 is newest release, 1 is latest comment and 2 is hot. Because the
     * default is 0, the first refresh hits the by-time endpoint.
     */
    private int isCheck = 0;
    /**
     * Set to 1 for refreshes and button taps and to 0 for load-more; the two date-sorted reply
     * handlers branch on it to clear or append.
     */
    private int pull = 1;//用于控制上拉下拉的参数
    private String id;
    private String token;
    /**
     * Start and end stamps of the time on screen; beginTime is taken in initView and again on
     * every onResume.
     */
    private long beginTime, endTime;
    private LinearLayout mStick1, mStick2, mStick3, mTop;
    private TextView stickTop1Content, stickTop2Content, stickTop3Content;
    private View top_line;
    /**
     * Topic ids behind the pinned rows, passed to the details screen when a pinned title is
     * tapped.
     */
    private String strTop1, strTop2, strTop3;
    /**
     * Rows handed to the adapter. After a bind it is the same object setDataCur returned, either
     * list or dataList itself, so clearing it on a refresh empties that object.
     */
    List data = new ArrayList<>();

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same cached view tree.
        if (view == null) {
            view = inflater.inflate(R.layout.homepage_community, null);
        }
        return view;
    }

    @Override
    public void initView(View view) {
        ll_loading = view.findViewById(R.id.ll_loading);
        z_loading = view.findViewById(R.id.z_loading);
        adlist = new ArrayList<>();
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        release = view.findViewById(R.id.release);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The header is inflated without being attached and is then added through addHeaderView,
        // so it sits above the topic rows inside the list.
        View viewMRecyclerView = LayoutInflater.from(getActivity()).inflate(R.layout.homepage_community_head, view.findViewById(android.R.id.content), false);
        // 置顶
        mTop = viewMRecyclerView.findViewById(R.id.mTop);
        // 置顶内容
        stickTop1Content = viewMRecyclerView.findViewById(R.id.stick_top1_content);
        stickTop2Content = viewMRecyclerView.findViewById(R.id.stick_top2_content);
        stickTop3Content = viewMRecyclerView.findViewById(R.id.stick_top3_content);
        mStick1 = viewMRecyclerView.findViewById(R.id.mStick1);
        mStick2 = viewMRecyclerView.findViewById(R.id.mStick2);
        mStick3 = viewMRecyclerView.findViewById(R.id.mStick3);
        //置顶
        top_line = viewMRecyclerView.findViewById(R.id.top_line);
        // 按钮，热帖，评论，最新
        hotPost = viewMRecyclerView.findViewById(R.id.hot_post);
        newComment = viewMRecyclerView.findViewById(R.id.new_comment);
        newRelease = viewMRecyclerView.findViewById(R.id.new_release);
        mRecyclerView.addHeaderView(viewMRecyclerView);
        // Both callbacks post their work with zero delay, so it runs on a later turn of this
        // thread's message queue rather than inside the list's own callback.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting pull to 1 tells the date-sorted handlers to clear and rebuild,
                        // and a null time asks for the first page.
                        pull = 1;
                        if (isCheck == 0) {
                            getDate_2(null);
                        } else if (isCheck == 1) {
                            getDate_1(null);
                        } else if (isCheck == 2) {
                            getDate_0();
                        }
                    }
                }, 0);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting pull to 0 makes the date-sorted handlers append, using time, the
                        // date of the last row loaded so far.
                        pull = 0;
                        if (isCheck == 0) {
                            //time作为上拉的标杆，用于控制翻页
                            getDate_2(time);
                        } else if (isCheck == 1) {
                            getDate_1(time);
                        } else if (isCheck == 2) {
                            // Hot mode pages by number with a page size of 8; the reply comes back
                            // under a separate tag whose handler appends instead of replacing.
                            params.clear();
                            params.put("currentPage", currentPage + "");
                            params.put("pageSize", "8");
                            requestNetPost("http://topic.forum.example/wap/common/topic/findTopicList.do", params, "LoadMorefindTopicList", false, true);
                        }
                        LogUtils.e("currentPage", currentPage + "");
                        // currentPage advances after every load-more, whichever mode is active.
                        // The hot append handler steps it back when a page comes back empty or
                        // unparsable. Example: the first load-more sends 2 and leaves 3, and an
                        // empty reply returns it to 2, so the next try asks for page 2 again.
                        currentPage++;
                    }
                }, 0);
            }
        });
        // Start of the timed visit whose length is sent in onStop.
        beginTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());
    }

    @Override
    public void onStop() {
        super.onStop();
        endTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());
        // Elapsed time between the last start stamp and now, narrowed to int for the event value;
        // the cast keeps only the low 32 bits of a larger span.
        long time = endTime - beginTime;
        MobclickAgent.onEventValue((Activity) mContext, "Entercommunity_listpage", null, (int) time);
    }

    @Override
    public void loadData() {
        // refresh() triggers the list's pull-down callback, which with the default isCheck of 0
        // loads the newest-release feed; the ad request is sent alongside it.
        mRecyclerView.refresh();
        //广告栏数据
        requestNetPost("http://app.forum.example/common/ab/adListForCommunity.do", null, "adListForCommunity", false, true);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // Each request carries a tag, and the switch picks the handler by that tag. Each handler
        // ends both the refresh and the load-more indicators after a reply or a JSON parse
        // failure.
        switch (tag) {
            //热帖
            case "findTopicList":
                // Fresh hot load: clears both lists before parsing, marks code 1 so the ad mix is
                // rebuilt, and resets currentPage to 2 for the next load-more.
                try {
                    dataList.clear();
                    data.clear();
                    code = 1;
                    currentPage = 2;
                    FindTopicList bean = gson.fromJson(result, FindTopicList.class);
                    if (bean.getData() != null) {
                        mTop.setVisibility(View.VISIBLE);
                        top_line.setVisibility(View.VISIBLE);
                        mStick2.setVisibility(View.VISIBLE);
                        mStick3.setVisibility(View.VISIBLE);
                        // Pinned header: with three or more pinned topics all three rows show,
                        // with two the third row hides, with one the second and third hide, and
                        // with none the whole block and its divider hide. Only the first three
                        // entries are read.
                        if (bean.getData().getListTop().size() >= 3) {
                            strTop1 = String.valueOf(bean.getData().getListTop().get(0).getForumCountTopicid());
                            strTop2 = String.valueOf(bean.getData().getListTop().get(1).getForumCountTopicid());
                            strTop3 = String.valueOf(bean.getData().getListTop().get(2).getForumCountTopicid());
                            stickTop1Content.setText(String.valueOf(bean.getData().getListTop().get(0).getForumTopicTitle()));
                            stickTop2Content.setText(String.valueOf(bean.getData().getListTop().get(1).getForumTopicTitle()));
                            stickTop3Content.setText(String.valueOf(bean.getData().getListTop().get(2).getForumTopicTitle()));
                        } else if (bean.getData().getListTop().size() >= 2) {
                            mStick3.setVisibility(View.GONE);
                            strTop1 = String.valueOf(bean.getData().getListTop().get(0).getForumCountTopicid());
                            strTop2 = String.valueOf(bean.getData().getListTop().get(1).getForumCountTopicid());
                            stickTop1Content.setText(String.valueOf(bean.getData().getListTop().get(0).getForumTopicTitle()));
                            stickTop2Content.setText(String.valueOf(bean.getData().getListTop().get(1).getForumTopicTitle()));
                        } else if (bean.getData().getListTop().size() >= 1) {
                            strTop1 = String.valueOf(bean.getData().getListTop().get(0).getForumCountTopicid());
                            stickTop1Content.setText(String.valueOf(bean.getData().getListTop().get(0).getForumTopicTitle()));
                            mStick2.setVisibility(View.GONE);
                            mStick3.setVisibility(View.GONE);
                        } else {
                            mTop.setVisibility(View.GONE);
                            top_line.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < bean.getData().getList().size(); i++) {
                            dataList.add(bean.getData().getList().get(i));
                        }
                        // The cursor is only updated when the list holds at least two rows; with
                        // one or zero rows, time keeps its previous value.
                        if ((dataList.size() - 1) > 0) {
                            time = String.valueOf(dataList.get(dataList.size() - 1).getForumTopicPubdate());
                        }
                    }
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    // The adapter is bound even when the reply has no data, which shows the rows
                    // as cleared above.
                    bindAdapter();
                } catch (JsonSyntaxException ex) {
                    // On malformed JSON both lists were already cleared before the parse; the
                    // indicators stop and a generic system message is shown.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    ex.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                }
                break;
            //广告栏数据
            case "adListForCommunity":
                adlist.clear();
                // The loading overlay is hidden when the ad reply arrives, not when the topic
                // reply does.
                ll_loading.setVisibility(View.GONE);
                z_loading.setVisibility(View.GONE);
                try {
                    AdListForCommunity ad = gson.fromJson(result, AdListForCommunity.class);
                    // Ads are taken only when the extension field reads "1". String.valueOf turns
                    // a null extension into "null", which does not match, so adlist stays empty
                    // and setDataCur returns the topic rows unmixed.
                    if (String.valueOf(ad.getExtension()).equals("1")) {
                        for (int i = 0; i < ad.getData().size(); i++) {
                            adlist.add(ad.getData().get(i));
                        }
                    }
                    // The ad reply does not rebind the adapter, so ads show up only at the next
                    // bind after this reply.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                } catch (JsonSyntaxException ex) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    ex.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                }
                break;
            //热帖加载更多
            case "LoadMorefindTopicList":
                try {
                    // code 0 makes setDataCur add only the new rows after the ones it has already
                    // placed.
                    code = 0;
                    FindTopicList bean = gson.fromJson(result, FindTopicList.class);
                    // A missing or empty page steps currentPage back, so the next load-more asks
                    // for the same page number again.
                    if (bean != null && bean.getData() != null && bean.getData().getList().size() > 0) {
                        for (int i = 0; i < bean.getData().getList().size(); i++) {
                            dataList.add(bean.getData().getList().get(i));
                        }
                    } else {
                        currentPage--;
                    }
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    bindAdapter();
                } catch (JsonSyntaxException ex) {
                    currentPage--;
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    ex.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                }
                break;

            case "findTopListByTimeDesc":
                try {
                    FindTopicList bean = gson.fromJson(result, FindTopicList.class);
                    if (bean.getData() != null) {
                        mTop.setVisibility(View.VISIBLE);
                        top_line.setVisibility(View.VISIBLE);
                        mStick2.setVisibility(View.VISIBLE);
                        mStick3.setVisibility(View.VISIBLE);
                        if (bean.getData().getListTop().size() >= 3) {
                            strTop1 = String.valueOf(bean.getData().getListTop().get(0).getForumCountTopicid());
                            strTop2 = String.valueOf(bean.getData().getListTop().get(1).getForumCountTopicid());
                            strTop3 = String.valueOf(bean.getData().getListTop().get(2).getForumCountTopicid());
                            stickTop1Content.setText(String.valueOf(bean.getData().getListTop().get(0).getForumTopicTitle()));
                            stickTop2Content.setText(String.valueOf(bean.getData().getListTop().get(1).getForumTopicTitle()));
                            stickTop3Content.setText(String.valueOf(bean.getData().getListTop().get(2).getForumTopicTitle()));
                        } else if (bean.getData().getListTop().size() >= 2) {
                            mStick3.setVisibility(View.GONE);
                            strTop1 = String.valueOf(bean.getData().getListTop().get(0).getForumCountTopicid());
                            strTop2 = String.valueOf(bean.getData().getListTop().get(1).getForumCountTopicid());
                            stickTop1Content.setText(String.valueOf(bean.getData().getListTop().get(0).getForumTopicTitle()));
                            stickTop2Content.setText(String.valueOf(bean.getData().getListTop().get(1).getForumTopicTitle()));
                        } else if (bean.getData().getListTop().size() >= 1) {
                            strTop1 = String.valueOf(bean.getData().getListTop().get(0).getForumCountTopicid());
                            stickTop1Content.setText(String.valueOf(bean.getData().getListTop().get(0).getForumTopicTitle()));
                            mStick2.setVisibility(View.GONE);
                            mStick3.setVisibility(View.GONE);
                        } else {
                            mTop.setVisibility(View.GONE);
                            top_line.setVisibility(View.GONE);
                        }
                        // pull 1 (a refresh or button tap) replaces the rows and resets the paging
                        // state; pull 0 (load-more) appends and moves the time cursor to the new
                        // last row.
                        if (pull == 1) {
                            dataList.clear();
                            data.clear();
                            currentPage = 2;
                            code = 1;
                            for (int i = 0; i < bean.getData().getList().size(); i++) {
                                dataList.add(bean.getData().getList().get(i));
                            }
                            if ((dataList.size() - 1) > 0) {
                                time = String.valueOf(dataList.get(dataList.size() - 1).getForumTopicPubdate());
                            }
                        } else {
                            code = 0;
                            for (int i = 0; i < bean.getData().getList().size(); i++) {
                                dataList.add(bean.getData().getList().get(i));
                            }
                            if ((dataList.size() - 1) > 0) {
                                time = String.valueOf(dataList.get(dataList.size() - 1).getForumTopicPubdate());
                            }
                        }
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        bindAdapter();
                    } else {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // When the reply has no data, the server message is shown as a toast and
                        // the rows are left as they were.
                        ToastUtils2.makeText(mContext, String.valueOf(bean.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException ex) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    ex.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                }
                break;

            case "findTopListByCommenDesc":
                try {
                    FindTopicList bean = gson.fromJson(result, FindTopicList.class);
                    // This reply does not touch the pinned header, which keeps whatever the
                    // previous reply set, and it pages by comment date instead of publish date.
                    if (bean.getData() != null) {
                        if (pull == 1) {
                            dataList.clear();
                            data.clear();
                            currentPage = 2;
                            code = 1;
                            for (int i = 0; i < bean.getData().getList().size(); i++) {
                                dataList.add(bean.getData().getList().get(i));
                            }
                            if ((dataList.size() - 1) > 0) {
                                time = String.valueOf(dataList.get(dataList.size() - 1).getForumCommentDate());
                            }
                        } else {
                            code = 0;
                            for (int i = 0; i < bean.getData().getList().size(); i++) {
                                dataList.add(bean.getData().getList().get(i));
                            }
                            if ((dataList.size() - 1) > 0) {
                                time = String.valueOf(dataList.get(dataList.size() - 1).getForumCommentDate());
                            }
                        }
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        bindAdapter();
                    } else {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        ToastUtils2.makeText(mContext, String.valueOf(bean.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException ex) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    ex.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                }
                break;


        }
    }

    /**
     * list and index_group persist across binds. list holds the ad-mixed rows, and index_group
     * counts the ads inserted so far, which is both the next ad to show (modulo the ad count) and
     * the number of entries in list that are ads.
     */
    List list = new ArrayList();
    int index_group = 0;

    /**
     * 按固定间隔（广告多于5条时每8条，否则每12条）插入一条广告，下拉刷新时index_group重置为0
     */
    private List setDataCur(List newItems, List adItems) {
        // With no ads, the topic list itself is returned, so the adapter then shares dataList.
        if (adlist.size() == 0) {
            return newItems;
        }
        // Ad spacing: every 8 rows when there are more than five ads, otherwise every 12.
        int number = 12;
        if (adlist.size() > 5) {
            number = 8;
        }
        // Append mode: list.size() minus the ads already inserted equals the topic rows already
        // placed, so the loop starts at the first new row. Example: 20 rows with ads after rows 1
        // and 13 give a list size of 22 and an index_group of 2, so the loop resumes at row 20.
        if (code == 0) {
            for (int i = list.size() - index_group; i < newItems.size(); i++) {
                list.add(newItems.get(i));
                // An ad follows each row whose index minus one is a multiple of number. With
                // number 12 that means after rows 1, 13, 25 and so on, and the ads cycle through
                // adItems by index_group.
                if (((i - 1) % number) == 0) {
                    list.add(adItems.get(index_group % adItems.size()));
                    index_group++;
                }
            }
        } else {
            // Rebuild mode restarts the ad cycle at the first ad. list is not emptied here; the
            // refresh handlers clear data, which after an ad-mixed bind is this same list.
            index_group = 0;
            for (int j = 0; j < newItems.size(); j++) {
                list.add(newItems.get(j));
                if (((j - 1) % number) == 0) {
                    list.add(adItems.get(index_group % adItems.size()));
                    index_group++;
                }
            }
        }
        return list;
    }

    /**
     * Creates the adapter on first use, with the user id read in onResume, and attaches it; later
     * calls rebuild or extend the rows through setDataCur and notify the adapter. Both code
     * branches do the same work, with code passed on to the adapter.
     */
    private void bindAdapter() {
        if (adapterCommunity == null) {
            adapterCommunity = new HomePageCommunityAdapter(getActivity(), id);
            data = setDataCur(dataList, adlist);
            adapterCommunity.setDatas(data, code);
            mRecyclerView.setAdapter(adapterCommunity);
        } else {
            if (code == 0) {
                data = setDataCur(dataList, adlist);
                adapterCommunity.setDatas(data, code);
                adapterCommunity.notifyDataSetChanged();
            } else {
                data = setDataCur(dataList, adlist);
                adapterCommunity.setDatas(data, code);
                adapterCommunity.notifyDataSetChanged();
            }
        }
        // The loading dialog is dismissed once the adapter reports at least one item.
        if (adapterCommunity.getItemCount() > 0) {
            dialogUtils.dismiss();
        }
        // A new callback is registered on every bind; whenever the adapter reports a position
        // back, the whole list is redrawn.
        adapterCommunity.setback(new HomePageCommunityAdapter.setClickback() {
            //回传过来的Position
            @Override
            public void getpostion(int position) {
                adapterCommunity.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        hotPost.setOnClickListener(this);
        newComment.setOnClickListener(this);
        newRelease.setOnClickListener(this);
        release.setOnClickListener(this);

        stickTop1Content.setOnClickListener(this);
        stickTop2Content.setOnClickListener(this);
        stickTop3Content.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user id and token are read again on each resume from shared preferences, with an
        // empty string as the default; the id reaches the adapter only when the adapter is first
        // created.
        id = (String) SPUtils.get(getActivity(), "id", "");
        token = (String) SPUtils.get(getActivity(), "token", "");
        beginTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());
        // Restores the highlight of the selected sort button; this method does not reset the other
        // buttons.
        switch (isCheck) {
            case 2:
                hotPost.setTextColor(getResources().getColor(R.color.colorWhite));
                hotPost.setBackground(getResources().getDrawable(R.drawable.btn_frame_pressed));
                break;
            case 1:
                newComment.setTextColor(getResources().getColor(R.color.colorWhite));
                newComment.setBackground(getResources().getDrawable(R.drawable.btn_frame_pressed));
                break;
            case 0:
                newRelease.setTextColor(getResources().getColor(R.color.colorWhite));
                newRelease.setBackground(getResources().getDrawable(R.drawable.btn_frame_pressed));
                break;
        }
    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * 获取热帖
     */

    private void getDate_0() {
        params.clear();
        params.put("currentPage", "1");
        params.put("pageSize", "8");
        //热帖
        requestNetPost("http://topic.forum.example/wap/common/topic/findTopicList.do", params, "findTopicList", false, false);
    }

    /**
     * 最新评论
     */
    private void getDate_1(String time) {
        params.clear();
        // time is sent only when present, so a refresh sends no time at all, while a button tap
        // sends an empty string.
        if (time != null) {
            params.put("time", time);
        }
        requestNetPost("http://topic.forum.example/wap/common/topic/findTopicListByCommenDesc.do", params, "findTopListByCommenDesc", false, false);
    }

    /**
     * 最新发布
     */
    private void getDate_2(String time) {
        params.clear();
        // Unlike getDate_1, time is put even when null, so a refresh passes null into the request
        // parameters.
        params.put("time", time);
        //时间排序
        requestNetPost("http://topic.forum.example/wap/common/topic/findTopicListByTimeDesc.do", params, "findTopListByTimeDesc", false, false);
    }

    @Override
    public void onClick(View v) {
        // Every click, including the release and pinned-topic taps, first resets all three sort
        // buttons to the normal style and sets pull to 1; only the sort branches highlight a
        // button again.
        reset();
        pull = 1;
        switch (v.getId()) {
            //热帖
            case R.id.hot_post:
                hotPost.setTextColor(getResources().getColor(R.color.colorWhite));
                hotPost.setBackground(getResources().getDrawable(R.drawable.btn_frame_pressed));
                // Hot mode asks for page 1 with a page size of 8, and its reply handler then
                // resets currentPage to 2.
                isCheck = 2;
                params.clear();
                params.put("currentPage", "1");
                params.put("pageSize", "8");
                //热帖
                requestNetPost("http://topic.forum.example/wap/common/topic/findTopicList.do", params, "findTopicList", false, true);
                break;
            //最新评论
            case R.id.new_comment:
                newComment.setTextColor(getResources().getColor(R.color.colorWhite));
                newComment.setBackground(getResources().getDrawable(R.drawable.btn_frame_pressed));
                isCheck = 1;
                params.clear();
                // An empty time asks for the first page of the comment-sorted feed; the reply
                // arrives with pull 1, so the rows are replaced.
                params.put("time", "");
                requestNetPost("http://topic.forum.example/wap/common/topic/findTopicListByCommenDesc.do", params, "findTopListByCommenDesc", false, true);
                break;
            //最新发布
            case R.id.new_release:
                newRelease.setTextColor(getResources().getColor(R.color.colorWhite));
                newRelease.setBackground(getResources().getDrawable(R.drawable.btn_frame_pressed));
                isCheck = 0;
                params.clear();
                params.put("time", "");
                requestNetPost("http://topic.forum.example/wap/common/topic/findTopicListByTimeDesc.do", params, "findTopListByTimeDesc", false, true);
                break;
            case R.id.release:
                //发布
                Bundle bundle = new Bundle();
                // Opens the contribute screen with a marker extra under the communtiy key.
                bundle.putString("communtiy", "communtiy");
                ActivityUtils.jumpToActivity(getActivity(), Contribute.class, bundle);
                break;
            //置顶
            case R.id.stick_top1_content:
                // Opens the pinned topic's details, using the id from the latest reply that filled
                // that pinned row.
                justActivity(strTop1);
                break;
            case R.id.stick_top2_content:
                justActivity(strTop2);
                break;
            case R.id.stick_top3_content:
                justActivity(strTop3);
                break;
        }
    }

    /**
     * 跳转页面
     *
     * @param top 帖子id
     */
    private void justActivity(String top) {
        // The topic id goes in under the topicId key; mContext has to be an Activity for the cast
        // below to succeed.
        Bundle bundle = new Bundle();
        bundle.putString("topicId", top);
        ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
    }

    /**
     * 恢复原样
     */
    private void reset() {
        // Puts all three sort buttons back to black text on the normal frame before one is
        // highlighted.
        hotPost.setTextColor(getResources().getColor(R.color.black));
        hotPost.setBackground(getResources().getDrawable(R.drawable.btn_frame_normal));
        newComment.setTextColor(getResources().getColor(R.color.black));
        newComment.setBackground(getResources().getDrawable(R.drawable.btn_frame_normal));
        newRelease.setTextColor(getResources().getColor(R.color.black));
        newRelease.setBackground(getResources().getDrawable(R.drawable.btn_frame_normal));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
