/*
 * Opens home and shows the share dialog over it, with a callback that records each report as "id
 * content". It checks the seven share targets and their order, then taps the WeChat target.
 * Finally it checks the reports that tap produced and that the dialog has closed.
 */
package com.calmeno.footballwealth.share;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.share.ppw.ShareDialog;
import com.calmeno.testing.ServerTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ShareDialogTest extends ServerTestCase {

    @Test
    public void theShareDialogReportsTheChosenTarget() {
        HomeActivity home = launchHome();
        List<String> picks = new ArrayList<>();
        ShareDialog dialog = new ShareDialog(home, 0, (shareId, shareContent) -> picks.add(shareId + " " + shareContent));
        dialog.show();
        device.settle(0);

        RecyclerView targets = (RecyclerView) device.need("ppw_share_recycler");
        List<String> titles = new ArrayList<>();
        View weChat = null;
        // getChildCount counts only the item views that are laid out, so this title check holds
        // only while all seven targets fit on screen after the settle above.
        for (int i = 0; i < targets.getChildCount(); i++) {
            View item = targets.getChildAt(i);
            String title = ((TextView) item.findViewById(com.calmeno.ushare.R.id.dialog_adapter_share_item_tv_content)).getText().toString();
            titles.add(title);
            if (title.equals("微信")) {
                weChat = item;
            }
        }
        assertEquals(List.of("动态", "复制链接", "微博", "微信", "朋友圈", "QQ", "空间"), titles);
        weChat.performClick();
        device.settle(0);
        // Tapping WeChat reports twice, in this order: first id 2 with a prompt text, then -1 with
        // empty content.
        assertEquals(List.of("2 请安装微信客户端", "-1 "), picks);
        assertFalse(dialog.isShowing());
    }
}
