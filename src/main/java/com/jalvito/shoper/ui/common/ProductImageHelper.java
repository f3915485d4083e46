/*
 * Builds image URLs under the API base URL stored in preferences: either a square 150-pixel cached
 * thumbnail or the full image for an image key.
 */
package com.jalvito.shoper.ui.common;

import com.jalvito.shoper.Pref;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Locale;

public class ProductImageHelper {

    /**
     * Pixel sizes for thumbnails; only S150 is used in this class.
     */
    enum Sizes {
        S48(48), S50(50), S75(75), S120(120), S128(128), S150(150), S250(250), S300(300), S500(500);

        int size;

        Sizes(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    /**
     * Returns url to product thumbnail
     *
     * @param imageKey
     * @return
     */
    public static String getThumbnail(String imageKey) {
        int size = Sizes.S150.getSize();
        // Example: key abc gives <base>/environment/cache/images/150_150_productGfx_abc.jpg. If no
        // base URL is stored, the result starts at the slash.
        return String.format(Locale.getDefault(), "%s/environment/cache/images/%d_%d_productGfx_%s.jpg",
                Prefs.getString(Pref.API_URL, ""), size, size, imageKey);
    }

    public static String getImage(String imageKey) {
        return String.format("%s/userdata/gfx/%s.jpg", Prefs.getString(Pref.API_URL, ""), imageKey);
    }
}
