package app.di;

import dagger.internal.Provider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The view model component: one ViewModelFactory per view model class name. A class's id is its
 * place in the activity component's hiltViewModelMap, which lists the names in id order.
 */
public final class ViewModelComponentImpl {
	public final SingletonComponent singletonComponent;

	public final ActivityRetainedComponentImpl activityRetainedComponent;

	public ViewModelComponentImpl(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
		this.singletonComponent = singletonComponent;
		this.activityRetainedComponent = activityRetainedComponent;
	}

	/**
	 * Ids are handed out in the set's iteration order, starting at 0: keys A, B, C get 0, 1, 2. An
	 * empty set yields an empty map.
	 */
	public Map<String, Provider> getHiltViewModelMap(Set<String> keys) {
		Map<String, Provider> providers = new HashMap<>();
		int id = 0;
		for (String key : keys) {
			providers.put(key, new ViewModelFactory(singletonComponent, this, id++));
		}
		return providers;
	}
}
