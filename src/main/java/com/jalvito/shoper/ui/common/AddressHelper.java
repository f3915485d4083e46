/*
 * Formats addresses and compares them, for both Address and ParcelAddress. Display strings put
 * street1, the optional street2 and "postcode city" on separate lines. Geocoder strings put
 * postcode and city first, then the street on one line. The two equality checks return false
 * whenever either address is null.
 */
package com.jalvito.shoper.ui.common;

import android.text.TextUtils;

import com.jalvito.shoper.service.api.model.Address;
import com.jalvito.shoper.service.api.model.ParcelAddress;

public class AddressHelper {

    /**
     * Street "Main 1", postcode "10115", city "Berlin" gives "Main 1\n10115 Berlin"; a non-empty
     * street2 adds a line between them.
     */
    public static String getParcelAddress(ParcelAddress address) {
        if (TextUtils.isEmpty(address.getStreet2())) {
            return String.format("%s\n%s %s", address.getStreet1(), address.getPostcode(), address.getCity());
        } else {
            return String.format("%s\n%s\n%s %s",
                    address.getStreet1(),
                    address.getStreet2(),
                    address.getPostcode(),
                    address.getCity());
        }
    }

    /**
     * Same fields as above gives "10115 Berlin, Main 1"; a street2 is appended after street1,
     * separated by a space.
     */
    public static String getGeocoderStringFromParcelAddress(ParcelAddress address) {
        if (TextUtils.isEmpty(address.getStreet2())) {
            return String.format("%s %s, %s", address.getPostcode(), address.getCity(), address.getStreet1());
        } else {
            return String.format("%s %s, %s %s", address.getPostcode(), address.getCity(), address.getStreet1(), address.getStreet2());
        }
    }

    /**
     * Same layout as getParcelAddress, applied to an Address.
     */
    public static String getAddress(Address address) {
        if (TextUtils.isEmpty(address.getStreet2())) {
            return String.format("%s\n%s %s", address.getStreet1(), address.getPostcode(), address.getCity());
        } else {
            return String.format("%s\n%s\n%s %s",
                    address.getStreet1(),
                    address.getStreet2(),
                    address.getPostcode(),
                    address.getCity());
        }
    }

    public static String getGeocoderStringFromAddress(Address address) {
        if (TextUtils.isEmpty(address.getStreet2())) {
            return String.format("%s %s, %s", address.getPostcode(), address.getCity(), address.getStreet1());
        } else {
            return String.format("%s %s, %s %s", address.getPostcode(), address.getCity(), address.getStreet1(), address.getStreet2());
        }
    }

    /**
     * Only street1, street2, city and country are compared; postcode and phone are ignored, and
     * two null addresses count as not equal.
     */
    public static boolean isAddressEquals(Address address1, Address address2) {
        if(address1 == null || address2 == null) {
            return false;
        }

        // equals is called on address1's values, so its street1, city and country must be
        // non-null.
        if (!address1.getStreet1().equals(address2.getStreet1())) {
            return false;
        }
        // street2 is optional and may be missing
        if (!TextUtils.equals(address1.getStreet2(), address2.getStreet2())) {
            return false;
        }
        if (!address1.getCity().equals(address2.getCity())) {
            return false;
        }
        if (!address1.getCountry().equals(address2.getCountry())) {
            return false;
        }

        return true;
    }

    /**
     * Phones match only when both are non-empty and identical; two empty phones count as
     * different.
     */
    public static boolean isPhoneNumbersEquals(Address address1, Address address2) {
        if(address1 == null || address2 == null) {
            return false;
        }

        if(TextUtils.isEmpty(address1.getPhone()) || TextUtils.isEmpty(address2.getPhone())) {
            return false;
        }

        if (!address1.getPhone().equals(address2.getPhone())) {
            return false;
        }

        return true;
    }
}
