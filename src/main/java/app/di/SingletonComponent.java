/*
 * Holds the application-wide object graph. The constructor wraps a SwitchingProvider for each
 * binding in DoubleCheck, so nothing is built until a provider's get() is first called, and from
 * then on that provider returns the same instance. SwitchingProvider cases reach back into this
 * component's fields for their own dependencies, so one get() can build a whole chain. For
 * example, injectUnredditApplication pulls preferencesRepositoryProvider (case 0), which first
 * pulls the data store, database and coroutine scope (cases 1, 2 and 3). ViewModelFactory reads
 * the same fields, so view models receive these same instances.
 */
package app.di;

import com.galravan.unreddit.UnredditApplication;

import component.ComponentMarker;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import entrypoint.ComponentEntryPoint;

import modules.ContextModule;

import repository.PreferencesRepository;

public final class SingletonComponent implements ApplicationInjector,
    ComponentEntryPoint,
    dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
    ComponentMarker {
  public final SingletonComponent self = this;

  /**
   * Supplies applicationContext to the cases that need a Context (1, 2, 8, 14 and 29). It is final
   * and is set first in the constructor, before any provider exists.
   */
  public final ContextModule applicationContextModule;

  /**
   * Each Provider field below holds a DoubleCheck, so its value is one shared instance built on
   * the first get(). The SwitchingProvider id behind a field is set in the constructor and need
   * not match the field's position; this field, for example, is case 1.
   */
  public Provider dataStoreProvider;

  public Provider databaseProvider;

  public Provider coroutineScopeProvider;

  public Provider preferencesRepositoryProvider;

  public Provider privacyEnhancerRepositoryProvider;

  public Provider authInterceptorProvider;

  public Provider imageCacheProvider;

  public Provider dbDaoProvider;

  public Provider dbUtilsProvider;

  public Provider dbAccessProvider;

  public Provider preferencesDaoProvider;

  public Provider moshiProvider;

  public Provider postRepositoryProvider;

  public Provider redditMoshiProvider;

  public Provider userRepositoryProvider;

  public Provider backupRepositoryProvider;

  public Provider imgurMoshiProvider;

  public Provider httpClientProvider;

  public Provider imgurApiProvider;

  public Provider imgurRepositoryProvider;

  public Provider defaultMoshiProvider;

  public Provider streamableApiProvider;

  public Provider streamableRepositoryProvider;

  public Provider gfycatApiProvider;

  public Provider gfycatRepositoryProvider;

  public Provider redgifsApiProvider;

  public Provider redgifsServiceProvider;

  public Provider redgifsRepositoryProvider;

  public Provider localRepositoryProvider;

  public Provider settingsRepositoryProvider;

  public Provider profileRepositoryProvider;

  /** The PreferenceCache singleton that LinkHandlerProvider reads. */
  public Provider preferenceCacheProvider;

  // Each provider wraps a SwitchingProvider case id
  public SingletonComponent(ContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    // No get() may run until the constructor returns. SwitchingProvider cases read other provider
    // fields at get() time, and a field that has not been assigned yet is still null.
    this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
    this.databaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
    this.coroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
    // The id, not the order of assignment, decides what gets built. Id 0 is case 0, which builds
    // PreferencesRepository from the three providers assigned just above.
    this.preferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
    this.privacyEnhancerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
    this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
    this.imageCacheProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
    // The dbDao, dbUtils and dbAccess providers come before preferencesDaoProvider, because case 9 reads
    // all three.
    this.dbDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 10));
    this.dbUtilsProvider = DoubleCheck.provider(new SwitchingProvider(this, 11));
    this.dbAccessProvider = DoubleCheck.provider(new SwitchingProvider(this, 12));
    this.preferencesDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 9));
    this.moshiProvider = DoubleCheck.provider(new SwitchingProvider(this, 13));
    this.postRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 8));
    this.redditMoshiProvider = DoubleCheck.provider(new SwitchingProvider(this, 15));
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 14));
    this.backupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 7));
    this.imgurMoshiProvider = DoubleCheck.provider(new SwitchingProvider(this, 18));
    this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 19));
    this.imgurApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 17));
    this.imgurRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 16));
    this.defaultMoshiProvider = DoubleCheck.provider(new SwitchingProvider(this, 22));
    this.streamableApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 21));
    this.streamableRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 20));
    this.gfycatApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 24));
    this.gfycatRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 23));
    this.redgifsApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 26));
    this.redgifsServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 27));
    this.redgifsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 25));
    this.localRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 28));
    this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 29));
    this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 30));
    this.preferenceCacheProvider = DoubleCheck.provider(new SwitchingProvider(this, 31));
  }

  @Override
  public void injectUnredditApplication(UnredditApplication application) {
    // The first call builds PreferencesRepository, and with it the data store, database and scope.
    // Any later call, even on another application object, receives that same repository, because
    // the provider is a DoubleCheck.
    application.preferencesRepository = (PreferencesRepository) preferencesRepositoryProvider.get();
  }

  @Override
  public ActivityRetainedComponentImpl retainedComponent() {
    // Builds a new ActivityRetainedComponentImpl on every call. This class keeps no reference to
    // it, so keeping one across calls is up to the caller.
    return new ActivityRetainedComponentImpl(this);
  }
}
