/*
 * Builds each singleton-scoped object on demand, picking what to build by the integer id fixed at
 * construction. SingletonComponent wraps every instance in DoubleCheck, so each case normally runs
 * once per component. Cases fetch their dependencies through the component's provider fields, so
 * building one object can build others in turn: case 7, for instance, pulls the post and user
 * repositories (cases 8 and 14), which pull the database and the DAO helpers. Framework values are
 * taken directly, with the context coming from ContextModule and the dispatchers from kotlinx
 * Dispatchers, and each is checked non-null before use.
 */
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

import common.PrivacyEnhancerRepository;

import config.DataStoreHolder;
import config.NetworkSettings;

import retrofit2.converter.moshi.MoshiConverterFactory;

import kotlinx.coroutines.CoroutineScope;


import datasource.DbAccess;
import datasource.DbDao;
import datasource.DbUtils;
import datasource.ImageCache;
import datasource.PreferencesDao;
import datasource.ProfileRepository;

import delegate.StoreDelegate;
import delegate.StoreFileProducer;



import gfycat.GfycatApi;

import kotlinx.coroutines.MainCoroutineDispatcher;

import retrofit2.Retrofit;

import imgur.ImgurApi;

import dagger.internal.Provider;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.SupervisorKt;

import com.squareup.moshi.Moshi;

import jsonfactory.DefaultAdapterFactory;


import kotlinx.coroutines.CoroutineScopeKt;

import okhttp3.OkHttpClient;


import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;


import redditjson.RedditAdapterFactory;

import redgifs.RedgifsApi;
import redgifs.RedgifsService;


import remote.PostRepository;
import remote.UserRepository;

import repository.AuthInterceptor;
import repository.GfycatRepository;
import repository.ImgurRepository;
import repository.LocalRepository;
import repository.BackupRepository;
import repository.PreferencesRepository;
import repository.RedgifsRepository;
import repository.SettingsRepository;
import repository.StreamableRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;


import streamable.StreamableApi;


import dagger.internal.Preconditions;

public final class SwitchingProvider implements Provider {
  /**
   * Source of every dependency a case fetches. get() reads its provider fields at call time, not
   * at construction.
   */
  public final SingletonComponent singletonComponent;

  /**
   * Picks the case in get(). Values 0 through 31 are handled, and any other value throws
   * AssertionError.
   */
  public final int id;

  public SwitchingProvider(SingletonComponent singletonComponent, int id) {
    this.singletonComponent = singletonComponent;
    this.id = id;
  }

