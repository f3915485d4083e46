/*
 * Turns a login and password into an HTTP Basic header, sends it to OAuthApi.authenticate and
 * handles the reply on the main thread. A successful token is saved to preferences before the view
 * is told. Errors go straight to the view.
 */
package com.jalvito.shoper.ui.fragment.login;

import android.util.Base64;

import com.jalvito.shoper.Pref;
import com.jalvito.shoper.service.api.OAuthApi;
import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Token;
import com.jalvito.shoper.ui.fragment.BasePresenter;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Date;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class LoginPresenter extends BasePresenter {

    private LoginView loginView;

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
    }

    public void authenticate(String login, String password) {
        // Joins the pair as "login:password" and encodes it with NO_WRAP, so the header value
        // contains no line breaks.
        String base64 = new String(Base64.encode(String.format("%s:%s", login, password).getBytes(), Base64.NO_WRAP));

        // The subscription is handed to BasePresenter through add.
        add(ServiceGenerator.createService(OAuthApi.class)
                .authenticate("Basic " + base64.trim(), new Object())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Token>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("LoginPresenter - onCompleted");
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e("onError: " + error);
                        loginView.onLoginError(error);
                        error.printStackTrace();
                    }

                    @Override
                    public void onNext(Token token) {
                        Timber.d("onNext: " + token);

                        // save token to prefs
                        Prefs.putBoolean(Pref.USER_LOGGED_IN, true);
                        Prefs.putString(Pref.USER_ACCESS_TOKEN, token.getAccessToken());
                        // Stores an absolute expiry time. For example, expiresIn 3600 gives now +
                        // 3,600,000 ms, and the long literal makes the multiplication use long
                        // arithmetic.
                        Prefs.putLong(Pref.USER_EXPIRES, System.currentTimeMillis() + token.getExpiresIn() * 1000L);

                        Timber.d("Token expires in: " + token.getExpiresIn() * 1000L);
                        Timber.d("Token expires date: " + new Date(Prefs.getLong(Pref.USER_EXPIRES, 0)));

                        // The view is notified only after the preferences are written.
                        loginView.onLoginSuccess(token);
                    }
                }));
    }

}
