// Stand-in for the Android device's part (the activity manager, a finger, the push service and the
// WeChat app), under Robolectric: it starts activities from intents as the system would (launcher
// intent, singleTask/singleTop, results back to the caller, finished screens dropped), runs the main
// looper while the app's background work comes back, finds, taps, types into and pulls views by
// their id names in the window in front, and delivers push notifications and WeChat messages.
package com.calmeno.launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.zqcf.dialog.ToastDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Device {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Real time of the last tap: screens drop a click within 500 ms of the one before. */
    private long lastTap;
    private int seenDialogs, seenToasts;

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher activity, started as the home screen would. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        open(intent, -1);
        settle(0);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        return type.isInstance(top) ? (T) top : null;
    }

    /** Runs the main looper for at least {@code ms}, following activities that start or finish. */
    public void settle(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        do {
            step();
        } while (SystemClock.uptimeMillis() < end);
    }

    /** Runs the app until {@code condition} holds; false when it still fails after {@code timeoutMs}. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity from = top();
            // a request started for a result answers to the activity it was started from
            ShadowActivity.IntentForResult forResult = from == null ? null : shadowOf(from).peekNextStartedActivityForResult();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                int requestCode = forResult != null && forResult.intent == next ? forResult.requestCode : -1;
                open(next, requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    close(i);
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void open(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app().getPackageManager());
            if (component == null) {
                return; // nothing on this device answers it (a browser, an installer, another app)
            }
        }
        ActivityInfo info;
        try {
            info = app().getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        String className = info.targetActivity != null ? info.targetActivity : info.name;
        if (!info.packageName.equals(app().getPackageName())) {
            return;
        }
        boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0; i--) {
            boolean atTop = i == stack.size() - 1;
            if (stack.get(i).get().getClass().getName().equals(className)
                    && (single || (atTop && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP))) {
                while (stack.size() > i + 1) {
                    close(stack.size() - 1);
                }
                stack.get(i).newIntent(intent);
                return;
            }
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
            ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (previous != null) {
                previous.pause();
            }
            intent.setComponent(new ComponentName(app(), className));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
            if (controller.get().isFinishing()) { // done in onCreate (a trampoline): never shown
                controller.destroy();
                if (previous != null) {
                    answer(previous.get(), requestCode, controller.get());
                    previous.resume();
                }
                return;
            }
            stack.add(controller);
            requestCodes.add(requestCode);
            controller.start().postCreate(null).resume().visible();
            if (previous != null) {
                previous.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity activity = controller.get();
        boolean wasTop = index == stack.size();
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            answer(below.get(), requestCode, activity);
            below.restart().resume();
        }
    }

    /** Hands a finished activity's result to the one that started it for a result. */
    private static void answer(Activity caller, int requestCode, Activity finished) {
        if (requestCode >= 0) {
            shadowOf(caller).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }

    /** The dialog in front: the newest one showing that belongs to the top activity, else null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null && top() != null && owner(dialog) == top()) {
                return dialog;
            }
        }
        return null;
    }

    private static Activity owner(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : dialog.getOwnerActivity();
    }

    /** The window in front: the dialog in front, else the top activity's. */
    public View window() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity top = top();
        return top == null ? null : top.getWindow().getDecorView();
    }

    public View find(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) {
            return null;
        }
        View window = window();
        View view = window == null ? null : window.findViewById(id);
        if (view == null && top() != null) {
            view = top().findViewById(id);
        }
        return view;
    }

    public View need(String idName) {
        View view = find(idName);
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + top());
        }
        return view;
    }

    public void tap(String idName) {
        tap(idName, 1);
    }

    /** Taps the n-th shown view with that id in the window in front, as a finger: its nearest clickable view upwards. */
    public void tap(String idName, int n) {
        waitFor(() -> false, lastTap + 600 - System.currentTimeMillis());
        View view = shown(idName, n);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        settle(0);
    }

    /** The n-th view with that id shown on the screen in the window in front. */
    public View shown(String idName, int n) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        List<View> shown = new ArrayList<>();
        if (id != 0 && window() != null) {
            collect(window(), id, shown);
        }
        if (shown.size() < n) {
            throw new AssertionError("no shown view " + idName + (n > 1 ? " #" + n : "") + " on " + (dialog() != null ? dialog() : top()));
        }
        return shown.get(n - 1);
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager's pages beside the one showing are off the screen; a list's rows are a scroll away
                if (!(group instanceof ViewPager)
                        || (child.getRight() > group.getScrollX() && child.getLeft() < group.getScrollX() + group.getWidth())) {
                    collect(child, id, out);
                }
            }
        }
    }

    /** Pulls the refresh layout with that id: down refreshes, up loads more, as a swipe does. */
    public void pull(String idName, boolean down) {
        RefreshLayout layout = (RefreshLayout) shown(idName, 1);
        if (!(down ? layout.autoRefresh() : layout.autoLoadMore())) {
            throw new AssertionError(idName + " does not " + (down ? "refresh" : "load more") + " now");
        }
        settle(0);
    }

    /** Swipes the pager with that id to its next (left) or previous (right) page. */
    public void swipe(String idName, boolean next) {
        ViewPager pager = (ViewPager) shown(idName, 1);
        pager.setCurrentItem(pager.getCurrentItem() + (next ? 1 : -1), false);
        settle(0);
    }

    /** A broadcast as the push service sends it to the app's receiver ({@code extra}: the push message). */
    public void push(String action, String extra) {
        Intent intent = new Intent(action);
        intent.setPackage(app().getPackageName());
        intent.addCategory(app().getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        app().sendBroadcast(intent);
        settle(0);
    }

    /** WeChat hands the app a message (a shared card's messageExt): its request to <package>.wxapi.WXEntryActivity. */
    public void wechat(String messageExt) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = messageExt;
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://showmessage";
        args.bundle = bundle;
        MMessageActV2.send(app(), args);
        settle(0);
    }

    public void text(String idName, String text) {
        ((TextView) need(idName)).setText(text);
        settle(0);
    }

    public void back() {
        Activity top = top();
        if (top != null) {
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                top.onBackPressed();
            }
        }
        settle(0);
    }

    /** Forgets the toasts shown so far: {@link #show()} lists those shown after this. */
    public void markToasts() {
        seenDialogs = ShadowDialog.getShownDialogs().size();
        seenToasts = ShadowToast.shownToastCount();
    }

    /** The toasts since {@link #markToasts()}, the top activity and every visible view with an id or a text, one per line. */
    public String show() {
        StringBuilder out = new StringBuilder();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs.subList(Math.min(seenDialogs, dialogs.size()), dialogs.size())) {
            if (dialog instanceof ToastDialog) {
                out.append("toast \"").append(((TextView) dialog.findViewById(com.calmeno.zqcf.common.R.id.content)).getText()).append("\"\n");
            }
        }
        if (ShadowToast.shownToastCount() > seenToasts) {
            out.append("toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        markToasts();
        out.append("activity ").append(top() == null ? "-" : top().getClass().getName()).append('\n');
        View window = window();
        if (window != null) {
            list(window, 0, out);
        }
        return out.toString();
    }

    private void list(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = null;
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) { // a resource id, not a generated one
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // a generated id
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (view instanceof EditText && (text == null || text.length() == 0)) {
            text = ((EditText) view).getHint();
        }
        if (name != null || (text != null && text.length() > 0) || view instanceof Checkable || view instanceof WebView) {
            out.append("  ".repeat(Math.min(depth, 12))).append(view.getClass().getSimpleName());
            if (name != null) {
                out.append(" #").append(name);
            }
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            if (view instanceof Checkable) {
                out.append(((Checkable) view).isChecked() ? " [on]" : " [off]");
            }
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
                out.append(" [").append(((RecyclerView) view).getAdapter().getItemCount()).append(" rows]");
            }
            if (view instanceof WebView) {
                out.append(" url=").append(((WebView) view).getUrl());
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                list(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the top window into a PNG; false where the graphics mode can't draw. */
    public boolean screenshot(File png) {
        View window = window();
        if (window == null || window.getWidth() == 0 || window.getHeight() == 0) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception | LinkageError e) {
            return false;
        }
    }
}
