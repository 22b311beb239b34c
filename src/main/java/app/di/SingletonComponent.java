package app.di;

import component.ComponentMarker;

import entrypoint.ComponentEntryPoint;

import inject.InstanceProvider;

import modules.ContextModule;

import scoped.ScopedProviders;

/**
 * Holds one scoped provider per application-wide dependency, and dependencies resolve one another
 * through these fields.
 */
public final class SingletonComponent implements ApplicationInjector,
    ComponentEntryPoint,
    dagger.hilt.android.internal.managers.d_2,
    ComponentMarker {
  public final SingletonComponent self = this;

  public final ContextModule applicationContextModule;

  public InstanceProvider dataStoreProvider;

  public InstanceProvider databaseProvider;

  public InstanceProvider coroutineScopeProvider;

  public InstanceProvider preferencesRepositoryProvider;

  public InstanceProvider privacyEnhancerRepositoryProvider;

  public InstanceProvider authInterceptorProvider;

  public InstanceProvider imageCacheProvider;

  public InstanceProvider dbDaoProvider;

  public InstanceProvider dbUtilsProvider;

  public InstanceProvider dbAccessProvider;

  public InstanceProvider prefsProvider;

  public InstanceProvider moshiProvider;

  public InstanceProvider postRepositoryProvider;

  public InstanceProvider redditMoshiProvider;

  public InstanceProvider userRepositoryProvider;

  public InstanceProvider mediaRepositoryProvider;

  public InstanceProvider imgurMoshiProvider;

  public InstanceProvider httpClientProvider;

  public InstanceProvider imgurApiProvider;

  public InstanceProvider imgurRepositoryProvider;

  public InstanceProvider defaultMoshiProvider;

  public InstanceProvider streamableApiProvider;

  public InstanceProvider streamableRepositoryProvider;

  public InstanceProvider gfycatApiProvider;

  public InstanceProvider gfycatRepositoryProvider;

  public InstanceProvider redgifsApiProvider;

  public InstanceProvider redgifsServiceProvider;

  public InstanceProvider redgifsRepositoryProvider;

  public InstanceProvider localRepositoryProvider;

  public InstanceProvider settingsRepositoryProvider;

  public InstanceProvider profileRepositoryProvider;

  // Each provider wraps a SwitchingProvider case id
  public SingletonComponent(ContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    // Ids are SwitchingProvider case numbers and do not follow field order. For example,
    // preferencesRepositoryProvider uses 0 and dataStoreProvider uses 1.
    this.dataStoreProvider = ScopedProviders.create(this, 1);
    this.databaseProvider = ScopedProviders.create(this, 2);
    this.coroutineScopeProvider = ScopedProviders.create(this, 3);
    // Case 0 reads the data store, database and scope fields, so those three are assigned above
    // this line.
    this.preferencesRepositoryProvider = ScopedProviders.create(this, 0);
    this.privacyEnhancerRepositoryProvider = ScopedProviders.create(this, 4);
    this.authInterceptorProvider = ScopedProviders.create(this, 5);
    this.imageCacheProvider = ScopedProviders.create(this, 6);
    // The dbDao, dbUtils and dbAccess providers come before prefsProvider, because case 9 reads
    // all three.
    this.dbDaoProvider = ScopedProviders.create(this, 10);
    this.dbUtilsProvider = ScopedProviders.create(this, 11);
    this.dbAccessProvider = ScopedProviders.create(this, 12);
    this.prefsProvider = ScopedProviders.create(this, 9);
    this.moshiProvider = ScopedProviders.create(this, 13);
    this.postRepositoryProvider = ScopedProviders.create(this, 8);
    this.redditMoshiProvider = ScopedProviders.create(this, 15);
    this.userRepositoryProvider = ScopedProviders.create(this, 14);
    this.mediaRepositoryProvider = ScopedProviders.create(this, 7);
    this.imgurMoshiProvider = ScopedProviders.create(this, 18);
    // The HTTP client is assigned before the Imgur API, because case 17 reads httpClientProvider.
    this.httpClientProvider = ScopedProviders.create(this, 19);
    this.imgurApiProvider = ScopedProviders.create(this, 17);
    this.imgurRepositoryProvider = ScopedProviders.create(this, 16);
    // The default parser is shared by the Streamable, Gfycat, Redgifs and settings cases, so it is
    // assigned before any of them.
    this.defaultMoshiProvider = ScopedProviders.create(this, 22);
    this.streamableApiProvider = ScopedProviders.create(this, 21);
    this.streamableRepositoryProvider = ScopedProviders.create(this, 20);
    this.gfycatApiProvider = ScopedProviders.create(this, 24);
    this.gfycatRepositoryProvider = ScopedProviders.create(this, 23);
    this.redgifsApiProvider = ScopedProviders.create(this, 26);
    this.redgifsServiceProvider = ScopedProviders.create(this, 27);
    this.redgifsRepositoryProvider = ScopedProviders.create(this, 25);
    this.localRepositoryProvider = ScopedProviders.create(this, 28);
    this.settingsRepositoryProvider = ScopedProviders.create(this, 29);
    this.profileRepositoryProvider = ScopedProviders.create(this, 30);
  }
}
