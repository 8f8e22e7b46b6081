package com.calmeno.testing;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.launcher.Device;
import com.calmeno.stubserver.StubServer;
import com.calmeno.utils.UserUtilsHelper;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.dialog.VersionHintDialog;
import com.calmeno.zqcf.utils.BaseSpUtils;
import com.calmeno.zqcf.utils.CommunalUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Base of the job tests: stubs/server in this JVM, the app's settings pointing at it, a device. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected static StubServer server;
    protected Device device;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = new StubServer(0).start();
        }
        BaseSpUtils.setAuditUrl(server.auditUrl());
        BaseSpUtils.setHttpUrl(server.baseUrl());
        BaseSpUtils.setHttpHtmlUrl(server.htmlUrl());
        device = new Device();
        CommonParam.getInstance().setHomeOpen(false); // a new process: no home left open by an earlier test
    }

    /** Closes what the test opened, so home's onDestroy clears its process-wide state for the next test. */
    @After
    public void closeApp() {
        while (device.top() != null) {
            device.top().finish();
            device.settle(0);
        }
    }

    /** Logs {@code phone} in on the server only (made up SMS code): the user's data, userId and appToken among it. */
    protected static JsonObject serverLogin(String phone) throws IOException {
        post("sms/send", "{\"phone\":\"" + phone + "\",\"smsType\":\"1\"}");
        return post("user/login/byPhone", "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastSmsCode(phone) + "\"}").getAsJsonObject("data");
    }

    /** Signs {@code phone} in on the server and stores the user as the app's login does. */
    protected UserInfoBean signIn(String phone) throws IOException {
        UserInfoBean user = new Gson().fromJson(serverLogin(phone), UserInfoBean.class);
        UserUtilsHelper.saveUserIfo(user);
        return user;
    }

    /** A request to the server in the app's protocol, from outside the app. */
    protected static JsonObject post(String path, String paramsJson) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"params\":" + paramsJson + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    protected void await(String what, BooleanSupplier condition) {
        assertTrue(what, device.waitFor(condition, 15000));
    }

    /** The user agreed on this app version before: a start goes straight home, no dialog, no guide. */
    protected static void agreedBefore() {
        BaseSpUtils.setUserAgreement(false);
        CommunalUtils.setNewAppVersion();
    }

    /** Starts the app as its icon does, agreed before, waits for home and puts off the server's newer version. */
    protected HomeActivity launchHome() {
        agreedBefore();
        device.launch();
        await("home", () -> device.top() instanceof HomeActivity);
        await("version hint", () -> shown(VersionHintDialog.class) != null);
        tap("dialog_version_hint_title_iv_later");
        return device.top(HomeActivity.class);
    }

    /** Taps 600 ms (wall clock) after what came before: screens drop a click within 500 ms of the last. */
    protected void tap(String idName) {
        device.waitFor(() -> false, 600);
        device.tap(idName);
    }

    /** The text of the view with that id name on screen, null when there is none. */
    protected String text(String idName) {
        View view = device.find(idName);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    protected static String text(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** The dialog of that type showing now, null when none is. */
    protected static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        return null;
    }

    /** How many of the app's toasts (message dialogs) have shown {@code text}. */
    protected static int toasts(String text) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(com.calmeno.zqcf.common.R.id.content);
            if (content != null && text.equals(content.getText().toString())) n++;
        }
        return n;
    }

    /** The view of the screen's tab: the fragment of that type whose argument {@code key} is {@code value}. */
    protected static View tab(FragmentActivity screen, Class<? extends Fragment> type, String key, int value) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments().getInt(key) == value) return f.getView();
        }
        throw new AssertionError("no tab " + key + " " + value);
    }
}
