/*
 * Nickname edit dialog: the field starts with the current name, cancel dismisses, and sure passes
 * the trimmed text to the listener while the dialog stays open for the caller to close. Outside
 * touches do not close it.
 */
package com.calmeno.footballwealth.alldialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.calmeno.footballwealth.jisu.R;
import com.calmeno.utils.dialog.DialogFactoryUtils;

/**
 * 修改昵称: the field starts with the current name. Confirm hands the new name over; the caller
 * dismisses once the change is accepted.
 */
public class UpDataNameDialog extends FullWidthDialog {
    private String name;
    private UpDataNameDialogListener listener;

    public UpDataNameDialog(Context context, String name, UpDataNameDialogListener listener) {
        super(context);
        this.name = name;
        this.listener = listener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_up_data_name);
        EditText etName = findViewById(R.id.dialog_up_data_name_et_name);
        if (name != null) {
            etName.setText(name);
            // Puts the cursor after the prefilled text, so typing adds to the end of the old name.
            etName.setSelection(etName.getText().length());
        }
        findViewById(R.id.dialog_up_data_name_tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_up_data_name_tv_sure).setOnClickListener(v -> {
            String newName = etName.getText().toString().trim();
            // Trimming first makes input of only spaces count as empty: a toast is shown and the
            // listener is not called.
            if (TextUtils.isEmpty(newName)) {
                DialogFactoryUtils.createMessageToast(getContext(), "请输入昵称");
                return;
            }
            if (listener != null) {
                listener.sureCallback(newName);
            }
        });
    }

    public interface UpDataNameDialogListener {
        void sureCallback(String name);
    }
}
