// Stand-in for androidx.fragment-ktx (not served): view models of a fragment or of its activity.
package androidx.fragment.app

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
): Lazy<VM> = lazy {
    val owner = ownerProducer()
    val factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: defaultViewModelProviderFactory
    ViewModelProvider.create(owner, factory)[VM::class]
}

inline fun <reified VM : ViewModel> Fragment.activityViewModels(): Lazy<VM> =
    viewModels { requireActivity() }
