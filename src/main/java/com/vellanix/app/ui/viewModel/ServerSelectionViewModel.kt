/*
 * Exposes the server list to the UI as StateFlows built from the repository. One flow holds the
 * list filtered by the current search text. Another finds the selected server by joining the
 * repository's selected id with that list. Refreshes reach the repository one at a time, and a
 * counter keeps the refreshing flag up until the last launched refresh has finished. Selecting a
 * premium server first checks the billing view model; without a subscription it sends a paywall
 * route on a channel for the screen to collect, and the selection is not written.
 */
package com.vellanix.app.ui.viewModel

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.vellanix.app.data.model.ServerInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ServerRepository

/**
 * The server list (filtered by the search query), its refresh, and the selected server. Loads the
 * list when created.
 */
@HiltViewModel
class ServerSelectionViewModel @Inject constructor(
    application: Application,
    private val serverRepository: ServerRepository,
    private val billingViewModel: BillingViewModel,
) : AndroidViewModel(application) {

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    val servers: StateFlow<List<ServerInfo>> =
        combine(serverRepository.servers, _searchQuery) { servers, query ->
            val text = query.trim()
            // The trimmed text is matched, ignoring case, against the server name or its location
            // name; an empty or blank query keeps every server, since contains("") is true.
            servers.filter {
                it.name.contains(text, ignoreCase = true) || it.location.name.contains(text, ignoreCase = true)
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Null while no server is selected. */
    val selectedServerId: StateFlow<Int?> = serverRepository.getSelectedServerIdFlow()
        .map { id -> id.takeIf { it != -1 } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null both while no id is selected and while the selected id is not in the current list.
     */
    val selectedServer: StateFlow<ServerInfo?> =
        combine(serverRepository.servers, selectedServerId) { servers, id -> servers.firstOrNull { it.id == id } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val selectedServerFlow: StateFlow<ServerInfo?> = selectedServer

    private val navigationChannel = Channel<String>(Channel.BUFFERED)
    val navigationEvents: Flow<String> = navigationChannel.receiveAsFlow()

    // Refreshes run one after another, so the last one asked for writes last.
    private val refreshMutex = Mutex()
    /**
     * Counts refreshes launched and not yet finished. Two quick calls raise it to 2; the first to
     * finish brings it to 1 and leaves the flag on; the second brings it to 0 and clears the flag.
     */
    private val pendingRefreshes = AtomicInteger()

    init {
        // Runs after the properties above are initialised, which refresh() needs; placed above
        // them it would reach fields that are still null.
        refresh()
    }

    fun onSearchQueryChanged(query: String) {
        _searchQuery.value = query
    }

    fun refresh() {
        pendingRefreshes.incrementAndGet()
        _isRefreshing.value = true
        viewModelScope.launch {
            try {
                refreshMutex.withLock { serverRepository.refresh() }
            } finally {
                // Sits in finally so a failed or cancelled refresh still lowers the count.
                if (pendingRefreshes.decrementAndGet() == 0) _isRefreshing.value = false
            }
        }
    }

    /** A premium server needs a subscription: without one this opens the paywall and reports false. */
    fun selectServer(server: ServerInfo, onResult: (Boolean) -> Unit = {}) {
        if (server.premium && !billingViewModel.isSubscribed.value) {
            navigationChannel.trySend("SubscriptionScreen/false")
            onResult(false)
            return
        }
        viewModelScope.launch {
            serverRepository.selectServer(server.id)
            onResult(true)
        }
    }

    fun getPingDisplay(ping: Int?): Pair<String, Color> = unnamed.getPingDisplay(ping)
}
