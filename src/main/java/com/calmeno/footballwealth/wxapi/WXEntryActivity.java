/*
 * WeChat callback activity that lets the Umeng base class handle each request first. For a
 * show-message request with a non-null messageExt string, it then passes that string and this
 * activity to CommonStartActivityUtils.clickShareWxOpenApp.
 */
package com.calmeno.footballwealth.wxapi;

import com.calmeno.zqcf.common.utils.CommonStartActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
        // 4: show-message request sent from WeChat
        if ( req != null && req.getType() == 4 && req instanceof ShowMessageFromWX.Req){
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
            WXMediaMessage wxMediaMessage = showReq.message;
            if ( wxMediaMessage != null ){
                String mExtInfo = wxMediaMessage.messageExt;
                if ( mExtInfo != null ){
                    // A null message or a null messageExt skips this call, but an empty string is
                    // still passed on.
                    CommonStartActivityUtils.clickShareWxOpenApp( this, mExtInfo);
                }
            }
        }
    }

}
