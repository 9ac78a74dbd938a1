/*
 * Flow collector that turns emitted UI states into navigation. Each Idle state navigates to
 * "SubscriptionScreen/false".
 */
package unnamed

import androidx.navigation.NavHostController
import com.vellanix.app.ui.viewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionNavigationCollector(private val controller: NavHostController) :
    FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        handleState(value)
    }

    /**
     * Any other state throws NoWhenBranchMatchedException, which ends collection of the flow;
     * repeated Idle emissions navigate once per emission.
     */
    private fun handleState(state: UiState) {
        when (state) {
            is UiState.Idle -> {
                // Page navigation
                controller.navigate("SubscriptionScreen/false")
            }

            else -> {
                // Handle unexpected state
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
