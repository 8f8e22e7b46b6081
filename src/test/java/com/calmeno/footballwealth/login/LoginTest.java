/*
 * Signs in through the login screen in two ways and checks both the app's session and the
 * server's. Phone login requests an SMS code and reads it back from the server. It first submits a
 * different code and expects exactly one refusal toast, then submits the real code. WeChat login
 * needs a single tap. Both paths end by comparing the stored user id, the server's logged-in state
 * and the push alias, which must be "u" plus the user id.
 */
package com.calmeno.footballwealth.login;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calmeno.testing.ServerTestCase;
import com.calmeno.zqcf.utils.UserUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends ServerTestCase {

    @Test
    public void phoneLoginTakesTheCodeTheServerSentAndRefusesAWrongOne() {
        String phone = "13700000091";
        device.start(new Intent(device.app(), LoginActivity.class));
        // Ten digits leave the get-code button disabled. The full eleven-digit number typed next
        // enables it.
        device.text("login_et_phone", phone.substring(0, 10));
        assertFalse(device.need("login_tv_get_code").isEnabled());
        device.text("login_et_phone", phone);
        tap("login_tv_get_code");
        await("code sent, countdown", () -> ((TextView) device.need("login_tv_get_code")).getText().toString().startsWith("重新发送"));
        // The code is read only after the countdown label appears, the sign that the send request
        // was answered.
        String code = server.lastSmsCode(phone);

        tap("login_iv_consent");
        // Picks a code that surely differs from the real one: if the server sent 1234 the wrong
        // code is 4321, otherwise it is 1234.
        device.text("login_et_code", code.equals("1234") ? "4321" : "1234");
        tap("login_iv_login");
        await("server's refusal shown", () -> toasts("验证码错误或已失效") > 0);
        // The extra 300 ms lets a second toast for the same refusal show up before the count is
        // asserted to be one.
        device.settle(300);
        assertEquals("shown once", 1, toasts("验证码错误或已失效"));
        assertTrue(device.top() instanceof LoginActivity);
        assertFalse(UserUtils.isLogin());

        device.text("login_et_code", code);
        tap("login_iv_login");
        // Success is seen as the login screen leaving the top. The server's user id for the phone
        // is looked up only after that.
        await("logged in, screen closed", () -> !(device.top() instanceof LoginActivity));
        int userId = server.userIdByPhone(phone);
        assertTrue(UserUtils.isLogin());
        assertEquals(userId, UserUtils.getInstance().getUserId());
        assertTrue(server.isLoggedIn(userId));
        assertEquals("u" + userId, pushAlias());
    }

    @Test
    public void weChatProfileLogsIn() {
        device.start(new Intent(device.app(), LoginActivity.class));
        // Nothing is typed: one tap on the WeChat button must be enough to log in.
        tap("login_iv_wx_login");
        await("logged in, screen closed", () -> !(device.top() instanceof LoginActivity));
        int userId = UserUtils.getInstance().getUserId();
        assertTrue(UserUtils.isLogin());
        assertTrue(server.isLoggedIn(userId));
        // Checks that the server stored a WeChat openid for the new user.
        assertNotEquals(null, server.wxOpenIdOf(userId));
        assertEquals(server.usernameOf(userId), UserUtils.getInstance().getUsername());
        assertEquals("u" + userId, pushAlias());
    }

    /** The alias the push service (stand-in) was given. */
    private String pushAlias() {
        // Reads the alias entry from the named private preferences file, or null when none was
        // stored.
        return device.app().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", null);
    }
}