  /**
   * For every case except 1, which hands back the store held in DataStoreHolder's delegate, each
   * call builds a new object. Reuse comes only from the DoubleCheck wrapping this provider, so a
   * bare SwitchingProvider would build a fresh instance on every call.
   */
  @Override
  public final Object get() {
    SingletonComponent component = singletonComponent;
    int id = this.id;
    switch (id) {
      case 0:
      // Fetches the data store (case 1), the database (case 2) and the coroutine scope (case 3).
      // Each cast must match the type its case returns, or a ClassCastException surfaces here.
      return new PreferencesRepository((androidx.datastore.core.DataStore) component.dataStoreProvider.get(), (RedditDatabase) component.databaseProvider.get(), (CoroutineScope) component.coroutineScopeProvider.get());

      case 1: {
        // Throws through checkNotNullFromProvides when the module was built without a context, before any
        // store state is touched.
        Context context = component.applicationContextModule.applicationContext;
        Preconditions.checkNotNullFromProvides(context);
        StoreDelegate delegate = DataStoreHolder.preferencesDelegate;
        // Unsynchronized fast path. Once any thread has stored the instance, later callers return
        // it without taking the lock.
        androidx.datastore.core.DataStore store = delegate.instance;
        // Double-checked creation of the shared preferences store
        if (store == null) {
          // The lock plus the second null check stop two threads that both saw null from each
          // creating a store. DataStore allows only one active instance per file, so a second
          // store on the same file would conflict with the first.
          synchronized (delegate.lock) {
            if (delegate.instance == null) {
              // The migrations producer and the file producer both receive the application context
              // taken from the provided context.
              Context applicationContext = context.getApplicationContext();
              kotlin.jvm.functions.Function1 migrationsProducer = delegate.migrationsProducer;
              List migrations = (List) migrationsProducer.invoke(applicationContext);
              kotlinx.coroutines.CoroutineScope scope = delegate.scope;
              StoreFileProducer fileProducer = new StoreFileProducer(applicationContext, delegate);
              // The null first argument means no corruption handler, so a corrupt file surfaces as
              // an exception on read. Migrations run before the first read, and the file location
              // comes from StoreFileProducer.
              delegate.instance = androidx.datastore.preferences.core.PreferenceDataStoreFactory.INSTANCE.create(null, migrations, scope, fileProducer);
            }
            // Read inside the lock, so a thread that lost the race returns the store the winning
            // thread created.
            store = delegate.instance;
          }
        }
        return store;
      }

      case 2: {
        Context context = component.applicationContextModule.applicationContext;
        Preconditions.checkNotNullFromProvides(context);
        // Room uses "reddit_db" as the database file name. Changing it would open a new, empty
        // database instead of the existing one.
        androidx.room.RoomDatabase.Builder<RedditDatabase> builder = androidx.room.Room.databaseBuilder(context, RedditDatabase.class, "reddit_db");
        DatabaseCallback callback = new DatabaseCallback();
        // The callback and all four migrations must be registered before build(). Room chooses
        // which migrations to run by their start and end versions, not by the order they are
        // added.
        builder.addCallback(callback);
        builder.addMigrations(RedditDatabase.firstMigration);
        builder.addMigrations(RedditDatabase.secondMigration);
        builder.addMigrations(RedditDatabase.thirdMigration);
        builder.addMigrations(RedditDatabase.fourthMigration);
        return builder.build();
      }

      case 3: {
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain().getImmediate();
        Preconditions.checkNotNullFromProvides(mainDispatcher);
        // SupervisorJob keeps one failed child coroutine from cancelling the scope or its
        // siblings, and the null argument gives the job no parent. The immediate main dispatcher
        // runs work without re-dispatching when the caller is already on the main thread.
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(mainDispatcher));
      }

      case 4: {
        // Fetches the shared PreferencesRepository (case 0), so this repository uses the same
        // instance that AuthInterceptor and the view models receive.
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new PrivacyEnhancerRepository(preferencesRepository, defaultDispatcher);
      }

      case 5: {
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        return new AuthInterceptor(preferencesRepository);
      }

      case 6: {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new ImageCache(defaultDispatcher);
      }

      case 7: {
        // Building this repository may also build the post repository (case 8) and the user
        // repository (case 14), and through them the database and the three DAO helpers.
        PostRepository postRepository = (PostRepository) component.postRepositoryProvider.get();
        UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
        return new BackupRepository(postRepository, userRepository);
      }

      case 8: {
        Context context = component.applicationContextModule.applicationContext;
        Preconditions.checkNotNullFromProvides(context);
        RedditDatabase database = (RedditDatabase) component.databaseProvider.get();
        PreferencesDao preferencesDao = (PreferencesDao) component.preferencesDaoProvider.get();
        DbDao dbDao = (DbDao) component.dbDaoProvider.get();
        DbUtils dbUtils = (DbUtils) component.dbUtilsProvider.get();
        DbAccess dbAccess = (DbAccess) component.dbAccessProvider.get();
        // The post repository gets the Moshi from case 13, which adds only DefaultAdapterFactory.
        // Case 14 passes the Reddit-specific Moshi from case 15 instead; otherwise the two cases
        // pass the same arguments.
        Moshi moshi = (Moshi) component.moshiProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        Preconditions.checkNotNullFromProvides(ioDispatcher);
        return new PostRepository(context, database, preferencesDao, dbDao, dbUtils, dbAccess, moshi, defaultDispatcher, ioDispatcher);
      }

      case 9: {
        // These are the same DbDao, DbUtils and DbAccess instances that cases 8 and 14 pass
        // alongside this PreferencesDao.
        DbDao dbDao = (DbDao) component.dbDaoProvider.get();
        DbUtils dbUtils = (DbUtils) component.dbUtilsProvider.get();
        DbAccess dbAccess = (DbAccess) component.dbAccessProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new PreferencesDao(dbDao, dbUtils, dbAccess, defaultDispatcher);
      }

      case 10: {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new DbDao(defaultDispatcher);
      }

      case 11: {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new DbUtils(defaultDispatcher);
      }

      case 12: {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new DbAccess(defaultDispatcher);
      }

      case 13: {
        Moshi.Builder builder = new Moshi.Builder();
        // This is the only factory added on top of Moshi's built-in adapters, and the resulting
        // instance goes only to the post repository.
        builder.add(DefaultAdapterFactory.INSTANCE);
        return builder.build();
      }

      case 14: {
        Context context = component.applicationContextModule.applicationContext;
        Preconditions.checkNotNullFromProvides(context);
        RedditDatabase database = (RedditDatabase) component.databaseProvider.get();
        PreferencesDao preferencesDao = (PreferencesDao) component.preferencesDaoProvider.get();
        DbDao dbDao = (DbDao) component.dbDaoProvider.get();
        DbUtils dbUtils = (DbUtils) component.dbUtilsProvider.get();
        DbAccess dbAccess = (DbAccess) component.dbAccessProvider.get();
        Moshi moshi = (Moshi) component.redditMoshiProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        Preconditions.checkNotNullFromProvides(ioDispatcher);
        return new UserRepository(context, database, preferencesDao, dbDao, dbUtils, dbAccess, moshi, defaultDispatcher, ioDispatcher);
      }

      case 15: {
        Moshi.Builder builder = new Moshi.Builder();
        // Picks the Child subtype from the JSON "kind" label. For example, {"kind":"t3"} decodes
        // as PostChild and "more" decodes as MoreChild, while a label not listed here makes Moshi
        // throw JsonDataException. Moshi consults adapters in the order they are added, so this
        // factory is tried before the ones that follow.
        builder.add(PolymorphicJsonAdapterFactory.of(Child.class, "kind").withSubtype(CommentChild.class, "t1").withSubtype(AboutUserChild.class, "t2")
            .withSubtype(PostChild.class, "t3").withSubtype(AboutChild.class, "t5").withSubtype(MoreChild.class, "more"));
        builder.add(RedditAdapterFactory.INSTANCE);
        builder.add(new RepliesAdapter());
        builder.add(new EditedAdapter());
        builder.add(new NullToEmptyStringAdapter());
        return builder.build();
      }

      case 16: {
        ImgurApi imgurApi = (ImgurApi) component.imgurApiProvider.get();
        return new ImgurRepository(imgurApi);
      }

      case 17: {
        // Imgur uses its own Moshi (case 18, with AlbumDataAdapter) but the same OkHttpClient
        // (case 19) as the Streamable, Gfycat and Redgifs APIs.
        com.squareup.moshi.Moshi moshi = (com.squareup.moshi.Moshi) component.imgurMoshiProvider.get();
        okhttp3.OkHttpClient okHttpClient = (okhttp3.OkHttpClient) component.httpClientProvider.get();
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in "/". Whatever mediaUrl returns
        // must therefore keep the trailing slash that each literal here has.
        builder.baseUrl(NetworkSettings.mediaUrl("https://imgur.com/"));
        retrofit2.converter.moshi.MoshiConverterFactory converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create(moshi);
        builder.addConverterFactory(converterFactory);
        builder.client(okHttpClient);
        // create() returns a Retrofit proxy implementing ImgurApi; no request is sent until one of
        // its methods is called.
        return builder.build().create(ImgurApi.class);
      }

      case 18: {
        com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
        builder.add(new AlbumDataAdapter());
        return builder.build();
      }

      case 19: {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        // The pair holds an amount and its TimeUnit, and that one amount is used for the connect,
        // read and write timeouts. A pair of (15, SECONDS) would give 15 s for each. OkHttp treats
        // 0 as no timeout and rejects a negative amount.
        kotlin.Pair timeout = NetworkSettings.timeout;
        long longValue = ((Number) timeout.getFirst()).longValue();
        TimeUnit unit = (TimeUnit) timeout.getSecond();
        builder.connectTimeout(longValue, unit);
        Number value = (Number) timeout.getFirst();
        builder.readTimeout(value.longValue(), unit);
        builder.writeTimeout(value.longValue(), unit);
        return builder.build();
      }

      case 20: {
        StreamableApi streamableApi = (StreamableApi) component.streamableApiProvider.get();
        return new StreamableRepository(streamableApi);
      }

      case 21: {
        // Plain Moshi from case 22, the same instance the Gfycat and Redgifs APIs use.
        com.squareup.moshi.Moshi moshi = (com.squareup.moshi.Moshi) component.defaultMoshiProvider.get();
        okhttp3.OkHttpClient okHttpClient = (okhttp3.OkHttpClient) component.httpClientProvider.get();
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        builder.baseUrl(NetworkSettings.mediaUrl("https://api.streamable.com/"));
        retrofit2.converter.moshi.MoshiConverterFactory converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create(moshi);
        builder.addConverterFactory(converterFactory);
        builder.client(okHttpClient);
        return builder.build().create(StreamableApi.class);
      }

      case 22: {
        com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
        // Has no custom adapters, only Moshi's built-in ones. Cases 21, 24, 26 and 29 all receive
        // this one instance.
        return builder.build();
      }

      case 23: {
        GfycatApi gfycatApi = (GfycatApi) component.gfycatApiProvider.get();
        return new GfycatRepository(gfycatApi);
      }

      case 24: {
        com.squareup.moshi.Moshi moshi = (com.squareup.moshi.Moshi) component.defaultMoshiProvider.get();
        okhttp3.OkHttpClient okHttpClient = (okhttp3.OkHttpClient) component.httpClientProvider.get();
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // Unlike the other base URLs, this one includes a version path. Retrofit resolves relative
        // endpoint paths against it, so an endpoint path starting with "/" would drop the "v1/"
        // segment.
        builder.baseUrl(NetworkSettings.mediaUrl("https://api.gfycat.com/v1/"));
        retrofit2.converter.moshi.MoshiConverterFactory converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create(moshi);
        builder.addConverterFactory(converterFactory);
        builder.client(okHttpClient);
        return builder.build().create(GfycatApi.class);
      }

      case 25: {
        RedgifsApi redgifsApi = (RedgifsApi) component.redgifsApiProvider.get();
        // The API from case 26 reaches the repository twice: directly, and inside RedgifsService
        // (case 27), which receives the same instance.
        RedgifsService redgifsService = (RedgifsService) component.redgifsServiceProvider.get();
        return new RedgifsRepository(redgifsApi, redgifsService);
      }

      case 26: {
        com.squareup.moshi.Moshi moshi = (com.squareup.moshi.Moshi) component.defaultMoshiProvider.get();
        okhttp3.OkHttpClient okHttpClient = (okhttp3.OkHttpClient) component.httpClientProvider.get();
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        builder.baseUrl(NetworkSettings.mediaUrl("https://api.redgifs.com/"));
        retrofit2.converter.moshi.MoshiConverterFactory converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create(moshi);
        builder.addConverterFactory(converterFactory);
        builder.client(okHttpClient);
        return builder.build().create(RedgifsApi.class);
      }

      case 27: {
        RedgifsApi redgifsApi = (RedgifsApi) component.redgifsApiProvider.get();
        return new RedgifsService(redgifsApi);
      }

      case 28: {
        // Takes only the shared database; unlike cases 8 and 14, it gets no DAO helpers and no
        // dispatcher.
        RedditDatabase database = (RedditDatabase) component.databaseProvider.get();
        return new LocalRepository(database);
      }

      case 29: {
        Context context = component.applicationContextModule.applicationContext;
        Preconditions.checkNotNullFromProvides(context);
        Moshi moshi = (Moshi) component.defaultMoshiProvider.get();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        Preconditions.checkNotNullFromProvides(ioDispatcher);
        // Runs on the IO dispatcher and uses the plain Moshi from case 22.
        return new SettingsRepository(context, moshi, ioDispatcher);
      }

      case 30: {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new ProfileRepository(defaultDispatcher);
      }

      case 31:
      // The preference snapshot that each fragment's LinkHandler reads.
      return new app.core.PreferenceCache((PreferencesRepository) component.preferencesRepositoryProvider.get(), Dispatchers.getDefault());

      // An id outside 0 to 31, such as 32, means a provider was created with a number that has no
      // case.
      default: throw new AssertionError(id);
    }
  }
}
