package br.com.ellatro.event.driven.spec.message.contracts;

/**
 * Interface de barramento de mensagens.
 */
public interface MessageBus {

    <R> R dispatch(Message<R> message);

}
