/*
 * Drives the account screen for a signed-in user through three flows: renaming, deleting the
 * account, and binding then unbinding WeChat. openAs starts the screen, waits for the user's name,
 * then pauses so the second account fetch has landed before a test taps. Each step waits on a view
 * or dialog, then checks the server's record of the same change.
 */
package com.calmeno.footballwealth.setting.accountansecurity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.modifyphone.ModifyPhoneActivity;
import com.calmeno.testing.ServerTestCase;
import com.calmeno.zqcf.utils.UserUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class AccountAndSecurityTest extends ServerTestCase {

    private void openAs(UserInfoBean user) {
        device.start(new Intent(device.app(), AccountAndSecurityActivity.class));
        // Waits until the name the sign-in returned is shown.
        await("user info", () -> user.getUsername().equals(text("account_and_security_tv_user_name")));
        // onCreate and onResume each fetch the account; the later answer lands before the test acts
        device.waitFor(() -> false, 600);
    }

    @Test
    public void renameGoesToTheServerForReview() throws Exception {
        UserInfoBean user = signIn("13900001102");
        openAs(user);
        device.tap("account_and_security_cl_name");
        await("name dialog", () -> device.find("dialog_up_data_name_et_name") != null);
        TextView name = (TextView) device.need("dialog_up_data_name_et_name");
        View sure = device.need("dialog_up_data_name_tv_sure");
        // The name user 1001 already has must be refused with a toast.
        name.setText(server.usernameOf(1001));
        sure.performClick();
        await("taken name refused", () -> toasts("该昵称已被使用") == 1);
        name.setText("新昵称1102");
        sure.performClick();
        // Acceptance shows as a pending note. The new name is displayed while the server holds it
        // as pending.
        await("under review", () -> "(审核中)".equals(text("account_and_security_tv_sh")));
        assertEquals("新昵称1102", text("account_and_security_tv_user_name"));
        assertEquals("新昵称1102", server.pendingNameOf(user.getUserId()));

        // reviewed while the phone screen is open: back on this screen the note is gone
        server.approvePendingRenames();
        tap("account_and_security_cl_phone");
        await("phone screen", () -> device.top() instanceof ModifyPhoneActivity);
        device.tap("modify_phone_iv_back");
        await("review note gone", () -> device.top() instanceof AccountAndSecurityActivity
                && device.need("account_and_security_tv_sh").getVisibility() == View.GONE);
    }

    @Test
    public void deletingTheAccountLogsOutAndGoesToTheMineTab() throws Exception {
        UserInfoBean user = signIn("13900001103");
        openAs(user);
        device.tap("account_and_security_cl_log_off");
        await("risk statement", () -> device.find("dialog_registration_risk_statement_tv_sure") != null);
        device.tap("dialog_registration_risk_statement_tv_sure");
        await("cancelled notice", () -> device.find("dialog_cancel_account_tv_sure") != null);
        // Checked while the notice is still up: the account is already gone on the server and the
        // app is logged out.
        assertFalse(server.userExists(user.getUserId()));
        assertFalse(UserUtils.isLogin());
        device.tap("dialog_cancel_account_tv_sure");
        await("home", () -> device.top() instanceof HomeActivity);
        // Home must be started with 5 in HOME_ACTIVITY_SHOW_TYPE_KEY.
        assertEquals(5, device.top().getIntent().getIntExtra("HOME_ACTIVITY_SHOW_TYPE_KEY", 0));
    }

    @Test
    public void weChatBoundOnTheScreenCanBeUnboundThere() throws Exception {
        UserInfoBean user = signIn("13900001106");
        openAs(user);
        // A freshly signed-in user starts unbound.
        assertEquals("未绑定", text("account_and_security_tv_wx"));
        device.tap("account_and_security_cl_bind_wx");
        // Binding counts as done once the server holds an openid and the label has changed.
        await("bound", () -> server.wxOpenIdOf(user.getUserId()) != null && !"未绑定".equals(text("account_and_security_tv_wx")));
        // On a bound account, tapping the same row asks about unbinding instead of binding again.
        tap("account_and_security_cl_bind_wx");
        await("unbind question", () -> device.find("dialog_public_style_one_tv_payment") != null);
        device.tap("dialog_public_style_one_tv_payment");
        await("unbound", () -> "未绑定".equals(text("account_and_security_tv_wx")));
        // Confirming clears the openid on the server as well as resetting the label.
        assertNull(server.wxOpenIdOf(user.getUserId()));
    }
}
