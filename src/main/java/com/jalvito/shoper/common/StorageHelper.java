package com.jalvito.shoper.common;

import com.jalvito.shoper.ui.common.ImageUtil;

import java.io.File;
import java.io.IOException;

public class StorageHelper {

    /**
     * @return a new empty image file, the target of a picked image's copy
     */
    public static File createImageFile() {
        try {
            return ImageUtil.createImageFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
