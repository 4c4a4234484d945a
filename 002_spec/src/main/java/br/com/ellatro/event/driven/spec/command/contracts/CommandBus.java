package br.com.ellatro.event.driven.spec.command.contracts;

/**
 * Interface de barramento de comandos.
 */
public interface CommandBus {

    <R> R dispatch(Command<R> command);

}
