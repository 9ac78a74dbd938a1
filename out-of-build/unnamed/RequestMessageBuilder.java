package unnamed;

public final class DefaultRequestHandler extends GeneratedBuilder implements MessageAccessor {
    public DefaultRequestHandler() {
        super(RequestMessage.getDefaultInstance());
    }

    /**
     * The marker is ignored.
     */
    public DefaultRequestHandler(BuilderMarker marker) {
        this();
    }
}
