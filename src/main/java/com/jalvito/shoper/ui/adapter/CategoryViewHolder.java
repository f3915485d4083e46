/*
 * Binds a flat Category to the same row layout as the tree rows, with the next arrow always
 * hidden. Tapping the radio or the rest of the row reports the opposite of the current selected
 * flag to a CategoryListener. The holder never changes the flag itself, so the radio icon changes
 * only when the row is bound again.
 */
package com.jalvito.shoper.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.Category;
import com.jalvito.shoper.ui.common.CategoryHelper;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(value = R.layout.item_list_category)
public class CategoryViewHolder extends ItemViewHolder<Category> {

    @ViewId(value = R.id.iv_next)
    ImageView ivNext;

    @ViewId(value = R.id.iv_category)
    ImageView ivCategory;

    @ViewId(value = R.id.rl_next)
    RelativeLayout rlNext;

    @ViewId(value = R.id.tv_category)
    TextView tvCategory;

    public CategoryViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(Category category, PositionInfo positionInfo) {
        tvCategory.setText(CategoryHelper.getCategoryName(category.getCategoryId()));
        // A flat category has no sub-levels, so the arrow is hidden for every item.
        ivNext.setVisibility(View.GONE);

        if (category.isSelected()) {
            ivCategory.setImageResource(R.drawable.ic_radio_on);
        } else {
            ivCategory.setImageResource(R.drawable.ic_radio_off);
        }
    }

    @Override
    public void onSetListeners() {
        final CategoryListener listener = getListener(CategoryListener.class);

        ivCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // This sends the flag the item should have after the tap, for example false
                    // for a row that is selected now.
                    listener.onCategorySelect(getItem(), !getItem().isSelected());
                }
            }
        });

        rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The whole next area acts the same as the radio, so a tap anywhere on the row
                    // toggles the selection.
                    listener.onCategorySelect(getItem(), !getItem().isSelected());
                }
            }
        });
    }

    public interface CategoryListener {
        void onCategorySelect(Category category, boolean selected);
    }
}
