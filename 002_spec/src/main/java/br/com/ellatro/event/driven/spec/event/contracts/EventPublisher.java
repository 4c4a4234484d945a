package br.com.ellatro.event.driven.spec.event.contracts;

/**
 * Interface de publisher de eventos.
 */
public interface EventPublisher {

    <R> R publish(Event<R> event);

}
