/*
 * Dispatch core shared by the three buses: it checks that a handler exists, then chains the
 * middlewares by index, each receiving a next function that resumes at the following index.
 */
package br.com.ellatro.event.driven.bus.middleware;

import java.util.List;

import br.com.ellatro.event.driven.bus.exceptions.CommandBusException;
import br.com.ellatro.event.driven.spec.message.contracts.Message;
import br.com.ellatro.event.driven.spec.message.contracts.MessageHandler;
import br.com.ellatro.event.driven.spec.middleware.contracts.Middleware;

/**
 * Base of the buses: runs a message through the middlewares in list order, then its handler.
 */
public abstract class MiddlewarePipeline {

    private final List<Middleware> mMiddlewares;

    protected MiddlewarePipeline(List<Middleware> middlewares) {
        mMiddlewares = middlewares;
    }

    protected <M extends Message<R>, R> R run(M message, MessageHandler<M, R> handler) {
        if (handler == null) {
            // Checked before any middleware runs, so a missing handler produces no middleware
            // output.
            throw new CommandBusException("No handler for " + message.getClass().getName());
        }
        return run(0, message, handler);
    }

    private <M extends Message<R>, R> R run(int index, Message<R> message, MessageHandler<M, R> handler) {
        if (index == mMiddlewares.size()) {
            return handler.handle((M) message);
        }
        // A middleware that returns without calling next short-circuits: the handler never runs
        // and that return value becomes the result. With [print, skipBlank] the order is print,
        // then skipBlank, then the handler.
        return mMiddlewares.get(index).handle(message, next -> run(index + 1, next, handler));
    }
}
