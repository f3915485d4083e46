/*
 * Swipe callback for RecyclerView rows that slides a row's item container left to reveal a menu
 * container behind it, without removing the row. While the finger moves, onChildDraw drags the
 * container by hand. On release it animates fully open or closed and records the state in the
 * container's tag: 1 for open, 0 for closed. The shared isRunning flag blocks drags and new
 * animations while one animation runs. Every row layout must contain ll_item_container and
 * ll_menu_container.
 */
package com.jalvito.shoper.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvito.shoper.R;

public class SwipeItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private boolean isRunning = false;

    public SwipeItemTouchHelper() {
        // No drag directions; swipes to the left and to the right only.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reordering is disabled, so no move is ever accepted.
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View parentView = viewHolder.itemView;
        final LinearLayout llItemContainer = (LinearLayout) parentView.findViewById(R.id.ll_item_container);
        final LinearLayout menuContainer = (LinearLayout) parentView.findViewById(R.id.ll_menu_container);

        // Only live swipe movement is applied here. super.onChildDraw is not called, so
        // ItemTouchHelper never translates itemView itself, only the inner container moves.
        if (!isRunning && actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive) {
            float newDx = dX;

            Integer swiped = 0;
            if (llItemContainer.getTag() != null) {
                swiped = (Integer) llItemContainer.getTag();
            }

            // An open row starts at -menuWidth, so dX is added to that offset. With a 200 px menu
            // and dX +50, the container sits at -150.
            if (swiped == 1) {
                newDx = -menuContainer.getWidth() + dX;
            }

            // Movement past the menu width, or to the right of the resting position, is ignored.
            // This keeps the container between -menuWidth and 0.
            if (Math.abs(newDx) <= menuContainer.getWidth()) {
                if (newDx < 0) {
                    llItemContainer.setTranslationX(newDx);
                }
            }
        }

        // After release, ItemTouchHelper keeps calling with isCurrentlyActive false while it
        // settles. The sign of dX decides whether the row opens or closes.
        if (!isCurrentlyActive) {

            // Swiped left
            if (dX < 0 && !isRunning) {
                isRunning = true;
                Animator anim = ObjectAnimator.ofFloat(llItemContainer, "translationX", -menuContainer.getWidth()).setDuration(250);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The tag changes only when the animation ends, so the open state flips
                        // only once the container has arrived. isRunning keeps drags out until
                        // then.
                        llItemContainer.setTag(1);
                        isRunning = false;
                    }
                });
                anim.start();
            }

            // Swiped right
            if (dX > 0 && !isRunning) {
                isRunning = true;
                Animator anim = ObjectAnimator.ofFloat(llItemContainer, "translationX", 0f).setDuration(250);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        llItemContainer.setTag(0);
                        isRunning = false;
                    }
                });
                anim.start();
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A threshold of 0 makes any movement count as a swipe.
        return 0;
    }
}
