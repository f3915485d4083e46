/*
 * A plain mutable holder for one image tile. Nothing checks that the fields fit the type, so
 * callers set and read them in whatever combination a tile needs.
 */
package com.jalvito.shoper.ui.model;

import com.jalvito.shoper.service.api.model.ProductImage;

/**
 * One tile of an image list: a server image, a picked local file (maybe uploading or failed) or
 * the add tile.
 */
public class ImageModel {

    public enum Type {REMOTE, LOCAL, ADD}

    /**
     * type stays null until setType is called.
     */
    private Type type;
    private ProductImage productImage;
    private String imagePath;
    /**
     * uploading and failed are separate flags, and nothing here stops both being true at once.
     */
    private boolean uploading;
    private boolean failed;
    /**
     * Boxed, so it stays null until set, while the boolean flags start false.
     */
    private Integer gfxId;
    private boolean camera;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public ProductImage getProductImage() {
        return productImage;
    }

    public void setProductImage(ProductImage productImage) {
        this.productImage = productImage;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public Integer getGfxId() {
        return gfxId;
    }

    public void setGfxId(Integer gfxId) {
        this.gfxId = gfxId;
    }

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    @Override
    public String toString() {
        // productImage is left out of the text, and the other six fields are printed.
        return "ImageModel{type=" + type + ", gfxId=" + gfxId + ", imagePath='" + imagePath
                + "', uploading=" + uploading + ", failed=" + failed + ", camera=" + camera + "}";
    }
}
