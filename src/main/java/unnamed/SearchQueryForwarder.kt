/*
 * Function object that passes each search string straight to the view model's onSearchQueryChanged
 * and returns nothing.
 */
package unnamed

import com.vellanix.app.ui.viewModel.ServerSelectionViewModel

class SearchQueryForwarder(private val viewModel: ServerSelectionViewModel) : (String) -> Unit {
    private fun forwardSearchQuery(query: String) {
        viewModel.onSearchQueryChanged(query)
    }

    override fun invoke(p1: String) {
        forwardSearchQuery(p1)
    }
}
