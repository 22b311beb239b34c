package app.di;

import app.core.PreferenceCache;
import app.core.PreferenceRepository;
import dagger.internal.Provider;

public final class RepositoryProvider implements Provider {
	
	public final SingletonComponent singletonComponent;
	
	public final FragmentCImpl fragmentCImpl;
	
	public RepositoryProvider(SingletonComponent singletonComponent, FragmentCImpl fragmentCImpl) {
		this.singletonComponent = singletonComponent;
		this.fragmentCImpl = fragmentCImpl;
	}
	
	@Override
	public final Object get() {
		// The singleton's preferenceCacheProvider must yield a PreferenceCache, or the cast throws
		// ClassCastException. Each get builds a new repository.
		Provider preferenceCacheProvider = this.singletonComponent.preferenceCacheProvider;
		return new PreferenceRepository(this.fragmentCImpl.fragment, (PreferenceCache) preferenceCacheProvider.get());
	}
}
