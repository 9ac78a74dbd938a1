package unnamed

abstract class Handler2 {
    abstract suspend fun handle(event: Any): Any?
}
