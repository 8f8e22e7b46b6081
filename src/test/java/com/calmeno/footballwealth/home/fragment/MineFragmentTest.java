/*
 * Takes the mine tab through a whole session. Logged out, tapping fans leads to login, completed
 * with the SMS code the server recorded. Back on home, the header must match userHome/infoForMe
 * for that user. A second server login for the same phone then ends the app's session, so
 * reopening the tab shows a dialog whose confirm logs out and resets the header.
 */
package com.calmeno.footballwealth.home.fragment;

import android.app.Activity;
import android.view.View;

import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.LoginActivity;
import com.calmeno.testing.ServerTestCase;
import com.calmeno.zqcf.utils.UserUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MineFragmentTest extends ServerTestCase {

    @Test
    public void mineTabOffersLoginThenShowsTheUsersPageUntilLoggedOut() throws Exception {
        String phone = "13900000001";
        Activity home = launchHome();
        tap("home_ll_mine");
        assertEquals("登录/注册", text("mine_heard_tv_user_name"));

        tap("mine_heard_ll_fans");
        await("login offered", () -> device.top() instanceof LoginActivity);
        device.text("login_et_phone", phone);
        tap("login_tv_get_code");
        // Waits for the server to record a code for this phone before typing it in.
        await("code sent", () -> server.lastSmsCode(phone) != null);
        device.text("login_et_code", server.lastSmsCode(phone));
        tap("login_iv_consent");
        tap("login_iv_login");
        // Must return to the same home instance, not a new one.
        await("back on the mine tab", () -> device.top() == home);

        int userId = server.userIdByPhone(phone);
        // Uses the token the app stored at login, so the reply reflects the app's own session.
        JsonObject me = post("userHome/infoForMe", "{\"userId\":" + userId + ",\"token\":\"" + UserUtils.getInstance().getToken() + "\"}")
                .getAsJsonObject("data");
        await("user's page", () -> text("mine_heard_tv_user_name").equals(me.get("username").getAsString()));
        assertEquals(me.get("fansNum").getAsString(), text("mine_heard_tv_fans_number"));
        assertEquals(me.get("followNum").getAsString(), text("mine_heard_tv_follow_number"));
        // Balance shows as the number followed by 金币, e.g. 120金币.
        assertEquals(me.get("balanceCoins").getAsInt() + "金币", text("mine_heard_tv_balance"));
        assertEquals(me.get("unreadMsgNum").getAsString(), text("mine_heard_tv_unread"));
        // The server must report unread messages, so the badge has a count that logout must hide.
        assertTrue(me.get("unreadMsgNum").getAsInt() > 0);

        // logging in elsewhere ends this session: the next refresh is refused, the dialog logs out
        serverLogin(phone);
        tap("home_ll_mine");
        await("session expired dialog", () -> device.find("dialog_tv_confirm") != null);
        tap("dialog_tv_confirm");
        await("logged-out page", () -> text("mine_heard_tv_user_name").equals("登录/注册"));
        assertFalse(UserUtils.isLogin());
        // After logout the follow count reads 0 and the unread badge is gone.
        assertEquals("0", text("mine_heard_tv_follow_number"));
        assertEquals(View.GONE, home.findViewById(R.id.mine_heard_tv_unread).getVisibility());
    }
}
