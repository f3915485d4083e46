package com.jalvito.shoper.ui.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalvito.shoper.common.StorageHelper;
import com.mlsdev.rximagepicker.RxImageConverters;

import timber.log.Timber;

public class ImagePickerUtil {

    /**
     * File path of a picked image: a file Uri's own path, the media store's file of a content
     * Uri, or else a copy of its content in a new image file.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column != -1 && cursor.getString(column) != null) {
                    return cursor.getString(column);
                }
            }
        } catch (Exception e) {
            Timber.d("getPath query: %s", e);
        }
        try {
            return RxImageConverters.uriToFile(context, uri, StorageHelper.createImageFile()).blockingFirst().getPath();
        } catch (RuntimeException e) {
            Timber.e(e, "getPath copy: %s", uri);
            return null;
        }
    }
}
