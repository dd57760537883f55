/*
 * Client-side binder proxy for an event handler. onEvent writes origin, name, bundle and timestamp
 * into a parcel, in that order, and sends it as transaction code 1. getVersion sends code 2 and
 * reads a single int from the reply.
 */
package app.events;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import app.binder.BinderBase;

public final class EventHandlerProxy extends BinderBase implements EventHandler {
    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", 4);
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
        Parcel parcel = obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        BundleCodec.writeBundle(parcel, bundle);
        parcel.writeLong(timestamp);
        transact(1, parcel);
    }

    @Override
    public final int getVersion() {
        Parcel reply = transactForReply(2, obtainParcel());
        int readInt = reply.readInt();
        // The reply parcel is recycled only after its int has been read into a local.
        reply.recycle();
        return readInt;
    }
}
