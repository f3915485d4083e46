package com.jalvito.shoper.common;

import android.text.TextUtils;

import com.jalvito.shoper.service.api.model.UserAddress;

import java.util.List;

public class UserAddressHelper {

    /**
     * @return the default (billing) address, or null if there is none
     */
    public static UserAddress getDefaultAddress(List<UserAddress> addresses) {
        for (UserAddress address : addresses) {
            if (address.isDefault()) {
                return address;
            }
        }
        return null;
    }

    /**
     * @return the default shipping address, or null if there is none
     */
    public static UserAddress getDefaultShippingAddress(List<UserAddress> addresses) {
        for (UserAddress address : addresses) {
            if (address.isShippingDefault()) {
                return address;
            }
        }
        return null;
    }

    public static String getGeocoderStringFromUserAddress(UserAddress address) {
        if (address == null) {
            return "";
        }
        if (TextUtils.isEmpty(address.getStreet2())) {
            return String.format("%s %s, %s", address.getZipCode(), address.getCity(), address.getStreet1());
        } else {
            return String.format("%s %s, %s %s", address.getZipCode(), address.getCity(), address.getStreet1(), address.getStreet2());
        }
    }

    public static String getStringFromUserAddress(UserAddress address) {
        if (TextUtils.isEmpty(address.getStreet2())) {
            return String.format("%s\n%s %s", address.getStreet1(), address.getZipCode(), address.getCity());
        } else {
            return String.format("%s\n%s\n%s %s", address.getStreet1(), address.getStreet2(), address.getZipCode(), address.getCity());
        }
    }
}
