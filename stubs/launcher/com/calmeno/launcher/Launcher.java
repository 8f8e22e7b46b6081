// The host's part of a run (what a phone and its user do): starts the backend replacement
// (stubs/server; -Dreview=1 puts it in review mode), points the app's HTTP_URL / HTTP_HTML_URL (and config, websocket,
// Qiniu, OSS) settings at it, boots the app under
// Robolectric from the manifest's launcher intent, then takes typed commands, one per line, from
// standard input or from the file named by -Dcommands=<file>:
//   tap <view-id-name> [n] | text <view-id-name> <text> | back | wait <ms> | show | quit
//   pull <view-id-name> down|up | swipe <view-id-name> left|right | push <json> | wechat <json>
// `show` prints the toasts since the command before, the top activity and the visible views with
// their ids and texts (checkables [on]/[off], lists' row counts, a WebView's URL), and saves a PNG of the screen
// (target/screens/NN.png) where Robolectric's native graphics can draw it. The screen is a common
// phone's, 360x780 dp.
package com.calmeno.launcher;

import com.calmeno.stubserver.StubServer;
import com.calmeno.zqcf.utils.BaseSpUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "androidx.webkit", shadows = DeviceWebView.class)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer(Integer.getInteger("port", 0)).start();
        boolean review = Integer.getInteger("review", 0) == 1;
        server.setReviewMode(review);
        System.out.println("stubs/server at " + server.baseUrl() + (review ? " (review mode)" : ""));
        BaseSpUtils.setAuditUrl(server.auditUrl());
        BaseSpUtils.setHttpUrl(server.baseUrl());
        BaseSpUtils.setHttpHtmlUrl(server.htmlUrl());
        BaseSpUtils.setWebSocketUrl(server.wsUrl());
        BaseSpUtils.setGroupChatWebsocketUrl(server.wsUrl());
        BaseSpUtils.setQiniuUpHost(server.qiniuUpHost());
        BaseSpUtils.setOssStsUrl(server.ossStsUrl());
        BaseSpUtils.setOssEndpoint(server.ossEndpoint());
        Device device = new Device();
        device.launch();
        device.settle(2000);
        String file = System.getProperty("commands");
        File screens = new File("target/screens");
        screens.mkdirs();
        int shot = 0;
        try (BufferedReader in = new BufferedReader(file == null ? new InputStreamReader(System.in) : new FileReader(file))) {
            System.out.println("ready: tap <id> [n] | text <id> <text> | back | wait <ms> | show | quit"
                    + " | pull <id> down|up | swipe <id> left|right | push <json> | wechat <json>");
            String line;
            while ((line = in.readLine()) != null) {
                String[] word = line.trim().split("\\s+", 3);
                if (!word[0].equals("show")) {
                    device.markToasts();
                }
                try {
                    switch (word[0]) {
                        case "tap": device.tap(word[1], word.length > 2 ? Integer.parseInt(word[2]) : 1); break;
                        case "pull": device.pull(word[1], !"up".equals(word.length > 2 ? word[2] : "down")); break;
                        case "swipe": device.swipe(word[1], !"right".equals(word.length > 2 ? word[2] : "left")); break;
                        case "push": device.push("cn.jpush.android.intent.NOTIFICATION_OPENED", line.trim().substring(5).trim()); break;
                        case "wechat": device.wechat(line.trim().substring(7).trim()); break;
                        case "text": device.text(word[1], word.length > 2 ? word[2] : ""); break;
                        case "back": device.back(); break;
                        case "wait": device.waitFor(() -> false, Long.parseLong(word[1])); break;
                        case "show":
                            device.waitFor(() -> false, 1500);
                            System.out.print(device.show());
                            File png = new File(screens, String.format("%02d.png", ++shot));
                            System.out.println(device.screenshot(png) ? "screen saved to " + png : "(no screen image)");
                            break;
                        case "quit": server.stop(); return;
                        case "": break;
                        default: System.out.println("unknown command: " + word[0]);
                    }
                } catch (RuntimeException | AssertionError e) {
                    System.out.println("! " + e);
                }
                device.settle(0);
            }
        }
        server.stop();
    }
}
