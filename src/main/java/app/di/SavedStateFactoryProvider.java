/*
 * Provider that returns a new SavedStateFactory on every get, with no caching.
 */
package app.di;

import app.di.lifecycle.SavedStateFactory;
import dagger.internal.Provider;

public final class SavedStateFactoryProvider implements Provider {
	
	@Override
	public final Object get() {
		return new SavedStateFactory();
	}
}
