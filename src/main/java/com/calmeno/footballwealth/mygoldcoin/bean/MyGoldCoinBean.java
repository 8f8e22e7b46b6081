/*
 * Holds the reply of the product list request: the coin balance, a selected index, two int
 * switches for Alipay and WeChat Pay, and the products that can be bought. The presenter passes it
 * to the view's myGoldCoinV only when the reply code is 1 and the data is not null.
 */
package com.calmeno.footballwealth.mygoldcoin.bean;

import java.util.List;

public class MyGoldCoinBean {
    private int balanceCoins;
    private int selectedIndex;
    private int alipayEnabled;
    private int wxpayEnabled;
    /**
     * May be null if the reply leaves it out.
     */
    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public int getBalanceCoins() {
        return balanceCoins;
    }

    public void setBalanceCoins(int balanceCoins) {
        this.balanceCoins = balanceCoins;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getAlipayEnabled() {
        return alipayEnabled;
    }

    public void setAlipayEnabled(int alipayEnabled) {
        this.alipayEnabled = alipayEnabled;
    }

    public int getWxpayEnabled() {
        return wxpayEnabled;
    }

    public void setWxpayEnabled(int wxpayEnabled) {
        this.wxpayEnabled = wxpayEnabled;
    }
}
