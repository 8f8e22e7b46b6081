/*
 * Walks the two-step phone change that starts on the account screen. The first step verifies the
 * current number with an SMS code; the second takes a new number and verifies it the same way. The
 * helper taps get-code, waits until the server holds a code and the button shows a countdown, then
 * types that code and submits. The test ends by checking the masked number on the account screen
 * and the number stored on the server.
 */
package com.calmeno.footballwealth.modifyphone;

import android.content.Intent;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.setting.accountansecurity.AccountAndSecurityActivity;
import com.calmeno.testing.ServerTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ModifyPhoneTest extends ServerTestCase {

    /** Sends a code to the number the screen shows or holds, then types the server's code and submits. */
    private void codeAndSubmit(String phone) {
        device.tap("modify_phone_tv_getcode");
        // Both conditions are needed: the server holding a code shows it was sent, and the
        // countdown shows the screen handled the reply.
        await("sms code", () -> server.lastSmsCode(phone) != null && text("modify_phone_tv_getcode").contains("秒"));
        device.text("modify_phone_et_code", server.lastSmsCode(phone));
        tap("modify_phone_tv_submit");
    }

    @Test
    public void changingThePhoneVerifiesTheOldNumberThenTheNewOne() throws Exception {
        UserInfoBean user = signIn("13900001104");
        device.start(new Intent(device.app(), AccountAndSecurityActivity.class));
        await("phone", () -> "139****1104".equals(text("account_and_security_tv_user_phone")));
        device.tap("account_and_security_cl_phone");
        await("verify step", () -> device.top() instanceof ModifyPhoneActivity && "手机号验证".equals(text("modify_phone_tv_title")));
        // On the verify step the field shows the masked old number. The helper is therefore given
        // the full number to look up the code.
        assertEquals("139****1104", text("modify_phone_et_phone"));
        codeAndSubmit("13900001104");

        // The second step runs in the same activity and is recognised by the title no longer being
        // the verify title.
        await("new number step", () -> device.top() instanceof ModifyPhoneActivity && !"手机号验证".equals(text("modify_phone_tv_title")));
        device.text("modify_phone_et_phone", "13900002104");
        codeAndSubmit("13900002104");

        await("back with the new number", () -> device.top() instanceof AccountAndSecurityActivity
                && "139****2104".equals(text("account_and_security_tv_user_phone")));
        // The server must store the new full number, while the screen shows it masked.
        assertEquals("13900002104", server.phoneOf(user.getUserId()));
    }
}
