package app.typecontext

import context.ContextDescriptor
import descriptors.DeclarationDescriptor
import types.ReceiverType

class DeclarationReceiverContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: ReceiverType,
    private val contextInfo: ContextDescriptor?,
    parent: TypeContext?
) : ReceiverContext(receiverType, parent), WebinarsFactory {

    override fun getContextInfo(): ContextDescriptor? = contextInfo

    override fun toString(): String {
        // Unlike ClassReceiverContext, this omits the receiver type and shows only the descriptor.
        return "Cxt { $declarationDescriptor }"
    }
}
