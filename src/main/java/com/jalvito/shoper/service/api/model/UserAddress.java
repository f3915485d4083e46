/*
 * Holds one address-book entry, filled by Gson from the JSON keys named in each @SerializedName
 * and read through getters only, since the class has no setters. Name fields appear here as well
 * as on User. Nothing here links an address to a User object except the matching userId value. A
 * missing key leaves strings null, ints 0 and booleans false.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAddress implements Serializable{
    @SerializedName("address_book_id")
    private int addressBookId;

    @SerializedName("address_name")
    private String addressName;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("tax_identification_number")
    private String taxIdentificationNumber;

    @SerializedName("pesel")
    private String pesel;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("street_1")
    private String street1;

    @SerializedName("street_2")
    private String street2;

    @SerializedName("city")
    private String city;

    @SerializedName("zip_code")
    private String zipCode;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    @SerializedName("default")
    private boolean _default;

    @SerializedName("shipping_default")
    private boolean shippingDefault;

    @SerializedName("phone")
    private String phone;

    @SerializedName("sortkey")
    private String sortkey;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("user_id")
    private int userId;

    public int getAddressBookId() {
        return addressBookId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTaxIdentificationNumber() {
        return taxIdentificationNumber;
    }

    public String getPesel() {
        return pesel;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getStreet1() {
        return street1;
    }

    public String getStreet2() {
        return street2;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public boolean isDefault() {
        return _default;
    }

    public boolean isShippingDefault() {
        return shippingDefault;
    }

    public String getPhone() {
        return phone;
    }

    public String getSortkey() {
        return sortkey;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "UserAddress{" +
                "addressBookId=" + addressBookId +
                ", addressName='" + addressName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", taxIdentificationNumber='" + taxIdentificationNumber + '\'' +
                ", pesel='" + pesel + '\'' +
                ", firstname='" + firstname + '\'' +
                ", lastname='" + lastname + '\'' +
                ", street1='" + street1 + '\'' +
                ", street2='" + street2 + '\'' +
                ", city='" + city + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", state='" + state + '\'' +
                ", country='" + country + '\'' +
                ", _default=" + _default +
                ", shippingDefault=" + shippingDefault +
                ", phone='" + phone + '\'' +
                ", sortkey='" + sortkey + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", userId=" + userId +
                '}';
    }
}
