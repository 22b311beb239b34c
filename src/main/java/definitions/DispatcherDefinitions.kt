/*
 * Registers four named dispatcher singletons, each built by SingleLambda from its name's position
 * in the list.
 */
package definitions

import di.modules.SingleLambda
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/** The coroutine dispatchers, each under its name. */
object DispatcherDefinitions {
    /**
     * Each name's position is passed on as its index, so reordering or inserting names changes
     * which index a name gets.
     */
    private val names = listOf("default_dispatcher", "io_dispatcher", "main_dispatcher", "main_immediate_dispatcher")

    fun declare(module: Module) {
        names.forEachIndexed { index, name ->
            module.single(named(name)) { SingleLambda(this@DispatcherDefinitions, index).create(this, it) }
        }
    }
}
