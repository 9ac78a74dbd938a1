/*
 * Builder for RequestMessage that starts from its default instance; the marker constructor
 * delegates to the no-argument one.
 */
package unnamed;

public final class RequestMessageBuilder extends GeneratedBuilder implements MessageAccessor {
    public RequestMessageBuilder() {
        super(RequestMessage.getDefaultInstance());
    }

    public RequestMessageBuilder(BuilderMarker marker) {
        this();
    }
}
