// Stand-in for androidx.hilt:hilt-navigation-fragment (not served): a view model kept by a navigation graph's
// back-stack entry, made by the activity's Hilt view model factory.
package androidx.hilt.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(navGraphId: Int): Lazy<VM> = lazy {
    val entry = findNavController().getBackStackEntry(navGraphId)
    ViewModelProvider.create(entry, requireActivity().defaultViewModelProviderFactory)[VM::class]
}
