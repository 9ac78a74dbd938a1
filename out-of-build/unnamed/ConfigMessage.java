/*
 * A protocol buffer lite message whose generated-code hooks are answered by dynamicMethod, with
 * one default instance created and registered in the static initializer. The parser handed out by
 * dynamicMethod is built lazily from that default instance.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {

    private final static ConfigMessage defaultInstance;

    private static volatile Parser parser;

    private z22 entries;

    // presence bits of the optional fields
    private int bitField;

    private int count;

    private boolean enabled;

    private long startTimeMillis;

    private long expiryMillis;

    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        // cases follow the declaration order of MethodToInvoke
        switch(method.ordinal()) {
            case 0: {
                // The memoized initialization state is always reported as 1, meaning initialized.
                return (byte) 1;
            }
            case 1: {
                // Requests to store the memoized state are ignored, since the getter above returns
                // a constant.
                return null;
            }
            case 2: {
                Object[] args = new Object[] {"", "", "", "", "", ""};
                return newMessageInfo(defaultInstance, "", args);
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new ConfigMessageBuilder(null);
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // lazily created with double-checked locking
                Parser parser = ConfigMessage.parser;
                if (parser == null) {
                    synchronized(ConfigMessage.class) {
                        // Read again under the lock so that a parser published by another thread
                        // in the meantime is reused; the volatile field makes that publication
                        // visible.
                        parser = ConfigMessage.parser;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(defaultInstance);
                            ConfigMessage.parser = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Any other MethodToInvoke value is unsupported.
        throw new UnsupportedOperationException();
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        defaultInstance = configMessage;
        registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    private ConfigMessage() {
        // entries starts from GeneratedMessageLite.q(), so a new instance does not begin with a
        // null entries field.
        entries = GeneratedMessageLite.q();
    }
}
