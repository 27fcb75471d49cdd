/*
 * Two row actions: a plain receive by position, and an already-received action that also passes
 * that row's goods list.
 */
package com.meldalin.callback;

import com.meldalin.bean.DownloadResourcesBean;

import java.util.List;

/**
 * 资源列表回调：领取、已领取
 */
public interface ResourcesReceiveCallback {
    void OnReceiveClick(int position);

    void OnAlreadyClick(int position, List<DownloadResourcesBean.DataBean.GoodsListBean> goodsList);
}
