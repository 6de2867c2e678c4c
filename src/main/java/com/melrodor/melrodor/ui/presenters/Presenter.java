/*
 * Lets a presenter be bound to a UI, unbound from it, and asked for it.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;

public interface Presenter<UI> {
  void attachUI(UI ui, boolean isRecreated);
  void detachUI(UI ui);
  Optional<UI> ui();
}
