/*
 * Holds one product image record as Gson parses it, readable through getters only. The ids and
 * order are boxed, so a missing key leaves null. The main and hidden flags are primitives that
 * read false when absent.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductImage implements Serializable {
    @SerializedName("gfx_id")
    private Integer gfxId;

    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("main")
    private boolean main;

    /**
     * Boxed, so an image without an order key has null here rather than 0.
     */
    @SerializedName("order")
    private Integer order;

    @SerializedName("name")
    private String name;

    @SerializedName("unic_name")
    private String unicName;

    @SerializedName("hidden")
    private boolean hidden;

    public Integer getGfxId() {
        return gfxId;
    }

    public Integer getProductId() {
        return productId;
    }

    public boolean isMain() {
        return main;
    }

    public Integer getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public String getUnicName() {
        return unicName;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // Strings print single-quoted, with a null one shown as 'null'. The boxed order prints
        // bare, so a missing order shows as order=null.
        return "ProductImage{" +
                "gfxId=" + gfxId +
                ", productId=" + productId +
                ", main=" + main +
                ", order=" + order +
                ", name='" + name + '\'' +
                ", unicName='" + unicName + '\'' +
                ", hidden=" + hidden +
                '}';
    }
}
