package br.com.ellatro.event.driven.bus.command;

import java.util.List;

import br.com.ellatro.event.driven.bus.middleware.MiddlewarePipeline;
import br.com.ellatro.event.driven.spec.command.contracts.Command;
import br.com.ellatro.event.driven.spec.command.contracts.CommandBus;
import br.com.ellatro.event.driven.spec.command.contracts.CommandHandlerFactory;
import br.com.ellatro.event.driven.spec.middleware.contracts.Middleware;

/**
 * Dispatches each command through the middlewares to the handler the factory gives for it.
 */
public class SimpleCommandBus implements CommandBus {

    private final CommandHandlerFactory mHandlerFactory;

    private final MiddlewarePipeline mPipeline;

    public SimpleCommandBus(CommandHandlerFactory handlerFactory, List<Middleware> middlewares) {
        mHandlerFactory = handlerFactory;
        mPipeline = new MiddlewarePipeline(middlewares);
    }

    @Override
    public <R> R dispatch(Command<R> command) {
        return mPipeline.run(command, mHandlerFactory.createCommandHandler(command.getClass().getName()));
    }
}
