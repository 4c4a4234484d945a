package br.com.ellatro.event.driven.spec.message.contracts;

/**
 * Interface de Comando, Evento ou Query.
 */
public interface Message<R> {

}
