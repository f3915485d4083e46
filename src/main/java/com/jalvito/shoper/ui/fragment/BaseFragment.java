/*
 * Base for the app's fragments: it inflates and binds the subclass layout, registers with the
 * shared bus only while resumed, and on each resume sends the user to login if the stored token
 * expiry has passed. A subclass supplies getLayout and usually calls setPresenter. onDestroy then
 * unsubscribes that presenter and disposes this fragment's own disposables, so work added to
 * either is cancelled together. setError turns a Retrofit error body into a short Snackbar.
 */
package com.jalvito.shoper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalvito.shoper.App;
import com.jalvito.shoper.Pref;
import com.jalvito.shoper.service.api.model.ServerError;
import com.jalvito.shoper.ui.activity.BaseActivity;
import com.jalvito.shoper.ui.activity.LoginActivity;
import com.jalvito.shoper.ui.event.BusProvider;
import com.google.android.gms.analytics.Tracker;
import com.pixplicity.easyprefs.library.Prefs;

import io.reactivex.disposables.CompositeDisposable;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Fragment that should be extended by all the other
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    /**
     * Disposed in onDestroy; a disposed CompositeDisposable disposes anything added to it later
     * straight away.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private P presenter;
    private Tracker tracker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtain the shared Tracker instance.
        App application = (App) getActivity().getApplication();
        // Cached once per fragment; the cast above requires the application object to be App.
        tracker = application.getDefaultTracker();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without this the host never calls onOptionsItemSelected, which subclasses use for the
        // home button.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so bus events reach the fragment only while it is
        // resumed.
        BusProvider.getInstance().register(this);
        checkToken();
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Null when the subclass never called setPresenter.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Set presenter
     * @param presenter presenter
     */
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * @return {@link BasePresenter} for extending fragments
     */
    public P getPresenter() {
        return presenter;
    }

    /**
     * Returns {@link BaseActivity}
     *
     * @return {@link BaseActivity}
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Set text for toolbar
     *
     * @param titleResId a string res id
     */
    protected void setToolbarTitle(int titleResId) {
        setToolbarTitle(getString(titleResId));
    }

    /**
     * Set text for toolbar
     *
     * @param title a string
     */
    protected void setToolbarTitle(String title) {
        // Both calls assume the host is a BaseActivity with a support action bar set; otherwise
        // they throw.
        getBaseActivity().getSupportActionBar().setDisplayShowTitleEnabled(true);
        getBaseActivity().getSupportActionBar().setTitle(title);
    }

    /**
     * @return layout id
     */
    protected abstract int getLayout();

    protected void setError(Throwable e) {
        // Only a RetrofitError shows a message, and only if its body parses as a ServerError; any
        // other throwable is only logged.
        Timber.d("Error: " + e.getCause());
        if (e instanceof RetrofitError) {
            try {
                ServerError error = (ServerError) ((RetrofitError) e).getBodyAs(ServerError.class);
                Timber.d("Server error: " + error);
                // getView is null before onCreateView and after onDestroyView, when there is no
                // view to attach the Snackbar to.
                if (getView() != null) {
                    Snackbar.make(getView(), error.getErrorDescription(), Snackbar.LENGTH_SHORT).show();
                }
            } catch (Exception e1) {
            }
        }
    }

    protected Tracker getTracker() {
        return tracker;
    }

    private void checkToken() {
        // Expiry is compared as epoch milliseconds with a default of 0, so a logged-in user with
        // no stored expiry counts as expired. Example: expiry 1000 and time 2000 gives 1000 <
        // 2000, so the logged-in flag is cleared.
        if (App.isLogged() && Prefs.getLong(Pref.USER_EXPIRES, 0) < System.currentTimeMillis()) {
            Timber.e("Token expired");
            Prefs.putBoolean(Pref.USER_LOGGED_IN, false);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // CLEAR_TOP reuses an existing LoginActivity and drops the activities above it, and
            // finishing the host removes it from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }
    }
}
