/*
 * Abstract source of seven components (adapter, signals, request config, schema, cache, logger,
 * clock), which subclasses supply.
 */
package unnamed;

public abstract class ServiceComponents {
    public abstract AdapterComponent getAdapter();
    public abstract SignalsComponent getSignals();
    public abstract RequestConfigComponent getRequestConfig();
    public abstract SchemaComponent getSchema();
    public abstract CacheComponent getCache();
    public abstract LoggerComponent getLogger();
    public abstract ClockComponent getClock();
}
