/*
 * Lists categories the user can pick, with an out-of-stock checkbox, and returns the picks to the
 * calling activity. When its activity is created it makes a CategoriesPresenter, requests the
 * category tree and sets an adapter over categoryList. The presenter later calls setCategoryTree,
 * which fills that list from DataManager and shows the content. Each tick updates the matching
 * list entries and selectedCategories. The home button puts the selection and the checkbox state
 * into the result and finishes the activity.
 */
package com.jalvito.shoper.ui.fragment.categories;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.jalvito.shoper.R;
import com.jalvito.shoper.common.DividerItemDecoration;
import com.jalvito.shoper.service.api.model.Category;
import com.jalvito.shoper.service.api.model.CategoryTree;
import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.ui.adapter.CategoryViewHolder;
import com.jalvito.shoper.ui.fragment.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;

/**
 * Categories fragment
 */
public class CategoriesFragment extends BaseFragment<CategoriesPresenter> implements CategoriesView {

    public static final String TAG = "CategoriesFragment";
    public static final String EXTRA_CATEGORIES = "extra-categories";
    public static final String EXTRA_OUT_OF_STOCK = "extra-out-of-stock";


    @BindView(R.id.va_categories)
    ViewAnimator vaCategories;
    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    @BindView(R.id.cb_out_of_stock)
    CheckBox cbOutOfStock;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private List<Category> categoryList = new ArrayList<>();
    /**
     * Kept in the order the categories were first picked; the contains check, which uses Category
     * equality, keeps out duplicates.
     */
    private List<Category> selectedCategories = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getBaseActivity().getToolbar().setTitle(R.string.title_categories);

        setPresenter(new CategoriesPresenter(this));

        // The reply is posted to the main thread, so it cannot arrive before the adapter below is
        // set.
        getPresenter().getCategories();

        rvCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCategories.addItemDecoration(new DividerItemDecoration(getActivity()));
        rvCategories.setAdapter(new EasyRecyclerAdapter<>(getActivity(), CategoryViewHolder.class, categoryList, new CategoryViewHolder.CategoryListener() {
            @Override
            public void onCategorySelect(Category category, boolean selected) {
                // Matching by id, not by instance, sets the flag on every entry with that id, and
                // then the whole list is redrawn.
                synchronized (categoryList) {
                    for (Category listItem : categoryList) {
                        if (listItem.getCategoryId() == category.getCategoryId()) {
                            listItem.setSelected(selected);
                        }
                    }
                    rvCategories.getAdapter().notifyDataSetChanged();
                }
                if (selected) {
                    if (!selectedCategories.contains(category)) {
                        selectedCategories.add(category);
                    }
                } else {
                    selectedCategories.remove(category);
                }

            }
        }));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                close();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_categories;
    }

    @Override
    public void setCategoryTree(List<CategoryTree> categoryTree) {
        categoryList.clear();
        for (CategoryTree item : categoryTree) {
            // Ids that DataManager cannot resolve are skipped, so the list can be shorter than the
            // tree.
            Category category = DataManager.getCategory(item.getId());
            if (category != null) {
                categoryList.add(category);
            }
        }
        rvCategories.getAdapter().notifyDataSetChanged();
        // ViewAnimator starts on child 0; child 1 holds the list and is shown once the first reply
        // arrives.
        vaCategories.setDisplayedChild(1);
    }

    @Override
    public void onCategoryAdded(boolean success, int categoryId) {

    }

    @Override
    public void onError(Throwable t) {

    }

    private void close() {
        Intent intent = new Intent();
        // The cast works because selectedCategories is an ArrayList; with no selection an empty
        // list is returned.
        intent.putExtra(EXTRA_CATEGORIES, (Serializable) selectedCategories);
        intent.putExtra(EXTRA_OUT_OF_STOCK, cbOutOfStock.isChecked());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
