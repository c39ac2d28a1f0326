// Plain stand-in for the ad banner service: the app shows no ads here, so the content keeps the whole screen.
package com.miralio.core.helpers;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerHelper {

    public BannerHelper(Activity activity) {
    }

    public void addBannerAd(ViewGroup mainLayout, ViewGroup overlayLayout) {
    }
}
