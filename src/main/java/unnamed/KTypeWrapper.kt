/*
 * Wraps a KType and hands nullability, classifier, arguments and annotations through to it, but
 * defines its own equality. Two wrappers are equal only when their origins are equal and both
 * classifiers are KClasses with the same Java class. hashCode uses the origin alone.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

class KTypeWrapper(private val origin: KType) : KType {
    override val isMarkedNullable: Boolean
        get() = origin.isMarkedNullable

    override fun equals(other: Any?): Boolean {
        return when {
            // A null or a non-wrapper argument is never equal. A classifier that is not a KClass,
            // such as a type parameter, also gives false.
            other == null || origin != (other as? KTypeWrapper)?.origin -> false
            classifier is KClass<*> && (other as? KType)?.classifier is KClass<*> ->
                (classifier as KClass<*>).java == ((other as KType).classifier as KClass<*>).java

            else -> false
        }
    }

    override fun hashCode(): Int {
        return origin.hashCode()
    }

    override fun toString(): String {
        return "KTypeWrapper: $origin"
    }

    override val classifier: KClassifier?
        get() = origin.classifier

    override val arguments: List<KTypeProjection>
        get() = origin.arguments

    override val annotations: List<Annotation>
        get() = origin.annotations
}
