/*
 * Lets the user browse a category tree level by level, mark one category and return its id to the
 * calling activity, and add a new category under the level shown. The presenter delivers the tree
 * through setCategoryTree, which resets navigation and, when an id came in the intent, reopens the
 * level that holds it. currentCategoryTreeList is the adapter's backing list and is always
 * refilled in place. stack holds the trees whose children were shown before, and
 * currentCategoryTree is the one whose children are shown now, or null at the top level.
 */
package com.jalvito.shoper.ui.fragment.categories.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.R;
import com.jalvito.shoper.common.DividerItemDecoration;
import com.jalvito.shoper.service.api.body.CategoryBody;
import com.jalvito.shoper.service.api.model.Category;
import com.jalvito.shoper.service.api.model.CategoryTranslation;
import com.jalvito.shoper.service.api.model.CategoryTree;
import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.ui.adapter.CategoryTreeViewHolder;
import com.jalvito.shoper.ui.common.TranslationHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.jalvito.shoper.ui.fragment.categories.CategoriesPresenter;
import com.jalvito.shoper.ui.fragment.categories.CategoriesView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;

public class CategoriesSelectFragment extends RefreshableFragment<CategoriesPresenter> implements CategoriesView {

    public static final String TAG = "CategoriesSelectFragment";

    public final static String EXTRA_CATEGORY_ID = "extra-category-id";

    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    @BindView(R.id.ll_category_up)
    LinearLayout llCategoryUp;
    @BindView(R.id.tv_category_up)
    TextView tvCategoryUp;

    /**
     * Top-level trees from the last presenter load, shown again when navigation returns to the top
     * level.
     */
    private List<CategoryTree> categoryTreeList;
    private List<CategoryTree> currentCategoryTreeList = new ArrayList<>();
    private CategoryTree currentCategoryTree = null;
    private Stack<CategoryTree> stack = new Stack<>();
    /**
     * Index path from the top level down to the selected category, filled by searchCategoryTree
     * and read by setupCategoryTree.
     */
    private Stack<Integer> treeStack = new Stack<>();
    /**
     * 0 means no category is selected; setCategoryTree only searches the tree when this is
     * non-zero.
     */
    private int selectedCategoryId = 0;

    /**
     * Model built by insertCategory and stored under the id the server returns in onCategoryAdded.
     */
    private Category newCategory = null;

    public CategoriesSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getBaseActivity().getToolbar().setTitle(R.string.title_categories);

        setPresenter(new CategoriesPresenter(this));
        // The id is read before categories are fetched so setCategoryTree can reopen the level
        // that holds it.
        if (getActivity().getIntent().hasExtra(EXTRA_CATEGORY_ID)) {
            selectedCategoryId = getActivity().getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
        }
        getPresenter().getCategories();

        rvCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCategories.addItemDecoration(new DividerItemDecoration(getActivity()));

