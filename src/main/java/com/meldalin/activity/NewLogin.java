/*
 * Login screen that shows two login fragments as swipeable pages and gates the image button's
 * login request on the current page's agreement checkbox. initView binds the views, registers with
 * the EventBus and builds the pager, and onDestroy undoes both the binding and the registration. A
 * click on the image button posts a "wx_login" FirstEvent for other subscribers to act on, while a
 * "finish" FirstEvent closes this screen.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.adapter.TabFragmentPagerAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.fragment.login.CodeLoginFragment;
import com.meldalin.fragment.login.StandardFragment;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NewLogin extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.go)
    ImageView go;
    @Bind(R.id.tv_casuallylook)
    TextView tvCasuallylook;
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    /**
     * Insertion order sets the page indices: StandardFragment is page 0 and CodeLoginFragment is
     * page 1, which the index checks in onClick depend on.
     */
    private List<Fragment> fragmentlist;
    // 定义Fragment
    private StandardFragment standardFragment;
    private CodeLoginFragment codeLoginFragment;
    @Bind(R.id.vp_login) ViewPager vpLogin;
    @Bind(R.id.iv_wxlogin)
    ImageView iv_wxlogin;
    private TabFragmentPagerAdapter adapter;
    /**
     * Stays null until setFragmentSkipInterface is called, and skipToFragment does nothing while
     * it is null.
     */
    private FragmentSkipInterface mFragmentSkipInterface;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_newlogin;
    }

    @Override
    public void initView() {
        // Must run before any field use below, because the view fields are null until binding
        // fills them.
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive events at all, and balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        ActivityUtils.add(this);
        tvCasuallylook.setOnClickListener(this);
        //初始化ViewPager
        fragmentlist = new ArrayList<>();
        iv_wxlogin.setOnClickListener(this);
        //初始化要呈现Fragment
        standardFragment = new StandardFragment();
        codeLoginFragment = new CodeLoginFragment();
        //添加到集合中
        fragmentlist.add(standardFragment);
        fragmentlist.add(codeLoginFragment);
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentlist);
        vpLogin.setAdapter(adapter);
        vpLogin.setCurrentItem(0);

    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    public void setFragmentSkipInterface( FragmentSkipInterface fragmentSkip) {
        mFragmentSkipInterface = fragmentSkip;
    }

    /**
     * Gives the registered callback this screen's pager so it can change the page.
     */
    public void skipToFragment() {
        if(mFragmentSkipInterface != null){
            mFragmentSkipInterface.gotoFragment(vpLogin);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Example: on page 1 with the code-login checkbox unchecked, the toast shows and the
        // method returns before anything is posted.
        switch (v.getId()) {
            case R.id.tv_casuallylook:
                finish();
                break;
            case R.id.iv_wxlogin:
                vpLogin.getCurrentItem();
                if(vpLogin.getCurrentItem() == 0){
                    if(standardFragment != null && (!standardFragment.getChecked())){
                        ToastUtil.show(this,"请阅读并勾选协议");
                        return;
                    }
                }else if(1 == vpLogin.getCurrentItem()){
                    if(codeLoginFragment != null && (!codeLoginFragment.getChecked())){
                        ToastUtil.show(this,"请阅读并勾选协议");
                        return;
                    }
                }
                //发送信息通知登录
                EventBus.getDefault().post(new FirstEvent("wx_login"));
                break;
        }
    }
    public interface FragmentSkipInterface{
        void gotoFragment(ViewPager vP);
    }

    /**
     * This activity also receives the "wx_login" event it posts itself, but only the "finish"
     * message has any effect here.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        if ("finish".equals(event.getMsg())) {
            finish();
        }
    }
}
