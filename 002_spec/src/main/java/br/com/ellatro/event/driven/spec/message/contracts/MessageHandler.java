package br.com.ellatro.event.driven.spec.message.contracts;

/**
 * Interface de handler de mensagens.
 */
public interface MessageHandler<T extends Message<R>, R> {

    /**
     * The bound ties the result type to the message's own R.
     */
    R handle(T message);

}
