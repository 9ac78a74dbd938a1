/*
 * Receives ad load outcomes, sends a report to the shared reporter when a flag allows it, and then
 * marks the impression tracker complete. The report carries the stored context, the request
 * parameters, the config id and the current session state. A successful load always completes the
 * tracker, and the REPORT_ENABLED flag gates only the report. A failure takes this path only when
 * the REPORT_ON_ERROR flag is on; otherwise the tracker is left incomplete.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

public final class AdLoadReportListener implements LoadListener, FailureListener {
    public final AdConfigHolder adConfig;
    public final RequestParams requestParams;
    public final ImpressionTracker tracker;
    public final Context context;
    public final ReportDependencies deps;
    public final SessionManager sessionManager;

    public AdLoadReportListener(Context context, AdConfigHolder adConfig, RequestParams requestParams, SessionManager sessionManager, ImpressionTracker tracker, ReportDependencies deps) {
        this.context = context;
        this.adConfig = adConfig;
        this.requestParams = requestParams;
        this.sessionManager = sessionManager;
        this.tracker = tracker;
        this.deps = deps;
    }

    private final void reportAndComplete() {
        if (((Boolean) FlagRegistry.getInstance().get(AdConstants.REPORT_ENABLED)).booleanValue()) {
            String configId = this.adConfig.configId;
            // The session state is read at report time, not at construction, so it reflects the
            // session as it is when the load event arrives.
            SessionState state = this.sessionManager.getState();
            AppServices.reporter().report(this.context, this.requestParams, configId, state, this.deps);
        }
        this.tracker.complete();
    }

    @Override
    public final void onLoaded(LoadResult result) {
        reportAndComplete();
    }

    @Override
    public final void onRequest(AdRequestInfo adRequestInfo) {
    }

    @Override
    public final void onFailed(@Nullable ErrorInfo error) {
        if (((Boolean) FlagRegistry.getInstance().get(AdConstants.REPORT_ON_ERROR)).booleanValue()) {
            reportAndComplete();
        }
    }

    @Override
    public final void onMessage(@Nullable String message) {
    }
}
