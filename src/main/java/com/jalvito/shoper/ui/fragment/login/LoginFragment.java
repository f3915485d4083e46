/*
 * Runs the sign-in screen: it checks connectivity and that the store address, login and password
 * are filled, normalizes the address and saves it, then asks LoginPresenter to authenticate. The
 * presenter reports back through onLoginSuccess or onLoginError. On success it fetches the
 * application config, stores it, shows a sync dialog and queues SyncService. Sync events then
 * advance the dialog until the "user_group" type arrives, which opens MainActivity and closes this
 * screen. While a request runs, the inputs stay disabled and the ViewAnimator shows child 1. Every
 * failure path calls showLoginForm to restore child 0 and re-enable the fields.
 */
package com.jalvito.shoper.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.Pref;
import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.ApplicationConfig;
import com.jalvito.shoper.service.api.model.Token;
import com.jalvito.shoper.service.api.resource.ApplicationConfigApi;
import com.jalvito.shoper.service.sync.SyncService;
import com.jalvito.shoper.ui.Config;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.jalvito.shoper.ui.common.ImeHelper;
import com.jalvito.shoper.ui.common.SyncDialog;
import com.jalvito.shoper.ui.event.SyncEvent;
import com.jalvito.shoper.ui.fragment.BaseFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.otto.Subscribe;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginView {

    public static final String TAG = "LoginFragment";
    /**
     * Job id passed to JobIntentService.enqueueWork. Every piece of work queued for SyncService
     * must use this same id.
     */
    public static final int SYNC_SERVICE_JOB_ID = 1;

    @BindView(R.id.et_store_address)
    EditText etStoreAddress;

    @BindView(R.id.et_login)
    EditText etLogin;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.va_login)
    ViewAnimator vaLogin;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.pb_login)
    ProgressBar pbLogin;

    @BindView(R.id.btn_create_shop)
    Button btnCreateShop;

    /**
     * Created in onActivityCreated and reused across attempts. onLoginSuccess shows it, and
     * onEventSync advances, hides or dismisses it.
     */
    private SyncDialog syncDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must be set here, before any login() call, because login() reads it
        // through getPresenter().
        setPresenter(new LoginPresenter(this));

        getTracker().setScreenName("Login");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        // fill previously used data
        etStoreAddress.setText(Prefs.getString(Pref.API_URL, "").replace("https://", "").replace("http://", ""));
        etLogin.setText(Prefs.getString(Pref.API_LOGIN, ""));
        etPassword.setText("");
        // Pressing the keyboard's Done action on the password field goes down the same path as the
        // login button. Returning true consumes the action, while any other action returns false
        // and keeps its default handling.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    return true;
                }
                return false;
            }
        });

        if (!TextUtils.isEmpty("https://www.storebuilder.example/mobile-registration-lp")) {
            btnCreateShop.setVisibility(View.VISIBLE);
        } else {
            btnCreateShop.setVisibility(View.GONE);
        }

        syncDialog = new SyncDialog(getActivity());
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        login();
    }

    @OnClick(R.id.btn_create_shop)
    public void onCreateShopClick() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.storebuilder.example/mobile-registration-lp"));
        startActivity(i);
    }

    // <editor-fold desc="LoginView">

    @Override
    public void onLoginSuccess(Token token) {
        // Reached only after the presenter has saved the token. A second request for the
        // application config must succeed before syncing starts.
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("login")
                .setAction("login_success")
                .build());

        // request for application config
        ApplicationConfigApi configService = ServiceGenerator.createService(ApplicationConfigApi.class);
        configService.getApplicationConfig(new Callback<ApplicationConfig>() {
            @Override
            public void success(ApplicationConfig config, Response response) {
                // The config is stored before the sync job is queued, so it is in place when
                // syncing begins.
                Config.setConfig(config);

                // run sync service
                syncDialog.show();

                Intent syncIntent = new Intent(getActivity(), SyncService.class);
                // Flag read by SyncService. It is set on every sync started from this screen.
                syncIntent.putExtra("extra-fresh-sync", true);
                JobIntentService.enqueueWork(getContext(), SyncService.class, SYNC_SERVICE_JOB_ID, syncIntent);
            }

            @Override
            public void failure(RetrofitError error) {
                // If the config request fails, the sync never starts. The form returns so the user
                // can try again.
                showLoginForm();
                Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoginError(Throwable error) {
        // The form is restored for every error. A Throwable that is not a RetrofitError gets no
        // message at all.
        showLoginForm();

        if (error instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) error;

            // NETWORK means the host could not be reached at all, so the address the user typed is
            // reported as invalid rather than the credentials.
            if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                Snackbar.make(getView(), R.string.error_invalid_store_address, Snackbar.LENGTH_SHORT).show();
            } else if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                // parse error
                Token errorToken = (Token) retrofitError.getBodyAs(Token.class);

                // The body of a 401 response is parsed as a Token, and its error code picks the
                // message. "auth_failure" gives the generic failure, "auth_webapi_access_denied"
                // opens a dialog, and any other code shows the server's description, or the
                // generic text if that is empty.
                if (errorToken != null && errorToken.getError() != null) {
                    // invalid credentials
                    if (errorToken.getError().equals("auth_failure")) {
                        Snackbar.make(getView(), R.string.error_authentication_failed, Snackbar.LENGTH_SHORT).show();
                    } else if (errorToken.getError().equals("auth_webapi_access_denied")) {
                        // webapi access denied
                        new MaterialDialog.Builder(getActivity())
                                .content(R.string.error_webapi_permission, "http://google.com")
                                .positiveText(R.string.ok)
                                .build()
                                .show();
                    } else {
                        if (!TextUtils.isEmpty(errorToken.getErrorDescription())) {
                            Snackbar.make(getView(), errorToken.getErrorDescription(), Snackbar.LENGTH_SHORT).show();
                        } else {
                            Snackbar.make(getView(), R.string.error_authentication_failed, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Snackbar.make(getView(), R.string.error_authentication_failed, Snackbar.LENGTH_SHORT).show();
                }
            } else {
                // Any HTTP error other than 401 falls back to the generic authentication message.
                Snackbar.make(getView(), R.string.error_authentication_failed, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    // </editor-fold>

    private void login() {
        // hide keyboard
        ImeHelper.hideIme(getActivity(), getView());

        // The connectivity check runs before validation. Either check aborts with a snackbar and
        // leaves the form enabled and unchanged.
        if (!isOnline()) {
            Snackbar.make(getView(), R.string.error_network, Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (!valid()) {
            Snackbar.make(getView(), R.string.error_form_not_complete, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Switches to child 1 and disables every input and the button, so no second request can
        // start until showLoginForm runs.
        vaLogin.setFocusable(true);
        vaLogin.setFocusableInTouchMode(true);
        vaLogin.setDisplayedChild(1);
        etStoreAddress.setEnabled(false);
        etLogin.setEnabled(false);
        etPassword.setEnabled(false);
        btnLogin.setClickable(false);

        String url = String.format("https://%s", etStoreAddress.getText().toString()
                .replace("https://", "")
                .replace("http://", "")
                .replace("www.", "")
                .replace("/admin", "")
        );
        Timber.d("url: " + url);

        // Writes the normalized URL back into the field and into preferences. That saved value is
        // the one onActivityCreated shows next time.
        etStoreAddress.setText(url.trim());
        Prefs.putString(Pref.API_URL, url.trim());

        // The login is trimmed but the password is not, so spaces in the password are sent as
        // typed. Only the login is saved.
        String login = etLogin.getText().toString().trim();
        String password = etPassword.getText().toString();
        Prefs.putString(Pref.API_LOGIN, login);

        // The result comes back asynchronously through onLoginSuccess or onLoginError.
        getPresenter().authenticate(login, password);
    }

    /** Shows the form again with its fields and button usable, after a failed login or sync. */
    private void showLoginForm() {
        vaLogin.setDisplayedChild(0);
        etStoreAddress.setEnabled(true);
        etLogin.setEnabled(true);
        etPassword.setEnabled(true);
        btnLogin.setClickable(true);
    }

    /**
     * Checks the untrimmed text, so a field holding only spaces counts as filled.
     */
    private boolean valid() {
        if (TextUtils.isEmpty(etStoreAddress.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(etLogin.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            return false;
        }

        return true;
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which gives false here.
     * A network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_login;
    }

    /**
     * Each successful event moves the dialog's progress forward. Only the "user_group" type ends
     * the flow, and the dialog is dismissed before the activity finishes.
     */
    @Subscribe
    public void onEventSync(SyncEvent event) {
        if (event.isSuccess()) {
            syncDialog.incrementProgress();

            if (event.getDataType().equals("user_group")) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("extra-login", true);
                startActivity(intent);

                syncDialog.dismiss();

                getActivity().finish();
            }
        } else {
            // The dialog is hidden rather than dismissed, so the same instance can be shown again
            // on the next attempt.
            syncDialog.hide();
            showLoginForm();
            Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT).show();
        }
    }
}
