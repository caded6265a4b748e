/*
 * Builds the Annotations of a Java element by passing this resolver context and the owner to
 * Kotlin reflection's internal resolveAnnotations function.
 */
package resolve.lazy

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner

fun LazyJavaResolverContext.createLazyAnnotations(annotationsOwner: JavaAnnotationOwner): Annotations = LazyJavaAnnotationsKt.resolveAnnotations(this, annotationsOwner)
