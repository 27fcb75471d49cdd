/*
 * Shows a management menu for one group. init reads groupId and identity from the launching
 * intent's extras, and initData packs them into a bundle. A click on either row opens the settings
 * screen or the owner-transfer screen with that bundle. init must run before initData, because the
 * bundle copies whatever the two fields hold at that moment. The toolbar back action returns
 * result code 7 with an intent that names CircleInfo.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;

public class CircleManage extends BaseActivity {
    Toolbar toolBar;
    RelativeLayout clickCircleManage;
    RelativeLayout clickTransferCircle;

    /**
     * Created in initData and only passed to setResult when the user goes back through the
     * toolbar.
     */
    private Intent intent;
    /**
     * Carries groupId and identity to both follow-up screens. It is built once in initData and
     * reused by every click.
     */
    private Bundle bundle;
    private String groupId=null;
    private  String identity=null;
    @Override
    public void init() {
        super.init();
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            // String.valueOf turns a missing key into the text "null", not a null reference. The
            // fields stay null only when the intent has no extras at all.
            groupId = String.valueOf(extras.get("groupId"));
            identity=String.valueOf(extras.get("identity"));
        }
    }
    @Override
    public void initView() {

        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "圈子管理");
        bundle = new Bundle();
        bundle.putString("groupId",groupId);
        bundle.putString("identity",identity);
        ActivityUtils.add(this);
        intent=new Intent(this,CircleInfo.class);
    }


    @Override
    public void initListener() {

    }

    public void onClick(View view) {
        // The two ids match the views that get click listeners in the binder. Any other view falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.click_circle_manage:
                ActivityUtils.jumpToActivity(this, CircleSettingManage.class,bundle);
                break;
            case R.id.click_transfer_circle:
                ActivityUtils.jumpToActivity(this, CircleTransferOwner.class,bundle);
                break;
        }
    }



    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        setResult(7,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is torn down.
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_circle_manage;
    }
}
