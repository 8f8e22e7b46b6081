/*
 * Unsubscribe confirmation: cancel dismisses, sure only notifies the listener and leaves the
 * dialog open, and outside touches do not close it.
 */
package com.calmeno.footballwealth.alldialog;

import android.content.Context;
import android.os.Bundle;

import com.calmeno.footballwealth.jisu.R;

/**
 * 取消订阅确认框. Confirm only calls back: the caller dismisses it once the request succeeds.
 */
public class SubscribeDialog extends FullWidthDialog {
    private SubscribeListener subscribeListener;

    public SubscribeDialog(Context context, SubscribeListener subscribeListener) {
        super(context);
        this.subscribeListener = subscribeListener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subscribe);
        findViewById(R.id.dialog_subscribe_tv_cancel).setOnClickListener(v -> dismiss());
        // With no dismiss here, the dialog stays up if the request fails, and the caller must
        // close it on success; each further tap calls the listener again.
        findViewById(R.id.dialog_subscribe_tv_sure).setOnClickListener(v -> {
            if (subscribeListener != null) {
                subscribeListener.sureListener();
            }
        });
    }

    public interface SubscribeListener {
        void sureListener();
    }
}
