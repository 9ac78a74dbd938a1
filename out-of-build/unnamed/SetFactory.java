/*
 * Wraps sets in ItemSet: create wraps a given set, and get wraps a new set from the provider,
 * which must be a SetProvider.
 */
package unnamed;

import java.util.Set;

public final class SetFactory implements DependencyFactory {
    public final DependencyProvider provider;

    public SetFactory(DependencyProvider provider) {
        this.provider = provider;
    }

    public static ItemSet create(Set set) {
        return new ItemSet(set);
    }

    @Override
    public final ItemSet get() {
        return new ItemSet(((SetProvider) this.provider).get());
    }
}
