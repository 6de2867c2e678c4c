/*
 * Fills the injected fields of a CreateWebRecipeActivity from Dagger Provider objects. The
 * constructor, or the static create method that wraps it, stores one provider per dependency.
 * injectMembers then calls get on each provider and assigns the result to the matching field,
 * including mainPresenter. The static inject methods each set a single field the same way.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.interactors.AddWebRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.WebRecipeInteractorFactory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateWebRecipeActivity_MembersInjector implements MembersInjector<CreateWebRecipeActivity> {

    /**
     * Each get call happens at injection time, so whether instances are shared across activities
     * depends on how each provider is scoped.
     */
    private final Provider<MainPresenter> mainPresenterProvider;
    private final Provider<WebRecipeInteractorFactory> mShareWebRecipeInteractorFactoryProvider;
    private final Provider<AddWebRecipeInteractorFactory> mAddWebRecipeInteractorFactoryProvider;
    private final Provider<BackgroundExecutor> mExecutorProvider;
    private final Provider<Bus> mEventBusProvider;
    private final Provider<Session> mSessionProvider;

    public CreateWebRecipeActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider,
                                                   Provider<WebRecipeInteractorFactory> mShareWebRecipeInteractorFactoryProvider,
                                                   Provider<AddWebRecipeInteractorFactory> mAddWebRecipeInteractorFactoryProvider,
                                                   Provider<BackgroundExecutor> mExecutorProvider,
                                                   Provider<Bus> mEventBusProvider,
                                                   Provider<Session> mSessionProvider) {

        this.mainPresenterProvider = mainPresenterProvider;

        this.mShareWebRecipeInteractorFactoryProvider = mShareWebRecipeInteractorFactoryProvider;

        this.mAddWebRecipeInteractorFactoryProvider = mAddWebRecipeInteractorFactoryProvider;

        this.mExecutorProvider = mExecutorProvider;

        this.mEventBusProvider = mEventBusProvider;

        this.mSessionProvider = mSessionProvider;

    }

    /**
     * Convenience entry point that only forwards its arguments to the constructor, in the same
     * order.
     */
    public static MembersInjector<CreateWebRecipeActivity> create(
            Provider<MainPresenter> mainPresenterProvider,
            Provider<WebRecipeInteractorFactory> mShareWebRecipeInteractorFactoryProvider,
            Provider<AddWebRecipeInteractorFactory> mAddWebRecipeInteractorFactoryProvider,
            Provider<BackgroundExecutor> mExecutorProvider,
            Provider<Bus> mEventBusProvider,
            Provider<Session> mSessionProvider) {
        return new CreateWebRecipeActivity_MembersInjector(
                mainPresenterProvider,
                mShareWebRecipeInteractorFactoryProvider,
                mAddWebRecipeInteractorFactoryProvider,
                mExecutorProvider,
                mEventBusProvider,
                mSessionProvider);
    }

    @Override
    public void injectMembers(CreateWebRecipeActivity instance) {
        // Fails at once on a null target instead of partway through assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned directly, so every target field must be non-private and visible from
        // this package.
        instance.mainPresenter = mainPresenterProvider.get();
        instance.mShareWebRecipeInteractorFactory = mShareWebRecipeInteractorFactoryProvider.get();
        instance.mAddWebRecipeInteractorFactory = mAddWebRecipeInteractorFactoryProvider.get();
        instance.mExecutor = mExecutorProvider.get();
        instance.mEventBus = mEventBusProvider.get();
        instance.mSession = mSessionProvider.get();
    }

    /**
     * Each static helper sets one field from its provider without the null check that
     * injectMembers makes.
     */
    public static void injectMShareWebRecipeInteractorFactory(CreateWebRecipeActivity instance,
                                                              Provider<WebRecipeInteractorFactory> mShareWebRecipeInteractorFactoryProvider) {
        instance.mShareWebRecipeInteractorFactory = mShareWebRecipeInteractorFactoryProvider.get();
    }

    public static void injectMAddWebRecipeInteractorFactory(CreateWebRecipeActivity instance,
                                                            Provider<AddWebRecipeInteractorFactory> mAddWebRecipeInteractorFactoryProvider) {
        instance.mAddWebRecipeInteractorFactory = mAddWebRecipeInteractorFactoryProvider.get();
    }

    public static void injectMExecutor(CreateWebRecipeActivity instance,
                                       Provider<BackgroundExecutor> mExecutorProvider) {
        instance.mExecutor = mExecutorProvider.get();
    }

    public static void injectMEventBus(CreateWebRecipeActivity instance,
                                       Provider<Bus> mEventBusProvider) {
        instance.mEventBus = mEventBusProvider.get();
    }

    public static void injectMSession(CreateWebRecipeActivity instance,
                                      Provider<Session> mSessionProvider) {
        instance.mSession = mSessionProvider.get();
    }

}
