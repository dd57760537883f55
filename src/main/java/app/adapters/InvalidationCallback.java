/*
 * Defines the binder callback that delivers string arrays of invalidated names across processes.
 * asInterface returns the local implementation when the binder is in the same process. Otherwise
 * it wraps the binder in RemoteCallback, which marshals each call into a Parcel under the fixed
 * descriptor and sends it as transaction 1 with the one-way flag, so the caller does not wait for
 * the receiver.
 */
package app.adapters;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {

    public static abstract class CallbackBinder extends Binder implements InvalidationCallback {
        private static final String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationCallback";
        public static final int DEFAULT_TRANSACTION;

        static {
            DEFAULT_TRANSACTION = 0;
        }

        /**
         * A null binder gives null. A local object that does not implement this interface is still
         * wrapped as a remote proxy.
         */
        public static InvalidationCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof InvalidationCallback)) {
                return new RemoteCallback(iBinder);
            }
            return (InvalidationCallback) queryLocalInterface;
        }

        public static class RemoteCallback implements InvalidationCallback {
            public IBinder remote;

            public RemoteCallback(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // app.adapters.InvalidationCallback
            public void onInvalidated(String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(CallbackBinder.DESCRIPTOR);
                    obtain.writeStringArray(strArr);
                    // Flag 1 is FLAG_ONEWAY: no reply parcel is passed, and transact returns
                    // without waiting for the other side.
                    if (!this.remote.transact(1, obtain, null, 1)) {
                        int transaction = CallbackBinder.DEFAULT_TRANSACTION;
                    }
                } finally {
                    // The parcel returns to the pool even when transact throws.
                    obtain.recycle();
                }
            }
        }
    }

    void onInvalidated(String[] strArr) throws RemoteException;
}
