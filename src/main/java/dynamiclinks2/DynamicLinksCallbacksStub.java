/*
 * Receives Binder calls from the dynamic links service and turns them into results. Each incoming
 * transaction passes through onTransact, which checks the interface token and reads the parcelled
 * arguments in a fixed order. For a link result, it hands the status and the link data onward and
 * forwards any attached analytics bundles to a logger. The instance must also be a LinkResultBase,
 * and for code 1 a LinkResultImpl, because onTransact casts itself to those types.
 */
package dynamiclinks2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import dynamiclinks.LinkData;

import links.PendingLinkData;

import linkresults.LinkResultBase;
import linkresults.LinkResultImpl;
import linkresults.ShortLinkResponse;

import analytics.ScionLogger;

import results.ResultCallbacks;

/**
 * Base stub implementation of IDynamicLinksCallbacks, which is the bind call-back (inverse) interface of the service
 */
public class DynamicLinksCallbacksStub extends Binder implements IInterface {

    public DynamicLinksCallbacksStub() {
        // Registering the descriptor lets queryLocalInterface return this object to same-process
        // callers, and makes getInterfaceDescriptor return the token that is checked in
        // onTransact.
        this.attachInterface(this, "com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above 0xffffff are Binder system transactions; if Binder declines one, the switch
        // reaches default and returns false.
        if (code > 0xffffff) {
            if (super.onTransact(code, data, reply, flags)) {
                // Handled by super.onTransact
                return true;
            }
        } else {
            // Throws SecurityException unless the writer put this interface's token first; the
            // reads below assume the token is already consumed.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        LinkResultBase resultBase = (LinkResultBase) this;

        switch (code) {
            case 1: {    // onGetDynamicLinkResult
                // Reads must follow the writer's order: the status first, then the nullable link
                // data.
                Status status = ParcelHelper.read(data, Status.CREATOR);
                PendingLinkData pendingLinkData = ParcelHelper.read(data, PendingLinkData.CREATOR);
                LinkResultImpl result = (LinkResultImpl) resultBase;
                ResultCallbacks.setResult(status,
                        pendingLinkData == null ? null : new LinkData(pendingLinkData),
                        result.resultSource);
                if (pendingLinkData != null) {
                    // Forward analytics data attached to the link
                    Bundle bundle = pendingLinkData.getExtensionBundle().getBundle("scionData");
                    // Each key of the scionData bundle maps to a nested bundle that is logged as
                    // one event under that key.
                    if (bundle != null && bundle.keySet() != null) {
                        ScionLogger logger = result.analyticsProvider.get();
                        if (logger != null) {
                            for (String key : bundle.keySet()) {
                                logger.logEvent("fdl", key, bundle.getBundle(key));
                            }
                        }
                    }
                }
                return true;
            }
            case 2: {    // onGetShortDynamicLinkResult
                Status status = ParcelHelper.read(data, Status.CREATOR);
                ShortLinkResponse linkResponse = ParcelHelper.read(data, ShortLinkResponse.CREATOR);
                throw new UnsupportedOperationException();
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
