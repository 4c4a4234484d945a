/*
 * Specializes the generic message handler so it accepts only events producing R.
 */
package br.com.ellatro.event.driven.spec.event.contracts;

import br.com.ellatro.event.driven.spec.message.contracts.MessageHandler;

/**
 * Interface de handler de eventos.
 */
public interface EventHandler<E extends Event<R>, R> extends MessageHandler<E, R> {

    /**
     * Keeps the inherited signature unchanged.
     */
    @Override
    R handle(E event);

}
