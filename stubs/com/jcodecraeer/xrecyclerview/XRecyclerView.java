// Stand-in for the XRecyclerView library (not served by any registry): written from this app's callers.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新、上拉加载更多和头部视图的 RecyclerView。
 * setAdapter 传入的 adapter 被包起来：第 0 行是刷新头，接着是 addHeaderView 加入的头部，然后是 adapter 的各行，
 * 允许加载更多时最后一行是底部。adapter 自己收到的 position 不含这些行。
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /** 头部的类型：TYPE_HEADER + 第几个头部 */
    private static final int TYPE_HEADER = 10002;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final LinearLayout mRefreshHeader;
    private final ImageView mArrowView;
    private final ProgressBar mRefreshProgress;
    private final TextView mRefreshText;
    /** 下拉超过这个高度松手即刷新，刷新时刷新头也是这个高度 */
    private final int mRefreshHeight;
    private final FrameLayout mFootContainer;
    private final LinearLayout mDefaultFoot;
    private final ProgressBar mFootProgress;
    private final TextView mFootText;
    private View mFootView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private boolean isNoMore;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);

        mRefreshHeader = new LinearLayout(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mArrowView = new ImageView(context);
        mRefreshProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mRefreshProgress.setVisibility(GONE);
        mRefreshText = new TextView(context);
        mRefreshText.setText("下拉刷新");
        mRefreshHeader.addView(mArrowView);
        mRefreshHeader.addView(mRefreshProgress);
        mRefreshHeader.addView(mRefreshText);

        mDefaultFoot = new LinearLayout(context);
        mDefaultFoot.setGravity(Gravity.CENTER);
        int padding = (int) (10 * density);
        mDefaultFoot.setPadding(padding, padding, padding, padding);
        mFootProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFootText = new TextView(context);
        mDefaultFoot.addView(mFootProgress);
        mDefaultFoot.addView(mFootText);
        mDefaultFoot.setVisibility(GONE);
        mFootContainer = new FrameLayout(context);
        mFootContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootContainer.addView(mDefaultFoot);
        mFootView = mDefaultFoot;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** 关闭后没有底部这一行，也不再触发 onLoadMore */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** 刷新头只有一种样式（系统 ProgressBar），参数不起作用 */
    public void setRefreshProgressStyle(int style) {
    }

    /** 底部只有一种样式（系统 ProgressBar），参数不起作用 */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** 刷新头里下拉时显示的箭头 */
    public void setArrowImageView(int resId) {
        mArrowView.setImageResource(resId);
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) { // 头部占满列表的宽度
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** 换掉默认的底部；自定义底部的显示与隐藏由调用方自己控制 */
    public void setFootView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mFootContainer.removeAllViews();
        mFootContainer.addView(view);
        mFootView = view;
    }

    /** 显示刷新头并回调 onRefresh（需允许下拉刷新且设置了监听） */
    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        isRefreshing = false;
        mArrowView.setVisibility(VISIBLE);
        mRefreshProgress.setVisibility(GONE);
        mRefreshText.setText("下拉刷新");
        setRefreshHeight(0);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        updateFoot();
    }

    /** true 时不再触发 onLoadMore，底部显示“没有更多了”；下次刷新时恢复 */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        updateFoot();
    }

    private void startRefresh() {
        isRefreshing = true;
        isNoMore = false;
        updateFoot();
        mArrowView.setVisibility(GONE);
        mRefreshProgress.setVisibility(VISIBLE);
        mRefreshText.setText("正在刷新...");
        setRefreshHeight(mRefreshHeight);
        mLoadingListener.onRefresh();
    }

    private void setRefreshHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        lp.height = height;
        mRefreshHeader.setLayoutParams(lp);
    }

    private void updateFoot() {
        if (mFootView != mDefaultFoot) {
            return;
        }
        if (isLoadingData) {
            mFootProgress.setVisibility(VISIBLE);
            mFootText.setText("正在加载...");
            mDefaultFoot.setVisibility(VISIBLE);
        } else if (isNoMore) {
            mFootProgress.setVisibility(GONE);
            mFootText.setText("没有更多了");
            mDefaultFoot.setVisibility(VISIBLE);
        } else {
            mDefaultFoot.setVisibility(GONE);
        }
    }

    /** 滑到 adapter 的最后一行（且内容超过一屏）时加载更多 */
    private void checkLoadMore() {
        LayoutManager lm = getLayoutManager();
        // Load-more works here only with a LinearLayoutManager or its subclass GridLayoutManager,
        // so a StaggeredGridLayoutManager never triggers onLoadMore in this stub, unlike the
        // library, which also reads the last visible positions of a staggered grid.
        if (mLoadingListener == null || mWrapAdapter == null || !loadingMoreEnabled || isLoadingData || isNoMore
                || isRefreshing || !(lm instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        int lastRow = lm.getItemCount() - 2; // 最后一行是底部
        if (lm.getChildCount() > 0 && last >= lastRow && lm.getItemCount() > lm.getChildCount()) {
            isLoadingData = true;
            updateFoot();
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    /** 在顶部往下拉时拉出刷新头，拉够高度松手即刷新 */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = (e.getRawY() - mLastY) / 2;
                mLastY = e.getRawY();
                int height = mRefreshHeader.getLayoutParams().height;
                if (canPull() && (height > 0 || deltaY > 0)) {
                    int newHeight = Math.max(0, (int) (height + deltaY));
                    setRefreshHeight(newHeight);
                    mRefreshText.setText(newHeight >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
                }
                break;
            default:
                mLastY = -1;
                if (canPull()) {
                    if (mRefreshHeader.getLayoutParams().height >= mRefreshHeight) {
                        startRefresh();
                    } else {
                        setRefreshHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean canPull() {
        // 刷新头（第 0 行）在顶部显示着，说明列表在最顶上
        return pullRefreshEnabled && mLoadingListener != null && !isRefreshing && mWrapAdapter != null
                && mRefreshHeader.getParent() == this && mRefreshHeader.getTop() >= getPaddingTop();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.inner.unregisterAdapterDataObserver(mWrapAdapter.observer);
        }
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    /** 网格布局中刷新头、头部和底部占满一行 */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager
                && !(((GridLayoutManager) layout).getSpanSizeLookup() instanceof FullSpanLookup)) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new FullSpanLookup(grid, grid.getSpanSizeLookup()));
        }
    }

    private class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup original;

        FullSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup original) {
            this.grid = grid;
            this.original = original;
        }

        @Override
        public int getSpanSize(int position) {
            if (mWrapAdapter == null) {
                return 1;
            }
            int i = position - mWrapAdapter.offset();
            return i >= 0 && i < mWrapAdapter.inner.getItemCount() ? original.getSpanSize(i) : grid.getSpanCount();
        }
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        /** 把 adapter 的变化换算成包装后的位置 */
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + offset(), toPosition + offset());
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(observer);
        }

        /** adapter 第 0 行之前的行数：刷新头 + 头部 */
        int offset() {
            return 1 + mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER + position - 1;
            }
            int i = position - offset();
            return i < inner.getItemCount() ? inner.getItemViewType(i) : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int i = position - offset();
            if (i >= 0 && i < inner.getItemCount()) {
                return inner.getItemId(i);
            }
            return -1 - getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleHolder(mFootContainer);
            }
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
                return new SimpleHolder(mHeaderViews.get(viewType - TYPE_HEADER));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof SimpleHolder)) {
                inner.onBindViewHolder(holder, position - offset());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof SimpleHolder)) {
                inner.onBindViewHolder(holder, position - offset(), payloads);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof SimpleHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof SimpleHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof SimpleHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
