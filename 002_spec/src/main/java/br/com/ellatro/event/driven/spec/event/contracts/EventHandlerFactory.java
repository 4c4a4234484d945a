package br.com.ellatro.event.driven.spec.event.contracts;

/**
 * Interface de fábrica de handler de eventos.
 */
public interface EventHandlerFactory {

    <R> EventHandler<Event<R>, R> createCommandHandler(String incomingEvent);

}
