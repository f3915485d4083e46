/*
 * Holds one user record as parsed by Gson, with each field bound to the JSON key in its
 * @SerializedName rather than to its Java name. Renaming a field therefore keeps parsing intact,
 * but changing an annotation does not. The class has no setters and no declared constructor, so
 * its values come only from deserialization or reflection. The nested UserAdditionalField type is
 * Serializable as well.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable{
    @SerializedName("user_id")
    private int userId;

    @SerializedName("login")
    private String login;

    @SerializedName("date_add")
    private String dateAdd;

    @SerializedName("lastvisit")
    private String lastvisit;

    @SerializedName("verify_email")
    private boolean verifyEmail;

    @SerializedName("origin")
    private int origin;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("email")
    private String email;

    @SerializedName("discount")
    private float discount;

    @SerializedName("newsletter")
    private boolean newsletter;

    @SerializedName("active")
    private boolean active;

    @SerializedName("lang_id")
    private int langId;

    @SerializedName("comment")
    private String comment;

    @SerializedName("groups")
    private List<Integer> groups;

    @SerializedName("additional_fields")
    private List<UserAdditionalField> additionalFields;

    public int getUserId() {
        return userId;
    }

    public String getLogin() {
        return login;
    }

    public String getDateAdd() {
        return dateAdd;
    }

    public String getLastvisit() {
        return lastvisit;
    }

    public boolean isVerifyEmail() {
        return verifyEmail;
    }

    public int getOrigin() {
        return origin;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public float getDiscount() {
        return discount;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public boolean isActive() {
        return active;
    }

    public int getLangId() {
        return langId;
    }

    public String getComment() {
        return comment;
    }

    public List<Integer> getGroups() {
        // Returns the stored list itself, so changes a caller makes show up in this object; it is
        // null when the key was absent.
        return groups;
    }

    public List<UserAdditionalField> getAdditionalFields() {
        return additionalFields;
    }

    @Override
    public String toString() {
        return "User{" +
                "userId=" + userId +
                ", login='" + login + '\'' +
                ", dateAdd='" + dateAdd + '\'' +
                ", lastvisit='" + lastvisit + '\'' +
                ", verifyEmail=" + verifyEmail +
                ", origin=" + origin +
                ", firstname='" + firstname + '\'' +
                ", lastname='" + lastname + '\'' +
                ", email='" + email + '\'' +
                ", discount=" + discount +
                ", newsletter=" + newsletter +
                ", active=" + active +
                ", langId=" + langId +
                ", comment='" + comment + '\'' +
                ", groups=" + groups +
                ", additionalFields=" + additionalFields +
                '}';
    }
}
