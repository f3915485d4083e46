/*
 * Stand-in for the RxImagePicker library (com.mlsdev.rximagepicker), which no registry serves:
 * the image sources the app picks from.
 */
package com.mlsdev.rximagepicker;

public enum Sources {
    CAMERA, GALLERY
}
