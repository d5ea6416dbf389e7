/*
 * Holds one purchase as plain strings that the game sets and the SDK reads back through the
 * getters; nothing here checks, converts or copies a value, so a field never set reads as null.
 */
package com.quatavan.android.bean;

/**
 * The product that the game sells; the game fills it with the setters.
 */
public class QuataVanPay {

    private String orderNum;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Price is kept as text, for example "6.00" in the tests, and is never parsed here.
     */
    private String productPrice;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }
}
