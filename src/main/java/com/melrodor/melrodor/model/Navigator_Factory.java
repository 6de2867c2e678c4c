/*
 * Creates a new Navigator on every get() call, passing it the activity the provider returns at
 * that moment.
 */
package com.melrodor.melrodor.model;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<Activity> activityProvider;

  public Navigator_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return new Navigator(activityProvider.get());
  }

  public static Factory<Navigator> create(Provider<Activity> activityProvider) {
    return new Navigator_Factory(activityProvider);
  }
}
