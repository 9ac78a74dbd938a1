/*
 * Fetches an HTTP asset through a bound remote service. The request's URL and headers go into a
 * parcel, a connection is opened with listeners sharing a future, a fetch step chained on that
 * future yields a file descriptor, and the response parcel read from it becomes an AssetResponse.
 * The wait is capped by a flag-set timeout, and each attempt logs its duration.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Fetches HTTP assets from a remote cache service, waiting at most the configured timeout.
 */
public final class RemoteAssetFetcher implements RemoteCache {

    /**
     * Replaced on each fetch; volatile so reads from other threads see the connection most
     * recently assigned.
     */
    public volatile AssetServiceConnection connection;

    public final Context context;

    public RemoteAssetFetcher(Context context) {
        this.context = context;
    }

    public static AssetServiceConnection getConnection(RemoteAssetFetcher fetcher) {
        return fetcher.connection;
    }

    public static void disconnect(RemoteAssetFetcher fetcher) {
        // Does nothing until a fetch has created a connection; afterwards pending binder commands
        // are flushed so the disconnect goes out promptly.
        if (fetcher.connection == null) {
            return;
        }
        fetcher.connection.disconnect();
        Binder.flushPendingCommands();
    }

    @Override
    @Nullable
    public final AssetResponse fetchRemoteAssets(AssetRequest assetRequest) throws RemoteCacheException {
        Parcelable.Creator<AssetRequestParcel> creator = AssetRequestParcel.CREATOR;
        Map requestHeaders = assetRequest.getHeaders();
        // Headers become two parallel arrays in the map's iteration order, e.g. {Accept: a, Range:
        // b} gives names [Accept, Range] and values [a, b].
        int size = requestHeaders.size();
        String[] names = new String[size];
        String[] values = new String[size];
        int i = 0;
        int index = 0;
        for (Map.Entry entry : (Set<Map.Entry>) requestHeaders.entrySet()) {
            names[index] = (String) entry.getKey();
            values[index] = (String) entry.getValue();
            index++;
        }
        AssetRequestParcel assetRequestParcel = new AssetRequestParcel(assetRequest.getUrl(), names, values);
        long startTimeMillis = AppServices.getClock().currentTimeMillis();
        ParcelFileDescriptor parcelFileDescriptor;
        try {
            // The future goes to both connection listeners, and the fetch function is chained on
            // it, so the fetch starts only once the future completes.
            SettableFuture settableFuture = new SettableFuture();
            this.connection = new AssetServiceConnection(this.context, AppServices.getSettings().getAssetServiceAction(), new ConnectedListener(this, settableFuture), new FailedListener(this, settableFuture));
            this.connection.connect();
            // The chain runs on the background executor and is bounded by the ASSET_FETCH_TIMEOUT
            // flag, read as an Integer count of milliseconds.
            ListenableResult withTimeout = Futures.withTimeout(Futures.transformAsync(settableFuture, new AssetFetchFunction(this, assetRequestParcel), ThreadPools.BACKGROUND_EXECUTOR), ((Integer) FlagRegistry.getInstance().get(AdConstants.ASSET_FETCH_TIMEOUT)).intValue(), TimeUnit.MILLISECONDS, ThreadPools.SCHEDULER);
            withTimeout.addListener(new FetchResultListener(this), ThreadPools.BACKGROUND_EXECUTOR);
            parcelFileDescriptor = (ParcelFileDescriptor) withTimeout.get();
        } catch (InterruptedException | ExecutionException e) {
            return null;
        } finally {
            // Runs on every path, including that null return, so each attempt logs its elapsed
            // time.
            StringBuilder sb = new StringBuilder(52);
            sb.append("Http assets remote cache took ");
            sb.append(AppServices.getClock().currentTimeMillis() - startTimeMillis);
            sb.append("ms");
            Logger.info(sb.toString());
        }
        AssetResponseParcel assetResponseParcel = (AssetResponseParcel) new ParcelReader(parcelFileDescriptor).readParcelable(AssetResponseParcel.CREATOR);
        if (assetResponseParcel == null) {
            return null;
        }
        // A service-side error is raised as RemoteCacheException with the service's message.
        if (assetResponseParcel.hasError) {
            throw new RemoteCacheException(assetResponseParcel.errorMessage);
        }
        // Mismatched header array lengths yield null; otherwise pair k becomes entry names[k] to
        // values[k], a later duplicate name replacing an earlier one.
        if (assetResponseParcel.names.length == assetResponseParcel.values.length) {
            HashMap responseHeaders = new HashMap();
            while (true) {
                if (i >= assetResponseParcel.names.length) {
                    break;
                }
                responseHeaders.put(assetResponseParcel.names[i], assetResponseParcel.values[i]);
                i++;
            }
            return new AssetResponse(assetResponseParcel.statusCode, assetResponseParcel.body, responseHeaders, assetResponseParcel.cacheable, assetResponseParcel.expiration);
        }
        return null;
    }
}
