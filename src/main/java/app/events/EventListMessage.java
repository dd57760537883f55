/*
 * Holds a list of EventItem entries that starts as the shared empty list and is swapped for a
 * mutable copy when the first addEvent finds it unmodifiable. A default instance is created and
 * registered at class load, and newBuilder creates builders from it.
 */
package app.events;

import java.util.List;

public final class EventListMessage extends GeneratedMessageBase<EventListMessage, EventInfoBuilder> implements HasContainer {
   private static final EventListMessage DEFAULT_INSTANCE;
   private ProtoList<EventItem> zza = (ProtoList<EventItem>) (ProtoList) ProtoLists.EMPTY;

   public static EventInfoBuilder newBuilder() {
      return (EventInfoBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static EventListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg0, Object arg1) {
      Object result;
      // Dispatches on method minus one: 1 gives byte 1, 3 schema info listing EventItem.class, 4 a
      // new instance, 5 a new builder and 6 the default instance, while other values give null.
      switch(method - 1) {
      case 0:
         result = (byte) 1;
         break;
      case 2:
         Object[] objects = new Object[]{"", EventItem.class};
         result = new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
         break;
      case 3:
         result = new EventListMessage();
         break;
      case 4:
         result = new EventInfoBuilder(null);
         break;
      case 5:
         result = DEFAULT_INSTANCE;
         break;
      default:
         result = null;
      }

      return result;
   }

   public final EventItem getEvent() {
      // Reads index 0, so at least one event must have been added.
      return (EventItem)this.zza.get(0);
   }

   public final List<EventItem> getEventList() {
      return this.zza;
   }

   static {
      EventListMessage instance = new EventListMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(EventListMessage.class, instance);
   }

   public static void addEvent(EventListMessage message, EventItem event) {
      ProtoList<EventItem> events = message.zza;
      // An unmodifiable list, such as the shared empty one, is replaced by a mutable copy before
      // the add.
      if(!events.isModifiable()) {
         message.zza = GeneratedMessageBase.mutableCopy(events);
      }

      message.zza.add(event);
   }
}
