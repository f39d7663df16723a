package app.descriptors3

/**
 * Represents all the dependencies which this module has.
 */
interface ModuleDependencies {
    /**
     * Returns the list of modules which this module depends on.
     */
    fun getDependencies(): List<ModuleDescriptor>

    /**
     * Returns the list of direct dependencies of this module.
     */
    fun getDirectDependencies(): List<ModuleDescriptor>

    /**
     * Returns the set of expected-by dependencies of this module.
     */
    fun getExpectedByDependencies(): Set<ModuleDescriptor>
}
