/*
 * Fills a user's system messages through the stub server and reads their second page straight from
 * the server. It then opens the message screen and checks three things: the screen shows twenty,
 * appends the server's second page on load more, and turns load more off after that last page.
 */
package com.calmeno.footballwealth.systemmessage;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.systemmessage.adapter.SystemMessageAdapter;
import com.calmeno.testing.ServerTestCase;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SystemMessageTest extends ServerTestCase {

    @Test
    public void messagesOfTheUserComeTwentyAPage() throws Exception {
        UserInfoBean me = signIn("13700000095");
        JsonObject fan = serverLogin("13700000096");
        // each new follow sends "me" a message: enough for a second page
        for (int i = 0; i < 34; i++) {
            post("user/followUser", "{\"followUserId\":\"" + me.getUserId() + "\",\"userId\":" + fan.get("userId") + ",\"token\":" + fan.get("appToken") + "}");
        }
        // The JSON object is left unclosed so each request can append its own paging fields and
        // close it.
        String mine = "{\"userId\":" + me.getUserId() + ",\"token\":\"" + me.getAppToken() + "\"";
        JsonObject page2 = post("userHome/sysMsg", mine + ",\"pageNum\":\"2\",\"pageSize\":\"20\"}").getAsJsonObject("data");
        int rest = page2.getAsJsonArray("list").size();
        assertTrue(rest > 0);

        device.start(new Intent(device.app(), SystemMessageActivity.class));
        SystemMessageAdapter adapter = (SystemMessageAdapter) ((RecyclerView) device.need("system_message_rv")).getAdapter();
        await("first page", () -> adapter.getData().size() == 20);
        assertEquals("新粉丝", adapter.getData().get(0).getTitle());
        SmartRefreshLayout srl = (SmartRefreshLayout) device.need("system_message_srl");
        // autoLoadMore returns whether it started a load; here it must start the load of page 2.
        assertTrue("more to load", srl.autoLoadMore());
        await("second page appended", () -> adapter.getData().size() == 20 + rest);
        // The last row appended on screen must match the last item of the server's page 2.
        assertEquals(page2.getAsJsonArray("list").get(rest - 1).getAsJsonObject().get("title").getAsString(),
                adapter.getData().get(20 + rest - 1).getTitle());
        assertFalse("last page: load more is off", srl.autoLoadMore());
    }
}
