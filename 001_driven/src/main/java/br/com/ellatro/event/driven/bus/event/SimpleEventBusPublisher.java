/*
 * Hands each event straight to the wrapped bus and returns whatever the bus gives back.
 */
package br.com.ellatro.event.driven.bus.event;

import br.com.ellatro.event.driven.spec.event.contracts.Event;
import br.com.ellatro.event.driven.spec.event.contracts.EventBus;
import br.com.ellatro.event.driven.spec.event.contracts.EventPublisher;

public class SimpleEventBusPublisher implements EventPublisher {

    private final EventBus mEventBus;

    public SimpleEventBusPublisher(EventBus eventBus) {
        mEventBus = eventBus;
    }

    /**
     * R is bound by the event's type parameter, so the result type follows the event published.
     */
    public <R> R publish(Event<R> event) {
        return mEventBus.publish(event);
    }
}
