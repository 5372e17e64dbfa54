/*
 * A checked exception, so every caller of getInstanceId has to catch or declare it.
 */
package com.evtanix.optimize;

/**
 * Thrown when an object that is not a NetworkClient asks for an instance id.
 */
public class InstanceIdException extends Exception {

    public InstanceIdException(String message) {
        super(message);
    }
}
