/*
 * Stand-in for the Firebase messaging SDK's message (the SDK is not served here): the data pairs a
 * push carries and, when it has one, its notification part.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /** A data message, as the push service would hand it over. */
    public RemoteMessage(Map<String, String> data) {
        this(data, null);
    }

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = Collections.unmodifiableMap(data == null ? new HashMap<String, String>() : new HashMap<>(data));
        this.notification = notification;
    }

    /** The data pairs; empty, never null, when the message has none. */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message; the app only checks whether there is one. */
    public static class Notification {
    }
}
