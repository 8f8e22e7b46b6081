/*
 * Receives WeChat Pay callbacks. onCreate or onNewIntent passes the incoming intent to the SDK,
 * which then calls onReq or onResp on this activity. A pay result is sent on to
 * MyGoldCoinActivity. The activity finishes in every callback, and also whenever the SDK cannot
 * handle the intent, so it never stays on screen.
 */
package com.calmeno.footballwealth.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calmeno.footballwealth.mygoldcoin.MyGoldCoinActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay hands its result to <package>.wxapi.WXPayEntryActivity. The result code goes on to
 * MyGoldCoinActivity as the WX_PAY_CODE extra, whose onNewIntent then asks the server for the
 * order's status.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object has to exist before handleIntent can use it; onNewIntent and onDestroy
        // use the same object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest callback instead of the intent that first
        // created the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        api.detach();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded; any other response type just closes this activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(this, MyGoldCoinActivity.class);
            intent.putExtra("WX_PAY_CODE", resp.errCode);
            // CLEAR_TOP together with SINGLE_TOP reuses a running MyGoldCoinActivity, removes any
            // activities above it and delivers this intent to its onNewIntent, instead of creating
            // a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }
}
