/*
 * Unpacks incoming binder transactions and hands them to EventHandlerProxyImpl. Code 1 delivers an
 * event, code 2 writes the version to the reply, and any other code returns false as unhandled.
 */
package app.events;

import android.os.Bundle;
import android.os.Parcel;

public abstract class EventHandlerStub extends SurveyAnswerDao implements EventHandlerProxy2 {
   public EventHandlerStub() {
      super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
   }

   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
      String origin;
      Bundle params;
      if (code != 1) {
         if (code != 2) {
            return false;
         }

         int version = ((EventHandlerProxyImpl)this).getVersion();
         reply.writeNoException();
         reply.writeInt(version);
      } else {
         // Fields are read in the order origin, name, Bundle, timestamp, which must match the
         // order in which the caller wrote them.
         origin = data.readString();
         String name = data.readString();
         params = BundleCodec.readParcelable(data, Bundle.CREATOR);
         long timestamp = data.readLong();
         ((EventHandlerProxyImpl)this).onEvent(origin, name, params, timestamp);
         reply.writeNoException();
      }

      return true;
   }
}
