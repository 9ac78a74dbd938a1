/*
 * Holds connection, policy, timeout and retry settings in final fields that are set once by the
 * constructor and read through getters. newBuilder starts a builder.
 */
package unnamed;

public final class RequestOptions extends OptionsBase {
    public final ConnectionConfig connection;
    public final RequestPolicy policy;
    public final TimeoutSpec timeout;
    /**
     * An Integer rather than an int, so it can be null; callers of getRetries must allow for that.
     */
    public final Integer retries;

    public RequestOptions(ConnectionConfig connection, RequestPolicy policy, TimeoutSpec timeout, Integer retries, RequestOptionsTag tag) {
        this.connection = connection;
        this.policy = policy;
        this.timeout = timeout;
        this.retries = retries;
    }

    public static RequestOptionsBuilder newBuilder() {
        return new RequestOptionsBuilder(null);
    }

    public final ConnectionConfig getConnection() {
        return this.connection;
    }

    public final TimeoutSpec getTimeout() {
        return this.timeout;
    }

    public final RequestPolicy getPolicy() {
        return this.policy;
    }

    public final Integer getRetries() {
        return this.retries;
    }
}
