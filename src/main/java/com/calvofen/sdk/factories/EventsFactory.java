/*
 * Static helpers around one shared Jackson ObjectMapper. getJson serializes any object, decode
 * reads polymorphic Event JSON whose subclass is chosen by its type property, and mapping reads
 * JSON into a given class. Each method logs its failure and returns null instead of throwing, so
 * callers must check for null.
 */
package com.calvofen.sdk.factories;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvofen.sdk.json.Event;

public class EventsFactory {

    private final static String TAG = EventsFactory.class.getSimpleName();

    /**
     * One mapper shared by all three methods. It is never reconfigured here, so every call uses
     * Jackson defaults plus the annotations on the target classes.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    private EventsFactory() {
    }

    public static String getJson(Object object) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // The class-qualified name is needed because the local variable above shadows the
            // static field.
            return EventsFactory.objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            Log.e(TAG, "failed to send command", e);
        }
        return null;
    }

    public static Event decode(String input) {
        try {
            // Subclass resolution goes through the JsonSubTypes table on Event. An unknown or
            // missing type value throws and ends in null.
            Event event = objectMapper.readValue(input, Event.class);
            Log.d(TAG, "decode: event := " + event.getType());
            return event;
        } catch (Throwable t) {
            Log.e(Event.TAG, "failed to decode command := " + t.getMessage());
        }

        return null;
    }

    /**
     * Same null-on-failure contract as decode, for any target class, including classes outside the
     * Event hierarchy.
     */
    public static <T> T mapping(String input, Class<T> valueType) {
        try {
            return objectMapper.readValue(input, valueType);
        } catch (Throwable t) {
            Log.e(Event.TAG, "failed to decode command := " + t.getMessage());
        }

        return null;
    }

}
