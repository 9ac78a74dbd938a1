package unnamed

import kotlin.random.Random

/** Source of notification ids. */
object RandomIds {
    val generator: Random = Random.Default
}
