/*
 * Connects a page holder's three view fields to the views of one inflated page, and clears them
 * again on unbind. The constructor looks up each id in source and fails if a view is missing or
 * has another type. unbind may run only once, since a second call finds target null and throws.
 */
package com.jalvito.shoper.ui.fragment.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;

public class GalleryFragment$GalleryPagerAdapter$ProductImageViewHolder_ViewBinding implements Unbinder {
  private GalleryFragment.GalleryPagerAdapter.ProductImageViewHolder target;

  @UiThread
  public GalleryFragment$GalleryPagerAdapter$ProductImageViewHolder_ViewBinding(GalleryFragment.GalleryPagerAdapter.ProductImageViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivRemoveImage = Utils.findRequiredViewAsType(source, R.id.iv_remove_image, "field 'ivRemoveImage'", ImageView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment.GalleryPagerAdapter.ProductImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of nulling the fields a
    // second time.
    this.target = null;

    target.ivImage = null;
    target.ivRemoveImage = null;
    target.llProgress = null;
  }
}
