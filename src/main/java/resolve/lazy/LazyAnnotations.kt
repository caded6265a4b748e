package resolve.lazy

import E6.g_2
import T6.d_2

class LazyAnnotations(
	private val c: ResolverContext,
	private val annotationOwner: d_2,
	private val isForAnnotationParameter: Boolean = false
) : g_2 {

	private val annotationsCache =
		c.components.u().i { annotation: T6.a_2 -> N6.c_2.e(annotation, c, isForAnnotationParameter) }

	/**
	 * Empty only when the owner has no annotations and p() is false.
	 */
	override fun isEmpty() = annotationOwner.annotations.isEmpty() && !annotationOwner.p()

	/**
	 * Owner annotations mapped through the cache, then one appended entry; nulls are dropped.
	 */
	override fun iterator(): Iterator<E6.c_2> = (annotationOwner.annotations.asSequence().map(annotationsCache) +
		N6.c_2.a(A6.j_2.a_2.y, annotationOwner, c)).filterNotNull().iterator()

	/**
	 * An annotation found on the owner wins; otherwise N6.c_2.a is used.
	 */
	override fun j(fqName: c7.c_2) = annotationOwner.j(fqName)?.let { annotationsCache(it) } ?:
	N6.c_2.a(fqName, annotationOwner, c)
}
