/*
 * A coroutine context stored as a left-leaning chain in which each node holds one element plus
 * everything added before it, and the innermost left side is a single element. Lookup, equality
 * and size walk the chain from the newest element toward the oldest. fold runs the other way,
 * oldest first. minusKey rebuilds only the nodes in front of the removed key.
 */
package app.coroutines

import app.support.Coroutines
import java.io.Serializable

internal class CombinedContext(
        @JvmField val element: Element,
        @JvmField val left: CoroutineContext,
) : CoroutineContext, Serializable {

    /**
     * Loops instead of recursing, so long chains don't grow the stack; the first match from the
     * outermost node wins, and the final non-combined left side answers the lookup by itself.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Folds the left side first, so for CombinedContext(b, a) the operation sees a, then b.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(left.fold(initial, operation), element)

    override fun plus(context: CoroutineContext): CoroutineContext =
            Coroutines.plusContext(this, context)

    /**
     * Returns this unchanged when the key is absent, so callers can compare with ===; removing
     * from a two-element node collapses it to the lone element left.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Starts at 2 because the innermost node already carries two elements.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal sizes are required before checking that every element of this is found in other
        // under its own key.
        if (other !is CombinedContext || other.size() != size()) return false
        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next !is CombinedContext) {
                // the innermost left side is a single element
                next as Element
                return other[next.key] == next
            }
            cur = next
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
