package com.jalvito.shoper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvito.shoper.App;
import com.jalvito.shoper.ui.fragment.login.LoginFragment;

/**
 * Launcher: a logged-in user goes on to {@link MainActivity}, others log in.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (App.isLogged()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        if (savedInstanceState == null) {
            showFragment(new LoginFragment());
        }
    }
}
