package br.com.ellatro.event.driven.spec.event.contracts;

/**
 * Interface de subscriber de eventos.
 */
public interface EventSubscriber {

    <R> R subscribe(Subscriber subscriber);

    <R> R unsubscribe(Subscriber subscriber);

}
