/*
 * Routes a command to the handler that the factory maps to its runtime class name, after passing
 * it through the command middlewares in order.
 */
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
public class SimpleCommandBus extends MiddlewarePipeline implements CommandBus {

    private final CommandHandlerFactory mHandlerFactory;

    public SimpleCommandBus(CommandHandlerFactory handlerFactory, List<Middleware> middlewares) {
        super(middlewares);
        mHandlerFactory = handlerFactory;
    }

    @Override
    public <R> R dispatch(Command<R> command) {
        // When the factory returns null, run throws CommandBusException before any middleware sees
        // the command.
        return run(command, mHandlerFactory.createCommandHandler(command.getClass().getName()));
    }
}
