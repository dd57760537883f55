/*
 * Models the JavaScript undefined value. It converts to false and NaN, reports the type name
 * "undefined", returns null for keys and gives the shared UNDEFINED constant as its primitive.
 */
package app.events;

import app.binding.item.SharedHolder;

import java.util.Iterator;
import java.util.List;

public final class UndefinedValue implements JsValue {
    @Override
    public Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public Double toDouble() {
        return Double.NaN;
    }

    public boolean equals(Object value) {
        // Any UndefinedValue equals any other, so instances are interchangeable; any other object
        // is unequal.
        if (!(value instanceof UndefinedValue)) {
            if (value == this) return true;
            return false;
        }
        return true;
    }

    public JsValue callFunction(String s, SharedHolder sharedHolder, List<JsValue> list) {
        // Calling any function on undefined throws, and the message names the requested function.
        throw new IllegalStateException(String.format("Undefined has no function %s", s));
    }

    public String getTypeName() {
        return "undefined";
    }

    @Override
    public Iterator<JsValue> keys() {
        return null;
    }

    public JsValue toPrimitive() {
        return UNDEFINED;
    }
}
