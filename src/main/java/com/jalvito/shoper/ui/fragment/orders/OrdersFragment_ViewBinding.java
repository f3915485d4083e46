/*
 * Looks up each @BindView field of OrdersFragment in the inflated view after the parent binding
 * has run, and unbind sets them back to null. findRequiredViewAsType throws if an id is missing or
 * has the wrong type, and the quoted field name goes into that message.
 */
package com.jalvito.shoper.ui.fragment.orders;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;

public class OrdersFragment_ViewBinding extends RefreshableFragment_ViewBinding {
    private OrdersFragment target;

    @UiThread
    public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
        // Parent bindings are set up first here and released last in unbind.
        super(target, source);

        this.target = target;

        target.vaOrders = Utils.findRequiredViewAsType(source, R.id.va_orders, "field 'vaOrders'", ViewAnimator.class);
        target.srlOrders = Utils.findRequiredViewAsType(source, R.id.srl_orders, "field 'srlOrders'", SwipeRefreshLayout.class);
        target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);

        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
        target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'tvEmptyMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        OrdersFragment target = this.target;
        // unbind may run only once; target is cleared below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.vaOrders = null;
        target.srlOrders = null;
        target.rvOrders = null;

        target.ivEmptyIcon = null;
        target.tvEmptyTitle = null;
        target.tvEmptyMessage = null;

        super.unbind();
    }
}
