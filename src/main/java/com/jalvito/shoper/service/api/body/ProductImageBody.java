package com.jalvito.shoper.service.api.body;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductImageBody implements Serializable {

    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("file")
    private String file;

    @SerializedName("content")
    private String content;

    public String getFile() {
        return file;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
