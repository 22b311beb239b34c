/*
 * Splits the Koin graph into three parts, and each part declares its own definitions into the
 * given module: the dispatchers, two data singletons, or the network client chain.
 */
package declarations

import app.result.PlaceholderResolver
import definitions.DispatcherDefinitions
import definitions.NetworkDefinitions
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import repository.StealthRepository

/** The parts of the Koin graph; [declare] declares a part's definitions in a module. */
enum class ModuleDeclarations {
    CORE, DATA, NETWORK;

    fun declare(module: Module) {
        when (this) {
            CORE -> DispatcherDefinitions.declare(module)
            DATA -> {
                // These look up a dispatcher and a network definition by name, so they resolve
                // only once the CORE and NETWORK parts are in the graph.
                module.single { PlaceholderResolver(get(named("default_dispatcher"))) }
                module.single { StealthRepository(get(named("stealth"))) }
            }
            NETWORK -> NetworkDefinitions.declare(module)
        }
    }
}
