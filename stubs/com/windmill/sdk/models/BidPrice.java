// Stand-in for WindMill's bid price (WindMill can't be had here).
package com.windmill.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "BidPrice{" + price + "}";
    }
}
