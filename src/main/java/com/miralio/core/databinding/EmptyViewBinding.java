/*
 * Wraps an inflated empty_view layout whose root FrameLayout is its only view, exposing that one
 * view both as the root and as the ad placeholder field. Callers get an instance through inflate
 * or bind; inflate builds the view tree and then always finishes through bind, which does the
 * casting.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miralio.core.R;

/**
 * A view binding for the {@code R.layout.empty_view} layout.
 */
public final class EmptyViewBinding implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The root view, exposed as the ad placeholder.
     */
    @NonNull
    public final FrameLayout flAdplaceholder;

    /**
     * Private so that every instance comes from bind, which passes the same FrameLayout for both
     * arguments.
     */
    private EmptyViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flAdplaceholder) {
        this.rootView = rootView;
        this.flAdplaceholder = flAdplaceholder;
    }

    /**
     * @return the root view.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // adding the view, so attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as the placeholder, so it is cast rather than looked up; a root of any
        // other type throws ClassCastException here.
        FrameLayout flAdplaceholder = (FrameLayout) rootView;

        return new EmptyViewBinding((FrameLayout) rootView, flAdplaceholder);
    }
}
