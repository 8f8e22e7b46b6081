package com.calmeno.testing;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.launcher.Device;
import com.calmeno.stubserver.StubServer;
import com.calmeno.utils.UserUtilsHelper;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.utils.BaseSpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** Signs {@code phone} in on the server (made up SMS code) and stores the user as the app's login does. */
    protected UserInfoBean signIn(String phone) throws IOException {
        post("sms/send", "{\"phone\":\"" + phone + "\",\"smsType\":\"1\"}");
        String code = server.lastSmsCode(phone);
        JsonObject reply = post("user/login/byPhone", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}");
        UserInfoBean user = new Gson().fromJson(reply.get("data"), UserInfoBean.class);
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
}
