/*
 * Mutable, Serializable holder for one order's details, built empty through the no-argument
 * constructor and filled through setters. All six fields are Strings that start as null, and no
 * setter checks its input.
 */
package allo.ua.data.models.teldaTro;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class structure, so adding or
 * removing fields changes it and affects reading copies serialized before the change.
 */
public class OrderServiceModel implements Serializable {
    private String orderNumber;
    private String orderType;
    private String companyNumber;
    private String productNumber;
    private String productName;
    private String productUrl;

    public OrderServiceModel() {
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getCompanyNumber() {
        return companyNumber;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    /**
     * Builds a debug string with every field in quotes; a null field prints as the text null
     * inside the quotes, for example orderNumber='null'.
     */
    @Override
    public String toString() {
        return "OrderServiceModel{" +
                "orderNumber='" + orderNumber + '\'' +
                ", orderType='" + orderType + '\'' +
                ", companyNumber='" + companyNumber + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", productName='" + productName + '\'' +
                ", productUrl='" + productUrl + '\'' +
                '}';
    }
}
