package classmeta

import binary.KotlinJvmBinaryClass
import descriptors.SourceElement
import load.JvmAbi
import load.JvmAnnotationNames
import names.ClassId

object ClassIds {
    val classIds: Set<ClassId> = listOf(
        JvmAnnotationNames.a,
        JvmAnnotationNames.l,
        JvmAnnotationNames.m,
        JvmAnnotationNames.d,
        JvmAnnotationNames.f,
        JvmAnnotationNames.i
    ).map(ClassId::topLevel).toSet()

    val topLevelClassId: ClassId = ClassId.topLevel(JvmAnnotationNames.j)

    /**
     * Returns true only when the class carries the annotation whose id is JvmAbi.a.a().
     */
    fun hasMetadataAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        class MarkerVisitor : KotlinJvmBinaryClass.AnnotationVisitor {
            var found: Boolean = false
            override fun visitEnd() {}

            override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                if (classId == JvmAbi.a.a()) {
                    found = true
                }
                // Returning null means annotation arguments are never visited; only the class id
                // matters.
                return null
            }
        }
        val visitor = MarkerVisitor()
        klass.loadClassAnnotations(visitor, null)
        return visitor.found
    }
}
