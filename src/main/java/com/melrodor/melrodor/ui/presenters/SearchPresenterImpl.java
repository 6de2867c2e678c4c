/*
 * Presenter for the search screen that only stores its injected bus, executor, navigator, app
 * state and session. Its attach and detach hooks are empty, so it neither registers on the bus nor
 * starts any work.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class SearchPresenterImpl extends BasePresenter<SearchPresenter.UI> implements SearchPresenter {

    /**
     * Package-private fields, set only by the constructor.
     */
    Bus eventBus;
    BackgroundExecutor backgroundExecutor;
    Navigator navigator;
    AppState appState;
    Session session;

    @Inject
    public SearchPresenterImpl(Bus eventBus, BackgroundExecutor backgroundExecutor, Navigator navigator,
                               AppState appState, Session session){
        this.eventBus = eventBus;
        this.backgroundExecutor = backgroundExecutor;
        this.navigator = navigator;
        this.appState = appState;
        this.session = session;
    }

    @Override
    protected void onUIAttached(UI uI, boolean b) {

    }

    @Override
    protected void onUIDetached(UI uI) {

    }
}
