/*
 * Constructs the screen view models, choosing one by the id given at construction, from
 * dependencies pulled out of SingletonComponent's provider fields. Those dependencies are shared
 * singletons, but get() itself caches nothing, so each call returns a new view model.
 * SubredditDataSource and UserDataSource are not shared: cases 9, 11 and 14 create fresh ones for
 * every view model they build. The ids here are a separate numbering from SwitchingProvider's, so
 * id 0 means BackupViewModel here but PreferencesRepository there.
 */
package app.di;

import com.galravan.unreddit.UiViewModel;
import com.galravan.unreddit.ui.backup.BackupViewModel;
import com.galravan.unreddit.ui.mediaviewer.MediaViewerViewModel;
import com.galravan.unreddit.ui.postdetails.PostDetailsViewModel;
import com.galravan.unreddit.ui.postlist.PostListViewModel;
import com.galravan.unreddit.ui.preferences.PreferencesViewModel;
import com.galravan.unreddit.ui.privacyenhancer.PrivacyEnhancerViewModel;
import com.galravan.unreddit.ui.profile.ProfileViewModel;
import com.galravan.unreddit.ui.profilemanager.ProfileManagerViewModel;
import com.galravan.unreddit.ui.search.SearchViewModel;
import com.galravan.unreddit.ui.searchquery.SearchQueryViewModel;
import com.galravan.unreddit.ui.subreddit.SubredditSearchViewModel;
import com.galravan.unreddit.ui.subreddit.SubredditViewModel;
import com.galravan.unreddit.ui.subscriptions.SubscriptionsViewModel;
import com.galravan.unreddit.ui.user.UserViewModel;

import common.PrivacyEnhancerRepository;

import kotlinx.coroutines.Dispatchers;

import datasource.ImageCache;
import datasource.ProfileRepository;
import datasource.SubredditDataSource;
import datasource.UserDataSource;

import dagger.internal.Provider;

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

import dagger.internal.Preconditions;

public final class ViewModelFactory implements Provider {
  /**
   * Source of every repository, interceptor and cache passed to a view model.
   */
  public final SingletonComponent singletonComponent;

  public final ViewModelComponentImpl viewModelComponent;

  /**
   * Picks a case in get(). Values 0 through 14 are handled, and any other value throws
   * AssertionError.
   */
  public final int id;

