package unnamed;

public final class ServiceStateStub extends MessageBuilder implements ServiceStateOrBuilder {
    /**
     * The builder always starts from ServiceState's default instance.
     */
    public ServiceStateStub(ServiceStateToken token) {
        super(ServiceState.getDefaultInstance());
    }
}
