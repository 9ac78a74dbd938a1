/*
 * Declares a resumable callback that carries a coroutine context and takes an untyped result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Any?)
}
