/*
 * Checks that video and audio files reach the test server through the OSS upload manager once the
 * STS and endpoint URLs point at it. Each test writes small text files into the app cache and
 * starts an upload. It waits until the callback fills the shared `result` field, then compares
 * each stored object's bytes, under a "rrc-video/" or "rrc-audio/" path, with the local file. The
 * test sets `result` back to null between uploads so the next await waits for the new answer.
 */
package com.calmeno.zqcf.file.aliyunoss;

import android.content.Context;

import com.calmeno.testing.ServerTestCase;
import com.calmeno.zqcf.utils.BaseSpUtils;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OssUploadTest extends ServerTestCase {
    /**
     * Only the callback sets this: null means no answer yet, and an empty map means onFailure ran.
     */
    private Map<String, String> result;

    @Test
    public void videosAndAudioGoUpWithStsCredentials() throws Exception {
        // Both URLs are stored before the manager is obtained and any upload starts.
        BaseSpUtils.setOssStsUrl(server.ossStsUrl());
        BaseSpUtils.setOssEndpoint(server.ossEndpoint());
        Context app = device.app();
        File first = write(app, "first.mp4", "first video");
        File second = write(app, "second.mp4", "second video, a little longer");
        File voice = write(app, "voice.aac", "voice message");

        ALYFileUpLoadManager oss = ALYFileUpLoadManager.getInstance(app, 0);
        oss.loadVideo(Arrays.asList(first.getPath(), second.getPath()), callback());
        await("videos uploaded", () -> result != null);
        // one callback for the whole list, with both files
        assertEquals(2, result.size());
        for (File video : new File[]{first, second}) {
            // Result keys are local paths; values are the keys the server stored, which must keep
            // the .mp4 extension.
            String key = result.get(video.getPath());
            assertTrue(key, key.endsWith(".mp4"));
            assertArrayEquals(Files.readAllBytes(video.toPath()), server.uploadedFile("rrc-video/" + key));
        }

        // Reset so the next await waits for the audio callback instead of seeing the video result.
        result = null;
        oss.loadAudio(voice.getPath(), callback());
        await("audio uploaded", () -> result != null);
        assertEquals(1, result.size());
        assertArrayEquals(Files.readAllBytes(voice.toPath()), server.uploadedFile("rrc-audio/" + result.get(voice.getPath())));
    }

    @Test
    public void theSameVideoChosenTwiceIsAnsweredOnce() throws Exception {
        BaseSpUtils.setOssStsUrl(server.ossStsUrl());
        BaseSpUtils.setOssEndpoint(server.ossEndpoint());
        File video = write(device.app(), "twice.mp4", "one video");
        // The map is keyed by path, so two entries of one file can only ever give one key; the
        // test needs the callback to arrive and the stored bytes to match.
        ALYFileUpLoadManager.getInstance(device.app(), 0).loadVideo(Arrays.asList(video.getPath(), video.getPath()), callback());
        await("answered", () -> result != null);
        assertEquals(1, result.size());
        assertArrayEquals(Files.readAllBytes(video.toPath()), server.uploadedFile("rrc-video/" + result.get(video.getPath())));
    }

    private OssServiceCallback callback() {
        return new OssServiceCallback() {
            @Override
            public void onSuccess(Map<String, String> succeedMap) {
                // A copy, so what the test asserts on is fixed at the moment of the callback.
                result = new HashMap<>(succeedMap);
            }

            @Override
            public void onFailure() {
                // An empty map ends the await but fails the size assertions, so a failed upload
                // shows as a mismatch instead of a timeout.
                result = new HashMap<>();
            }
        };
    }

    /**
     * Writes UTF-8 text into the app cache, replacing any file of that name; the content only
     * matters as bytes to compare.
     */
    private static File write(Context app, String name, String content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
