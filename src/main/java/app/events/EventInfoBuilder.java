/*
 * Builds EventListMessage instances by appending built EventItem entries, and reads back the
 * message's first event.
 */
package app.events;

import app.resources.ViewFinder;

public final class EventInfoBuilder extends MessageBuilderBase<EventListMessage, EventInfoBuilder> {
   public EventInfoBuilder() {
      super(EventListMessage.getDefaultInstance());
   }

   public final EventItem getEventInfo() {
      return ((EventListMessage)this.instance).getEvent();
   }

   public final EventInfoBuilder addEvent(EventItemBuilder builder) {
      // A builder that has already built copies its message before the append, so the message
      // built earlier is not changed.
      if(this.isBuilt) {
         this.copyOnWrite();
         this.isBuilt = false;
      }

      EventListMessage.addEvent((EventListMessage)this.instance, builder.build());
      return this;
   }

   public EventInfoBuilder(ViewFinder finder) {
      this();
   }
}
