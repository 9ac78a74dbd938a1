/*
 * Holds one reassignable composable lambda whose default ignores the content it receives.
 */
package unnamed

import androidx.compose.runtime.Composable

object ComposableSingletons {
    @JvmField
    var composableLambda: @Composable (() -> Unit) -> Unit = { }
}
