package descriptors

import core.Name
import core.PackageViewDescriptor
import naming.FqName
import storage.StorageManager

interface PackageViewDescriptorFactory {
    fun createPackageView(module: ModuleDescriptor, fqName: FqName, storageManager: StorageManager): PackageViewDescriptor

    companion object Factory {
        val descriptor = Name("PackageViewDescriptorFactory")
    }

    /**
     * Builds a new PackageViewDescriptorImpl on every call; nothing is cached here.
     */
    object DefaultFactory : PackageViewDescriptorFactory {
        override fun createPackageView(
            module: ModuleDescriptor,
            fqName: FqName,
            storageManager: StorageManager
        ): PackageViewDescriptor {
            return PackageViewDescriptorImpl(module, fqName, storageManager)
        }
    }
}
