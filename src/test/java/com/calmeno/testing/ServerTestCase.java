package com.calmeno.testing;

import com.calmeno.launcher.Device;
import com.calmeno.stubserver.StubServer;
import com.calmeno.zqcf.utils.BaseSpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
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
    }

    protected void await(String what, BooleanSupplier condition) {
        assertTrue(what, device.waitFor(condition, 15000));
    }
}
