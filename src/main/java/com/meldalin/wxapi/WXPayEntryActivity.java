/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the incoming intent to an IWXAPI
 * made with Constants.appId, and that IWXAPI then calls onResp. A pay response becomes a success
 * or failure event on the default EventBus, and the activity finishes after any response.
 */
package com.meldalin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meldalin.bean.FirstEvent;
import com.meldalin.constant.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付结果的回调页（微信 SDK 按 包名.wxapi.WXPayEntryActivity 打开它）：
 * 把结果以 FirstEvent("wx_success") / ("wx_fail") 发给等待支付结果的页面，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent when the existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses post an event. Only ERR_OK counts as success, so a cancel and every
        // error both become wx_fail.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //0 成功；-1 错误；-2 用户取消
            EventBus.getDefault().post(new FirstEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? "wx_success" : "wx_fail"));
        }
        // Finishes for every response type, pay or not.
        finish();
    }
}
