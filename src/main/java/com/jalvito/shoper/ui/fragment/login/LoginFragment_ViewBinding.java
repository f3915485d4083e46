/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each required view by id
 * in source, assigns it to the fragment's fields, and attaches click listeners that call
 * onLoginClick and onCreateShopClick. The two clickable views are kept so that unbind can detach
 * their listeners. unbind then nulls every field, and it may run only once.
 */
package com.jalvito.shoper.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;

public class LoginFragment_ViewBinding implements Unbinder {
	private LoginFragment target;

	/**
	 * The login button and the create-shop button, kept only so unbind can remove their listeners.
	 */
	private View view2131230767;
	private View view2131230766;

	@UiThread
	public LoginFragment_ViewBinding(final LoginFragment target, View source) {
		this.target = target;

		View view;
		target.etStoreAddress = Utils.findRequiredViewAsType(source, R.id.et_store_address, "field 'etStoreAddress'", EditText.class);
		target.etLogin = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'etLogin'", EditText.class);
		target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
		target.vaLogin = Utils.findRequiredViewAsType(source, R.id.va_login, "field 'vaLogin'", ViewAnimator.class);
		// The view is looked up once as a plain View, then cast to Button for the field and reused
		// for the listener. Required lookups fail if the id is missing from the layout.
		view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
		target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
		view2131230767 = view;
		// DebouncingOnClickListener ignores rapid repeat clicks, so one tap starts one login.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onLoginClick();
			}
		});
		target.pbLogin = Utils.findRequiredViewAsType(source, R.id.pb_login, "field 'pbLogin'", ProgressBar.class);
		view = Utils.findRequiredView(source, R.id.btn_create_shop, "field 'btnCreateShop' and method 'onCreateShopClick'");
		target.btnCreateShop = Utils.castView(view, R.id.btn_create_shop, "field 'btnCreateShop'", Button.class);
		view2131230766 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onCreateShopClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginFragment target = this.target;
		// target is cleared right after this check, so a second unbind call is detected and
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etStoreAddress = null;
		target.etLogin = null;
		target.etPassword = null;
		target.vaLogin = null;
		target.btnLogin = null;
		target.pbLogin = null;
		target.btnCreateShop = null;

		view2131230767.setOnClickListener(null);
		view2131230767 = null;
		view2131230766.setOnClickListener(null);
		view2131230766 = null;
	}
}
