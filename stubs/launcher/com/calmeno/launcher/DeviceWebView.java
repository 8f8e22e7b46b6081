// The device's part for web pages: this host has no WebView package, so the dark setting the app
// gives a page on Android 13+ (WebSettingsCompat hands it to that package) is taken here and kept.
package com.calmeno.launcher;

import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WebSettingsCompat.class)
public class DeviceWebView {
    /** The last dark setting a page was given, null before any. */
    public static Boolean pageDark;

    @Implementation
    protected static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
        pageDark = allow;
    }
}
