/*
 * Contract for the search screen presenter; its UI declares no callbacks.
 */
package com.melrodor.melrodor.ui.presenters;

public interface SearchPresenter extends Presenter<SearchPresenter.UI> {

    interface UI {
    }
}
