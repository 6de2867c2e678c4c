/*
 * Base fragment that gives subclasses the host activity's injection component and a way to show
 * messages through BaseActivity, plus defaults for toolbar use and back handling.
 */
package com.melrodor.melrodor.ui.fragments;

import androidx.fragment.app.Fragment;

import com.melrodor.melrodor.di.components.ActivityComponent;
import com.melrodor.melrodor.ui.BaseActivity;

public class BaseFragment extends Fragment {

    public ActivityComponent getActivityComponent() {
        // Casts without a check, so the host must be an attached BaseActivity.
        return ((BaseActivity) getActivity()).getComponent();
    }

    protected void showMessage(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showMessage(message);
        }
    }

    protected void showMessage(int messageResource) {
        showMessage(getString(messageResource));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isAllowingToolbar() {
        return true;
    }

    /**
     * Returning false means the fragment did not handle the back navigation.
     */
    public boolean onBackNavigation() {
        return false;
    }
}
