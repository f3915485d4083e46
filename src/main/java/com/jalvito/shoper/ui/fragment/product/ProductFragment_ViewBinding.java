/*
 * Connects ProductFragment's view fields to the views of its layout and wires the image click, on
 * top of the base binding of RefreshableFragment. The constructor looks up each view by id and
 * casts it to the field's type, failing when a required view is missing or has the wrong type.
 * unbind reverses this, nulling every field and detaching the click listener before delegating to
 * the superclass.
 */
package com.jalvito.shoper.ui.fragment.product;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;

public class ProductFragment_ViewBinding extends RefreshableFragment_ViewBinding {
    /**
     * Fragment being bound; nulled in unbind so that a second unbind is detected.
     */
    private ProductFragment target;

    /**
     * Kept only so unbind can remove the click listener from the image view.
     */
    private View view2131230875;

    @UiThread
    public ProductFragment_ViewBinding(final ProductFragment target, View source) {
        // Base bindings are set up before this class binds its own fields.
        super(target, source);

        this.target = target;

        View view;
        // The image view is looked up once and used both for the field and for the click listener.
        view = Utils.findRequiredView(source, R.id.iv_product_image, "field 'ivProductImage' and method 'onProductImageClick'");
        target.ivProductImage = Utils.castView(view, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
        view2131230875 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so repeated taps
        // start the gallery only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onProductImageClick();
            }
        });
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
        target.tvProductCategory = Utils.findRequiredViewAsType(source, R.id.tv_product_category, "field 'tvProductCategory'", TextView.class);
        target.llVendor = Utils.findRequiredViewAsType(source, R.id.ll_vendor, "field 'llVendor'", LinearLayout.class);
        target.tvProductVendor = Utils.findRequiredViewAsType(source, R.id.tv_product_vendor, "field 'tvProductVendor'", TextView.class);
        target.sbVisibleInStore = Utils.findRequiredViewAsType(source, R.id.sb_visible_in_store, "field 'sbVisibleInStore'", SwitchCompat.class);
        target.sbProductOfDay = Utils.findRequiredViewAsType(source, R.id.sb_product_of_day, "field 'sbProductOfDay'", SwitchCompat.class);
        target.tvProductDescription = Utils.findRequiredViewAsType(source, R.id.tv_product_description, "field 'tvProductDescription'", TextView.class);
        target.llProductOfDay = Utils.findRequiredViewAsType(source, R.id.ll_product_of_day, "field 'llProductOfDay'", LinearLayout.class);
        target.tvProductStock = Utils.findRequiredViewAsType(source, R.id.tv_product_stock, "field 'tvProductStock'", TextView.class);
        target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
        target.llEan = Utils.findRequiredViewAsType(source, R.id.ll_ean, "field 'llEan'", LinearLayout.class);
        target.tvProductEan = Utils.findRequiredViewAsType(source, R.id.tv_product_ean, "field 'tvProductEan'", TextView.class);
        target.tvProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_product_weight, "field 'tvProductWeight'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductFragment target = this.target;
        // A second call to unbind throws instead of touching already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProductImage = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.tvProductCategory = null;
        target.llVendor = null;
        target.tvProductVendor = null;
        target.sbVisibleInStore = null;
        target.sbProductOfDay = null;
        target.tvProductDescription = null;
        target.llProductOfDay = null;
        target.tvProductStock = null;
        target.tvProductCode = null;
        target.llEan = null;
        target.tvProductEan = null;
        target.tvProductWeight = null;

        // Detaching the listener stops the image view from keeping the fragment reachable after
        // unbind.
        view2131230875.setOnClickListener(null);
        view2131230875 = null;

        // Base bindings are released last, mirroring the order in the constructor.
        super.unbind();
    }
}
