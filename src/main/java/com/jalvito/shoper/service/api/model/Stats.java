/*
 * Holds a set of shop-wide counters and one income total as Gson reads them from a single JSON
 * object. All fields are primitives, so a counter missing from the JSON reads as 0, the same as a
 * real zero. There are no setters and no derived values: the class neither sums the counters nor
 * checks them against each other, for example newOrders against orders.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Stats implements Serializable {

    /**
     * Counts are int, so no value above 2147483647 can be held.
     */
    @SerializedName("orders")
    private int orders;
    @SerializedName("new_orders")
    private int newOrders;
    @SerializedName("open_orders")
    private int openOrders;
    @SerializedName("overdue_orders")
    private int overdueOrders;
    @SerializedName("expiring_orders")
    private int expiringOrders;
    @SerializedName("products")
    private int products;
    @SerializedName("out_of_stock_products")
    private int outOfStockProducts;
    /**
     * The only float field. A float keeps about seven significant digits, so a total such as
     * 1234567.89 prints back as 1234567.9.
     */
    @SerializedName("income")
    private float income;
    @SerializedName("customers")
    private int customers;
    @SerializedName("subscribers")
    private int subscribers;
    @SerializedName("returning_customers")
    private int returningCustomers;
    @SerializedName("unique_customers")
    private int uniqueCustomers;

    public int getOrders() {
        return orders;
    }

    public int getNewOrders() {
        return newOrders;
    }

    public int getOpenOrders() {
        return openOrders;
    }

    public int getOverdueOrders() {
        return overdueOrders;
    }

    public int getExpiringOrders() {
        return expiringOrders;
    }

    public int getProducts() {
        return products;
    }

    public int getOutOfStockProducts() {
        return outOfStockProducts;
    }

    public float getIncome() {
        return income;
    }

    public int getCustomers() {
        return customers;
    }

    public int getSubscribers() {
        return subscribers;
    }

    public int getReturningCustomers() {
        return returningCustomers;
    }

    public int getUniqueCustomers() {
        return uniqueCustomers;
    }

    @Override
    public String toString() {
        return "Stats{" +
                "orders=" + orders +
                ", newOrders=" + newOrders +
                ", openOrders=" + openOrders +
                ", overdueOrders=" + overdueOrders +
                ", expiringOrders=" + expiringOrders +
                ", products=" + products +
                ", outOfStockProducts=" + outOfStockProducts +
                ", income=" + income +
                ", customers=" + customers +
                ", subscribers=" + subscribers +
                ", returningCustomers=" + returningCustomers +
                ", uniqueCustomers=" + uniqueCustomers +
                '}';
    }
}
