/*
 * Supplies the BackgroundExecutor by calling the module's provideExecutor on every get, turning a
 * null result into a NullPointerException with the given message.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.utils.BackgroundExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideExecutorFactory implements Factory<BackgroundExecutor> {
  private final UtilsModule module;

  public UtilsModule_ProvideExecutorFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public BackgroundExecutor get() {
    return Preconditions.checkNotNull(
        module.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BackgroundExecutor> create(UtilsModule module) {
    return new UtilsModule_ProvideExecutorFactory(module);
  }

  /** Proxies {@link UtilsModule#provideExecutor()}. */
  public static BackgroundExecutor proxyProvideExecutor(UtilsModule instance) {
    // Unlike get, this static route calls the module method on the given instance directly and
    // performs no null check on its result.
    return instance.provideExecutor();
  }
}
