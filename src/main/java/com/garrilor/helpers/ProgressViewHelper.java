/*
 * Keeps one ProgressBar per helper, centred over the activity's content. The first show() creates
 * it and adds it to the android.R.id.content view. Later show() and dismiss() calls only switch
 * its visibility, and isShowing() reads that visibility.
 */
package com.garrilor.helpers;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinning progress indicator laid over the centre of the activity's content while a request
 * runs.
 */
public class ProgressViewHelper {

    private final Activity activity;
    /**
     * Null until the first show(). dismiss() and isShowing() both allow for that.
     */
    private ProgressBar progressBar;

    public ProgressViewHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (activity == null) {
            return;
        }
        // Created only once, so repeated show() calls do not stack spinners.
        if (progressBar == null) {
            progressBar = new ProgressBar(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Added last, so it is drawn above the views already in the content. Gravity.CENTER
            // places it in the middle.
            content.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }
}
