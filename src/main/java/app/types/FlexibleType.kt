package app.types

import app.renderer.DescriptorRenderer
import app.renderer.RenderOptions
import app.scopes.MemberScope
import app.typesystem.FlexibleTypeMarker

/** Container for two types: lower and upper bounds. */
abstract class FlexibleType(val lowerBound: SimpleType, val upperBound: SimpleType) : UnwrappedType(), FlexibleTypeMarker {
    override val arguments
        get() = delegate.arguments

    override val attributes
        get() = delegate.attributes

    override val constructor
        get() = delegate.constructor

    override val isMarkedNullable
        get() = delegate.isMarkedNullable

    override val memberScope: MemberScope
        get() = delegate.memberScope

    /**
     * All the type queries above forward to this delegate, not directly to lowerBound or
     * upperBound, so it decides arguments, nullability, attributes and scope.
     */
    abstract val delegate: SimpleType

    abstract fun renderType(renderer: DescriptorRenderer, options: RenderOptions): String

    override fun toString() = DescriptorRenderer.DEBUG_TEXT.render(this)
}
