/*
 * Implements BroadcastReceiverComponent by wiring MelroDorPushReceiver's members injector to the
 * Session and AppState taken from an ApplicationComponent. The builder must receive that component
 * before build(). The constructor then creates the two providers and the injector once, and every
 * later inject call reuses them.
 */
package com.melrodor.melrodor.di.components;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.BroadcastReceiverModule;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.service.MelroDorPushReceiver;
import com.melrodor.melrodor.service.MelroDorPushReceiver_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBroadcastReceiverComponent implements BroadcastReceiverComponent {
  private Provider<Session> sessionProvider;
  private Provider<AppState> appStateProvider;
  private MembersInjector<MelroDorPushReceiver> melroDorPushReceiverMembersInjector;

  private DaggerBroadcastReceiverComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These providers hold only the ApplicationComponent reference and call it on each get(), so
    // that component's bindings decide how often a new Session or AppState is created.
    this.sessionProvider = new SessionProvider(builder.applicationComponent);
    this.appStateProvider = new AppStateProvider(builder.applicationComponent);
    // Must run after the two providers are assigned; created earlier, it would receive null
    // providers.
    this.melroDorPushReceiverMembersInjector = MelroDorPushReceiver_MembersInjector.create(sessionProvider, appStateProvider);
  }

  @Override
  public void inject(MelroDorPushReceiver service) {
    melroDorPushReceiverMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public BroadcastReceiverComponent build() {
      // Fails here, when the component is built, rather than later with a NullPointerException
      // inside a provider when inject is first called.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBroadcastReceiverComponent(this);
    }

    @Deprecated
    public Builder broadcastReceiverModule(BroadcastReceiverModule broadcastReceiverModule) {
      Preconditions.checkNotNull(broadcastReceiverModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class SessionProvider implements Provider<Session> {
    private final ApplicationComponent applicationComponent;

    SessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Session get() {
      // Throws NullPointerException with this message if the application component returns null
      // for session().
      return Preconditions.checkNotNull(applicationComponent.session(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppStateProvider implements Provider<AppState> {
    private final ApplicationComponent applicationComponent;

    AppStateProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppState get() {
      return Preconditions.checkNotNull(applicationComponent.appState(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
