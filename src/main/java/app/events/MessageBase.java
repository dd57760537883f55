/*
 * Declares an abstract message base that extends GeneratedMessageBase, implements HasContainer and
 * holds ExtensionFields.
 */
package app.events;

public abstract class MessageBase<MessageType extends MessageBase<MessageType, BuilderType>, BuilderType>
        extends GeneratedMessageBase<MessageType, BuilderType>
        implements HasContainer {
    public ExtensionFields fields;

    public MessageBase() {
        int defaultValue = ExtensionFields.DEFAULT_VALUE;
        throw null;
    }
}
