/*
 * Tests two settings actions. Logging out must clear the session in the app and on the server and
 * return to home. The update check downloads the APK the server offers and ends with an install
 * intent. The download is an AsyncTask whose executor is swapped for a list, so the test starts it
 * itself on a plain thread while polling the main looper for the started VIEW intent. The written
 * file is then compared byte for byte with what the server serves.
 */
package com.calmeno.footballwealth.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.testing.ServerTestCase;
import com.calmeno.zqcf.file.provider.FileZqcfProvider;
import com.calmeno.zqcf.utils.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends ServerTestCase {

    @Test
    public void logoutClearsTheUserAndReturnsHome() throws Exception {
        UserInfoBean user = signIn("13900001101");
        device.start(new Intent(device.app(), SettingActivity.class));
        device.tap("setting_tv_log_out");
        await("confirm dialog", () -> device.find("communal_dialog_cancel_confirm_tv_sure") != null);
        device.tap("communal_dialog_cancel_confirm_tv_sure");
        await("home", () -> device.top() instanceof HomeActivity);
        assertFalse(UserUtils.isLogin());
        assertFalse(server.isLoggedIn(user.getUserId()));
    }

    @Test
    public void versionCheckDownloadsTheServersApkAndFiresTheInstallIntent() throws Exception {
        // The download is held until the dialog shows, so the install intent it ends with can be
        // caught here before the device hands it on (to no installer).
        List<Runnable> downloads = new ArrayList<>();
        // From here, each AsyncTask submitted is only queued in downloads, not run.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        device.start(new Intent(device.app(), SettingActivity.class));
        device.tap("setting_cl_check_for_updates");
        await("update hint", () -> device.find("dialog_version_hint_title_tv_now") != null);
        assertEquals("v1.1.0", text("dialog_version_hint_title_tv_version"));
        device.tap("dialog_version_hint_title_tv_now");
        await("download dialog", () -> device.find("dialog_update_process_tv_at_once") != null);

        // Exactly one task was queued: the download.
        assertEquals(1, downloads.size());
        // Running the download on its own thread keeps the main looper free for the loop below to
        // deliver the work it posts.
        new Thread(downloads.get(0)).start();
        Intent install = null;
        // The download gets 15 seconds of real time. Each pass idles the main looper for 50 ms of
        // simulated time and sleeps 20 ms of real time.
        long end = System.currentTimeMillis() + 15000;
        while (install == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // peekNextStartedActivity leaves the intent queued. Only an ACTION_VIEW intent is
            // taken as the install.
            Intent next = shadowOf(device.app()).peekNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install = next;
            }
            Thread.sleep(20);
        }
        assertNotNull("install intent", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        // The URI must use the app's file provider authority and grant read permission, so an
        // installer could open it.
        assertEquals(FileZqcfProvider.getProviderName(device.app()), uri.getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        byte[] served;
        // The served bytes are fetched again straight from the server's apk URL to compare with
        // the written file.
        try (InputStream in = new URL(server.baseUrl() + "apk/app-release-1.1.0.apk").openStream()) {
            served = in.readAllBytes();
        }
        // Both the URI path and the file under the external files directory name file/zqcf.apk.
        assertEquals("/file/zqcf.apk", uri.getPath());
        File apk = new File(device.app().getExternalFilesDir(null), "file/zqcf.apk");
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }
}
