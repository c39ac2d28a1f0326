/*
 * Sets an activity's toolbar title, doing nothing when that activity has no toolbar.
 */
package com.miralio.core.helpers;

import com.miralio.core.activities.base.AveActivity;

public class LegacyToolbarHelper {

    public void setToolbarTitle(AveActivity activity, String title) {
        if (activity.getToolbar() != null) {
            activity.getToolbar().setTitle(title);
        }
    }
}
