package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

public final class AdsInitializer2 implements LoadListener, FailureListener {
    public final AdConfigHolder adRequest;
    public final RequestParams listener;
    public final ImpressionTracker tracker;
    public final Context context;
    public final ReportDependencies deps;
    public final SessionManager sessionManager;

    public AdsInitializer2(Context context, AdConfigHolder adRequest, RequestParams listener, SessionManager sessionManager, ImpressionTracker tracker, ReportDependencies deps) {
        this.context = context;
        this.adRequest = adRequest;
        this.listener = listener;
        this.sessionManager = sessionManager;
        this.tracker = tracker;
        this.deps = deps;
    }

    private final void initializeAds() {
        Flag flag = AdConstants.REPORT_ENABLED;
        // Reporting happens only when the flag is enabled; the tracker is completed either way.
        if (((Boolean) FlagRegistry.getInstance().get(flag)).booleanValue()) {
            SessionManager sessionManager = this.sessionManager;
            Context context = this.context;
            RequestParams requestParams = this.listener;
            AdConfigHolder adConfigHolder = this.adRequest;
            ReportDependencies deps = this.deps;
            String str = adConfigHolder.configId;
            SessionState state = sessionManager.getState();
            // The report uses the session state as it is at call time.
            AppServices.reporter().report(context, requestParams, str, state, deps);
        }
        // Runs after any report, so the tracker always completes.
        this.tracker.complete();
    }

    @Override
    public final void onLoaded(LoadResult result) {
        initializeAds();
    }

    @Override
    public final void onRequest(AdRequestInfo adRequestInfo) {
    }

    @Override
    public final void onFailed(@Nullable ErrorInfo error) {
        // On failure, the tracker is completed only if REPORT_ON_ERROR is set; otherwise it is
        // left as it is.
        if (((Boolean) FlagRegistry.getInstance().get(AdConstants.REPORT_ON_ERROR)).booleanValue()) {
            initializeAds();
        }
    }

    @Override
    public final void onMessage(@Nullable String str) {
    }
}
