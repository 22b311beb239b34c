// Stand-in for androidx.navigation (not served): a graph of fragment destinations with actions and nested
// graphs, and a controller that keeps the back stack of the destinations shown in its host's container.
package androidx.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

interface NavDirections {
    val actionId: Int
    val arguments: Bundle
}

open class NavDestination(val id: Int, val parent: NavGraph?)

class FragmentDestination(id: Int, parent: NavGraph?, val fragmentClass: Class<out Fragment>) :
    NavDestination(id, parent)

class NavGraph(id: Int, parent: NavGraph? = null) : NavDestination(id, parent) {
    var startDestination: Int = 0
    val nodes = mutableMapOf<Int, NavDestination>()
    val actions = mutableMapOf<Int, Int>()

    fun fragment(id: Int, fragmentClass: Class<out Fragment>) {
        nodes[id] = FragmentDestination(id, this, fragmentClass)
        if (startDestination == 0) startDestination = id
    }

    fun graph(id: Int, build: NavGraph.() -> Unit) {
        nodes[id] = NavGraph(id, this).apply(build)
    }

    fun action(id: Int, destination: Int) {
        actions[id] = destination
    }

    fun find(id: Int): NavDestination? =
        if (id == this.id) this
        else nodes[id] ?: nodes.values.filterIsInstance<NavGraph>().firstNotNullOfOrNull { it.find(id) }

    fun findAction(id: Int): Int? =
        actions[id] ?: nodes.values.filterIsInstance<NavGraph>().firstNotNullOfOrNull { it.findAction(id) }
}

/** One shown destination; a graph's entry holds the view models shared by the destinations inside it. */
class NavBackStackEntry(val destination: NavDestination, val arguments: Bundle?) : ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()
}

class NavController(private val fragmentManager: FragmentManager, private val containerId: Int) {
    lateinit var graph: NavGraph
        private set
    private val backStack = ArrayDeque<Pair<NavBackStackEntry, Fragment>>()
    private val graphEntries = mutableMapOf<Int, NavBackStackEntry>()

    val currentDestination: NavDestination? get() = backStack.lastOrNull()?.first?.destination
    val currentFragment: Fragment? get() = backStack.lastOrNull()?.second

    fun setGraph(graph: NavGraph, startArgs: Bundle? = null) {
        this.graph = graph
        navigate(graph.id, startArgs)
    }

    fun navigate(directions: NavDirections) = navigate(directions.actionId, directions.arguments)

    fun navigate(resId: Int, args: Bundle? = null) {
        // Actions are looked up anywhere in the graph here; the library looks only on the current
        // destination and its parent graphs.
        var destination = graph.findAction(resId)?.let { graph.find(it) } ?: graph.find(resId)
            ?: throw IllegalArgumentException("Navigation destination $resId is unknown to this NavController")
        while (destination is NavGraph) {
            graphEntries.getOrPut(destination.id) { NavBackStackEntry(destination, args) }
            destination = destination.find(destination.startDestination)!!
        }
        val fragmentClass = (destination as FragmentDestination).fragmentClass
        val fragment = fragmentClass.getDeclaredConstructor().newInstance()
        fragment.arguments = args
        backStack.addLast(NavBackStackEntry(destination, args) to fragment)
        fragmentManager.replace(containerId, fragment, destination.id.toString())
    }

    fun popBackStack(): Boolean {
        if (backStack.size <= 1) return false
        fragmentManager.remove(backStack.removeLast().second)
        val (entry, _) = backStack.last()
        // A new fragment is made with the saved arguments, so the fragment's own state is lost;
        // the library restores the popped-to fragment.
        val fragment = (entry.destination as FragmentDestination).fragmentClass.getDeclaredConstructor().newInstance()
        fragment.arguments = entry.arguments
        backStack[backStack.size - 1] = entry to fragment
        fragmentManager.replace(containerId, fragment, entry.destination.id.toString())
        val shown = backStack.map { it.first.destination.parent?.id }.toSet()
        // Graph entries dropped here are not cleared, so their view models' onCleared never runs;
        // the library clears a popped entry's store.
        graphEntries.keys.retainAll { it == graph.id || it in shown }
        return true
    }

    fun navigateUp(): Boolean = popBackStack()

    fun getBackStackEntry(destinationId: Int): NavBackStackEntry =
        graphEntries[destinationId] ?: backStack.lastOrNull { it.first.destination.id == destinationId }?.first
            ?: throw IllegalArgumentException("No destination with ID $destinationId is on the back stack")
}
