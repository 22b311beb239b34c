package app.di;

import app.di.components.ActivityRetainedComponent;
import app.di.generated.GeneratedComponent;
import app.inject.Provider;
import app.inject.internal.Flows;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
		dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.f_2, GeneratedComponent {
	
	public final SingletonComponent singletonComponent;
	
	public Provider provider;
	
	public final ActivityRetainedComponentImpl self;
	
	public ActivityRetainedComponentImpl(SingletonComponent singletonComponent) {
		this.singletonComponent = singletonComponent;
		SavedStateFactoryProvider savedStateFactoryProvider = new SavedStateFactoryProvider();
		// Construction only builds the provider. No SavedStateFactory is created directly in this
		// constructor.
		this.provider = Flows.provider(savedStateFactoryProvider);
		this.self = this;
	}
}
