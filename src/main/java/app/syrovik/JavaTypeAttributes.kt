package app.syrovik

import app.types.Flexibility
import app.types.SimpleType
import app.types.TypeAttributes
import app.types.TypeParameter
import app.types.TypeUsage

data class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameter>? = null,
    override val defaultType: SimpleType? = null
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {
    override fun withTypeParameter(
        typeParameter: TypeParameter
    ): JavaTypeAttributes {
        // A null set means nothing has been visited yet. Adding to it yields a one-element set,
        // and repeats of a parameter collapse.
        return copy(
            visitedTypeParameters = when (visitedTypeParameters) {
                null -> setOf(typeParameter)
                else -> visitedTypeParameters + typeParameter
            }
        )
    }

    fun withRaw(isRaw: Boolean): JavaTypeAttributes {
        return copy(isRaw = isRaw)
    }

    override fun withDefaultType(defaultType: SimpleType?): JavaTypeAttributes {
        return copy(defaultType = defaultType)
    }

    fun withFlexibility(flexibility: Flexibility): JavaTypeAttributes {
        return copy(flexibility = flexibility)
    }

    // Visited type parameters take no part in equality.
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) {
            return false
        }
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    /**
     * Uses the same five fields as equals, so the visited parameters never affect the hash. Each
     * step yields 32 * result + field hash: from 1, adding 2 gives 1 + 31 + 2 = 34. Int overflow
     * wraps.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
