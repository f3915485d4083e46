/*
 * Loads the category tree and inserts categories through RxJava 1 services built by
 * ServiceGenerator, and reports each outcome to a CategoriesView. Every request runs on a new
 * thread and delivers on the main thread. It is added to BasePresenter, so destroying the fragment
 * cancels it.
 */
package com.jalvito.shoper.ui.fragment.categories;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.body.CategoryBody;
import com.jalvito.shoper.service.api.model.CategoryTree;
import com.jalvito.shoper.service.api.resource.CategoriesApi;
import com.jalvito.shoper.service.api.resource.CategoriesTreeApi;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Categories presenter
 */
public class CategoriesPresenter extends BasePresenter {

    /**
     * Receives every callback on the main thread.
     */
    private CategoriesView categoriesView;

    public CategoriesPresenter(CategoriesView categoriesView) {
        this.categoriesView = categoriesView;
    }

    public void getCategories() {
        // subscribeOn sets the request thread wherever it appears in the chain, while observeOn
        // moves onNext and onError to the main thread.
        Subscription s = ServiceGenerator.createService(CategoriesTreeApi.class)
                .getCategoriesTree()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<List<CategoryTree>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        categoriesView.onError(e);
                    }

                    @Override
                    public void onNext(List<CategoryTree> categoriesList) {
                        Timber.d("onNext: " + categoriesList.toString());
                        // Each reply replaces the whole list shown by the view.
                        categoriesView.setCategoryTree(categoriesList);
                    }

                });
        // Added right after subscribing so that destroying the fragment cancels a pending request.
        add(s);
    }

    public void insertCategory(CategoryBody categoryBody) {
        Subscription s = ServiceGenerator.createService(CategoriesApi.class)
                .insertCategory(categoryBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        // A failure reports id 0, so the id means something only when the flag is
                        // true.
                        categoriesView.onCategoryAdded(false, 0);
                    }

                    @Override
                    public void onNext(Integer categoryId) {
                        Timber.d("oNext:" + categoryId);
                        categoriesView.onCategoryAdded(true, categoryId);
                    }
                });

        add(s);
    }

}
