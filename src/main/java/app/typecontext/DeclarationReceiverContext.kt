/*
 * Wraps any declaration descriptor as an implicit context receiver value. Type and parent receiver
 * are passed to AbstractReceiverValue, the optional label is returned unchanged, and the
 * descriptor stays publicly readable.
 */
package app.typecontext

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitContextReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class DeclarationReceiverContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    private val customLabelName: Name?,
    parent: ReceiverValue?
) : AbstractReceiverValue(receiverType, parent), ImplicitContextReceiver {

    override fun getCustomLabelName(): Name? = customLabelName

    override fun toString(): String {
        // Unlike ClassReceiverContext, this output shows only the descriptor and leaves out the
        // receiver type.
        return "Cxt { $declarationDescriptor }"
    }
}
