/*
 * Lets code look up how package views are built through a ServiceKey, and supplies a default
 * builder that creates a PackageViewDescriptorImpl from a module, a qualified name and a storage
 * manager.
 */
package app.descriptors3

import app.classid.FqName
import descriptors.PackageViewDescriptor
import descriptors.ServiceKey
import util.concurrent.StorageManager

/**
 * Factory for the [PackageViewDescriptor].
 */
interface PackageViewFactory {

    companion object {
        /**
         * The [ServiceKey] mapped to an implementation of [PackageViewFactory].
         */
        val key = ServiceKey<PackageViewFactory>(
                "PackageViewDescriptorFactory"
        )
    }

    fun createPackageView(
        module: ModuleDescriptor,
        fqName: FqName,
        storageManager: StorageManager
    ): PackageViewDescriptor

    /**
     * The object holds no state, so one shared instance serves every caller.
     */
    object DefaultPackageViewFactory : PackageViewFactory {
        override fun createPackageView(
            module: ModuleDescriptor,
            fqName: FqName,
            storageManager: StorageManager
        ): PackageViewDescriptor = PackageViewDescriptorImpl(module, fqName, storageManager)
    }
}
