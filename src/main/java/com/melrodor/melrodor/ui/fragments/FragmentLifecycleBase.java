/*
 * Tracks whether a fragment is currently shown: the two callbacks set the flag and subclasses read
 * it.
 */
package com.melrodor.melrodor.ui.fragments;

public abstract class FragmentLifecycleBase extends BaseFragment {

    protected boolean mCurrentlyVisible;

    public void onFragmentHidden() {
        mCurrentlyVisible = false;
    }

    public void onFragmentVisible() {
        mCurrentlyVisible = true;
    }
}
