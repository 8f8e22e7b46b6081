/*
 * Full-width dialog showing the customer-service layout; its only button dismisses it, and there
 * is no callback.
 */
package com.calmeno.footballwealth.alldialog;

import android.content.Context;
import android.os.Bundle;

import com.calmeno.footballwealth.jisu.R;

/**
 * 联系客服: shows how to reach customer service; the button closes it.
 */
public class CustomerServiceDialog extends FullWidthDialog {

    public CustomerServiceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer_service);
        findViewById(R.id.dialog_customer_service_tv_sure).setOnClickListener(v -> dismiss());
    }
}
