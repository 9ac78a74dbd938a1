/*
 * Adapts an ObjectConverter to ConverterBase: the two class arguments go to the base, and apply
 * hands each value straight to the delegate.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class DelegatingKeyManager extends ConverterBase {
    public final ObjectConverter delegate;

    public DelegatingKeyManager(Class cls, Class cls2, ObjectConverter delegate) {
        super(cls, cls2, null);
        this.delegate = delegate;
    }

    @Override
    public final Object apply(ConvertibleValue value) throws GeneralSecurityException {
        return this.delegate.convert(value);
    }
}
