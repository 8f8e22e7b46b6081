/*
 * Shows the user's coin balance and a grid of recharge products, and lets the user pay for the
 * selected product with Alipay or WeChat once the consent box is ticked. network() asks the
 * presenter for data, and myGoldCoinV fills in the balance, shows or hides the payment rows, and
 * loads the products. A pay click sends the selected product id to the presenter, which calls back
 * payAliPayV or payWeChatV to start the matching SDK. Alipay outcomes arrive through the
 * AlipayListener callbacks, WeChat outcomes arrive through onNewIntent, and both lead to a status
 * query whose result replaces the balance text.
 */
package com.calmeno.footballwealth.mygoldcoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.mygoldcoin.adapter.MyGoldCoinAdapter;
import com.calmeno.footballwealth.mygoldcoin.bean.AliPayBean;
import com.calmeno.footballwealth.mygoldcoin.bean.MyGoldCoinBean;
import com.calmeno.footballwealth.mygoldcoin.bean.ProductListBean;
import com.calmeno.footballwealth.mygoldcoin.bean.WeChatBean;
import com.calmeno.footballwealth.mygoldcoin.contract.MyGoldCoinContract;
import com.calmeno.footballwealth.mygoldcoin.presenter.MyGoldCoinPresenterImpl;
import com.calmeno.ui.WebActivity;
import com.calmeno.utils.StringUtils;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.act.BaseMvpActivity;
import com.calmeno.zqcf.pay.alipay.AlipayListener;
import com.calmeno.zqcf.pay.alipay.PayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 我的金币余额
 */
