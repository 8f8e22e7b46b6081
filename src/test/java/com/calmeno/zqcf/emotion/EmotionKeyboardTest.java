/*
 * Drives the emoji panel inside a plain activity. The first test covers the built-in A and B sets,
 * their recent row, and the nine latest picks kept. The second covers server groups with a new
 * badge, a recent group of the sixteen latest images, and reading them back after a simulated
 * restart. restart lets pending database work finish, then clears the manager and database
 * singletons through their static mInstance fields. Each test thus starts from what is stored, and
 * events collects every listener call for the checks.
 */
package com.calmeno.zqcf.emotion;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.testing.ServerTestCase;
import com.calmeno.zqcf.emotion.bean.AllEmojiBean;
import com.calmeno.zqcf.emotion.listener.EmotionClickListener;
import com.calmeno.zqcf.emotion.ui.EmotionView;
import com.calmeno.zqcf.javabean.EmotionBean;
import com.calmeno.zqcf.roomdatabase.EmotionDatabase;
import com.calmeno.zqcf.roomdatabase.repository.EmotionRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EmotionKeyboardTest extends ServerTestCase {
    /**
     * Each listener call as "kind:value", covering all, recent and image picks, own images, add
     * and delete.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by showPanel; every finder below reads from it.
     */
    private EmotionView panel;

    @Before
    public void freshProcess() throws Exception {
        // Singletons built by an earlier test are dropped before this one starts.
        restart();
    }

    @Test
    public void builtInSetsPickAndKeepTheNineLatest() throws Exception {
        showPanel(1);
        // With no server groups set, the column holds two entries: the A set, then the B set,
        // which is opened at index 1 below.
        assertEquals(2, column().getAdapter().getItemCount());
        Resources res = device.app().getResources();
        for (EmotionBean bean : EmotionManager.getInstance().aEmotionList()) {
            assertEquals("mipmap", res.getResourceTypeName(bean.getEmotionResId()));
            assertTrue(bean.getEmotionKey(), res.getResourceEntryName(bean.getEmotionResId()).startsWith("emotion_a_"));
        }
        assertEquals(EmotionManager.getInstance().aEmotionList().size(), grid().getAdapter().getItemCount());

        // Ten picks, A items 0 to 9, each reported as all:<key>.
        for (int i = 0; i < 10; i++) {
            tap(grid(), i);
        }
        assertEquals("all:[微笑]", events.get(0));
        assertEquals("all:" + EmotionManager.getInstance().aEmotionBean(9).getEmotionKey(), events.get(9));
        panel.showEmotionTypeData();
        RecyclerView recent = panel.findViewById(id("emotion_view_recycler_recently_emotion"));
        // After the ten picks the recent row shows seven items, the newest first.
        assertEquals(7, recent.getAdapter().getItemCount());
        tap(recent, 0);
        assertEquals(events.get(9).replace("all:", "recent:"), events.get(10));
        panel.findViewById(id("emotion_view_iv_delete")).performClick();
        assertEquals("delete", events.get(11));

        // B set in its own tab
        tap(column(), 1);
        assertEquals(EmotionManager.getInstance().bEmotionList().size(), grid().getAdapter().getItemCount());
        assertTrue(res.getResourceEntryName(EmotionManager.getInstance().bEmotionBean(0).getEmotionResId()).startsWith("emotion_b_"));

        panel.saveEmotion();
        restart();
        List<EmotionBean> latest = EmotionManager.getInstance().latelyEmotionList();
        // Nine of the ten picks are kept, newest first: A index 9 down to A index 1, so the first
        // pick, index 0, is dropped.
        assertEquals(9, latest.size());
        assertEquals(EmotionManager.getInstance().aEmotionBean(9).getEmotionKey(), latest.get(0).getEmotionKey());
        assertEquals(EmotionManager.getInstance().aEmotionBean(1).getEmotionKey(), latest.get(8).getEmotionKey());
    }

    @Test
    public void serverGroupsAreCachedAndTheSixteenLatestImagesKept() throws Exception {
        // Group 0 holds one image with status 2, and group 7 is marked new and holds the 17 images
        // from pack(17), ids 1001 to 1017.
        List<AllEmojiBean> groups = new Gson().fromJson("[{\"id\":0,\"isNew\":0,\"emojiVoList\":[{\"id\":501,\"status\":2,"
                + "\"imgUrl\":\"" + server.baseUrl() + "img/own.png\",\"thumbImgUrl\":\"" + server.baseUrl() + "img/own_t.png\"}]},"
                + "{\"id\":7,\"isNew\":1,\"coverImgUrl\":\"" + server.baseUrl() + "img/cover.png\",\"emojiVoList\":" + pack(17) + "}]",
                new TypeToken<List<AllEmojiBean>>() { }.getType());
        EmotionManager.getInstance().setAllEmotionList(groups);
        showPanel(0);
        // the first look at the panel also reloads the cache; shown again once that is back
        databaseDone();
        panel.showEmotionTypeData(0);
        idle();
        // A set, the user's own images, B set, then the server pack
        assertEquals(4, column().getAdapter().getItemCount());
        // Index 3 of the column is group 7, whose new badge shows until the group is opened.
        View badge = holder(column(), 3).itemView.findViewById(id("emotion_column_iamge_item_iv_new"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        tap(column(), 3);
        assertEquals(17, grid().getAdapter().getItemCount());
        assertEquals(View.GONE, holder(column(), 3).itemView.findViewById(id("emotion_column_iamge_item_iv_new")).getVisibility());

        for (int i = 0; i < 17; i++) {
            tap(grid(), i);
        }
        assertEquals(17, events.size());
        // The seventeenth image has id 1000 + 17 = 1017.
        assertEquals("image:1017", events.get(16));
        panel.showEmotionTypeData(0);
        // the recently used images come first now
        assertEquals(5, column().getAdapter().getItemCount());
        assertEquals("最近使用", ((TextView) panel.findViewById(id("emotion_view_tv_all"))).getText().toString());
        // The recent group keeps the 16 newest of 17 picks, 1017 down to 1002.
        assertEquals(16, grid().getAdapter().getItemCount());

        panel.saveEmotion();
        restart();
        await("groups read back from the database", () -> EmotionManager.getInstance().emotionAllBeanList().size() == 5);
        List<AllEmojiBean> all = EmotionManager.getInstance().emotionAllBeanList();
        // The recent group, id -3, is read back first with 1017 at its head; group 7 is read back
        // last, fifth of five, with all 17 images.
        assertEquals(-3, all.get(0).getId());
        assertEquals(1017, all.get(0).getEmojiVoList().get(0).getId());
        assertEquals(16, all.get(0).getEmojiVoList().size());
        assertEquals(7, all.get(4).getId());
        assertEquals(17, all.get(4).getEmojiVoList().size());
        // Opening group 7 before the save cleared its new status in what is stored.
        assertEquals(0, EmotionManager.getInstance().getEmotionNewStatus(7));
    }

    /**
     * Builds a JSON array of n images with ids 1001 to 1000+n, each with an image url and a
     * thumbnail url on the stub server; for example, pack(2) gives ids 1001 and 1002.
     */
    private String pack(int n) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            s.append(i > 1 ? "," : "").append("{\"id\":").append(1000 + i).append(",\"imgUrl\":\"").append(server.baseUrl())
                    .append("img/e").append(i).append(".png\",\"thumbImgUrl\":\"").append(server.baseUrl()).append("img/t").append(i).append(".png\"}");
        }
        return s.append("]").toString();
    }

    private void showPanel(int type) {
        // A bare activity hosts the panel; setup runs it to resumed so the panel can lay out.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        panel = new EmotionView(host);
        panel.setListener(new EmotionClickListener() {
            @Override public void emotionImageSelect(EmotionBean model) { events.add("image:" + model.getId()); }
            @Override public void emotionAllSelect(EmotionBean model) { events.add("all:" + model.getEmotionKey()); }
            @Override public void emotionRecentlySelect(EmotionBean model) { events.add("recent:" + model.getEmotionKey()); }
            @Override public void emotionUserImageAdd() { events.add("add"); }
            @Override public void emotionUserImage(int position, EmotionBean model) { events.add("own:" + model.getId()); }
            @Override public void emotionDelete() { events.add("delete"); }
        });
        host.setContentView(panel);
        panel.showEmotionTypeData(type);
        // Idling runs the main-thread work this queued before any check reads the panel.
        idle();
    }

    /** Waits until the database work queued so far has answered on the main thread. */
    private void databaseDone() {
        // A one-element array gives the callback a flag it can set.
        boolean[] done = {false};
        new EmotionRepository(device.app()).query(content -> done[0] = true);
        await("database", () -> done[0]);
    }

    private RecyclerView grid() {
        return panel.findViewById(id("emotion_view_recycler_emotion"));
    }

    private RecyclerView column() {
        return panel.findViewById(id("emotion_view_recycler_column"));
    }

    private RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Scrolling first lays the item out, because findViewHolderForAdapterPosition gives null
        // for an item that has no view.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A finger on the item: its icon when the icon takes clicks, else the whole cell. */
    private void tap(RecyclerView list, int position) {
        View item = holder(list, position).itemView;
        View icon = item.findViewById(id("emotion_item_view_iv_icon"));
        (icon != null && icon.hasOnClickListeners() ? icon : item).performClick();
        // Idling runs what the click posted, so events is up to date when tap returns.
        idle();
    }

    private int id(String name) {
        // Looks the id up by name at run time; an unknown name gives 0.
        return device.app().getResources().getIdentifier(name, "id", device.app().getPackageName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As a new process would: once the writes are done, the singletons are built again from what is stored. */
    private void restart() throws Exception {
        // Pending writes finish first, so the rebuilt singletons see them.
        databaseDone();
        for (Class<?> type : new Class<?>[]{EmotionManager.class, EmotionDatabase.class}) {
            Field instance = type.getDeclaredField("mInstance");
            instance.setAccessible(true);
            // Only the database instance is closed; the manager's instance is just dropped.
            if (instance.get(null) instanceof EmotionDatabase) {
                ((EmotionDatabase) instance.get(null)).close();
            }
            instance.set(null, null);
        }
    }
}
