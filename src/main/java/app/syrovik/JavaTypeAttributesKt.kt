package app.syrovik

import app.types.TypeParameter
import app.types.TypeUsage

/**
 * Flexibility stays INFLEXIBLE and defaultType stays null. With no typeParameter the visited set
 * is null rather than empty.
 */
fun TypeUsage.createJavaTypeAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameter : TypeParameter? = null
) : JavaTypeAttributes {
    return JavaTypeAttributes(
        howThisTypeIsUsed = this,
        isRaw = isRaw,
        isForAnnotationParameter = isForAnnotationParameter,
        visitedTypeParameters = typeParameter?.let { setOf(it) }
    )
}
