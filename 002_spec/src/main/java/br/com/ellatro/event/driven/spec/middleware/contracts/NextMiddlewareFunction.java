package br.com.ellatro.event.driven.spec.middleware.contracts;

/**
 * Função contendo a próxima ação a ser executada pelo próximo middleware.
 */
public interface NextMiddlewareFunction<T, R> {

    /**
     * A middleware calls this to hand the message on to the next step.
     */
    R call(T message);

}
