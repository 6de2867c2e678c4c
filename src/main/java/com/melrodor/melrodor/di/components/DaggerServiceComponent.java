/*
 * Implements ServiceComponent by taking Session, MelroDorAPI, BackgroundExecutor and
 * PushInteractorFactory from an ApplicationComponent and handing them to the members injectors of
 * three services. Building follows a fixed path: builder() returns an empty Builder, then
 * applicationComponent(...) must be set, then build() calls the constructor. Its initialize step
 * creates four delegating providers and then the injectors that use them. Each inject method
 * forwards its service to the matching injector, which fills the service's @Inject fields from
 * those providers.
 */
package com.melrodor.melrodor.di.components;

import com.melrodor.melrodor.di.ServiceModule;
import com.melrodor.melrodor.interactors.PushInteractorFactory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.service.GCMInstanceIDListenerService;
import com.melrodor.melrodor.service.GCMInstanceIDListenerService_MembersInjector;
import com.melrodor.melrodor.service.GCMRegistrationIntentService;
import com.melrodor.melrodor.service.GCMRegistrationIntentService_MembersInjector;
import com.melrodor.melrodor.service.OvenTimerService;
import com.melrodor.melrodor.service.OvenTimerService_MembersInjector;
import com.melrodor.melrodor.utils.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fields are assigned once in initialize and only read afterwards, so one built instance can
 * inject any number of services.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  private Provider<Session> sessionProvider;
  private Provider<MelroDorAPI> apiProvider;
  private Provider<BackgroundExecutor> executorProvider;
  private Provider<PushInteractorFactory> addPushInteractorFactoryProvider;
  private MembersInjector<GCMRegistrationIntentService> gCMRegistrationIntentServiceMembersInjector;
  private MembersInjector<GCMInstanceIDListenerService> gCMInstanceIDListenerServiceMembersInjector;
  private MembersInjector<OvenTimerService> ovenTimerServiceMembersInjector;

  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The four providers must be assigned before the injectors below are created, because the
    // create calls read these fields; reordering would pass null providers.
    this.sessionProvider = new SessionProvider(builder.applicationComponent);
    this.apiProvider = new ApiProvider(builder.applicationComponent);
    this.executorProvider = new ExecutorProvider(builder.applicationComponent);
    this.addPushInteractorFactoryProvider = new AddPushInteractorFactoryProvider(builder.applicationComponent);
    // Each injector receives only the providers its service needs: the registration service gets
    // all four, the instance-ID listener only the session, and the oven timer only the API.
    this.gCMRegistrationIntentServiceMembersInjector = GCMRegistrationIntentService_MembersInjector.create(sessionProvider, apiProvider, executorProvider, addPushInteractorFactoryProvider);
    this.gCMInstanceIDListenerServiceMembersInjector = GCMInstanceIDListenerService_MembersInjector.create(sessionProvider);
    this.ovenTimerServiceMembersInjector = OvenTimerService_MembersInjector.create(apiProvider);
  }

  @Override
  public void inject(GCMRegistrationIntentService service) {
    // Passing the service as its exact type selects this overload, and the injector then sets the
    // service's injected members from the four providers.
    gCMRegistrationIntentServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(GCMInstanceIDListenerService service) {
    gCMInstanceIDListenerServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(OvenTimerService service) {
    ovenTimerServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public ServiceComponent build() {
      // A missing ApplicationComponent is caught here with an IllegalStateException naming the
      // required type, rather than surfacing later as a NullPointerException inside a provider's
      // get().
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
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
      // Every get() asks the ApplicationComponent again, so whether the same Session comes back
      // depends on how that component scopes it. A null result throws NullPointerException with
      // this message.
      return Preconditions.checkNotNull(applicationComponent.session(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiProvider implements Provider<MelroDorAPI> {
    private final ApplicationComponent applicationComponent;

    ApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MelroDorAPI get() {
      return Preconditions.checkNotNull(applicationComponent.api(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExecutorProvider implements Provider<BackgroundExecutor> {
    private final ApplicationComponent applicationComponent;

    ExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BackgroundExecutor get() {
      return Preconditions.checkNotNull(applicationComponent.executor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AddPushInteractorFactoryProvider implements Provider<PushInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    AddPushInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PushInteractorFactory get() {
      // Supplies the push interactor factory only to GCMRegistrationIntentService, through its
      // members injector.
      return Preconditions.checkNotNull(applicationComponent.addPushInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
