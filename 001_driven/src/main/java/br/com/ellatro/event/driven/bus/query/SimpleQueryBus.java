/*
 * Routes a query through the query middlewares to the handler its factory maps to the query's
 * runtime class name; an empty middleware list sends it straight to the handler.
 */
package br.com.ellatro.event.driven.bus.query;

import java.util.List;

import br.com.ellatro.event.driven.bus.middleware.MiddlewarePipeline;
import br.com.ellatro.event.driven.spec.middleware.contracts.Middleware;
import br.com.ellatro.event.driven.spec.query.contracts.Query;
import br.com.ellatro.event.driven.spec.query.contracts.QueryBus;
import br.com.ellatro.event.driven.spec.query.contracts.QueryHandlerFactory;

/**
 * Dispatches each query through the middlewares to the handler the factory gives for it.
 */
public class SimpleQueryBus extends MiddlewarePipeline implements QueryBus {

    private final QueryHandlerFactory mHandlerFactory;

    public SimpleQueryBus(QueryHandlerFactory handlerFactory, List<Middleware> middlewares) {
        super(middlewares);
        mHandlerFactory = handlerFactory;
    }

    @Override
    public <R> R dispatch(Query<R> query) {
        // A null handler from the factory makes run throw CommandBusException, the same exception
        // type the command bus throws.
        return run(query, mHandlerFactory.createQueryHandler(query.getClass().getName()));
    }
}
