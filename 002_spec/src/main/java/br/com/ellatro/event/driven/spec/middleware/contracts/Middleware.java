package br.com.ellatro.event.driven.spec.middleware.contracts;

import br.com.ellatro.event.driven.spec.message.contracts.Message;

/**
 * Interface de middleware.
 */
public interface Middleware {

    <R> R handle(Message<R> message, NextMiddlewareFunction<Message<R>, R> next);

}
