package referrer.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy for the Google Play install referrer service binder.
 *
 * <p>Holds the remote binder and performs the binder transaction.</p>
 */
public abstract class InstallReferrerServiceProxy implements IInterface {

    /** Remote service binder instance. */
    public final IBinder binder;

    /** Interface descriptor written as the token of every request. */
    public final String descriptor;

    /** Create a proxy wrapper. */
    public InstallReferrerServiceProxy(IBinder remoteBinder) {
        // The remote service compares this token with its own descriptor, so it must match the
        // service side exactly.
        binder = remoteBinder;
        descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    /**
     * Return binder associated with this proxy.
     */
    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Create a new parcel with the correct interface token.
     */
    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        // The token must be written before any arguments, because it is the first thing the
        // service reads from the request.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Execute the binder transaction and return the reply parcel.
     */
    public final Parcel transactRequest(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Transaction code 1 selects the remote method. Flags 0 make the call synchronous, so
            // the reply is filled before transact returns.
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows here any exception that the service wrote into the reply.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            // On a failure the reply is recycled before rethrowing. On success the caller
            // owns the returned reply and must recycle it.
            reply.recycle();
            throw e;
        } finally {
            // The request is always recycled, so the caller must not touch it after this call.
            data.recycle();
        }

        return reply;
    }
}
