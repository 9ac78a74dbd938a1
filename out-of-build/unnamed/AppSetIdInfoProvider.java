/*
 * Fetches app set ID info from a primary source and falls back to a second source for certain
 * failure codes. The primary is built from the context and the shared AppSetOptions instance, and
 * the fallback comes from a factory. getAppSetIdInfo chains a continuation on the primary's task.
 * That continuation turns timeouts and code 43000 into plain exceptions with retry messages, and
 * sends the listed codes to the fallback.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public final class AppSetIdInfoProvider implements AppSetIdSource {
    public final AppSetIdSource primaryClient;
    public final AppSetIdSource fallbackClient;

    public AppSetIdInfoProvider(Context context) {
        AppSetOptions options = AppSetOptions.getInstance();
        this.primaryClient = new PrimaryAppSetIdSource(context, options);
        this.fallbackClient = FallbackAppSetIdClientFactory.create(context);
    }

    @Override
    public final Task getAppSetIdInfo() {
        return this.primaryClient.getAppSetIdInfo().continueWithTask(task -> {
            // When either the task's d() or b() check is true, the task is passed through
            // untouched.
            if (task.d() || task.b()) {
                return task;
            }
            Exception exception = task.getException();
            if (exception instanceof AppSetIdException) {
                switch (((AppSetIdException) exception).getErrorCode()) {
                    // Timeout and 43000 are not retried; callers get a fresh exception with a
                    // readable message in place of the original.
                    case CommonStatusCodes.TIMEOUT:
                        return TaskUtil.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    case 43000:
                        return TaskUtil.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    // These error codes are retried with the fallback client.
                    case CommonStatusCodes.API_NOT_CONNECTED:
                    case 43001:
                    case 43002:
                    case 43003:
                        return this.fallbackClient.getAppSetIdInfo();
                }
            }

            // Exceptions that are not AppSetIdException, and unlisted error codes, keep the
            // primary task's original failure.
            return task;
        });
    }
}
