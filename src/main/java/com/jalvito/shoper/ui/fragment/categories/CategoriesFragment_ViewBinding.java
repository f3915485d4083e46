/*
 * Looks up the three required views of the categories layout by id and puts them in
 * CategoriesFragment's fields, throwing with the field name if one is missing or has another type.
 * unbind nulls those fields and clears the target, so a second call throws IllegalStateException.
 */
package com.jalvito.shoper.ui.fragment.categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  @UiThread
  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    this.target = target;

    target.vaCategories = Utils.findRequiredViewAsType(source, R.id.va_categories, "field 'vaCategories'", ViewAnimator.class);
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
    target.cbOutOfStock = Utils.findRequiredViewAsType(source, R.id.cb_out_of_stock, "field 'cbOutOfStock'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target marks the binding as released, and the null check above turns any later
    // call into that exception.
    this.target = null;

    target.vaCategories = null;
    target.rvCategories = null;
    target.cbOutOfStock = null;
  }
}
