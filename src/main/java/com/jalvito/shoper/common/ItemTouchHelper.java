package com.jalvito.shoper.common;

/**
 * The support library's item touch helper under the app's package; its Callback and
 * SimpleCallback are inherited member types.
 */
public class ItemTouchHelper extends android.support.v7.widget.helper.ItemTouchHelper {

    public ItemTouchHelper(Callback callback) {
        super(callback);
    }
}
