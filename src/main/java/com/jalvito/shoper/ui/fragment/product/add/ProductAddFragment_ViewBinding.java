/*
 * Binds the views of ProductAddFragment's layout to its fields and connects the click listeners on
 * the photo button, image, vendor row and category row to the fragment's handlers. The constructor
 * looks up each view and fails if a required one is missing or has the wrong type. unbind reverses
 * this by clearing the fields, detaching the listeners and dropping the stored views, then calls
 * the superclass. Calling unbind a second time throws, because target is cleared the first time.
 */
package com.jalvito.shoper.ui.fragment.product.add;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;
import com.jalvito.shoper.ui.view.LabeledEditText;

public class ProductAddFragment_ViewBinding extends RefreshableFragment_ViewBinding {
  private ProductAddFragment target;

  /**
   * Views that get click listeners are kept here so unbind can remove those listeners.
   */
  private View view2131230868;

  private View view2131230765;

  private View view2131230895;

  private View view2131230935;

  @UiThread
  public ProductAddFragment_ViewBinding(final ProductAddFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method, and it is used in the error if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "field 'btnAddPhoto' and method 'onAddPhotoClick'");
    target.btnAddPhoto = Utils.castView(view, R.id.btn_add_photo, "field 'btnAddPhoto'", LinearLayout.class);
    view2131230765 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap opens a
    // single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onImageClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    target.tilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'tilName'", TextInputLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", LabeledEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_vendor, "field 'llVendor' and method 'onVendorClick'");
    target.llVendor = Utils.castView(view, R.id.ll_vendor, "field 'llVendor'", LinearLayout.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVendorClick();
      }
    });
    target.tvVendor = Utils.findRequiredViewAsType(source, R.id.tv_vendor, "field 'tvVendor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'llCategory' and method 'onCategoryClick'");
    target.llCategory = Utils.castView(view, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClick();
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.sbVisibleInStore = Utils.findRequiredViewAsType(source, R.id.sb_visible_in_store, "field 'sbVisibleInStore'", SwitchCompat.class);
    target.rlProductOfDay = Utils.findRequiredViewAsType(source, R.id.rl_product_of_day, "field 'rlProductOfDay'", RelativeLayout.class);
    target.sbProductOfDay = Utils.findRequiredViewAsType(source, R.id.sb_product_of_day, "field 'sbProductOfDay'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    ProductAddFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddPhoto = null;
    target.ivImage = null;
    target.tilName = null;
    target.etName = null;
    target.etPrice = null;
    target.llVendor = null;
    target.tvVendor = null;
    target.llCategory = null;
    target.tvCategory = null;
    target.sbVisibleInStore = null;
    target.rlProductOfDay = null;
    target.sbProductOfDay = null;

    // Removing the listeners stops these views from holding on to the fragment after unbinding.
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;

    // The superclass unbinds its own views last, after this class's views are cleared.
    super.unbind();
  }
}
