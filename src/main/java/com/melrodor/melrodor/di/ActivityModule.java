/*
 * Hands out the one activity given at construction under two activity-scoped bindings, Activity
 * and Context.
 */
package com.melrodor.melrodor.di;

import android.app.Activity;
import android.content.Context;

import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.ui.BaseActivity;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    private final BaseActivity mActivity;

    public ActivityModule(BaseActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return mActivity;
    }

    @Provides
    @ActivityScope
    Context provideContext() {
        // The activity is returned as the Context too, so code asking for a Context in this scope
        // gets the activity, not the application.
        return mActivity;
    }
}
