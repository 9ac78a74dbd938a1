package unnamed

/**
 * Probed once at load; any failure, including linkage errors, selects the fallback caches.
 */
@JvmField
val hasClassValue = try { Class.forName("java.lang.ClassValue"); true } catch (e: Throwable) { false }

/**
 * Creates a new [Cache] implementation:
 * - with `java.lang.ClassValue` available: returns [ClassValueCache]; otherwise [FallbackCache]
 */
fun <K : Any, V : Any> createCache(factory: (K) -> V): Cache<K, V> =
  if (hasClassValue) ClassValueCache(factory) else FallbackCache(factory)

/**
 * Same ClassValue check as createCache, for caches keyed by both a key and a parameter.
 */
fun <K : Any, P : Any, V : Any> createParamCache(factory: (K, P) -> V): ParamCache<K, P, V> =
  if (hasClassValue) ClassValueParamCache(factory) else FallbackParamCache(factory)
