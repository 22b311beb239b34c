package app.di;

import app.core.PreferenceCache;
import app.core.PreferenceRepository;
import dagger.internal.Provider;

public final class RepositoryProvider implements Provider {
	
	public final SingletonComponent singletonComponent;
	
	public final ViewModelCImpl viewModelCImpl;
	
	public RepositoryProvider(SingletonComponent singletonComponent, ViewModelCImpl viewModelCImpl) {
		this.singletonComponent = singletonComponent;
		this.viewModelCImpl = viewModelCImpl;
	}
	
	@Override
	public final Object get() {
		// The singleton's mediaUploadProvider must yield a PreferenceCache, or the cast throws
		// ClassCastException. Each get builds a new repository.
		Provider preferenceCacheProvider = this.singletonComponent.mediaUploadProvider;
		return new PreferenceRepository(this.viewModelCImpl.fragmentManager, (PreferenceCache) preferenceCacheProvider.get());
	}
}
