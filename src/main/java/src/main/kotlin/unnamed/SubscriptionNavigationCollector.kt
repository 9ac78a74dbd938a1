package unnamed

import androidx.navigation.NavHostController
import com.vellanix.app.ui.viewModel.UiState
import unnamed.UnexpectedStateException
import unnamed.ValueCollector

class SubscriptionNavigationCollector(private val controller: NavHostController) :
    ValueCollector<UiState> {
    /**
     * Every emitted value is handled at once, and an unexpected state ends collection with an
     * exception.
     */
    override suspend fun emit(value: UiState) {
        handleState(value)
    }

    private fun handleState(state: UiState) {
        // Only Idle navigates, always to the subscription screen with false as its argument; any
        // other state throws.
        when (state) {
            is UiState.Idle -> {
                // Page navigation
                controller.navigate("SubscriptionScreen/false")
            }

            else -> {
                // Handle unexpected state
                throw UnexpectedStateException()
            }
        }
    }
}
