/*
 * Wraps a class descriptor as an implicit context receiver value. The receiver type and the
 * optional parent receiver go to AbstractReceiverValue, the optional label is handed back by
 * getCustomLabelName, and the class descriptor is kept only for toString output.
 */
package app.typecontext

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitContextReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassReceiverContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    private val customLabelName: Name?,
    parent: ReceiverValue?,
) : AbstractReceiverValue(receiverType, parent), ImplicitContextReceiver {
    /**
     * Returns the constructor's customLabelName unchanged. It is null when none was given.
     */
    override fun getCustomLabelName(): Name? {
        return customLabelName
    }
    override fun toString(): String {
        // Output puts the receiver type first, then the wrapped class descriptor.
        return "${type}: Ctx { $classDescriptor }"
    }
}
