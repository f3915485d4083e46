package com.jalvito.shoper.service.api.model;

/**
 * Address of a parcel; the same fields as an order's address.
 */
public class ParcelAddress extends Address {
}
