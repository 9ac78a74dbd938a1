package unnamed

/** Routing mode kept in DataStore by ModeViewModel. */
enum class Mode { Global }
