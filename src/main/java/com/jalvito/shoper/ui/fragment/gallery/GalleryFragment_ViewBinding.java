/*
 * Binds the fragment's pager and page indicator fields and routes clicks on the add button to
 * onAddClick, extending the parent binding for the views it handles. unbind clears these fields,
 * detaches the click listener and then calls the parent unbind, so it must run only once per
 * binding.
 */
package com.jalvito.shoper.ui.fragment.gallery;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.common.CirclePageIndicator;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;

public class GalleryFragment_ViewBinding extends RefreshableFragment_ViewBinding {
  private GalleryFragment target;

  private View view2131230838;

  @UiThread
  public GalleryFragment_ViewBinding(final GalleryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.vpGallery = Utils.findRequiredViewAsType(source, R.id.vp_gallery, "field 'vpGallery'", ViewPager.class);
    target.cipGallery = Utils.findRequiredViewAsType(source, R.id.cip_gallery, "field 'cipGallery'", CirclePageIndicator.class);
    view2131230838 = Utils.findRequiredView(source, R.id.fab_add, "method 'onAddClick'");
    // Clicks go through a debouncing listener, so rapid repeated taps are not each passed on to
    // onAddClick.
    view2131230838.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    GalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGallery = null;
    target.cipGallery = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // fragment.
    view2131230838.setOnClickListener(null);
    view2131230838 = null;

    super.unbind();
  }
}
