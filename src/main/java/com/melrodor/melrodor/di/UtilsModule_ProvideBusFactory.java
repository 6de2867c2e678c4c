/*
 * Supplies the event bus by returning what UtilsModule.provideBus gives.
 */
package com.melrodor.melrodor.di;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideBusFactory implements Factory<Bus> {
  private final UtilsModule module;

  public UtilsModule_ProvideBusFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    // A null bus from the module stops here with a NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(UtilsModule module) {
    return new UtilsModule_ProvideBusFactory(module);
  }
}
