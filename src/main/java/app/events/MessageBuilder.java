/*
 * Builder for AppInfoMessage that starts from its default instance; the first constructor ignores
 * its Navigation argument.
 */
package app.events;

import app.resources.Navigation;

public final class MessageBuilder extends MessageBuilderBase<AppInfoMessage, MessageBuilder> {
    public MessageBuilder(Navigation navigation) {
        super(AppInfoMessage.defaultInstance());
    }

    public MessageBuilder() {
        super(AppInfoMessage.defaultInstance());
    }
}
