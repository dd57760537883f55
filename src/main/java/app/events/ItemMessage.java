/*
 * Holds an item record with a name, origin, timestamp, ratio, value and nested child items. Each
 * scalar field's presence is one bit in bitField: the static setters set that bit and the clear
 * methods unset it and reset the field. The child list starts as the shared empty list and is
 * replaced by a mutable copy before the first add. dynamicMethod supplies the base class with
 * instances, builders and schema info.
 */
package app.events;

import java.util.List;
import java.util.Objects;

public final class ItemMessage extends GeneratedMessageBase<ItemMessage, Builder> implements MessageAccessor {
    private static final ItemMessage defaultInstance;
    /**
     * Bits are 1 name, 2 origin, 4 timestamp, 8 ratio and 16 value; a clear method ANDs with the
     * complement, for example -5 equals ~4.
     */
    private int bitField;
    private double value;

    private ProtoList<ItemMessage> items;

    private String name;

    private String origin;

    private long timestamp;
    private float ratio;

    public static ItemMessage getDefaultInstance() {
        return defaultInstance;
    }

    public boolean hasValue() {
        return (this.bitField & 16) != 0;
    }

    public double getValue() {
        return this.value;
    }

    public List<ItemMessage> getItemsList() {
        return this.items;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    public boolean hasName() {
        return (this.bitField & 1) != 0;
    }

    public String getName() {
        return this.name;
    }

    public boolean hasOrigin() {
        return (this.bitField & 2) != 0;
    }

    public String getOrigin() {
        return this.origin;
    }

    public boolean hasTimestamp() {
        return (this.bitField & 4) != 0;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean hasRatio() {
        return (this.bitField & 8) != 0;
    }

    public float getRatio() {
        return this.ratio;
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.createBuilder();
    }

    public static void setName(ItemMessage item, String n) {
        // Null is rejected before the bit is set, so a failed call leaves the message unchanged.
        Objects.requireNonNull(n);
        item.bitField = item.bitField | 1;
        item.name = n;
    }

    public static void setOrigin(ItemMessage item, String n) {
        Objects.requireNonNull(n);
        item.bitField = item.bitField | 2;
        item.origin = n;
    }

    public static void setTimestamp(ItemMessage item, long value) {
        item.bitField = item.bitField | 4;
        item.timestamp = value;
    }

    public static void clearTimestamp(ItemMessage item) {
        item.bitField = item.bitField & -5;
        item.timestamp = 0L;
    }

    public static void setValue(ItemMessage item, double value) {
        item.bitField = item.bitField | 16;
        item.value = value;
    }

    public static void clearValue(ItemMessage item) {
        item.bitField = item.bitField & -17;
        item.value = 0.0;
    }

    public static void addItem(ItemMessage item, ItemMessage i) {
        // The list may be the shared immutable empty list, so it is copied into a mutable one
        // first; later adds reuse that copy.
        if (!item.items.isModifiable()) item.items = mutableCopy(item.items);
        item.items.add(i);
    }

    public static void addAllItems(ItemMessage item, Iterable values) {
        ProtoList<ItemMessage> list = item.items;
        if (!list.isModifiable()) item.items = mutableCopy(list);
        Lists.addAll(values, item.items);
    }

    public static void clearItems(ItemMessage item) {
        // Clearing reinstates the shared empty list instead of emptying the current one.
        item.items = (ProtoList<ItemMessage>) (ProtoList) ProtoLists.EMPTY;
    }

    public static void clearOrigin(ItemMessage item) {
        item.bitField = item.bitField & -3;
        // Origin resets to the default instance's origin, which the constructor sets to the empty
        // string.
        item.origin = ItemMessage.getDefaultInstance().origin;
    }

    // Generated-message operations selected by numeric code.
    @Override
    public Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Code 1 returns the byte 1, 3 returns raw message info built on the default instance, 4 a
        // new empty message, 5 a new builder and 6 the default instance; any other code returns
        // null.
        switch (methodToInvoke) {
            case 1: {
                return (byte)1;
            }
            case 3: {
                Object[] oarr = new Object[]{"", "", "", "", "", "", "", ItemMessage.class};
                return new RawMessageInfo(ItemMessage.defaultInstance, "", oarr);
            }
            case 4: {
                return new ItemMessage();
            }
            case 5: {
                return new Builder(null);
            }
            case 6: {
                return ItemMessage.defaultInstance;
            }
        }
        return null;
    }

    static {
        // The default instance is registered with the base class under ItemMessage.class.
        ItemMessage itemMessage = new ItemMessage();
        defaultInstance = itemMessage;
        GeneratedMessageBase.registerDefaultInstance(ItemMessage.class, itemMessage);
    }

    public ItemMessage() {
        super();
        this.name = "";
        this.origin = "";
        this.items = (ProtoList<ItemMessage>) (ProtoList) ProtoLists.EMPTY;
    }
}
