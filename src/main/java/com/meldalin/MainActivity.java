/*
 * Keeps five fragments in one container under the tags main_tab_0 to main_tab_4. It creates each
 * fragment only when no fragment with that tag exists yet. showTab is the one place that shows a
 * fragment, hides the rest, colours the tab labels and records currentTab. The message tab first
 * checks the saved token and either shows its fragment or opens the private-letter page. When a
 * login started with REQUEST_LOGIN returns, onActivityResult repeats that check. currentTab is
 * kept across re-creation through the saved instance state.
 */
package com.meldalin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.activity.PrivateletterActivity;
import com.meldalin.base.BaseActivity;
import com.meldalin.fragment.HomePageCommunity;
import com.meldalin.fragment.HomePages;
import com.meldalin.fragment.MainFragmentFound;
import com.meldalin.fragment.MainFragmentMy;
import com.meldalin.fragment.MessageNoLogin;
import com.meldalin.utils.ActivityUtils;

/**
 * 主界面：底部 首页 / 社区 / 发现 / 通知 / 我的。
 * 五个都是 Fragment，用 show/hide 切换（BaseFragment 的懒加载只由 onHiddenChanged 触发）；
 * 登录后的通知（私信页）是单独的页面，点击时打开。
 * singleTask：再次打开时走 onNewIntent，"flag"="1" 切到社区，"IsJump"="yes" 切到我的。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These indexes are positions in both tabs and fragments, so the view order in initView and
     * the cases in newFragment must follow them.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_COMMUNITY = 1;
    private static final int TAB_FOUND = 2;
    private static final int TAB_MESSAGE = 3;
    private static final int TAB_MY = 4;
    //未登录通知页登录的请求码（MessageNoLogin）
    public static final int REQUEST_LOGIN = 2;
    private static final String STATE_TAB = "tab";

    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * -1 means nothing is shown yet, so the first showTab call never hits its early return.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabs = new TextView[]{
                (TextView) findViewById(R.id.main_tab_home),
                (TextView) findViewById(R.id.main_tab_community),
                (TextView) findViewById(R.id.main_tab_found),
                (TextView) findViewById(R.id.main_tab_message),
                (TextView) findViewById(R.id.main_tab_my)};
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 全部先加进来并隐藏，之后 show 时各自的 onHiddenChanged(false) 触发懒加载；重建时取回原来的
        FragmentManager fm = getSupportFragmentManager();
        fragments = new Fragment[5];
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After re-creation the FragmentManager has already restored the fragments. Finding
            // them by tag reuses them instead of adding a second copy to the same container.
            fragments[i] = fm.findFragmentByTag(tag(i));
            if (fragments[i] == null) {
                fragments[i] = newFragment(i);
                ft.add(R.id.main_content, fragments[i], tag(i));
            }
            // Every fragment is hidden here, restored ones included, so only showTab decides which
            // one is visible.
            ft.hide(fragments[i]);
        }
        ft.commit();
        if (savedInstanceState != null) {
            // A restored Activity skips dealIntent, so the saved tab is not overridden by the
            // launch extras a second time.
            showTab(savedInstanceState.getInt(STATE_TAB, TAB_HOME));
        } else {
            showTab(TAB_HOME);
            // Runs after the home tab is shown, so extras can move the first screen to community
            // or my.
            dealIntent(getIntent());
        }
    }

    private String tag(int index) {
        return "main_tab_" + index;
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case TAB_COMMUNITY:
                return new HomePageCommunity();
            case TAB_FOUND:
                return new MainFragmentFound();
            case TAB_MESSAGE:
                return new MessageNoLogin();
            case TAB_MY:
                return new MainFragmentMy();
            default:
                // Covers TAB_HOME and any other index.
                return new HomePages();
        }
    }

    @Override
    public void initListener() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home:
                showTab(TAB_HOME);
                break;
            case R.id.main_tab_community:
                showTab(TAB_COMMUNITY);
                break;
            case R.id.main_tab_found:
                showTab(TAB_FOUND);
                break;
            case R.id.main_tab_message:
                // Goes through the login check instead of calling showTab directly.
                showMessage();
                break;
            case R.id.main_tab_my:
                showTab(TAB_MY);
                break;
        }
    }

    /**
     * 通知：未登录显示 MessageNoLogin，已登录打开私信页
     */
    private void showMessage() {
        // With a String default, SPUtils.get returns a String in every case, so the cast holds. An
        // empty or missing token counts as logged out.
        if (TextUtils.isEmpty((String) SPUtils.get(this, "token", ""))) {
            showTab(TAB_MESSAGE);
        } else {
            // 刚在未登录通知页登录的，回来时不再停在未登录页
            if (currentTab == TAB_MESSAGE) {
                showTab(TAB_HOME);
            }
            ActivityUtils.jumpToActivity(this, PrivateletterActivity.class, null);
        }
    }

    private void showTab(int index) {
        // Selecting the tab already shown does nothing: no transaction and no recolouring.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            // The selected label turns green (0xFF1DBFB3) and all others grey (0xFF666666).
            tabs[i].setTextColor(i == index ? 0xFF1DBFB3 : 0xFF666666);
        }
        currentTab = index;
    }

    /**
     * "flag"="1"：社区（我的帖子、签到的发帖）；"IsJump"="yes"：我的（评论详情点自己）
     */
    private void dealIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // "flag" is checked first, so if both extras are present, community wins.
        if ("1".equals(bundle.getString("flag"))) {
            showTab(TAB_COMMUNITY);
        } else if ("yes".equals(bundle.getString("IsJump"))) {
            showTab(TAB_MY);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the new extras.
        setIntent(intent);
        dealIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; the login state is re-read from the saved token instead.
        if (requestCode == REQUEST_LOGIN) {
            // 从未登录的通知页去登录回来：登录了就打开私信页，否则仍是未登录通知页
            showMessage();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After re-creation currentTab starts at -1 again, so passing this value to showTab always
        // shows the saved tab.
        outState.putInt(STATE_TAB, currentTab);
    }
}
