package com.miralio.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.miralio.core.interfaces.CoreListener;
import com.miralio.iptv.activities.VideoPlayerListActivity;

/**
 * The core's Application: keeps the application context, the host's listener, and tells the host when the last
 * activity of the app is gone. The host app says which fragment serves each screen type, its menu and its splash.
 */
public abstract class SharedApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static Context context;
    public static CoreListener coreListener;
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        registerActivityLifecycleCallbacks(this);
    }

    public abstract SharedApplication getApp();

    public abstract void onLastActivity();

    public abstract FragmentHelper getFragmentHelper();

    public abstract MenuHelper getMenuHelper();

    public abstract Class<?> getSplashClass();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The IPTV player is not counted: onLastActivity closes it when the app's other activities are gone.
        startedActivities += activity instanceof VideoPlayerListActivity ? 0 : 1;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof VideoPlayerListActivity) {
            return;
        }
        startedActivities--;
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            onLastActivity();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
