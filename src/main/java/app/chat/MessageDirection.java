/*
 * Marks a chat message as Incoming or Outgoing; MessageToItemMapper picks one per message.
 */
package app.chat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageDirection {
    Incoming,
    Outgoing;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
