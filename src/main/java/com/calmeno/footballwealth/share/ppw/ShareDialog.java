/*
 * Shows a full-width share sheet at the bottom of the screen. In onCreate it builds the list of
 * share targets from shareContentType and hands it to ShareDialogAdapter as a five-column grid. A
 * tapped cell goes through an inner UShareItemListener to the caller's listener, and then the
 * dialog dismisses itself. The dismiss listener set in onCreate also reports onItemClick(-1, ""),
 * so a non-null caller listener gets the chosen id first and then -1.
 */
package com.calmeno.footballwealth.share.ppw;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ushare.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends AlertDialog {

    /**
     * Decides which optional entries are added. A value of 1 drops ids 5 and 6, 2 drops only id 5,
     * and any other value, including 0, keeps both.
     */
    private int shareContentType;
    /**
     * May be null. Every call through it is null-checked, so with null a tap just closes the
     * dialog.
     */
    private UShareItemListener uShareItemListener;

    /***
     * @param shareContentType  分享内容类型  0 显示全部  1 不显示动态和复制链接  2 不显示动态
     */
    public ShareDialog(Context context, int shareContentType, UShareItemListener uShareItemListener) {
        super(context, R.style.common_dialog_animation);
        this.shareContentType = shareContentType;
        this.uShareItemListener = uShareItemListener;
    }

    @Override
    protected void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);
        setContentView(R.layout.umeng_ppw_share);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        List<ShareDialogAdapterBean> adapterBeanList = new ArrayList<>();
        // Example: type 2 gives six cells (6, 4, 2, 3, 0, 1). Type 1 gives exactly one row of
        // five, and type 0 gives seven cells, a full row plus two in a second row.
        if (shareContentType != 1 && shareContentType != 2) {
            adapterBeanList.add(new ShareDialogAdapterBean(5, "动态", ""));
        }
        if (shareContentType != 1) {
            adapterBeanList.add(new ShareDialogAdapterBean(6, "复制链接", ""));
        }
        adapterBeanList.add(new ShareDialogAdapterBean(4, "微博", "请安装微博客户端"));
        adapterBeanList.add(new ShareDialogAdapterBean(2, "微信", "请安装微信客户端"));
        adapterBeanList.add(new ShareDialogAdapterBean(3, "朋友圈", "请安装微信客户端"));
        adapterBeanList.add(new ShareDialogAdapterBean(0, "QQ", "请安装QQ客户端"));
        adapterBeanList.add(new ShareDialogAdapterBean(1, "空间", "请安装QQ客户端"));
        RecyclerView recyclerView = findViewById(R.id.ppw_share_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(new ShareDialogAdapter(getContext(), adapterBeanList, new UShareItemListener() {
            @Override
            public void onItemClick(int shareId, String shareContent) {
                if (uShareItemListener != null) {
                    uShareItemListener.onItemClick(shareId, shareContent);
                }

                // Dismissing here fires the listener registered below, so the caller's listener is
                // called again with -1 right after the real id.
                if (isShowing()) {
                    dismiss();
                }
            }
        }));

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (uShareItemListener != null) {
                    uShareItemListener.onItemClick(-1, "");
                }
            }
        });

    }
}
