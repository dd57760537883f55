/*
 * Annotation kept at runtime and allowed on types and on other annotation types; it carries
 * exactly one Component subclass as its value.
 */
package app.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import registry.Component;

@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceRegistration {
    Class<? extends Component> value();
}
