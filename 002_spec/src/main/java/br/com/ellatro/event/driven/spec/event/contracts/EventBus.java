package br.com.ellatro.event.driven.spec.event.contracts;

/**
 * Interface de barramento de eventos. Por padrão é subscriber e publisher.
 */
public interface EventBus extends EventSubscriber, EventPublisher {

}
