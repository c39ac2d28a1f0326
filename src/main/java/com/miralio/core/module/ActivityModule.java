/*
 * Dagger module that hands the single AppCompatActivity passed to its constructor to the graph,
 * both as Context and as Activity. Both bindings are PerActivity-scoped.
 */
package com.miralio.core.module;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.miralio.core.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private AppCompatActivity appCompatActivity;

    public ActivityModule(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    @PerActivity
    @Provides
    Context providesApplicationContext() {
        return appCompatActivity;
    }

    @PerActivity
    @Provides
    Activity providesAppCompatActivity() {
        return appCompatActivity;
    }
}
