/*
 * Lets a module choose how package views are built: an implementation of the createPackageView
 * contract can be registered under the capability key, and DefaultFactory builds lazy package
 * views from the module, the package name and the storage manager.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

interface PackageViewDescriptorFactory {
    fun createPackageView(module: ModuleDescriptorImpl, fqName: FqName, storageManager: StorageManager): PackageViewDescriptor

    companion object Factory {
        /**
         * Capability key for looking up a factory stored among a module's capabilities.
         */
        val capability = ModuleCapability<PackageViewDescriptorFactory>("PackageViewDescriptorFactory")
    }

    /**
     * Builds a new LazyPackageViewDescriptorImpl on every call; nothing is cached here.
     */
    object DefaultFactory : PackageViewDescriptorFactory {
        override fun createPackageView(
            module: ModuleDescriptorImpl,
            fqName: FqName,
            storageManager: StorageManager
        ): PackageViewDescriptor {
            return LazyPackageViewDescriptorImpl(module, fqName, storageManager)
        }
    }
}
