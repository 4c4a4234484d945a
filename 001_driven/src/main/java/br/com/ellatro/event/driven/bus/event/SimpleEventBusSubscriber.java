package br.com.ellatro.event.driven.bus.event;

import br.com.ellatro.event.driven.spec.event.contracts.EventBus;
import br.com.ellatro.event.driven.spec.event.contracts.EventSubscriber;
import br.com.ellatro.event.driven.spec.event.contracts.Subscriber;

public class SimpleEventBusSubscriber implements EventSubscriber {

    private final EventBus mEventBus;

    public SimpleEventBusSubscriber(EventBus eventBus) {
        mEventBus = eventBus;
    }

    /**
     * The caller picks R, so a mismatched type fails with
     * ClassCastException only where the result is used.
     */
    @Override
    public <R> R subscribe(Subscriber subscriber) {
        return mEventBus.subscribe(subscriber);
    }

    @Override
    public <R> R unsubscribe(Subscriber subscriber) {
        return mEventBus.unsubscribe(subscriber);
    }
}
