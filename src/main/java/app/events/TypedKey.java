/*
 * Declares an empty generic key typed by a container and a value type.
 */
package app.events;

public final class TypedKey<ContainingType extends ProtoContainer, Type> {}
