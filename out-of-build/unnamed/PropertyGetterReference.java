/*
 * Property reference with no bound receiver, built either from an owning class or from another
 * reference whose Java class it copies and whose kind sets the flags.
 */
package unnamed;

public class PropertyGetterReference extends PropertyReferenceBase {

    public PropertyGetterReference(final Class owner, String name, String signature, int flags) {
        super(NO_RECEIVER, owner, name, signature, flags);
    }

    public PropertyGetterReference(final KProperty reference, String name, String signature) {
        // Flags become 1 unless the given reference is a KClass, which gives 0.
        super(NO_RECEIVER, ((ClassReferenceImpl) reference).getJClass(), name, signature, !(reference instanceof KClass) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        this.getGetter();
        throw null;
    }
}
