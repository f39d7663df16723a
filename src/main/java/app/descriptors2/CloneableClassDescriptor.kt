/*
 * Supplies a class descriptor whose member functions, as computed here, are one function named
 * clone. That function is created for the containing class and set up as open and public with the
 * module's Any type.
 */
package app.descriptors2

import app.classid.Name
import app.descriptors.ClassId
import app.descriptors.Modality
import app.descriptors.Source
import app.descriptors.SourceElement
import app.descriptors.ViewState
import app.descriptors.Visibility
import app.descriptors3.FunctionDescriptorImpl
import app.interop.ClassDescriptorBase
import app.resolve.getModule
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2
import util.concurrent.StorageManager

class CloneableClassDescriptor(
    storageManager: StorageManager,
    containingClass: ClassId
) : ClassDescriptorBase(storageManager, containingClass) {

    override fun computeMemberFunctions(): List<Source> {
        // The function is a declaration with no source element, and its second argument is passed
        // through exactly as given.
        val cloneFunction: FunctionDescriptorImpl = FunctionDescriptorImpl.create(
            containingClass,
            h_2.M.b(),
            CLONE_NAME,
            ViewState.Kind.DECLARATION,
            SourceElement.NO_SOURCE
        )
        // initialize receives the containing class's default type, three empty lists, and the Any
        // type from the module that getModule finds for the containing class.
        cloneFunction.initialize(
            null,
            containingClass.defaultType,
            emptyList(),
            emptyList(),
            emptyList(),
            getModule(containingClass).anyType,
            Modality.OPEN,
            Visibility.PUBLIC
        )
        return listOf(cloneFunction)
    }

    companion object {
        /**
         * One shared identifier for the clone name, created once with the companion.
         */
        val CLONE_NAME = Name.identifier("clone")
    }
}
