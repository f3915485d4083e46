/*
 * Binds the product-edit screen's views from an inflated layout onto a ProductEditFragment and
 * wires click handlers on the category and vendor rows. The constructor first lets the parent
 * binding attach its own views, then assigns each field and registers listeners. unbind reverses
 * this: it clears the fragment's fields, detaches the two listeners and then lets the parent clean
 * up. It may run only once per binding.
 */
package com.jalvito.shoper.ui.fragment.product.edit;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;
import com.jalvito.shoper.ui.view.LabeledEditText;

/**
 * The fragment's view fields are assigned directly, so they must not be private in the fragment.
 */
public class ProductEditFragment_ViewBinding extends RefreshableFragment_ViewBinding {

    private ProductEditFragment target;
    /**
     * Only the clickable rows are kept, because unbind needs them again to remove their listeners.
     */
    private View categoryView;
    private View vendorView;

    /**
     * Must run on the UI thread, after the layout has been inflated into source.
     */
    @UiThread
    public ProductEditFragment_ViewBinding(ProductEditFragment target, View source) {
        // The parent binds first, so its fields are ready before the product-specific ones.
        super(target, source);
        this.target = target;

        // A required lookup throws if the id is absent from source or the view is not of the given
        // type, so a missing view fails at bind time rather than later as a null.
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
        target.tilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'tilName'", TextInputLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", LabeledEditText.class);
        // The row is fetched once as a plain View so the same reference can be cast into the field
        // and given the click listener.
        categoryView = Utils.findRequiredView(source, R.id.ll_category, "field 'llCategory' and method 'onCategoryClick'");
        target.llCategory = Utils.castView(categoryView, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
        // The debouncing listener drops repeated rapid taps, so onCategoryClick is not triggered
        // twice by one quick double tap.
        categoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCategoryClick();
            }
        });
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        vendorView = Utils.findRequiredView(source, R.id.ll_vendor, "field 'llVendor' and method 'onVendorClick'");
        target.llVendor = Utils.castView(vendorView, R.id.ll_vendor, "field 'llVendor'", LinearLayout.class);
        vendorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onVendorClick();
            }
        });
        target.tvVendor = Utils.findRequiredViewAsType(source, R.id.tv_vendor, "field 'tvVendor'", TextView.class);
        target.sbVisibleInStore = Utils.findRequiredViewAsType(source, R.id.sb_visible_in_store, "field 'sbVisibleInStore'", SwitchCompat.class);
        target.llProductOfDay = Utils.findRequiredViewAsType(source, R.id.ll_product_of_day,
                "field 'llProductOfDay'", LinearLayout.class);
        target.sbProductOfDay = Utils.findRequiredViewAsType(source, R.id.sb_product_of_day, "field 'sbProductOfDay'", SwitchCompat.class);
        target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", LabeledEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.rlEan = Utils.findRequiredViewAsType(source, R.id.rl_ean, "field 'rlEan'", RelativeLayout.class);
        target.etEan = Utils.findRequiredViewAsType(source, R.id.et_ean, "field 'etEan'", EditText.class);
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", LabeledEditText.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the field be nulled straight away while the fragment's views are still
        // reachable for clearing.
        ProductEditFragment target = this.target;
        if (target == null) {
            // A second unbind fails loudly instead of clearing an already cleared fragment.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rvImages = null;
        target.tilName = null;
        target.etName = null;
        target.etPrice = null;
        target.llCategory = null;
        target.tvCategory = null;
        target.llVendor = null;
        target.tvVendor = null;
        target.sbVisibleInStore = null;
        target.llProductOfDay = null;
        target.sbProductOfDay = null;
        target.etStock = null;
        target.etCode = null;
        target.rlEan = null;
        target.etEan = null;
        target.etWeight = null;

        // Removing the listeners stops a late click from calling back into a fragment whose views
        // are gone.
        categoryView.setOnClickListener(null);
        categoryView = null;
        vendorView.setOnClickListener(null);
        vendorView = null;

        // The parent runs last, mirroring the constructor's order in reverse.
        super.unbind();
    }
}
