package br.com.ellatro.event.driven.spec.event.contracts;

/**
 * Interface de cliente subscriber de eventos.
 */
public interface Subscriber {

    <R> void onEvent(Event<R> event);

}
