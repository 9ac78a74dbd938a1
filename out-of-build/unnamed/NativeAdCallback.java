/*
 * Receives the outcome of a native ad load and fans it out to the load listener, to a notifier run
 * on the loader's callback executor, and into a load report. When the batchReporting flag is on
 * and a pending sink was given, the report is added to that sink and submitted. Otherwise the
 * report is built and sent through the loader's report sender. Success handling runs under the
 * loader's lock; failure handling does not take it.
 */
package unnamed;

public final class NativeAdCallback implements LoadCallback {

    public final AdLoadListener loadListener;
    public final PendingReportSink pendingSink;
    public final LoadReport loadReport;
    public final ErrorHelper errorHelper;
    public final NativeAdLoader loader;

    public NativeAdCallback(NativeAdLoader loader, AdLoadListener loadListener, PendingReportSink pendingSink,
            LoadReport loadReport, ErrorHelper errorHelper) {
        this.loadListener = loadListener;
        this.pendingSink = pendingSink;
        this.loadReport = loadReport;
        this.errorHelper = errorHelper;
        this.loader = loader;
    }

    @Override
    public final void onFailure(Throwable e) {
        // The throwable is mapped once to an AdError. That same error goes to the error listener,
        // the failure notifier, the error reporter and the report.
        AdError error = errorHelper.getErrorMapper().map(e);
        errorHelper.getErrorListener().onAdFailed(error);
        NativeAdLoader.getExecutors(loader).getCallbackExecutor().execute(new FailureNotifier(this, error));
        ErrorReporter.report(error.code, e, "NativeAdLoader.onFailure");
        loadListener.onLoadFailed();
        if (((Boolean) AdFlags.batchReporting.get()).booleanValue()) {
            // With batching on but no sink, control falls through to the direct send below.
            if (pendingSink != null) {
                // In the batched path the error is set on the sink; the direct path instead sets
                // it on loadReport.
                pendingSink.setError(error);

                loadReport.setException(e);
                loadReport.setSuccess(false);
                pendingSink.addReport(loadReport);
                pendingSink.submit();
                // Returning here keeps the report from also being sent through the direct sender.
                return;
            }
        }

        ReportSender reportSender = NativeAdLoader.getReportSender(loader);
        loadReport.setError(error);
        loadReport.setException(e);
        loadReport.setSuccess(false);
        reportSender.send(loadReport.build());
    }

    @Override
    public final void onSuccess(Object result) {
        // Locking the loader keeps reading its request state, notifying listeners and reporting
        // under one lock.
        synchronized (loader) {
            LoadedNativeAd ad = (LoadedNativeAd) result;

            // The response from the loader's request state is attached to the ad's info before the
            // listener receives the ad.
            ad.getAdInfo().setResponse(NativeAdLoader.getRequestState(loader).getResponse());

            loadListener.onLoaded(ad);

            NativeAdLoader.getExecutors(loader).getCallbackExecutor().execute(new SuccessNotifier(this));

            // Same routing as in onFailure, except that the response id and adapter details are
            // recorded instead of an error.
            if (((Boolean) AdFlags.batchReporting.get()).booleanValue()) {
                if (pendingSink != null) {
                    pendingSink.setResponseId(ad.getResponseMetadata().responseId);
                    pendingSink.setAdapterDetails(ad.getAdapterInfo().getDetails());
                    loadReport.setSuccess(true);
                    pendingSink.addReport(loadReport);
                    pendingSink.submit();
                    return;
                }
            }

            ReportSender reportSender = NativeAdLoader.getReportSender(loader);
            loadReport.setResponseId(ad.getResponseMetadata().responseId);
            loadReport.setAdapterDetails(ad.getAdapterInfo().getDetails());
            loadReport.setSuccess(true);
            reportSender.send(loadReport.build());
        }
    }

}