        // The adapter keeps a reference to currentCategoryTreeList, so every later change refills
        // that same list instead of assigning a new one.
        rvCategories.setAdapter(new EasyRecyclerAdapter<>(
                getActivity(),
                CategoryTreeViewHolder.class,
                currentCategoryTreeList,
                new CategoryTreeViewHolder.CategoryTreeListener() {
                    @Override
                    public void onCategorySelect(CategoryTree categoryTree) {
                        selectedCategoryId = categoryTree.getId();

                        // Only the level on screen is marked; entries of other levels keep their
                        // flags until setCategories clears them.
                        synchronized (currentCategoryTreeList) {
                            for (CategoryTree tree : currentCategoryTreeList) {
                                if (tree.getId() == categoryTree.getId()) {
                                    tree.setSelected(true);
                                } else {
                                    tree.setSelected(false);
                                }
                            }
                            rvCategories.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNextCategory(CategoryTree categoryTree) {
                        // Null at the top level, so nothing is pushed and going up from the first
                        // sublevel falls back to categoryTreeList.
                        if (currentCategoryTree != null) {
                            stack.push(currentCategoryTree);
                        }
                        setCategoryUp(categoryTree);
                        setCategories(categoryTree.getChildren());
                    }
                }
        ));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_categories_select, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home leaves without setting a result; confirm returns the selection through close.
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.action_confirm:
                close();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setCategoryTree(List<CategoryTree> categoryTree) {
        // Each load rebuilds navigation from the top level, including the reload that follows an
        // added category.
        stack = new Stack<>();
        treeStack = new Stack<>();
        currentCategoryTree = null;

        this.categoryTreeList = categoryTree;

        setCategories(categoryTree);
        if (selectedCategoryId != 0) {

            // find category with selected id
            searchCategoryTree(categoryTree, selectedCategoryId);

            // set up tree stacks and fill category list
            setupCategoryTree();
        }

        setState(State.DEFAULT);
    }

    @Override
    public void onCategoryAdded(boolean success, int categoryId) {
        // The response can arrive after the fragment's view is gone; nothing is touched then.
        if (getView() == null) {
            return;
        }

        if (success) {
            if (newCategory != null) {
                newCategory.setCategoryId(categoryId);
                DataManager.put("category", categoryId, newCategory);
            }

            // Reloading brings back the tree with the new entry and leaves LOADING through
            // setCategoryTree.
            getPresenter().getCategories();
        } else {
            setState(State.DEFAULT);
            Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable error) {
        setError(error);
        setState(State.ERROR);
    }

    @Override
    public void onRefresh() {
        setState(State.LOADING);
        getPresenter().getCategories();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_categories_select;
    }

    @OnClick(R.id.ll_category_up)
    public void onCategoryUpClick() {
        // Popping restores the level whose children were shown before the last step down; once the
        // stack is empty, the next click goes back to the top level.
        if (!stack.empty()) {
            CategoryTree tree = stack.pop();
            setCategoryUp(tree);
            setCategories(tree.getChildren());
        } else {
            currentCategoryTree = null;
            llCategoryUp.setVisibility(View.GONE);
            setCategories(categoryTreeList);
        }
    }

    @OnClick(R.id.fab_add)
    public void onFabAddClick() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.label_add_category)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(R.string.hint_category_name, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        insertCategory(input.toString());
                    }
                }).show();
    }

    /**
     * Flags left over from earlier levels are cleared, except on the entry whose id equals
     * selectedCategoryId.
     */
    private void setCategories(List<CategoryTree> trees) {
        currentCategoryTreeList.clear();
        currentCategoryTreeList.addAll(trees);

        for (CategoryTree tree : currentCategoryTreeList) {
            if (tree.isSelected() && tree.getId() != selectedCategoryId) {
                tree.setSelected(false);
            }
        }

        rvCategories.getAdapter().notifyDataSetChanged();
    }

    private void setCategoryUp(CategoryTree categoryTree) {
        currentCategoryTree = categoryTree;
        if (currentCategoryTree != null) {
            llCategoryUp.setVisibility(View.VISIBLE);
        } else {
            llCategoryUp.setVisibility(View.GONE);
        }
        tvCategoryUp.setText(R.string.label_category_up);
    }

    /**
     * Depth-first search that pushes each visited index onto treeStack; every call that finds
     * nothing ends with one pop, which removes the index its caller pushed, so on a match only the
     * path remains. Example: for top list [A, B] where B's children are [C, D] and D is wanted, A
     * is pushed and then popped by its empty child call, C likewise, leaving [1, 1].
     */
    private CategoryTree searchCategoryTree(List<CategoryTree> trees, int categoryId) {
        for (int i = 0; i < trees.size(); i++) {
            treeStack.add(i);

            CategoryTree tree = trees.get(i);
            if (tree.getId() == categoryId) {
                return tree;
            }

            CategoryTree result = searchCategoryTree(tree.getChildren(), categoryId);
            if (result != null) {
                return result;
            }
        }

        // drop the parent's index when nothing was found below it
        if (!treeStack.empty()) {
            // At the top level nothing is left to pop once the whole tree fails, hence the guard.
            treeStack.pop();
        }
        return null;
    }

    /**
     * Replays the stored path: every index but the last picks a tree from the list shown at that
     * moment, so each index is resolved in its own level. For path [1, 1] only top index 1 is
     * opened, showing B's children, and the last index is D's place there. An empty path, when the
     * id was not found, skips the loop.
     */
    private void setupCategoryTree() {
        List<Integer> stackCopy = new ArrayList<>(treeStack);

        // go through parent categories and set categories lists and category up labels
        for (int i = 0; i < stackCopy.size() - 1; i++) {
            CategoryTree tree = currentCategoryTreeList.get(stackCopy.get(i));
            // Null on the first pass because setCategoryTree cleared it, so the top level is never
            // pushed.
            if (currentCategoryTree != null) {
                stack.push(currentCategoryTree);
            }
            setCategoryUp(tree);
            setCategories(tree.getChildren());
        }

        // set selection for selected category
        for (CategoryTree tree : currentCategoryTreeList) {
            if (tree.getId() == selectedCategoryId) {
                tree.setSelected(true);
            } else {
                tree.setSelected(false);
            }
        }
    }

    private void insertCategory(String name) {
        CategoryBody newCategoryBody = new CategoryBody();
        // The new category goes under the level shown, or under parent 0 at the top level.
        if (currentCategoryTree != null) {
            newCategoryBody.setParentId(currentCategoryTree.getId());
        } else {
            newCategoryBody.setParentId(0);
        }

        CategoryTranslation categoryTranslation = new CategoryTranslation();
        categoryTranslation.setName(name);

        TranslationHelper<CategoryTranslation> translationHelper = new TranslationHelper<>();
        translationHelper.addTranslation(categoryTranslation);
        newCategoryBody.setTranslations(translationHelper.getTranslations());

        // Kept so onCategoryAdded can cache it once its id is known.
        newCategory = new Category();
        newCategory.setOrder(0);
        newCategory.setRoot(false);
        newCategory.setTranslations(translationHelper.getTranslations());

        // LOADING stays until onCategoryAdded reloads the tree or reports failure.
        setState(State.LOADING);
        getPresenter().insertCategory(newCategoryBody);
    }

    private void close() {
        Intent intent = new Intent();
        // With nothing chosen the result carries 0, since selectedCategoryId starts at 0.
        if (selectedCategoryId != -1) {
            intent.putExtra(EXTRA_CATEGORY_ID, selectedCategoryId);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
