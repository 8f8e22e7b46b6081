/*
 * Receives requests from WeChat through the Umeng callback activity. After the base class has
 * handled a request, a show-message-from-WeChat request carrying a media message has its
 * messageExt passed to CommonStartActivityUtils.clickShareWxOpenApp.
 */
package com.calmeno.footballwealth.debug.wxapi;

import com.calmeno.zqcf.common.utils.CommonStartActivityUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
        if (null == req) {
            return;
        }
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            // Both the type constant and the instanceof test must pass before the cast is made.
            if (req instanceof ShowMessageFromWX.Req) {
                WXMediaMessage mediaMessage = ((ShowMessageFromWX.Req) req).message;
                if (null != mediaMessage) {
                    CommonStartActivityUtils.clickShareWxOpenApp(this, mediaMessage.messageExt);
                }
            }
        }
    }
}
