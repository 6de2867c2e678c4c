package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import timber.log.Timber;

/**
 * Holds at most one UI at a time. Subclasses react to attaching and detaching through the two
 * abstract hooks.
 */
public abstract class BasePresenter<UI> implements Presenter<UI> {

    private UI mUI;
    private boolean LOG_ENABLED = false;


    @Override
    public void attachUI(UI ui, boolean isNew) {
        Preconditions.checkNotNull(ui, "UI must not be null");

        final UI oldUI = mUI;

        if (oldUI != null) {
            // Checking if it is different UIs
            if (isDifferentUIs(ui, oldUI)) {
                if (LOG_ENABLED) {
                    Timber.w("Trying to attach a new UI (%s) before detaching the old one (%s)",
                            ui.hashCode(), oldUI.hashCode());
                    Timber.w("UI %s will be automatically detached", oldUI.hashCode());
                }

                // The old UI is detached before the new one is stored, so onUIDetached for the old
                // UI runs before onUIAttached for the new one.
                detachUI(oldUI);
            } else {
                if (LOG_ENABLED) {
                    Timber.i("The UI %s was already attached", ui.hashCode());
                }

                // Returning here. No need to set the private element
                // neither provide update data.
                return;
            }
        }

        mUI = ui;

        onUIAttached(ui, isNew);
    }

    /**
     * UIs are compared by hashCode, not by identity. Two distinct UIs with equal hash codes count
     * as the same, and the second attach is ignored.
     */
    private boolean isDifferentUIs(UI newUI, UI oldUI) {
        return newUI.hashCode() != oldUI.hashCode();
    }

    @Override
    public void detachUI(UI ui) {
        Preconditions.checkNotNull(ui, "UI must not be null");

        // Only the attached UI is detached, so a stale UI's late detach leaves a newer one in place.
        if (mUI != null && ui.hashCode() == mUI.hashCode()) {
            onUIDetached(ui);
            mUI = null;
        }
    }

    @Override
    public Optional<UI> ui() {
        return Optional.fromNullable(mUI);
    }

    protected abstract void onUIAttached(UI ui, boolean isNew);

    protected abstract void onUIDetached(UI ui);
}
