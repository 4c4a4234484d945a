package br.com.ellatro.event.driven.spec.event.contracts;

import br.com.ellatro.event.driven.spec.message.contracts.Message;

/**
 * Interface de evento.
 */
public interface Event<R> extends Message<R> {

}
