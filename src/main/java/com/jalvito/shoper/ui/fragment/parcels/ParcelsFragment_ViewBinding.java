/*
 * Connects ParcelsFragment to its layout: after the parent binding runs, the constructor finds six
 * views by id in the given root and assigns them, typed, to the fragment's fields. unbind reverses
 * this by nulling those fields and then calling the parent's unbind; since the target reference is
 * cleared on the first call, a second unbind throws.
 */
package com.jalvito.shoper.ui.fragment.parcels;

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

public class ParcelsFragment_ViewBinding extends RefreshableFragment_ViewBinding {
    private ParcelsFragment target;

    @UiThread
    public ParcelsFragment_ViewBinding(ParcelsFragment target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of another type raises an exception naming the field, so the
        // layout must contain all six ids.
        target.vaParcels = Utils.findRequiredViewAsType(source, R.id.va_parcels, "field 'vaParcels'", ViewAnimator.class);
        target.srlParcels = Utils.findRequiredViewAsType(source, R.id.srl_parcels, "field 'srlParcels'", SwipeRefreshLayout.class);
        target.rvParcels = Utils.findRequiredViewAsType(source, R.id.rv_parcels, "field 'rvParcels'", RecyclerView.class);
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
        target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'tvEmptyMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        ParcelsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vaParcels = null;
        target.srlParcels = null;
        target.rvParcels = null;
        target.ivEmptyIcon = null;
        target.tvEmptyTitle = null;
        target.tvEmptyMessage = null;

        super.unbind();
    }
}
