/*
 * Holds the pricing reply for a post: a prepay state code, the coin price and the coin balance,
 * all ints that read 0 until set.
 */
package com.calmeno.footballwealth.plandetails.bean;

public class PricingBean {

    private int prepayState;

    private int coins;

    private int balanceCoins;

    public int getBalanceCoins() {
        return balanceCoins;
    }

    public void setBalanceCoins(int balanceCoins) {
        this.balanceCoins = balanceCoins;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getPrepayState() {
        return prepayState;
    }

    public void setPrepayState(int prepayState) {
        this.prepayState = prepayState;
    }

}
