/*
 * Declares a Binder interface in which every method takes an int first, then strings, then in most
 * cases one or two Bundles. Some methods return a Bundle or an int directly; the rest return
 * nothing and hand a Bundle to a callback object of a type that differs per method. Every method
 * declares RemoteException, which is how a failed cross-process call reaches the caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteBundleService extends IInterface {
    /**
     * Each fetch method here and below returns a reply Bundle. They differ only in how many
     * strings and Bundles follow the int.
     */
    Bundle fetchBundleFromSixArgs(int info, String bundle, String bundle2, String error, String uri, Bundle callback) throws RemoteException;
    Bundle fetchBundleFromFourStrings(int className, String obtained, String action, String bundle, String checked) throws RemoteException;
    Bundle fetchBundleFromTwoBundles(int settings, String options, String setting, Bundle key, Bundle value) throws RemoteException;
    Bundle fetchBundleWithBundle(int bundle, String bundle2, String key, Bundle value) throws RemoteException;
    Bundle fetchBundleWithParams(int enabled, String id, String key, Bundle value) throws RemoteException;
    Bundle fetchBundleWithOptions(int value, String bundle, String options, Bundle state) throws RemoteException;
    Bundle fetchBundleWithCodeAndBundle(int status, String key, String className, String message, Bundle value) throws RemoteException;
    Bundle fetchBundleWithStrings(int code, String message, String action, String key) throws RemoteException;
    Bundle fetchBundleWithExtras(int status, String key, String message, String type, Bundle info) throws RemoteException;
    /**
     * Both query methods take the int and two strings and return a plain int instead of a Bundle.
     */
    int queryIntStatus(int className, String appId, String uri) throws RemoteException;
    int queryIntCode(int value, String id, String message) throws RemoteException;
    /**
     * From here on most methods return void, so any result reaches the caller through the callback
     * object passed last.
     */
    void requestBundleAsync(int info, String id, Bundle bundle2, BundleResultCallback callback) throws RemoteException;
    void sendBundleToStatusCallback(int code, String message, Bundle value, StatusCallback callback) throws RemoteException;
    void sendBundleToProgressCallback(int enabled, String key, Bundle extras, ProgressCallback callback) throws RemoteException;
    void sendBundleToExtraCallback(int code, String className, Bundle bundle2, ExtraCallback callback) throws RemoteException;
    void notifyBundleCallback(int status, String id, Bundle callback, NotifyCallback key) throws RemoteException;
    /**
     * Unlike the methods around it, this one takes a Bundle and returns an int.
     */
    int submitBundleWithCode(int info, String className, String settings, Bundle extras) throws RemoteException;
    void sendBundleToCompletionCallback(int key, String bundle, Bundle status, CompletionCallback Callback) throws RemoteException;
    void sendBundleToResponseCallback(int callback, String className, Bundle id, ResponseCallback settings) throws RemoteException;
    void sendBundleToErrorCallback(int className, String status, Bundle bundle2, ErrorCallback code) throws RemoteException;
}
