package com.melrodor.melrodor.utils;

import com.melrodor.melrodor.interactors.Interactor;

/**
 * Interface to execute an interactor on a background thread
 */
public interface BackgroundExecutor {
    /**
     * Implementations run the given interactor on a background thread, not on the caller's thread.
     */
    void execute(Interactor interactor);
}
