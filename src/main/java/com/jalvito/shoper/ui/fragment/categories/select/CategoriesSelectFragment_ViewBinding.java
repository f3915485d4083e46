/*
 * Binds the fragment's list, up row and up label to its fields and forwards clicks on the up row
 * and the add button to its handlers. unbind reverses this, so the views stop pointing at the
 * fragment.
 */
package com.jalvito.shoper.ui.fragment.categories.select;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;

public class CategoriesSelectFragment_ViewBinding extends RefreshableFragment_ViewBinding {
  private CategoriesSelectFragment target;

  private View view2131230896;

  private View view2131230838;

  @UiThread
  public CategoriesSelectFragment_ViewBinding(final CategoriesSelectFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with the quoted field or method name when the layout lacks that
    // view.
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_category_up, "field 'llCategoryUp' and method 'onCategoryUpClick'");
    target.llCategoryUp = Utils.castView(view, R.id.ll_category_up, "field 'llCategoryUp'", LinearLayout.class);
    // The view is kept so unbind can detach its listener.
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryUpClick();
      }
    });
    target.tvCategoryUp = Utils.findRequiredViewAsType(source, R.id.tv_category_up, "field 'tvCategoryUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_add, "method 'onFabAddClick'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    CategoriesSelectFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
    target.llCategoryUp = null;
    target.tvCategoryUp = null;

    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;

    // Views bound by RefreshableFragment_ViewBinding are released by the parent after this class's
    // own.
    super.unbind();
  }
}
