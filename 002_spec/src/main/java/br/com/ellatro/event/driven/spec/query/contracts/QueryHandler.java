/*
 * Specializes the generic message handler so it accepts only queries producing R.
 */
package br.com.ellatro.event.driven.spec.query.contracts;

import br.com.ellatro.event.driven.spec.message.contracts.MessageHandler;

/**
 * Interface do handler de queries.
 */
public interface QueryHandler<Q extends Query<R>, R> extends MessageHandler<Q, R> {

    /**
     * Keeps the inherited signature unchanged.
     */
    @Override
    R handle(Q query);

}
