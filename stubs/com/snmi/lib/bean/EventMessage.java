package com.snmi.lib.bean;

/** Stand-in for the maker's EventBus message. */
public class EventMessage {
    private final String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
