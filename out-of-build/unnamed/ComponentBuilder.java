package unnamed;

public final class ComponentBuilder implements ModuleComponentBuilder {
    /**
     * Must be set through setModule before build, which checks for it.
     */
    public ComponentModule module; // Field to hold the module instance

    // Reference to the parent component passed on to the built component
    public final ParentComponent componentProvider;

    // Constructor: receives the parent component; the second parameter is unused.
    public ComponentBuilder(ParentComponent outerContainer, ComponentBuilderTag unusedParameter) {
        // The tag argument is ignored.
        this.componentProvider = outerContainer;
    }

    /**
     * Fluent method to set the required module for the component.
     * This sets the module and returns the builder itself.
     */
    @Override
    public final ModuleComponentBuilder setModule(ComponentModule module) {
        this.module = module;
        return this; // Return this builder for chaining
    }

    /**
     * Final build method.
     * This constructs and returns the final component.
     */
    @Override
    public final ModuleComponent build() {
        // Checks that the module is set
        BuilderChecks.requireSet(this.module, ComponentModule.class);

        // Each build call returns a new component sharing the same parent and module.
        return new ModuleComponentImpl(this.componentProvider, this.module, null);
    }
}
