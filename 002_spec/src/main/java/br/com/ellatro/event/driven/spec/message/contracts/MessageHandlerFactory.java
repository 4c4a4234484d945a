package br.com.ellatro.event.driven.spec.message.contracts;

/**
 * Interface de fábrica de handler de mensagens.
 */
public interface MessageHandlerFactory {

    <R> MessageHandler<Message<R>, R> createHandler(String incomingMessage);

}
