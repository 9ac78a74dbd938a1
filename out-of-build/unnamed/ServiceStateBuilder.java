/*
 * Builds ServiceState messages, starting from the message type's default instance.
 */
package unnamed;

public final class ServiceStateBuilder extends MessageBuilder implements ServiceStateOrBuilder {
    public ServiceStateBuilder(ServiceStateToken token) {
        super(ServiceState.getDefaultInstance());
    }
}
