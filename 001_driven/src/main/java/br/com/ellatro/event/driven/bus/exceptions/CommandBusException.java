/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package br.com.ellatro.event.driven.bus.exceptions;

public class CommandBusException extends RuntimeException {

    public CommandBusException(String message) {
        super(message);
    }
}
