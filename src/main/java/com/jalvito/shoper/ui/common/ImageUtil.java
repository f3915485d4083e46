/*
 * Makes new empty jpg files for pictures and reads whole image files into Base64 text.
 * createImageFile only creates the file, and the caller fills it. getBase64StringFromImage holds
 * the entire file in memory before it encodes it.
 */
package com.jalvito.shoper.ui.common;

import android.os.Environment;
import android.util.Base64;

import com.jalvito.shoper.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class ImageUtil {

    /**
     * Creates a new empty jpg file in the app's pictures folder (shared through the FileProvider).
     */
    public static File createImageFile() throws IOException {
        // The timestamp only makes the names readable. createTempFile adds its own random digits,
        // so two calls in the same second still get different files.
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files folder is used instead.
        File dir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = App.getContext().getFilesDir();
        }
        dir.mkdirs();
        return File.createTempFile(name, ".jpg", dir);
    }

    /**
     * @return the file's bytes in Base64, or null when it cannot be read
     */
    public static String getBase64StringFromImage(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            Timber.e(e, "getBase64StringFromImage: %s", path);
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