  public ViewModelFactory(SingletonComponent singletonComponent, ViewModelComponentImpl viewModelComponent,
      int viewModelId) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
    this.id = viewModelId;
  }

  /**
   * Every repository fetch goes through a DoubleCheck-wrapped provider. The first view model to
   * ask builds a repository, and every later one receives that same object.
   */
  @Override
  public final Object get() {
    SingletonComponent component = singletonComponent;
    int id = this.id;
    switch (id) {
      case 0: {
        // Pulls BackupRepository, which on first use also builds the post and user repositories
        // (SwitchingProvider cases 7, 8 and 14).
        BackupRepository backupRepository = (BackupRepository) component.backupRepositoryProvider.get();
        return new BackupViewModel(backupRepository);
      }

      case 1: {
        // One repository per media host. All four reach the network through the single
        // OkHttpClient built by SwitchingProvider case 19.
        ImgurRepository imgurRepository = (ImgurRepository) component.imgurRepositoryProvider.get();
        StreamableRepository streamableRepository = (StreamableRepository) component.streamableRepositoryProvider.get();
        GfycatRepository gfycatRepository = (GfycatRepository) component.gfycatRepositoryProvider.get();
        RedgifsRepository redgifsRepository = (RedgifsRepository) component.redgifsRepositoryProvider.get();
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        // checkNotNullFromProvides throws if the shared default dispatcher is missing, so no view model is
        // built with a null dispatcher.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new MediaViewerViewModel(imgurRepository, streamableRepository, gfycatRepository, redgifsRepository, preferencesRepository, defaultDispatcher);
      }

      case 2: {
        // The fetch order differs from the constructor's parameter order. Fetch order only decides
        // which object is built first; the arguments in the constructor call must still follow
        // PostDetailsViewModel's parameter order.
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        LocalRepository localRepository = (LocalRepository) component.localRepositoryProvider.get();
        AuthInterceptor authInterceptor = (AuthInterceptor) component.authInterceptorProvider.get();
        ImageCache imageCache = (ImageCache) component.imageCacheProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new PostDetailsViewModel(imageCache, localRepository, preferencesRepository, authInterceptor, defaultDispatcher);
      }

      case 3: {
        // Uses the same five dependencies as case 2, passed in the same order, but to
        // PostListViewModel.
        LocalRepository localRepository = (LocalRepository) component.localRepositoryProvider.get();
        AuthInterceptor authInterceptor = (AuthInterceptor) component.authInterceptorProvider.get();
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        ImageCache imageCache = (ImageCache) component.imageCacheProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new PostListViewModel(imageCache, localRepository, preferencesRepository, authInterceptor, defaultDispatcher);
      }

      case 4: {
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        // SettingsRepository runs on the IO dispatcher (SwitchingProvider case 29), while this
        // view model gets the default dispatcher.
        SettingsRepository settingsRepository = (SettingsRepository) component.settingsRepositoryProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new PreferencesViewModel(preferencesRepository, settingsRepository, defaultDispatcher);
      }

      case 5: {
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        SettingsRepository settingsRepository = (SettingsRepository) component.settingsRepositoryProvider.get();
        // PrivacyEnhancerRepository (SwitchingProvider case 4) holds the same
        // PreferencesRepository instance that is passed beside it.
        PrivacyEnhancerRepository privacyEnhancerRepository = (PrivacyEnhancerRepository) component.privacyEnhancerRepositoryProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new PrivacyEnhancerViewModel(preferencesRepository, settingsRepository, privacyEnhancerRepository, defaultDispatcher);
      }

      case 6: {
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        LocalRepository localRepository = (LocalRepository) component.localRepositoryProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new ProfileManagerViewModel(preferencesRepository, localRepository, defaultDispatcher);
      }

      case 7: {
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        LocalRepository localRepository = (LocalRepository) component.localRepositoryProvider.get();
        // ProfileRepository here is the singleton built by SwitchingProvider case 30.
        ProfileRepository profileRepository = (ProfileRepository) component.profileRepositoryProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new ProfileViewModel(preferencesRepository, localRepository, profileRepository, defaultDispatcher);
      }

      case 8: {
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        LocalRepository localRepository = (LocalRepository) component.localRepositoryProvider.get();
        // This view model gets no dispatcher, and neither does UiViewModel in case 13.
        return new SearchQueryViewModel(preferencesRepository, localRepository);
      }

      case 9: {
        AuthInterceptor authInterceptor = (AuthInterceptor) component.authInterceptorProvider.get();
        LocalRepository localRepository = (LocalRepository) component.localRepositoryProvider.get();
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        ImageCache imageCache = (ImageCache) component.imageCacheProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        // A new SubredditDataSource and a new UserDataSource are built for this view model alone,
        // each on the default dispatcher, so two search view models never share a data source.
        SubredditDataSource subredditDataSource = new SubredditDataSource(defaultDispatcher);
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        UserDataSource userDataSource = new UserDataSource(defaultDispatcher);
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new SearchViewModel(authInterceptor, localRepository, preferencesRepository, imageCache, subredditDataSource, userDataSource, defaultDispatcher);
      }

      case 10: {
        LocalRepository localRepository = (LocalRepository) component.localRepositoryProvider.get();
        AuthInterceptor authInterceptor = (AuthInterceptor) component.authInterceptorProvider.get();
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        ImageCache imageCache = (ImageCache) component.imageCacheProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new SubredditSearchViewModel(imageCache, localRepository, preferencesRepository, authInterceptor, defaultDispatcher);
      }

      case 11: {
        LocalRepository localRepository = (LocalRepository) component.localRepositoryProvider.get();
        AuthInterceptor authInterceptor = (AuthInterceptor) component.authInterceptorProvider.get();
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        ImageCache imageCache = (ImageCache) component.imageCacheProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        // Builds only the subreddit data source here. Case 14 builds only the user one, and case 9
        // builds both.
        SubredditDataSource subredditDataSource = new SubredditDataSource(defaultDispatcher);
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new SubredditViewModel(localRepository, authInterceptor, preferencesRepository, imageCache, subredditDataSource, defaultDispatcher);
      }

      case 12: {
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        LocalRepository localRepository = (LocalRepository) component.localRepositoryProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new SubscriptionsViewModel(preferencesRepository, localRepository, defaultDispatcher);
      }

      case 13: {
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        return new UiViewModel(preferencesRepository);
      }

      case 14: {
        LocalRepository localRepository = (LocalRepository) component.localRepositoryProvider.get();
        AuthInterceptor authInterceptor = (AuthInterceptor) component.authInterceptorProvider.get();
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        ImageCache imageCache = (ImageCache) component.imageCacheProvider.get();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        UserDataSource userDataSource = new UserDataSource(defaultDispatcher);
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return new UserViewModel(localRepository, authInterceptor, preferencesRepository, imageCache, userDataSource, defaultDispatcher);
      }

      // Any id outside 0 to 14, such as 15, has no view model and throws.
      default: throw new AssertionError(id);
    }
  }
}
