/*
 * Function object that hands a ping time, which may be null, to the view model's getPingDisplay
 * and returns that label-and-color pair unchanged.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import com.vellanix.app.ui.viewModel.ServerSelectionViewModel

class PingDisplayForwarder(private val viewModel: ServerSelectionViewModel) :
    (Int?) -> Pair<String, Color> {
    private fun pingDisplayFor(pingTime: Int?): Pair<String, Color> {
        return viewModel.getPingDisplay(pingTime)
    }

    override fun invoke(p1: Int?): Pair<String, Color> {
        return pingDisplayFor(p1)
    }
}
