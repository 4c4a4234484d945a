package br.com.ellatro.event.driven.spec.command.contracts;

import br.com.ellatro.event.driven.spec.message.contracts.Message;

/**
 * Interface de comando.
 */
public interface Command<R> extends Message<R> {

}
