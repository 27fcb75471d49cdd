/*
 * Shows a person's replies in two swipeable tabs, "精选" and "社区", each backed by its own fragment.
 * init reads the optional targetId and sex extras. initView uses them to title the toolbar and
 * then finds the pager and the tab strip. initData then passes the same two values to both
 * fragments and connects the pager to the strip. Both adapters look up fragments, titles and icons
 * by position in parallel lists, so those lists must stay in the same order.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.fragment.MyReplyCommunity;
import com.meldalin.fragment.MyReplyHandpick;
import com.meldalin.ui.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyReply extends BaseActivity {

    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    private List<String> stringList;
    private List<Integer> drawableSelectorResIdList;
    Toolbar toolBar;
    /**
     * A null targetId means the user's own replies. With a targetId, sex "1" gives the "他的回复"
     * title and any other value gives "她的回复".
     */
    private String targetId, sex;

    private MyReplyHandpick replyHandpick;
    private MyReplyCommunity replyCommunity;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_repl;
    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            targetId=bundle.getString("targetId");
            // String.valueOf turns a missing sex into the text "null", so sex.equals in initView
            // does not throw and falls to the "她的回复" title.
            sex=String.valueOf(bundle.getString("sex"));
        }
    }

    @Override
    public void initView() {
        // Must run before initToolBar, because toolBar is null until it is bound.
        ButterKnife.bind(this);
        if (targetId==null){
            initToolBar(toolBar, true, "我的回复");
        }else {
            initToolBar(toolBar, true,sex.equals("1")?"他的回复":"她的回复");
        }
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle bundle) {

        // Each fragment is created only when absent and reused otherwise. The setters below run
        // before the pager receives them.
        if (replyHandpick==null){
            replyHandpick=new MyReplyHandpick();
        }
        if (replyCommunity==null){
            replyCommunity=new MyReplyCommunity();
        }

        replyHandpick.setTargetId(targetId);
        replyHandpick.setSex(sex);
        replyCommunity.setTargetId(targetId);
        replyCommunity.setSex(sex);


        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
        drawableSelectorResIdList = new ArrayList<>();

        fragmentList.add(replyHandpick);
        fragmentList.add(replyCommunity);

        stringList.add("精选");
        stringList.add("社区");
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);
        viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps both fragments alive once created, so switching
        // tabs does not rebuild either one.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        pagerSlidingTabStrip.setViewPager(viewPager);
    }
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Serves pages and tab titles by position from fragmentList and stringList. The page count is
     * the size of fragmentList.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }
    }

    /**
     * Serves the same pages and titles as Adapter, and adds a per-tab icon selector from
     * drawableSelectorResIdList with zero padding.
     */
    class AdapterIconSelector extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconSeletorProvider {

        public AdapterIconSelector(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getPageIconSeletorResId(int position) {
            return drawableSelectorResIdList.get(position);
        }

        @Override
        public int getPageIconSeletorDrawablePadding(int position) {
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }


    }

}
