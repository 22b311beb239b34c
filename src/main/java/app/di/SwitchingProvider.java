package app.di;

import android.content.Context;

import callback.DatabaseCallback;

import com.galravan.unreddit.data.local.RedditDatabase;
import com.galravan.unreddit.data.remote.api.imgur.adapter.AlbumDataAdapter;
import com.galravan.unreddit.data.remote.api.reddit.adapter.EditedAdapter;
import com.galravan.unreddit.data.remote.api.reddit.adapter.NullToEmptyStringAdapter;
import com.galravan.unreddit.data.remote.api.reddit.adapter.RepliesAdapter;
import com.galravan.unreddit.data.remote.api.reddit.model.AboutChild;
import com.galravan.unreddit.data.remote.api.reddit.model.AboutUserChild;
import com.galravan.unreddit.data.remote.api.reddit.model.Child;
import com.galravan.unreddit.data.remote.api.reddit.model.CommentChild;
import com.galravan.unreddit.data.remote.api.reddit.model.MoreChild;
import com.galravan.unreddit.data.remote.api.reddit.model.PostChild;

import common.DefaultCorruptionHandler;
import common.PrivacyEnhancerRepository;

import config.DataStoreHolder;
import config.NetworkSettings;

import converter.JsonConverterFactory;

import coroutines.Coroutines;
import coroutines.DispatcherSet;
import coroutines.TaskScope;

import database.DatabaseBuilders;

import datasource.DbAccess;
import datasource.DbDao;
import datasource.DbUtils;
import datasource.ImageCache;
import datasource.PreferencesDao;
import datasource.ProfileRepository;

import delegate.StoreDelegate;
import delegate.StoreFileProducer;

import durations.DurationChecks;

import functions.SingleArgFunction;

import gfycat.GfycatApi;

import handler.HandlerDispatcher;

import http.ApiClientBuilder;

import imgur.ImgurApi;

import inject.InstanceProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jobs.JobFactory;

import json.JsonParser;
import json.JsonParserBuilder;

import jsonfactory.DefaultAdapterFactory;

import lang.Lists;

import loader.MainDispatcherHolder;

import network.HttpClient;
import network.HttpClientBuilder;

import persistence.DatabaseBuilder;

import polymorphic.SubtypeAdapterFactory;

import preferences.PreferenceStorage;
import preferences.PreferenceValueStore;

import redditjson.RedditAdapterFactory;

import redgifs.RedgifsApi;
import redgifs.RedgifsService;

import reflect.DelegatedProperty;

import remote.PostRepository;
import remote.UserRepository;

import repository.AuthInterceptor;
import repository.GfycatRepository;
import repository.ImgurRepository;
import repository.LocalRepository;
import repository.MediaRepository;
import repository.PreferencesRepository;
import repository.RedgifsRepository;
import repository.SettingsRepository;
import repository.StreamableRepository;

import scheduling.BackgroundDispatcher;
import scheduling.IoDispatcher;

import store.MigrationInitializer;
import store.SingleProcessValueStore;
import store.ValueStore;

import streamable.StreamableApi;

import tuples.ValuePair;

import util.CommonUtils;

/**
 * Builds every singleton-scoped object by case id, so one class serves as the factory for all of
 * them. The id is fixed at construction, and each case must stay in step with the id that
 * SingletonComponent passes for the matching field.
 */
public final class SwitchingProvider implements InstanceProvider {
  public final SingletonComponent singletonComponent;

  public final int id;

  public SwitchingProvider(SingletonComponent singletonComponent, int id) {
    this.singletonComponent = singletonComponent;
    this.id = id;
  }

