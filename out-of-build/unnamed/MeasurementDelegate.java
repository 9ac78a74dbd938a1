/*
 * Adapts MeasurementStub calls onto a MeasurementService. Most methods pass their arguments and
 * results through unchanged; setUserProperty and setCurrentScreen differ in that their wrapped
 * handles are unwrapped into plain objects before the call. Besides the delegate the class holds
 * no state, so each call's outcome is decided entirely by the service.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Implementation that forwards every call to a {@link MeasurementService}.
 */
public final class MeasurementDelegate extends MeasurementStub {
    /** The instance on which this implementation will delegate. */
    public final MeasurementService delegate;

    /**
     * Creates an instance of this class which will delegate method calls to the provided {@link MeasurementService}.
     */
    public MeasurementDelegate(MeasurementService delegate) {
        // Fixed at construction; every override reads this field and none replaces it.
        this.delegate = delegate;
    }

    @Override
    public final void setConditionalUserProperty(Bundle params) {
        delegate.setConditionalUserProperty(params);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        delegate.endAdUnitExposure(adUnitId);
    }

    @Override
    public final void setUserProperty(
            String origin, String name, ObjectWrapperHandle value) {
        // A null handle is passed on as a null value instead of being unwrapped, so the service
        // sees null for an absent value.
        Object unwrapped = value != null ? ObjectWrapper.unwrap(value) : null;
        delegate.setUserProperty(origin, name, unwrapped);
    }

    @Override
    public final void setCurrentScreen(
            ObjectWrapperHandle screenObjectValueWrapped, String screenName, String screenClassName) {
        // The unwrapped object is cast to Activity, and a null handle yields a null activity. If
        // the handle wraps some other type, the cast throws ClassCastException before the service
        // is reached.
        Activity currentActivity =
                screenObjectValueWrapped != null
                        ? (Activity) ObjectWrapper.unwrap(screenObjectValueWrapped)
                        : null;
        delegate.setCurrentScreen(currentActivity, screenName, screenClassName);
    }

    @Override
    public final Map getUserProperties(
            String origin, String name, boolean includeInternalProperties) {
        // The map is the service's own return value; no copy is made here.
        return delegate.getUserProperties(origin, name, includeInternalProperties);
    }

    @Override
    public final Bundle performActionWithResponse(Bundle params) {
        // Unlike performAction, which discards any outcome, this returns the service's Bundle as
        // it stands.
        return delegate.performActionWithResponse(params);
    }

    @Override
    public final void setConsent(Bundle consent) {
        delegate.setConsent(consent);
    }

    @Override
    public final void clearConditionalUserProperty(String eventOrigin, String name, Bundle params) {
        delegate.clearConditionalUserProperty(eventOrigin, name, params);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return delegate.getConditionalUserProperties(origin, name);
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        delegate.beginAdUnitExposure(adUnitId);
    }

    @Override
    public final void performAction(Bundle params) {
        delegate.performAction(params);
    }

    @Override
    public final void logEvent(String type, String name, Bundle params) {
        delegate.logEvent(type, name, params);
    }

    /**
     * The appId is forwarded without checks and the count returned unchanged.
     */
    @Override
    public final int getMaxUserProperties(String appId) {
        return delegate.getMaxUserProperties(appId);
    }

    @Override
    public final long getTime() {
        // The time comes from the service, not from a clock read in this class.
        return delegate.getTime();
    }

    @Override
    public final String getAppIdOrigin() {
        return delegate.getAppIdOrigin();
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.getGmpAppId();
    }
}
