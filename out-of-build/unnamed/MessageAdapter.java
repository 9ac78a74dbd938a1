package unnamed;

/**
 * Converter that validates the type name of a value; it never returns a result.
 */
public final class MessageAdapter implements ObjectConverter {

    @Override
    public final Object convert(ConvertibleValue value) {
        // Any value that is not a TypedValue throws ClassCastException here.
        TypedValue message = (TypedValue) value;

        ConversionKey key = ConverterDefaults.DEFAULT_KEY;
        String typeName = message.getSpec().getTypeName();
        message.getSpec().getFormat();

        // If validation returns, the method still ends in a NullPointerException from throw null.
        TypeNameValidator.validate(typeName);
        // Always ends by throwing
        throw null;
    }

}
