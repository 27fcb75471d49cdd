/*
 * Shows a toolbar and one tappable text that opens the NewLogin screen for a result; the binder
 * routes that tap to onViewClicked. initContentView inflates the layout once and binds the fields
 * each time it runs, and onDestroyView unbinds them.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.NewLogin;
import com.meldalin.base.BaseFragment;
import com.meldalin.utils.ActivityUtils;

public class MessageNoLogin extends BaseFragment {
    Toolbar toolBar;
    TextView fragmentNotlogin;
    private View view;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then reused whenever the fragment's view is
        // recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_message_nologin, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {

    }

    /**
     * Called by the binder when fragment_notlogin is tapped. The host is cast to MainActivity, so
     * hosting this fragment elsewhere throws ClassCastException. NewLogin receives request code
     * REQUEST_LOGIN and the "message" extra.
     */
    public void onViewClicked() {
        Bundle b = new Bundle();
        b.putString("message", "message");
        ActivityUtils.startActivityForResult((MainActivity) getActivity(), NewLogin.class, MainActivity.REQUEST_LOGIN, b);
    }

    @Override
    public void loadData() {
        // The toolbar title is set here, after the bind in initContentView has filled toolBar,
        // because initView is left empty.
        initToolBar(toolBar, false, "通知");
    }

    @Override
    protected void lazyLoadData() {

    }
    @Override
    public void onToolBarBack() {
        // Adds nothing to BaseFragment's own back handling.
        super.onToolBarBack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls toolBar and fragmentNotlogin; the cached view is kept for the next
        // initContentView.
        ButterKnife.unbind(this);
    }
}
