/*
 * Scroll view that reports its vertical scroll offset to an optional listener during touches and
 * keeps reporting after release until scrolling stops. After an up event it polls the offset
 * through a Handler every 5 ms, comparing against lastScrollY. On moves it intercepts the gesture
 * when at the very top while the content is not scrolled to its end.
 */
package com.meldalin.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 说明：页面监听滑动距离
 */
public class MyScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    /**
     * ScrollView滚动状态的接口
     *
     */
    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }
    private int mTouchSlop;
    /**
     * 主要是用在用户手指离开MyScrollView，MyScrollView还在继续滑动，我们用来保存Y的距离，然后做比较
     */
    private int lastScrollY;

    private int downX;
    private int downY;
    public MyScrollView(Context context) {
        this(context, null);
    }


    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The touch slop is read only in this constructor; the others leave mTouchSlop at 0.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置滚动接口
     * @param onScrollListener
     *            scroller监听,快速滚动监听用到
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {

        this.onScrollListener = onScrollListener;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final View chid = getChildAt(0);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                //子view高度 <= 滑动距离和原高度之和
                if(chid!=null && chid.getMeasuredHeight() <= getScrollY()+ getHeight()){
                    Log.e("onInterceptTouchEvent: ","dd");
                }else if(getScrollY()==0){
                    Log.e("onInterceptTouchEvent: ","ee");
                    // Returning true at the top takes the move away from the child views so this
                    // view handles it.
                    return true;
                }
                break;

        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Each touch event reports the offset as it stood before super applies this event's
            // scroll.
            lastScrollY = getScrollY();
            onScrollListener.onScroll(this.lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // After release a fling may continue; the delayed message starts the polling loop
                // below.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }
        return super.onTouchEvent(ev);
    }
    /**
     * 主要是用在用户手指离开MyScrollView，MyScrollView还在继续滑动，我们用来保存Y的距离，然后做比较
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread that built the view; each poll reschedules only while the offset
            // changed since the last read. Example: lastScrollY 100 at release, then reads of 140,
            // 160, 160 report 140, 160 and 160 again, and the equal read ends the loop.
            int scrollY = MyScrollView.this.getScrollY();

            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }

            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        }
    };

}
