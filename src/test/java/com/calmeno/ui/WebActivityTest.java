/*
 * Opens the third-party list from settings as a signed-in user and checks the web screen. It
 * checks the title, the URL built on the server's HTML base, and the page the stub serves. It also
 * checks the JS object `user`, whose methods the page calls. The second test calls threeInfoStart
 * and closes the screen at once, and passes if nothing fails in the time after.
 */
package com.calmeno.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;


import com.calmeno.footballwealth.setting.SettingActivity;
import com.calmeno.launcher.DeviceWebView;
import com.calmeno.testing.ServerTestCase;
import com.calmeno.zqcf.basemvp.widget.CommonLayout;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(instrumentedPackages = "androidx.webkit", shadows = DeviceWebView.class)
public class WebActivityTest extends ServerTestCase {

    private void openThirdPartyList() throws Exception {
        signIn("13900001105");
        device.start(new Intent(device.app(), SettingActivity.class));
        // The push switch turning on is the sign that the user config has loaded before the list
        // entry is tapped.
        await("user config", () -> ((SwitchButton) device.need("setting_sb_push")).isChecked());
        device.tap("setting_cl_list");
        await("web page", () -> device.top() instanceof WebActivity);
    }

    @Test
    public void thirdPartyListLoadsTheUrlTheServerConfigures() throws Exception {
        openThirdPartyList();
        assertEquals("三方信息清单", ((TextView) device.need("web_tv_title")).getText().toString());
        WebView webView = (WebView) device.need("web_webView");
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(server.htmlUrl() + "threeInfo?isNightAn=0&inApp=1", url);
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page's own script must call user.stopLoading(), the same call the lines below make
        // by hand.
        assertTrue(page, page.contains("<h2>三方信息清单</h2>") && page.contains("user.stopLoading()"));

        // The page ends its loading state through the JS object `user`, as its script does.
        CommonLayout layout = (CommonLayout) device.need("base_mvp_act_common_layout");
        assertFalse(layout.isShowContent());
        Object user = shadowOf(webView).getJavascriptInterface("user");
        Method stopLoading = user.getClass().getMethod("stopLoading");
        // setAccessible lets the call through even when the object's class is not public, which
        // getMethod alone does not.
        stopLoading.setAccessible(true);
        stopLoading.invoke(user);
        await("content shown", layout::isShowContent);
    }

    @Test
    public void closingJustAfterThePageAsksForTheListAgainLeavesTheAppRunning() throws Exception {
        openThirdPartyList();
        Object user = shadowOf((WebView) device.need("web_webView")).getJavascriptInterface("user");
        Method threeInfoStart = user.getClass().getMethod("threeInfoStart");
        threeInfoStart.setAccessible(true);
        threeInfoStart.invoke(user);
        device.back();
        await("web page closed", () -> device.top() instanceof SettingActivity);
        // settle(400) lets work posted after the close run while the test is still live, so a
        // throw there fails the test.
        device.settle(400);
    }
}
