/*
 * Base for handlers that take any event in a suspend function and may return a result or null.
 */
package unnamed

abstract class SuspendingHandler {
    abstract suspend fun handle(event: Any): Any?
}
