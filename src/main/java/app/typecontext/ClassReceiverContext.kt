package app.typecontext

import context.ContextDescriptor
import descriptors.ClassDescriptor
import types.ReceiverType

class ClassReceiverContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: ReceiverType,
    private val contextInfo: ContextDescriptor?,
    parent: TypeContext?,
) : ReceiverContext(receiverType, parent), WebinarsFactory {
    /**
     * Returns the constructor's contextInfo unchanged. It is null when none was given.
     */
    override fun getContextInfo(): ContextDescriptor? {
        return contextInfo
    }
    override fun toString(): String {
        return "${defaultType}: Ctx { $classDescriptor }"
    }
}
