package com.calmeno.footballwealth.alldialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.mygoldcoin.MyGoldCoinActivity;

/**
 * 下单弹框: price and balance in gold coins. With enough coins the button pays (callBack; the caller
 * dismisses after the purchase). When the balance is short it opens the gold-coin screen and stays
 * open; the caller re-fetches the pricing on return and passes the new balance to setBalanceCoins.
 */
public class OrderDialog extends FullWidthDialog {
    private int balanceCoins;
    private int priceCoins;
    private OrderCallback callback;
    private TextView tvBalance;
    private TextView tvHint;
    private TextView tvSure;

    public OrderDialog(Context context, int balanceCoins, int priceCoins, OrderCallback callback) {
        super(context);
        this.balanceCoins = balanceCoins;
        this.priceCoins = priceCoins;
        this.callback = callback;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order);
        TextView tvPrice = findViewById(R.id.dialog_order_tv_price);
        tvBalance = findViewById(R.id.dialog_order_tv_balance);
        tvHint = findViewById(R.id.dialog_order_tv_hint);
        tvSure = findViewById(R.id.dialog_order_tv_sure);
        tvPrice.setText(priceCoins + "金币");
        findViewById(R.id.dialog_order_tv_cancel).setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            if (balanceCoins >= priceCoins) {
                if (callback != null) {
                    callback.callBack();
                }
            } else {
                MyGoldCoinActivity.start(getContext());
            }
        });
        bindBalance();
    }

    public void setBalanceCoins(int balanceCoins) {
        this.balanceCoins = balanceCoins;
        bindBalance();
    }

    private void bindBalance() {
        if (tvBalance == null) {
            return;
        }
        tvBalance.setText(balanceCoins + "金币");
        boolean enough = balanceCoins >= priceCoins;
        tvHint.setVisibility(enough ? View.GONE : View.VISIBLE);
        tvSure.setText(enough ? "确认支付" : "去充值");
    }

    public interface OrderCallback {
        void callBack();
    }
}
