package unnamed;

/**
 * Builder whose message starts as the default ContentMessage. The tag argument is ignored.
 */
public final class EmptyContentView extends GeneratedBuilder implements MessageAccessor {
    public EmptyContentView(BuilderTag tag) {
        super(ContentMessage.defaultInstance());
    }
}
