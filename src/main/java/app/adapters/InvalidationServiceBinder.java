/*
 * Server side of a binder service under one fixed descriptor. onTransact checks the interface
 * token, reads arguments in the order the client wrote them, and hands them to the concrete
 * subclass, which the casts require to be MultiInstanceInvalidationService$b. Code 1 passes a
 * callback and name to m and replies with its int. Code 2 removes a callback and a client id. Code
 * 3 forwards a client id and string array with no reply. Every other code except the descriptor
 * query goes to Binder.
 */
package app.adapters;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

public abstract class InvalidationServiceBinder extends Binder implements IInterface {
    /**
     * attachInterface makes queryLocalInterface return this object for callers in the same
     * process.
     */
    public InvalidationServiceBinder() {
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code == 2) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                // The cast throws ClassCastException if any other subclass receives transactions.
                MultiInstanceInvalidationService$b service = (MultiInstanceInvalidationService$b) this;
                InvalidationCallback callback = InvalidationCallback.CallbackBinder.asInterface(data.readStrongBinder());
                int clientId = data.readInt();
                // Both removals happen under the lock on u, so other code holding that lock never
                // sees one removal done without the other.
                synchronized (service.this$0.u) {
                    service.this$0.u.unregister(callback);
                    service.this$0.t.remove(Integer.valueOf(clientId));
                }
                reply.writeNoException();
                return true;
            } else if (code != 3) {
                // 1598968902 asks for the interface descriptor
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            } else {
                // Code 3 writes nothing to reply, not even writeNoException.
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                int clientId = data.readInt();
                MultiInstanceInvalidationService$b service = (MultiInstanceInvalidationService$b) this;
                service.g(clientId, data.createStringArray());
                return true;
            }
        } else {
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            InvalidationCallback callback = InvalidationCallback.CallbackBinder.asInterface(data.readStrongBinder());
            String name = data.readString();
            MultiInstanceInvalidationService$b service = (MultiInstanceInvalidationService$b) this;
            int result = service.m(callback, name);
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }
    }
}
