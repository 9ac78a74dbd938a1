/*
 * A generated builder for ContentMessage that starts from the message's default instance.
 */
package unnamed;

public final class ContentMessageBuilder extends GeneratedBuilder implements MessageAccessor {
    public ContentMessageBuilder(BuilderTag tag) {
        super(ContentMessage.defaultInstance());
    }
}