public class MyGoldCoinActivity extends BaseMvpActivity<MyGoldCoinContract.MyGoldCoinView, MyGoldCoinPresenterImpl>
        implements MyGoldCoinContract.MyGoldCoinView, AlipayListener
{
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyGoldCoinActivity.class));
    }

    private RecyclerView recyclerView;
    private MyGoldCoinAdapter myGoldCoinAdapter;
    private ImageView ivBack, ivConsent;
    private TextView tvJbYENumber, tvUserAgreement;
    private LinearLayout llWeChat, llALiPay;
    /**
     * Order number of the last WeChat payment started here. payWeChatV sets it and onNewIntent
     * reads it; it stays null if no WeChat order was started.
     */
    private String orderId;
    /**
     * Created again on each WeChat payment attempt in payWeChat and detached in onDestroy.
     */
    private IWXAPI wxApi;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when no WeChat payment was attempted, so the check avoids detaching nothing.
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_gold_coin;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.my_gold_coin_rv);
        ivBack = findViewById(R.id.my_gold_coin_iv_back);
        tvJbYENumber = findViewById(R.id.my_gold_coin_tv_jbye_number);
        llALiPay = findViewById(R.id.my_gold_coin_ll_ali_pay);
        llWeChat = findViewById(R.id.pmy_gold_coin_ll_we_chat);
        ivConsent = findViewById(R.id.my_gold_coin_iv_consent);
        tvUserAgreement = findViewById(R.id.my_gold_coin_tv_user_agreement);
    }

    @Override
    protected void initData() {
        // Products are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        myGoldCoinAdapter = new MyGoldCoinAdapter();
        recyclerView.setAdapter(myGoldCoinAdapter);
        // Clicking an item only moves the selection and redraws the list. The chosen product is
        // read later, when a pay row is clicked.
        myGoldCoinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductListBean productListBean = (ProductListBean) adapter.getItem(position);
                myGoldCoinAdapter.setSelectedIndex(position);
                myGoldCoinAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        ivConsent.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
        llALiPay.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        ProductListBean productListBean;
        int id = 0;
        switch (v.getId()) {
            case R.id.my_gold_coin_iv_back:
                finish();
                break;
            case R.id.my_gold_coin_iv_consent:
                // The consent box keeps its state in the view's selected flag, which the pay
                // branch checks.
                ivConsent.setSelected(!ivConsent.isSelected());
                break;
            case R.id.my_gold_coin_ll_ali_pay:
            case R.id.pmy_gold_coin_ll_we_chat:
                // Both pay rows share this path, so the consent check and product lookup run the
                // same way for either. Only the final presenter call differs.
                if (!ivConsent.isSelected()) {
                    DialogFactoryUtils.createMessageToast(getContext(), "请勾选同意《充值服务协议》");
                    return;
                }
                // With an empty product list no payment request is sent.
                if (StringUtils.isNoEmpty(myGoldCoinAdapter.getData())) {
                    // If the selected index has no item, getItem gives null, id keeps its initial
                    // 0, and the presenter is still called with 0.
                    productListBean = myGoldCoinAdapter.getItem(myGoldCoinAdapter.getSelectedIndex());
                    if (productListBean != null) {
                        id = productListBean.getId();
                    }
                    if (v.getId() == R.id.my_gold_coin_ll_ali_pay) {
                        getPresenter().payAliPayP(1, id);
                    } else {
                        getPresenter().payWeChatP(1, id);
                    }
                }
                break;
            case R.id.my_gold_coin_tv_user_agreement:
                Bundle bundle = new Bundle();
                bundle.putInt("WEB_TYPE_KEY", 5);
                WebActivity.startAct(getContext(), bundle);
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Any WX_PAY_CODE other than the 9999 default, success or failure alike, triggers a status
        // query for the saved orderId. An intent without the extra reads as 9999 and is ignored.
        super.onNewIntent(intent);
        //更新微信支付结果
        if (getPresenter() != null && intent != null && intent.getIntExtra("WX_PAY_CODE", 9999) != 9999) {
            getPresenter().payWeChatStatusP(orderId);
        }
    }

    @Override
    protected void network() {
        super.network();
        // The loading view is shown before the request so the screen is not empty while the
        // balance loads.
        showLoading();
        getPresenter().myGoldCoinP();
    }


    @Override
    protected MyGoldCoinPresenterImpl onCreatePresenter() {
        return new MyGoldCoinPresenterImpl();
    }


    /**
     * 我的金币－接口
     */
    @Override
    public void myGoldCoinV(MyGoldCoinBean bean) {
        // The balance is shown as a bare number here, but status updates append "金币".
        tvJbYENumber.setText(bean.getBalanceCoins() + "");
        // Each pay row is visible only when its flag equals exactly 1. Any other value hides it,
        // so both rows can be hidden at once.
        if (bean.getAlipayEnabled() == 1) {
            llALiPay.setVisibility(View.VISIBLE);
        } else {
            llALiPay.setVisibility(View.GONE);
        }

        if (bean.getWxpayEnabled() == 1) {
            llWeChat.setVisibility(View.VISIBLE);
        } else {
            llWeChat.setVisibility(View.GONE);
        }
        // The selected index is set before setNewData, so the redraw that follows the new data
        // already highlights the server's choice.
        myGoldCoinAdapter.setSelectedIndex(bean.getSelectedIndex());
        myGoldCoinAdapter.setNewData(bean.getProductList());
    }

    /**
     * 充值－ 支付宝支付
     */
    @Override
    public void payAliPayV(AliPayBean aliPayBean) {
        if (aliPayBean != null) {
            // Passing this as the listener routes the payment outcome to paySucceed, payFailed or
            // payCancel below.
            PayUtils.alipay(this, aliPayBean.getPayParams(), aliPayBean.getOrderNo(), this);
        }
    }

    /**
     * 充值支付宝支付状态更新 - 回调
     */
    @Override
    public void payAliPayStatusV(String accountBalance) {
        tvJbYENumber.setText(accountBalance + "金币");
    }

    /**
     * 微信支付状态更新
     */
    @Override
    public void payWeChatStatusV(String accountBalance) {
        tvJbYENumber.setText(accountBalance + "金币");
    }

    /**
     * 充值 微信支付
     */
    @Override
    public void payWeChatV(WeChatBean weChatBean) {
        if (weChatBean != null) {
            // The order number is stored before WeChat is launched, because the result comes back
            // later through onNewIntent with no order number attached.
            orderId = weChatBean.getOrderNo();
            // False covers three cases: WeChat not installed, its API level below the threshold,
            // or sendReq failing. All three show the same toast.
            if (!payWeChat(weChatBean.getPartnerid()
                    , weChatBean.getPrepayid()
                    , weChatBean.getNoncestr()
                    , weChatBean.getTimestamp()
                    , weChatBean.getPackageValue()
                    , weChatBean.getSign()
                    , weChatBean.getExtData())) {
                //创建一个Toast
                DialogFactoryUtils.createMessageToast(getContext(), "您未安装微信或者微信版本过低");
            }
        }
    }

    /**
     * Success, failure and cancel all run the same status query with orderNo. The balance shown
     * afterwards comes from the server, not from the callback type.
     */
    @Override
    public void paySucceed(String orderNo, String status) {
        //支付成功
        if (getPresenter() != null) {
            showLoadingDialog();
            getPresenter().payAliPayStatusP(orderNo);
        }
    }

    @Override
    public void payFailed(String orderNo, String status) {
        // Same status query as paySucceed, so the balance refreshes even after a failed payment.
        if (getPresenter() != null) {
            showLoadingDialog();
            getPresenter().payAliPayStatusP(orderNo);
        }
    }

    @Override
    public void payCancel(String orderNo, String status) {
        if (getPresenter() != null) {
            showLoadingDialog();
            getPresenter().payAliPayStatusP(orderNo);
        }
    }

    /**
     * 微信支付
     *
     * @param partnerId    商户号
     * @param prepayId     预支付交易会话ID
     * @param nonceStr     随机字符串
     * @param timeStamp    时间戳
     * @param packageValue 扩展字段
     * @param sign         签名
     * @param extData      附加数据
     */
    private boolean payWeChat(String partnerId, String prepayId, String nonceStr
            , String timeStamp, String packageValue, String sign, String extData) {
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        // Both checks must pass before a request is built; otherwise false is returned and the
        // caller shows its toast.
        if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 570425345) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.packageValue = packageValue;
            request.sign = sign;
            request.extData = extData;
            // The returned value only tells whether the request was handed to WeChat. The payment
            // result comes back separately through onNewIntent.
            return wxApi.sendReq(request);
        } else {
            return false;
        }
    }

}
