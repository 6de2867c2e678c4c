/*
 * Hands each interactor, as a Runnable task, straight to the executor service given at
 * construction, so that pool alone decides threads, ordering and queuing.
 */
package com.melrodor.melrodor.utils;

import com.melrodor.melrodor.interactors.Interactor;

import java.util.concurrent.ExecutorService;

/**
 * Runs each interactor on the given thread pool.
 */
public class BackgroundExecutorImpl implements BackgroundExecutor {

    private final ExecutorService mExecutorService;

    public BackgroundExecutorImpl(ExecutorService executorService) {
        mExecutorService = executorService;
    }

    @Override
    public void execute(Interactor interactor) {
        mExecutorService.execute(interactor);
    }
}
