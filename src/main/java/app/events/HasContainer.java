package app.events;

/** Gives access to a {@link ProtoContainer}. */
public interface HasContainer {
    ProtoContainer getContainer();
}
