/*
 * Connects ProductsFragment to its inflated layout. The constructor lets the base binding run
 * first, then looks up the required views by id, casts them into the fragment's fields and wires
 * the add button to onFabAddClick. unbind reverses this in the opposite order, clearing this
 * class's fields and listener before calling the base.
 */
package com.jalvito.shoper.ui.fragment.products;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;

public class ProductsFragment_ViewBinding extends RefreshableFragment_ViewBinding {
    private ProductsFragment target;

    /**
     * Kept only so unbind can detach the add button's click listener.
     */
    private View view2131230838;

    @UiThread
    public ProductsFragment_ViewBinding(final ProductsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.vaProducts = Utils.findRequiredViewAsType(source, R.id.va_products, "field 'vaProducts'", ViewAnimator.class);
        target.srlProducts = Utils.findRequiredViewAsType(source, R.id.srl_products, "field 'srlProducts'", SwipeRefreshLayout.class);
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fab_add, "method 'onFabAddClick'");
        view2131230838 = view;
        // The debouncing listener filters out clicks that follow each other too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabAddClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProductsFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vaProducts = null;
        target.srlProducts = null;
        target.rvProducts = null;

        view2131230838.setOnClickListener(null);
        view2131230838 = null;

        super.unbind();
    }
}
