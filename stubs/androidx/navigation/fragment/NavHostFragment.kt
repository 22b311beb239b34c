// Stand-in for androidx.navigation-fragment (not served): the fragment that hosts a NavController and shows
// its destinations in its own container view.
package androidx.navigation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph

open class NavHostFragment : Fragment() {
    lateinit var navController: NavController
        private set
    var graphFactory: (() -> NavGraph)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The controller is created only here, once the view exists, while the library creates it
        // in onCreate, so reading navController before onViewCreated throws.
        navController = NavController(childFragmentManager, view.id)
        graphFactory?.let { navController.setGraph(it()) }
    }

    companion object {
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) return current.navController
                current = current.parentFragment
            }
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }
    }
}

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
