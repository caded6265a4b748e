package app.typecontext

import descriptors.ClassDescriptor
import types.DefaultType

open class ClassTypeKey(classDescriptor: ClassDescriptor, original: ClassTypeKey?) : TypeContext, ClassKeyOwner {
    private val descriptor = classDescriptor
    override val defaultType: DefaultType get() = descriptor.defaultType
    /**
     * When no original is given, the key is its own original.
     */
    private val original: ClassTypeKey = original ?: this
    private val descriptorRef: ClassDescriptor = classDescriptor

    /**
     * Keys compare by descriptor only, and original is ignored. A key never equals an object that
     * is not a ClassTypeKey.
     */
    override fun equals(other: Any?): Boolean {
        return descriptor == (other as? ClassTypeKey)?.descriptor
    }

    override fun hashCode(): Int {
        return descriptor.hashCode()
    }

    final override val classDescriptor: ClassDescriptor
        get() = descriptor

    override fun toString(): String {
        return "Class{${defaultType}}"
    }
}
