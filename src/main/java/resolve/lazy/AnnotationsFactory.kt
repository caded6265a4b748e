package resolve.lazy

import E6.g_2
import T6.d_2

/**
 * isForAnnotationParameter keeps its default of false here.
 */
fun ResolverContext.createLazyAnnotations(annotationsOwner: d_2): g_2 = LazyAnnotations(this, annotationsOwner)
