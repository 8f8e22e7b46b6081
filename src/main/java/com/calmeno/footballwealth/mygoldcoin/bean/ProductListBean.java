package com.calmeno.footballwealth.mygoldcoin.bean;

/**
 * One recharge product of product/list: id is the productId sent with an order, coins the gold
 * coins it gives and money its price in yuan as text.
 */
public class ProductListBean {

    private int id;
    private int coins;
    private String money;

    public int getId() {
        return id;
    }

    public int getCoins() {
        return coins;
    }

    public String getMoney() {
        return money;
    }
}
