/*
 * Lets the user verify or change a bound phone number with an SMS code, driven by the int type
 * extra. With type 1 the stored number is shown masked and locked, and it is the number sent to
 * the presenter. Other types send whatever is typed. A successful code request starts a 60-second
 * resend countdown run by a main-looper Handler. A submit answered with status 1 opens a type 3
 * instance of this screen, and a type 3 instance that succeeds returns RESULT_OK to its launcher.
 */
package com.calmeno.footballwealth.modifyphone;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.calmeno.footballwealth.modifyphone.contract.ModifyPhoneContract;
import com.calmeno.footballwealth.modifyphone.presenter.ModifyPhonePresenterImpl;
import com.calmeno.ushare.R;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.basemvp.act.BaseMvpActivity;

public class ModifyPhoneActivity extends BaseMvpActivity<ModifyPhoneContract.ModifyPhoneView, ModifyPhonePresenterImpl> implements ModifyPhoneContract.ModifyPhoneView {
    private ImageView ivBack;
    private EditText etPhone, etCode;
    private TextView tvGetCode, tvSubmit, tvTitle;
    /**
     * Seconds left on the resend countdown. 60 is the idle value, restored when the countdown
     * ends.
     */
    private int intCode = 60;
    /**
     * The unmasked number from the intent. In type 1 this, not the masked field text, goes to the
     * presenter.
     */
    private String phoneNumber;
    /**
     * Mode from the intent, 0 when the extra is missing. 1 is the verification step, and 3 is the
     * instance opened after it.
     */
    private int type;
    private boolean isSuccess; // 修改绑定成功

    /**
     * Callers must pass a non-null phoneNumber when type is 1, since initView calls replaceAll on
     * it.
     */
    public static void start(Context context, String phoneNumber, int type) {
        Intent intent = new Intent(context, ModifyPhoneActivity.class);

        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            type = getIntent().getIntExtra("type", 0);
        }

        ivBack = findViewById(com.calmeno.footballwealth.jisu.R.id.modify_phone_iv_back);
        etPhone = findViewById(com.calmeno.footballwealth.jisu.R.id.modify_phone_et_phone);
        etCode = findViewById(com.calmeno.footballwealth.jisu.R.id.modify_phone_et_code);
        tvGetCode = findViewById(com.calmeno.footballwealth.jisu.R.id.modify_phone_tv_getcode);
        tvSubmit = findViewById(com.calmeno.footballwealth.jisu.R.id.modify_phone_tv_submit);
        tvTitle = findViewById(com.calmeno.footballwealth.jisu.R.id.modify_phone_tv_title);
        // Submit stays disabled and half transparent until the code field holds exactly four
        // characters.
        tvSubmit.setEnabled(false);
        tvSubmit.setAlpha(0.5f);

