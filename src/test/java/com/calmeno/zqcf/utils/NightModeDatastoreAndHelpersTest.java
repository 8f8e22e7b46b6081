/*
 * Covers several app helpers under Robolectric, with androidx.webkit instrumented and the
 * DeviceWebView shadow. The tests check that the stored theme mode reaches a WebActivity and its
 * page URL, and that DatastoreManager gives defaults and keeps writes across a dropped singleton.
 * They also cover an image download saved to the gallery through FakeMediaStore, HandlerManager
 * timers under looper time, and the goal sound and vibration. Time moves only by idling the main
 * looper. The @After method restores follow-system night mode so one test's theme does not reach
 * the next.
 */
package com.calmeno.zqcf.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.calmeno.launcher.DeviceWebView;
import com.calmeno.testing.ServerTestCase;
import com.calmeno.ui.WebActivity;
import com.calmeno.zqcf.basemvp.BaseHttpResultListener;
import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.manager.DatastoreManager;
import com.calmeno.zqcf.common.manager.FakeMediaStore;
import com.calmeno.zqcf.manager.HandlerManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(instrumentedPackages = "androidx.webkit", shadows = DeviceWebView.class)
public class NightModeDatastoreAndHelpersTest extends ServerTestCase {
    @After
    public void dayAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void theStoredThemeReachesScreensAndTheirPages() {
        // Type 2 is stored and applied app-wide, so the page must come up dark three ways: the
        // resources report night, the URL carries isNightAn=1, and the shadow records the page as
        // dark.
        BaseSpUtils.setThemeModeType(2);
        DarkColorUtils.setThemeMode(); // as the app does at start
        Activity web = openAgreement();
        assertTrue(DarkColorUtils.nightModeByUiResources(web));
        assertEquals(server.htmlUrl() + "userAgreement?isNightAn=1&inApp=1", pageOf(web));
        assertTrue(DeviceWebView.pageDark);
        web.finish();
        // Lets Device drop the finished screen before the next one opens.
        device.settle(0);

        // a theme stored without switching the app over still reaches each new screen
        BaseSpUtils.setThemeModeType(1);
        // False because type 1 is now stored while the app-wide mode applied for type 2 has not
        // been changed.
        assertFalse(DarkColorUtils.nightModeMatching());
        web = openAgreement();
        assertFalse(DarkColorUtils.nightModeByUiResources(web));
        assertEquals(server.htmlUrl() + "userAgreement?isNightAn=0&inApp=1", pageOf(web));
        assertFalse(DeviceWebView.pageDark);
    }

    @Test
    public void datastoreGivesDefaultsUntilWrittenAndKeepsWhatIsWritten() throws Exception {
        // Drops the singleton first so the store is read from its file, not from an instance an
        // earlier test left in memory.
        newDatastore();
        DatastoreManager store = DatastoreManager.getInstance();
        // Defaults before any write: agreement true, version code -1, register id null.
        assertTrue(store.getUserAgreement());
        assertEquals(-1, store.getVersionCode());
        assertNull(store.getPushRegisterId());
        // The test never sets the UUID; it is read now so the reopened store can be shown to
        // return the same one.
        String uuid = store.getAndroidUUID();
        store.setUserAgreement(false);
        store.setVersionCode(7);
        store.setPushRegisterId("reg-1");

        // Second drop: each value below must come from what the setters stored, not from the old
        // instance.
        newDatastore();
        store = DatastoreManager.getInstance();
        assertFalse(store.getUserAgreement());
        assertEquals(7, store.getVersionCode());
        assertEquals("reg-1", store.getPushRegisterId());
        assertEquals(uuid, store.getAndroidUUID());
    }

