/*
 * Builder that writes into its RequestProto instance in place, calling ensureMutable before each
 * setter and returning itself so calls can be chained.
 */
package unnamed;

public final class RequestBuilder extends GeneratedBuilder implements RequestProtoOrBuilder {
    public RequestBuilder(RequestOptions options) {
        super(RequestProto.newInstance());
    }

    public final RequestBuilder setString(String str) {
        ensureMutable();
        RequestProto.setString((RequestProto) this.instance, str);
        return this;
    }

    /**
     * The argument is ignored; the mode is always set to 2.
     */
    public final RequestBuilder setMode(int mode) {
        ensureMutable();
        RequestProto.setMode((RequestProto) this.instance, 2);
        return this;
    }
}
