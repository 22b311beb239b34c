// Stand-in for Hilt's runtime (not served): creates the view models that the component knows by class name,
// and hands any other class to the delegate factory.
package dagger.hilt.android.internal.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class HiltViewModelFactory(
    private val hiltViewModelKeys: Set<String>,
    private val delegateFactory: ViewModelProvider.Factory,
    private val viewModelProviders: () -> Map<String, javax.inject.Provider<*>>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val name = modelClass.java.name
        if (name !in hiltViewModelKeys) return delegateFactory.create(modelClass, extras)
        val provider = viewModelProviders()[name] ?: error("No provider for $name")
        return provider.get() as T
    }
}