    @Test
    public void downloadedImageLandsInTheGallery() throws Exception {
        // Installed before the download so the gallery save goes to the fake store.
        FakeMediaStore.install();
        String url = server.baseUrl() + "img/goal.png";
        List<Object> result = new ArrayList<>();
        // The listener adds either the saved path or the error, so the await ends on both; after
        // an error the cast to String fails.
        BaseFileUtils.downloadImage(device.app(), url, ".png", new BaseHttpResultListener<String>() {
            @Override public void onResult(String path) { result.add(path); }
            @Override public void onError(Throwable e) { result.add(e); }
        });
        await("download", () -> !result.isEmpty());
        File saved = new File((String) result.get(0));
        // The image is fetched again from the server to compare its bytes with the saved file.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        assertTrue(saved.getPath(), saved.getParentFile().getName().equals("DCIM"));
    }

    @Test
    public void timersFireOnTimeAndShortOnesWaitAMinute() {
        List<String> fired = new ArrayList<>();
        HandlerManager timers = HandlerManager.getInstance();
        // Registered for what 301 under key 9; each firing records what, key and the bean's
        // handler code, or null when there is no bean.
        timers.addListener((what, key, bean) -> fired.add(what + "/" + key + "/" + (bean == null ? null : bean.getHandlerCode())), 301, 9L);
        // Local send of code 5 after 2 s: nothing at 1.9 s, exactly one firing by 2.1 s.
        timers.sendMessageLocalityDelayed(301, 5, 2);
        idleFor(1900);
        assertTrue(fired.isEmpty());
        idleFor(200);
        assertEquals("[301/9/5]", fired.toString());

        // under 5 s the delayed send falls back to a minute
        timers.sendMessageDelayed(301, 6, 3);
        // At 59 s the 3 s request still has not fired, which only the one-minute fallback
        // explains; two more seconds bring it.
        idleFor(59_000);
        assertEquals(1, fired.size());
        idleFor(2_000);
        assertEquals("301/9/6", fired.get(1));

        timers.sendEmptyMessageDelayedBySecondTime(301, 500);
        // Removing the listener right after the send leaves the count at 2 a second later.
        timers.removeListener(301, 9L);
        idleFor(1_000);
        assertEquals(2, fired.size());
        timers.onDestroy();
    }

    @Test
    public void goalSoundPlaysAndThePhoneVibrates() throws Exception {
        Context app = device.app();
        VoiceVibrateUtils.voice(app);
        // The SoundPool is a private static field; reflection reaches it so its shadow can be told
        // the sound loaded.
        Field pool = VoiceVibrateUtils.class.getDeclaredField("mSoundPoll");
        pool.setAccessible(true);
        SoundPool sounds = (SoundPool) pool.get(null);
        // Robolectric never loads sounds itself; reporting the goal sound as loaded is what lets
        // voice's play show up as played.
        shadowOf(sounds).notifyResourceLoaded(R.raw.game_ball_goal, true);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.game_ball_goal));

        VoiceVibrateUtils.vibrate(app);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The vibration length must equal GAME_VIBRATE.
        assertEquals(VoiceVibrateUtils.GAME_VIBRATE, shadowOf(vibrator).getMilliseconds());
        VoiceVibrateUtils.cancel();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    private Activity openAgreement() {
        // WEB_TYPE_KEY 1 opens the user agreement page, as the asserted URLs show.
        return device.start(new Intent(device.app(), WebActivity.class).putExtra("WEB_TYPE_KEY", 1));
    }

    private String pageOf(Activity web) {
        // The WebView id is resolved by name at run time; the shadow keeps the last URL loaded.
        WebView page = web.findViewById(web.getResources().getIdentifier("web_webView", "id", web.getPackageName()));
        return shadowOf(page).getLastLoadedUrl();
    }

    private static void idleFor(long ms) {
        // Advances the main looper's clock by that many milliseconds, running each message due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** As a new process would: the store is opened again from its file. */
    private static void newDatastore() throws Exception {
        Field instance = DatastoreManager.class.getDeclaredField("mManager");
        instance.setAccessible(true);
        // With the static field null, the next getInstance has to build the manager again.
        instance.set(null, null);
    }
}
