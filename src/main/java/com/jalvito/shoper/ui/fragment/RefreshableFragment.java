/*
 * Wraps a subclass layout in a shared frame whose ViewAnimator switches between loading, content
 * and error children. A tap on the refresh icon goes to the subclass's onRefresh.
 */
package com.jalvito.shoper.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvito.shoper.R;

/**
 * Refreshable fragment
 */
public abstract class RefreshableFragment<P extends BasePresenter> extends BaseFragment<P> {

    @BindView(R.id.view_animator)
    ViewAnimator viewAnimator;

    private State state;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_refreshable, container, false);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frame_container);
        // The subclass layout goes inside frame_container, and binding runs on the outer view so
        // that views from both layouts are found.
        frameLayout.addView(inflater.inflate(getLayout(), container, false));
        ButterKnife.bind(this, view);
        return view;
    }

    @Nullable
    @OnClick(R.id.iv_refresh)
    public void onRefreshClick() {
        onRefresh();
    }

    protected void setState(State state) {
        // Repeating the current state does nothing; the first call always switches because state
        // starts null. Child 0 is LOADING, 1 is DEFAULT and 2 is ERROR.
        if (this.state == state) {
            return;
        }
        this.state = state;
        switch (state) {
            case LOADING:
                viewAnimator.setDisplayedChild(0);
                break;
            case DEFAULT:
                viewAnimator.setDisplayedChild(1);
                break;
            case ERROR:
                viewAnimator.setDisplayedChild(2);
                break;
        }
    }

    public abstract void onRefresh();

    public enum State {
        LOADING, DEFAULT, ERROR
    }
}
