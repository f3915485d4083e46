/*
 * Callbacks through which LoginPresenter reports the authentication outcome.
 */
package com.jalvito.shoper.ui.fragment.login;

import com.jalvito.shoper.service.api.model.Token;

public interface LoginView {

    public void onLoginSuccess(Token token);
    public void onLoginError(Throwable error);

}
