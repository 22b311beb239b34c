/*
 * Sits between the singleton component and the per-activity components. activityComponent and
 * viewModelComponent each build a new object that shares the singleton and this instance.
 */
package app.di;

import app.di.components.ActivityRetainedComponent;
import app.di.generated.GeneratedComponent;
import android.app.Activity;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
		dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
	
	public final SingletonComponent singletonComponent;
	
	/**
	 * Non-final, but assigned only in the constructor.
	 */
	public Provider savedStateFactoryProvider;
	
	public final ActivityRetainedComponentImpl self;
	
	public ActivityRetainedComponentImpl(SingletonComponent singletonComponent) {
		this.singletonComponent = singletonComponent;
		SavedStateFactoryProvider savedStateFactoryProvider = new SavedStateFactoryProvider();
		// DoubleCheck.provider memoizes, so every get on this field returns the one
		// SavedStateFactory created on first use by this component.
		this.savedStateFactoryProvider = DoubleCheck.provider(savedStateFactoryProvider);
		this.self = this;
	}

	@Override
	public ActivityCImpl activityComponent(Activity activity) {
		return new ActivityCImpl(singletonComponent, this);
	}

	public ViewModelComponentImpl viewModelComponent() {
		return new ViewModelComponentImpl(singletonComponent, this);
	}
}
