/*
 * Event bus whose terminal handler, after the middlewares, delivers the event to each current
 * subscriber. publish returns null unless a middleware returns its own value without calling next.
 */
package br.com.ellatro.event.driven.bus.event;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import br.com.ellatro.event.driven.bus.middleware.MiddlewarePipeline;
import br.com.ellatro.event.driven.spec.event.contracts.Event;
import br.com.ellatro.event.driven.spec.event.contracts.EventBus;
import br.com.ellatro.event.driven.spec.event.contracts.Subscriber;
import br.com.ellatro.event.driven.spec.middleware.contracts.Middleware;

/**
 * Runs each published event through the middlewares, then hands it to every subscriber.
 */
public class SimpleEventBus extends MiddlewarePipeline implements EventBus {

    /**
     * Being a set, subscribing the same subscriber twice keeps one entry. Iteration runs over a
     * snapshot, so a subscribe or unsubscribe during publish affects only later events.
     */
    private final Set<Subscriber> mSubscribers = new CopyOnWriteArraySet<>();

    public SimpleEventBus(List<Middleware> middlewares) {
        super(middlewares);
    }

    @Override
    public <R> R subscribe(Subscriber subscriber) {
        // Yields Boolean true when the subscriber is newly added and false when it is already
        // present; the caller picks R.
        return (R) Boolean.valueOf(mSubscribers.add(subscriber));
    }

    @Override
    public <R> R unsubscribe(Subscriber subscriber) {
        return (R) Boolean.valueOf(mSubscribers.remove(subscriber));
    }

    @Override
    public <R> R publish(Event<R> event) {
        return run(event, (Event<R> message) -> {
            mSubscribers.forEach(subscriber -> subscriber.onEvent(message));
            return null;
        });
    }
}
