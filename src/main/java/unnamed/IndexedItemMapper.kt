/*
 * Index-to-value function that applies function to items[index], so the index must be within the
 * list's range.
 */
package unnamed

class IndexedItemMapper(val function: Function1<Any?, Any?>, val items: List<Any?>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return function(items[index])
    }
}
