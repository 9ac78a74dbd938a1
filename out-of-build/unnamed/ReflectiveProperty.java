/*
 * Mutable property reference whose reflected form comes from ReflectionSupport.mutableProperty.
 * Delegate lookups are forwarded to that reflected property.
 */
package unnamed;

public abstract class ReflectiveProperty extends BasePropertyReference implements MutableValueProperty {
    public ReflectiveProperty() {
    }

    public ReflectiveProperty(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public ReflectedCallable computeReflected() {
        return ReflectionSupport.mutableProperty(this);
    }

    @Override
    public Object getDelegate() {
        return ((MutableValueProperty) getReflected()).getDelegate();
    }

    @Override
    public ValueProperty.Getter getGetter() {
        ((MutableValueProperty) getReflected()).getGetter();
        return null;
    }

    public AnyProperty.Getter getPropertyWriter() {
        getGetter();
        return null;
    }

    public PropertySetter getSetterContract() {
        getSetter();
        return null;
    }

    @Override
    public MutableValueProperty.Setter getSetter() {
        ((MutableValueProperty) getReflected()).getSetter();
        return null;
    }

    /**
     * Calling the reference with no arguments reads its current value through get.
     */
    @Override
    public Object invoke() {
        return get();
    }
}
