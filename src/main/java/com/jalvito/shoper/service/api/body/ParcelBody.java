package com.jalvito.shoper.service.api.body;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParcelBody implements Serializable {

    @SerializedName("shipping_code")
    private String code;

    @SerializedName("send")
    private Boolean send;

    public void setCode(String code) {
        this.code = code;
    }

    public void setSend(Boolean send) {
        this.send = send;
    }

    @Override
    public String toString() {
        return "ParcelBody{" +
                "code='" + code + '\'' +
                ", send=" + send +
                '}';
    }
}