  @Override
  public final Object get() {
    SingletonComponent component = singletonComponent;
    int id = this.id;
    switch (id) {
      case 0:
      // Reads the value store, database and scope through their component providers, so all of
      // these share the one instance held by the component.
      return new PreferencesRepository((androidx.datastore.core.DataStore) component.dataStoreProvider.get(), (RedditDatabase) component.databaseProvider.get(), (kotlinx.coroutines.CoroutineScope) component.coroutineScopeProvider.get());

      case 1: {
        // Throws through checkProvided when the module was built without a context, before any
        // store state is touched.
        Context context = component.applicationContextModule.applicationContext;
        CommonUtils.checkProvided(context);
        StoreDelegate delegate = DataStoreHolder.preferencesDelegate;
        // The first read happens without the lock, so calls after the store exists never block.
        androidx.datastore.core.DataStore store = delegate.instance;
        // Double-checked creation of the shared preferences store
        if (store == null) {
          synchronized (delegate.lock) {
            // Checked again under the lock, because another thread may have created the store
            // between the first check and taking the lock.
            if (delegate.instance == null) {
              Context applicationContext = context.getApplicationContext();
              kotlin.jvm.functions.Function1 migrationsProducer = delegate.migrationsProducer;
              // Migrations are produced from the application context, not the caller's context, so
              // an Activity is never held by the long-lived store.
              List migrations = (List) migrationsProducer.invoke(applicationContext);
              kotlinx.coroutines.CoroutineScope scope = delegate.scope;
              StoreFileProducer fileProducer = new StoreFileProducer(applicationContext, delegate);
              // This is published only after it is fully built, so threads in the unlocked fast
              // path never see a half-made store.
              delegate.instance = androidx.datastore.preferences.core.PreferenceDataStoreFactory.INSTANCE.create(null, migrations, scope, fileProducer);
            }
            // Read again under the lock, so a thread that lost the race returns the winner's store
            // instead of null.
            store = delegate.instance;
          }
        }
        return store;
      }

      case 2: {
        Context context = component.applicationContextModule.applicationContext;
        CommonUtils.checkProvided(context);
        // The file name "reddit_db" identifies the stored data on disk. Renaming it starts an
        // empty database and leaves the old file behind.
        DatabaseBuilder builder = DatabaseBuilders.databaseBuilder(context, RedditDatabase.class, "reddit_db");
        DatabaseCallback callback = new DatabaseCallback();
        // The callback is registered before build, so it is in place when the database is first
        // created or opened.
        builder.callbacks.add(callback);
        // All four migrations must be registered. If the upgrade path from an older on-disk schema
        // has a gap, opening the database fails.
        builder.addMigrations(RedditDatabase.firstMigration);
        builder.addMigrations(RedditDatabase.secondMigration);
        builder.addMigrations(RedditDatabase.thirdMigration);
        builder.addMigrations(RedditDatabase.fourthMigration);
        return (RedditDatabase) builder.build();
      }

      case 3: {
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        // Uses the immediate main dispatcher, so work already on the main thread runs without an
        // extra dispatch.
        HandlerDispatcher mainDispatcher = ((HandlerDispatcher) MainDispatcherHolder.dispatcher).immediate;
        CommonUtils.checkProvided(mainDispatcher);
        // The supervisor job keeps one failing child from cancelling the whole application-wide
        // scope.
        return CommonUtils.createScope(Coroutines.combine(JobFactory.supervisorJob(), mainDispatcher));
      }

      case 4: {
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        CommonUtils.checkProvided(defaultDispatcher);
        return new PrivacyEnhancerRepository(preferencesRepository, defaultDispatcher);
      }

      case 5: {
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        return new AuthInterceptor(preferencesRepository);
      }

      case 6: {
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        CommonUtils.checkProvided(defaultDispatcher);
        return new ImageCache(defaultDispatcher);
      }

      case 7: {
        // Shares the single post and user repositories that the component holds, not fresh copies.
        PostRepository postRepository = (PostRepository) component.postRepositoryProvider.get();
        UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
        return new MediaRepository(postRepository, userRepository);
      }

      case 8: {
        Context context = component.applicationContextModule.applicationContext;
        CommonUtils.checkProvided(context);
        RedditDatabase database = (RedditDatabase) component.databaseProvider.get();
        PreferencesDao preferencesDao = (PreferencesDao) component.prefsProvider.get();
        DbDao dbDao = (DbDao) component.dbDaoProvider.get();
        DbUtils dbUtils = (DbUtils) component.dbUtilsProvider.get();
        DbAccess dbAccess = (DbAccess) component.dbAccessProvider.get();
        // Post data is parsed with the general parser from case 13. User data in case 14 uses the
        // Reddit-specific parser instead.
        JsonParser moshi = (JsonParser) component.moshiProvider.get();
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        CommonUtils.checkProvided(defaultDispatcher);
        IoDispatcher ioDispatcher = DispatcherSet.ioDispatcher;
        CommonUtils.checkProvided(ioDispatcher);
        return new PostRepository(context, database, preferencesDao, dbDao, dbUtils, dbAccess, moshi, defaultDispatcher, ioDispatcher);
      }

      case 9: {
        DbDao dbDao = (DbDao) component.dbDaoProvider.get();
        DbUtils dbUtils = (DbUtils) component.dbUtilsProvider.get();
        DbAccess dbAccess = (DbAccess) component.dbAccessProvider.get();
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        CommonUtils.checkProvided(defaultDispatcher);
        return new PreferencesDao(dbDao, dbUtils, dbAccess, defaultDispatcher);
      }

      case 10: {
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        CommonUtils.checkProvided(defaultDispatcher);
        return new DbDao(defaultDispatcher);
      }

      case 11: {
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        CommonUtils.checkProvided(defaultDispatcher);
        return new DbUtils(defaultDispatcher);
      }

      case 12: {
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        CommonUtils.checkProvided(defaultDispatcher);
        return new DbAccess(defaultDispatcher);
      }

      case 13: {
        // The timeout is read here but not used when building this parser.
        ValuePair timeout = NetworkSettings.timeout;
        JsonParserBuilder builder = new JsonParserBuilder();
        builder.addFactory(DefaultAdapterFactory.INSTANCE);
        return new JsonParser(builder);
      }

      case 14: {
        Context context = component.applicationContextModule.applicationContext;
        CommonUtils.checkProvided(context);
        RedditDatabase database = (RedditDatabase) component.databaseProvider.get();
        PreferencesDao preferencesDao = (PreferencesDao) component.prefsProvider.get();
        DbDao dbDao = (DbDao) component.dbDaoProvider.get();
        DbUtils dbUtils = (DbUtils) component.dbUtilsProvider.get();
        DbAccess dbAccess = (DbAccess) component.dbAccessProvider.get();
        // Uses the Reddit parser from case 15, which knows the "kind" subtypes below.
        JsonParser moshi = (JsonParser) component.redditMoshiProvider.get();
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        CommonUtils.checkProvided(defaultDispatcher);
        IoDispatcher ioDispatcher = DispatcherSet.ioDispatcher;
        CommonUtils.checkProvided(ioDispatcher);
        return new UserRepository(context, database, preferencesDao, dbDao, dbUtils, dbAccess, moshi, defaultDispatcher, ioDispatcher);
      }

      case 15: {
        ValuePair timeout = NetworkSettings.timeout;
        JsonParserBuilder builder = new JsonParserBuilder();
        // Reddit things are told apart by their "kind" field. For example, "t1" maps to
        // CommentChild and "t3" maps to PostChild. A kind with no subtype registered here has no
        // matching Child class in this factory.
        builder.addFactory(SubtypeAdapterFactory.of(Child.class, "kind").withSubtype(CommentChild.class, "t1").withSubtype(AboutUserChild.class, "t2")
            .withSubtype(PostChild.class, "t3").withSubtype(AboutChild.class, "t5").withSubtype(MoreChild.class, "more"));
        // Factories and adapters are added in this order, so the subtype factory is registered
        // first.
        builder.addFactory(RedditAdapterFactory.INSTANCE);
        builder.addAdapter(new RepliesAdapter());
        builder.addAdapter(new EditedAdapter());
        builder.addAdapter(new NullToEmptyStringAdapter());
        return new JsonParser(builder);
      }

      case 16: {
        ImgurApi imgurApi = (ImgurApi) component.imgurApiProvider.get();
        return new ImgurRepository(imgurApi);
      }

      case 17: {
        JsonParser moshi = (JsonParser) component.imgurMoshiProvider.get();
        // Every remote API shares the one HTTP client from case 19, so they all use the same
        // timeouts.
        HttpClient okHttpClient = (HttpClient) component.httpClientProvider.get();
        ValuePair timeout = NetworkSettings.timeout;
        ApiClientBuilder builder = new ApiClientBuilder();
        // The base URL ends in "/", so endpoint paths relative to it resolve under this host.
        builder.baseUrl("https://imgur.com/");
        JsonConverterFactory converterFactory = new JsonConverterFactory(moshi);
        // Replies are decoded with the Imgur parser from case 18, which adds AlbumDataAdapter.
        builder.converterFactories.add(converterFactory);
        builder.callFactory = okHttpClient;
        Object api = builder.build().create(ImgurApi.class);
        return (ImgurApi) api;
      }

      case 18: {
        ValuePair timeout = NetworkSettings.timeout;
        JsonParserBuilder builder = new JsonParserBuilder();
        builder.addAdapter(new AlbumDataAdapter());
        return new JsonParser(builder);
      }

      case 19: {
        ValuePair networkTimeout = NetworkSettings.timeout;
        HttpClientBuilder builder = new HttpClientBuilder();
        ValuePair timeout = NetworkSettings.timeout;
        // One configured amount and unit applies to all three timeouts. For example, a pair of
        // (30, SECONDS) gives 30 s each for connect, read and write.
        long longValue = ((Number) timeout.first).longValue();
        TimeUnit unit = (TimeUnit) timeout.second;
        // The amount and unit pass through checkDuration before they are stored on the builder.
        builder.connectTimeout = DurationChecks.checkDuration(longValue, unit);
        Number value = (Number) timeout.first;
        builder.readTimeout = DurationChecks.checkDuration(value.longValue(), unit);
        builder.writeTimeout = DurationChecks.checkDuration(value.longValue(), unit);
        return new HttpClient(builder);
      }

      case 20: {
        StreamableApi streamableApi = (StreamableApi) component.streamableApiProvider.get();
        return new StreamableRepository(streamableApi);
      }

      case 21: {
        JsonParser moshi = (JsonParser) component.defaultMoshiProvider.get();
        HttpClient okHttpClient = (HttpClient) component.httpClientProvider.get();
        ValuePair timeout = NetworkSettings.timeout;
        ApiClientBuilder builder = new ApiClientBuilder();
        // Streamable, Gfycat and Redgifs use the plain default parser from case 22, with no custom
        // adapters.
        builder.baseUrl("https://api.streamable.com/");
        JsonConverterFactory converterFactory = new JsonConverterFactory(moshi);
        builder.converterFactories.add(converterFactory);
        builder.callFactory = okHttpClient;
        Object api = builder.build().create(StreamableApi.class);
        return (StreamableApi) api;
      }

      case 22: {
        ValuePair timeout = NetworkSettings.timeout;
        JsonParserBuilder builder = new JsonParserBuilder();
        return new JsonParser(builder);
      }

      case 23: {
        GfycatApi gfycatApi = (GfycatApi) component.gfycatApiProvider.get();
        return new GfycatRepository(gfycatApi);
      }

      case 24: {
        JsonParser moshi = (JsonParser) component.defaultMoshiProvider.get();
        HttpClient okHttpClient = (HttpClient) component.httpClientProvider.get();
        ValuePair timeout = NetworkSettings.timeout;
        ApiClientBuilder builder = new ApiClientBuilder();
        // The "v1/" path segment is part of the base, so endpoint paths are resolved below it.
        builder.baseUrl("https://api.gfycat.com/v1/");
        JsonConverterFactory converterFactory = new JsonConverterFactory(moshi);
        builder.converterFactories.add(converterFactory);
        builder.callFactory = okHttpClient;
        Object api = builder.build().create(GfycatApi.class);
        return (GfycatApi) api;
      }

      case 25: {
        RedgifsApi redgifsApi = (RedgifsApi) component.redgifsApiProvider.get();
        // The service is built from the same API instance passed alongside it, because both come
        // from the one scoped provider.
        RedgifsService redgifsService = (RedgifsService) component.redgifsServiceProvider.get();
        return new RedgifsRepository(redgifsApi, redgifsService);
      }

      case 26: {
        JsonParser moshi = (JsonParser) component.defaultMoshiProvider.get();
        HttpClient okHttpClient = (HttpClient) component.httpClientProvider.get();
        ValuePair timeout = NetworkSettings.timeout;
        ApiClientBuilder builder = new ApiClientBuilder();
        builder.baseUrl("https://api.redgifs.com/");
        JsonConverterFactory converterFactory = new JsonConverterFactory(moshi);
        builder.converterFactories.add(converterFactory);
        builder.callFactory = okHttpClient;
        Object api = builder.build().create(RedgifsApi.class);
        return (RedgifsApi) api;
      }

      case 27: {
        RedgifsApi redgifsApi = (RedgifsApi) component.redgifsApiProvider.get();
        return new RedgifsService(redgifsApi);
      }

      case 28: {
        RedditDatabase database = (RedditDatabase) component.databaseProvider.get();
        return new LocalRepository(database);
      }

      case 29: {
        Context context = component.applicationContextModule.applicationContext;
        CommonUtils.checkProvided(context);
        JsonParser moshi = (JsonParser) component.defaultMoshiProvider.get();
        IoDispatcher ioDispatcher = DispatcherSet.ioDispatcher;
        CommonUtils.checkProvided(ioDispatcher);
        return new SettingsRepository(context, moshi, ioDispatcher);
      }

      case 30: {
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        CommonUtils.checkProvided(defaultDispatcher);
        return new ProfileRepository(defaultDispatcher);
      }

      // An id with no case here means SingletonComponent and this switch have fallen out of step.
      // It fails at once rather than returning null.
      default: throw new AssertionError(id);
    }
  }
}
