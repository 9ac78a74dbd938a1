package unnamed;

/**
 * Completes one native ad load by notifying listeners and recording one report, either batched or
 * sent directly.
 */
public final class NativeAdCallback implements LoadCallback {

    public final AdLoadListener loadListener;
    public final PendingReportSink pendingSink;
    public final LoadReport adRequest;
    public final ErrorHelper errorHelper;
    public final NativeAdLoader loader;

    public NativeAdCallback(NativeAdLoader loader, AdLoadListener loadListener, PendingReportSink pendingSink,
            LoadReport adRequest, ErrorHelper errorHelper) {
        this.loadListener = loadListener;
        this.pendingSink = pendingSink;
        this.adRequest = adRequest;
        this.errorHelper = errorHelper;
        this.loader = loader;
    }

    @Override
    public final void onFailure(Throwable e) {
        ErrorHelper errorHelper = this.errorHelper;
        // The same mapped error feeds the listeners, the error report and the load report.
        AdError error = errorHelper.getErrorMapper().map(e);
        errorHelper.getErrorListener().onAdFailed(error);
        // The failure notifier runs on the callback executor, not on the calling thread.
        NativeAdLoader.getExecutors(loader).getCallbackExecutor().execute(new FailureNotifier(this, error));
        ErrorReporter.report(error.code, e, "NativeAdLoader.onFailure");
        loadListener.onLoadFailed();
        // With batch reporting on and a sink present, the report joins the batch and the direct
        // send below is skipped.
        if (((Boolean) AdFlags.batchReporting.get()).booleanValue()) {
            PendingReportSink pendingSink = this.pendingSink;
            if (pendingSink != null) {
                pendingSink.setError(error);

                LoadReport adRequest = this.adRequest;
                adRequest.setException(e);
                adRequest.setSuccess(false);
                pendingSink.addReport(adRequest);
                pendingSink.submit();
                return;
            }
        }

        // Reached when batching is off or no sink was given.
        ReportSender proxy = NativeAdLoader.getReportSender(loader);
        LoadReport adRequest = this.adRequest;
        adRequest.setError(error);
        adRequest.setException(e);
        adRequest.setSuccess(false);
        proxy.send(adRequest.build());
    }

    @Override
    public final void onSuccess(Object o) {
        // Locking the loader serializes this body with other code that locks the same loader.
        synchronized (loader) {
            LoadedNativeAd responseInfo = (LoadedNativeAd) o;
            LoadedNativeAd ad = responseInfo;

            // The response is attached before any listener sees the ad.
            ad.getAdInfo().setResponse(NativeAdLoader.getRequestState(loader).getResponse());

            loadListener.onLoaded(ad);

            LoadReport adRequest = this.adRequest;

            NativeAdLoader.getExecutors(loader).getCallbackExecutor().execute(new SuccessNotifier(this));

            if (((Boolean) AdFlags.batchReporting.get()).booleanValue()) {
                PendingReportSink pendingSink = this.pendingSink;
                if (pendingSink != null) {
                    pendingSink.setResponseId(ad.getResponseMetadata().responseId);
                    pendingSink.setAdapterDetails(ad.getAdapterInfo().getDetails());
                    adRequest.setSuccess(true);
                    pendingSink.addReport(adRequest);
                    pendingSink.submit();
                    return;
                }
            }

            ReportSender proxy = NativeAdLoader.getReportSender(loader);
            adRequest.setResponseId(ad.getResponseMetadata().responseId);
            adRequest.setAdapterDetails(ad.getAdapterInfo().getDetails());
            adRequest.setSuccess(true);
            proxy.send(adRequest.build());
        }
    }

}
