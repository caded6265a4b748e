/*
 * Collects the class ids of a fixed set of JVM annotations, plus the id of the repeatable
 * annotation, as reusable constants. It also checks a compiled class for the repeatable-container
 * meta-annotation. The check runs a one-off visitor over the class's annotations and reads back
 * the flag that the visitor sets.
 */
package classmeta

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

object ClassIds {
    /**
     * Each fully qualified name is wrapped as a top-level class id, and collecting them into a set
     * means any duplicate name counts once.
     */
    val classIds: Set<ClassId> = listOf(
        JvmAnnotationNames.METADATA_FQ_NAME,
        JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        JvmAnnotationNames.TARGET_ANNOTATION,
        JvmAnnotationNames.RETENTION_ANNOTATION,
        JvmAnnotationNames.DOCUMENTED_ANNOTATION
    ).map(ClassId::topLevel).toSet()

    val repeatableAnnotation: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * Returns true only when the class carries the annotation whose id is JvmAbi.REPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION.
     */
    fun isAnnotatedWithContainerMetaAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        // The visitor is local because only this check uses it, and its mutable flag is the
        // check's whole result.
        class MarkerVisitor : KotlinJvmBinaryClass.AnnotationVisitor {
            var found: Boolean = false
            /**
             * Nothing needs finishing after the scan, since the result is just the flag.
             */
            override fun visitEnd() {}

            /**
             * Returning null skips each annotation's arguments, so only the annotation's id is
             * compared.
             */
            override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                    found = true
                }
                return null
            }
        }
        val visitor = MarkerVisitor()
        klass.loadClassAnnotations(visitor, null)
        // The flag stays false when the class has no annotations or none match.
        return visitor.found
    }
}
