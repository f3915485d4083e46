/*
 * Collects a presenter's RxJava 1 subscriptions and RxJava 2 disposables, so that the one
 * unsubscribe call made from BaseFragment.onDestroy cancels all of them.
 */
package com.jalvito.shoper.ui.fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter that should be extended by all the other
 */
public class BasePresenter {

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Package-private, so only the base fragment triggers it; anything added after this runs is
     * cancelled at once.
     */
    void unsubscribe() {
        subscriptions.unsubscribe();
        compositeDisposable.dispose();
    }

}
