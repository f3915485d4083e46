/*
 * Binds one node of a category tree to a list row that shows the name, a selection radio and an
 * arrow for going one level deeper. The name comes from CategoryHelper; if it has none, the
 * category is fetched through CategoriesApi and stored in DataManager, and the row is then
 * refreshed. Taps go to a CategoryTreeListener, and the handlers read getItem() when the tap
 * happens, so they act on the node the row holds at that moment.
 */
package com.jalvito.shoper.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Category;
import com.jalvito.shoper.service.api.model.CategoryTree;
import com.jalvito.shoper.service.api.resource.CategoriesApi;
import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.ui.common.CategoryHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(value = R.layout.item_list_category)
public class CategoryTreeViewHolder extends ItemViewHolder<CategoryTree> {

    @ViewId(value = R.id.iv_next)
    ImageView ivNext;

    @ViewId(value = R.id.iv_category)
    ImageView ivCategory;

    @ViewId(value = R.id.rl_next)
    RelativeLayout rlNext;

    @ViewId(value = R.id.tv_category)
    TextView tvCategory;

    public CategoryTreeViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(final CategoryTree categoryTree, PositionInfo positionInfo) {
        // A null name means it is not known yet, and that starts a fetch; every bind that still
        // finds no name sends another request.
        String categoryName = CategoryHelper.getCategoryName(categoryTree.getId());

        if (categoryName == null) {
            CategoriesApi api = ServiceGenerator.createService(CategoriesApi.class);
            // fetched off the main thread; the name is shown if the row still holds this category
            api.getCategory(categoryTree.getId(), new Callback<Category>() {
                @Override
                public void success(Category category, Response response) {
                    if (category != null) {
                        // The name is stored first and then read back through CategoryHelper
                        // rather than taken from the response, so the row shows whatever the
                        // lookup now returns.
                        DataManager.put("category", category.getCategoryId(), category);
                        // This compares references: if the row has been rebound to another node
                        // while the request was running, the late result must not overwrite that
                        // node's name.
                        if (getItem() == categoryTree) {
                            tvCategory.setText(CategoryHelper.getCategoryName(categoryTree.getId()));
                        }
                    }
                }

                // A failed request is ignored, so the row stays without a name until a later bind
                // tries again.
                @Override
                public void failure(RetrofitError error) {
                }
            });
        }
        
        // This runs even when the name is null, which clears any text left from an earlier bind; a
        // fetched name replaces it later.
        tvCategory.setText(categoryName);

        // Leaf nodes hide the arrow, since there is no level below them.
        if (categoryTree.getChildren().isEmpty()) {
            ivNext.setVisibility(View.GONE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }

        if (categoryTree.isSelected()) {
            ivCategory.setImageResource(R.drawable.ic_radio_on);
        } else {
            ivCategory.setImageResource(R.drawable.ic_radio_off);
        }
    }

    @Override
    public void onSetListeners() {
        final CategoryTreeListener listener = getListener(CategoryTreeListener.class);

        ivCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCategorySelect(getItem());
                }
            }
        });

        rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The children check repeats the arrow rule, so tapping the next area of a leaf
                // row does nothing even though the area itself stays tappable.
                if (listener != null && !getItem().getChildren().isEmpty()) {
                    listener.onNextCategory(getItem());
                }
            }
        });
    }

    public interface CategoryTreeListener {
        void onNextCategory(CategoryTree categoryTree);
        void onCategorySelect(CategoryTree categoryTree);
    }
}
