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
public class SimpleEventBus implements EventBus {

    private final Set<Subscriber> mSubscribers = new CopyOnWriteArraySet<>();

    private final MiddlewarePipeline mPipeline;

    public SimpleEventBus(List<Middleware> middlewares) {
        mPipeline = new MiddlewarePipeline(middlewares);
    }

    @Override
    public <R> R subscribe(Subscriber subscriber) {
        return (R) Boolean.valueOf(mSubscribers.add(subscriber));
    }

    @Override
    public <R> R unsubscribe(Subscriber subscriber) {
        return (R) Boolean.valueOf(mSubscribers.remove(subscriber));
    }

    @Override
    public <R> R publish(Event<R> event) {
        mPipeline.run(event, (Event<R> message) -> {
            for (Subscriber subscriber : mSubscribers) {
                subscriber.onEvent(message);
            }
            return null;
        });
        return null;
    }
}
