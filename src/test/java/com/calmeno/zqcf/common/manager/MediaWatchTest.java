/*
 * Checks the screenshot watch against FakeMediaStore. With no storage permission, a new screenshot
 * gives only a permission report. With permission, a camera picture gives nothing and a screenshot
 * gives its path with foreground true. A change notice with no new picture gives no second report.
 */
package com.calmeno.zqcf.common.manager;

import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;

import com.calmeno.testing.ServerTestCase;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Robolectric puts the test's name into the storage path, so these names avoid the screenshot
// keywords the watch looks for in paths.
public class MediaWatchTest extends ServerTestCase {
    /**
     * Each listener call as a string, in the order heard.
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void stopWatching() {
        // The watch is a singleton, so it is stopped after each test.
        ScreenShotManager.getInstance().destroy();
    }

    @Test
    public void aNewPictureOfTheScreenReachesTheListenerOnce() {
        FakeMediaStore.install();
        ScreenShotManager watch = ScreenShotManager.getInstance();
        // The watch is stopped first so the singleton starts this test with no registration.
        watch.destroy();
        watch.setApplication(device.app());
        watch.setListener(new ScreenShotManager.ScreenShotListener() {
            @Override
            public void onAlbumChange(String path, boolean isForeground) {
                heard.add(path + " " + isForeground);
            }

            @Override
            public void onHasPermissionsStorage(boolean hasPermissions) {
                heard.add("permission " + hasPermissions);
            }
        });
        watch.start();

        take("Pictures/Screenshots", "Screenshot_1.png");
        assertEquals("[permission false]", heard.toString());

        heard.clear();
        // Both the newer image permission and the older storage permission are granted.
        shadowOf(device.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        take("DCIM/Camera", "IMG_2.jpg");
        // The camera folder and file name carry no screenshot keyword, so no report comes.
        assertTrue(heard.toString(), heard.isEmpty());
        String path = take("Pictures/Screenshots", "Screenshot_3.png");
        assertEquals("[" + path + " true]", heard.toString());
        // A bare change notice on the table, with no new row, must not report the last screenshot
        // again.
        device.app().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
    }

    /** A picture lands in the gallery, as the system's screenshot or camera would put it. */
    private String take(String folder, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The insert sends the change notice, and idling the main looper runs the watch's observer
        // before the read-back.
        android.net.Uri uri = device.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        shadowOf(Looper.getMainLooper()).idle();
        // DATA holds the file path FakeMediaStore gave the row, which is the path the listener
        // must report.
        try (android.database.Cursor c = device.app().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