        if (type == 1) {
            etPhone.setEnabled(false);
            tvTitle.setText("手机号验证");
            tvSubmit.setText("下一步");
            // Type 1 needs a non-null phoneNumber.
            // Masks the middle four of an 11-digit run, e.g. 13812345678 becomes 138****5678.
            // replaceAll masks every such run.
            String pattern = "(\\d{3})\\d{4}(\\d{4})";
            // The masked text is set before the watcher below is added, so the watcher does not
            // run for it. The button state comes from the check that follows.
            etPhone.setText(phoneNumber.replaceAll(pattern, "$1****$2"));
            tvGetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_text_2e3133_color));
        }

        // In type 1 the masked number is non-empty, so the code button starts enabled. Otherwise
        // an empty field leaves it disabled.
        if (StringUtils.isNoEmpty(etPhone.getText().toString())) {
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setEnabled(false);
        }
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();

                // Only an exact length of 11 enables the button. A length of 10 or 12 disables it.
                if (length == 11) {
                    //开启获取验证码
                    tvGetCode.setEnabled(true);
                    tvGetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_text_2e3133_color));
                } else {
                    //获取验证码置灰
                    tvGetCode.setEnabled(false);
                    tvGetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_text_909599_color));
                }


            }
        });


        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = etCode.getText().toString();
                // Exactly four characters enable submit, as with 1234. Both 123 and 12345 keep it
                // disabled at alpha 0.5.
                if (code != null && code.length() == 4) {
                    tvSubmit.setAlpha(1f);
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setAlpha(0.5f);
                    tvSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity itself is the click listener, and onDelayClick below switches on the view
        // id.
        ivBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }



    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        switch (v.getId()) {
            case com.calmeno.footballwealth.jisu.R.id.modify_phone_iv_back:
                finish();
                break;
            case com.calmeno.footballwealth.jisu.R.id.modify_phone_tv_getcode:
                // Type 1 sends the unmasked number because the field shows asterisks in place of
                // four digits.
                if (type == 1) {
                    getPresenter().getCodeP(phoneNumber, type);
                } else {
                    getPresenter().getCodeP(etPhone.getText().toString(), type);
                }
                break;
            case com.calmeno.footballwealth.jisu.R.id.modify_phone_tv_submit:
                // The same split applies to submit. The code always comes from the field, and the
                // phone comes from phoneNumber only in type 1.
                if (type == 1) {
                    getPresenter().bindPhoneOrUpDataP(type, phoneNumber, etCode.getText().toString());
                } else {
                    getPresenter().bindPhoneOrUpDataP(type, etPhone.getText().toString(), etCode.getText().toString());
                }

                break;
            default:
                break;

        }
    }
    /**
     * Registered in a field initializer, so it exists before the activity is started, as the
     * Activity Result API requires. It receives the result of the type 3 instance launched in
     * bindPhoneOrUpDataV.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_OK with a non-null data intent closes this screen. A successful
                    // type 3 instance sends an empty but non-null intent from finish.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    }
                }
            });
    /**
     * Bound to the main looper, so every tick runs on the UI thread and may touch tvGetCode.
     * Message 1 is the only tick in use.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    if (tvGetCode != null) {
                        if (handler != null) {
                            // getCodeV starts the count at 59. Each tick lowers it by one and
                            // posts the next tick a second later, so the label reads 58, 57 and on
                            // down to 0. The tick after 0 restores the label and colour and resets
                            // the count to 60.
                            if (intCode > 0) {
                                intCode--;
                                tvGetCode.setText(intCode + "秒后重新获取");

                                ModifyPhoneActivity.this.handler.sendEmptyMessageDelayed(1, 1000);
                            } else {
                                ModifyPhoneActivity.this.handler.removeMessages(1);
                                tvGetCode.setText("获取验证码");
                                tvGetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_text_2e3133_color));

                                intCode = 60;

                            }
                        }
                    }
                    break;


                default:
                    break;
            }
        }
    };


    @Override
    protected ModifyPhonePresenterImpl onCreatePresenter() {
        return new ModifyPhonePresenterImpl();
    }

    @Override
    public void getCodeV() {
        if (handler != null) {
            // Set to 59 because this label shows at once, and the first tick a second later shows
            // 58.
            intCode = 59;
            tvGetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_text_909599_color));
            tvGetCode.setText(intCode + "秒后重新获取");

            // Pending ticks are removed first, so a second success during a countdown restarts it
            // instead of running two chains at double speed.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        }

    }

    @Override
    public void bindPhoneOrUpDataV(int status) {

        // Status 1 launches a type 3 instance with the same phoneNumber through the result
        // launcher. This instance then finishes in every case.
        if (status == 1) {

            Intent intent = new Intent(getContext(), ModifyPhoneActivity.class);

            intent.putExtra("phoneNumber", phoneNumber);
            intent.putExtra("type", 3);

            intentActivityResultLauncher.launch(intent);

        }

        // Any status other than 1 marks success, which finish turns into RESULT_OK when this is a
        // type 3 instance.
        if (status != 1) {
            isSuccess = true;
        }
        finish();
    }

    @Override
    protected int getContentView() {
        return com.calmeno.footballwealth.jisu.R.layout.activity_modify_phone;
    }

    @Override
    public void finish() {
        // Only a type 3 instance that set isSuccess reports RESULT_OK. Any other finish, including
        // the back icon, leaves the default result.
        if (type == 3 && isSuccess) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        super.finish();

    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so none runs against this activity's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
