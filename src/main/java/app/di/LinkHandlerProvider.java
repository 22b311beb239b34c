package app.di;

import app.core.PreferenceCache;
import app.core.LinkHandler;
import dagger.internal.Provider;

/**
 * Unscoped factory; FragmentCImpl wraps it in DoubleCheck, so it runs at most once per fragment
 * component.
 */
public final class LinkHandlerProvider implements Provider {
	
	public final SingletonComponent singletonComponent;
	
	/**
	 * Read only inside get, so it may be handed over before the component finishes constructing.
	 */
	public final FragmentCImpl fragmentCImpl;
	
	public LinkHandlerProvider(SingletonComponent singletonComponent, FragmentCImpl fragmentCImpl) {
		this.singletonComponent = singletonComponent;
		this.fragmentCImpl = fragmentCImpl;
	}
	
	@Override
	public final Object get() {
		// The singleton's preferenceCacheProvider must yield a PreferenceCache, or the cast throws
		// ClassCastException. Each get builds a new LinkHandler.
		Provider preferenceCacheProvider = this.singletonComponent.preferenceCacheProvider;
		return new LinkHandler(this.fragmentCImpl.fragment, (PreferenceCache) preferenceCacheProvider.get());
	}
}
