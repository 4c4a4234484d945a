package br.com.ellatro.event.driven.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import br.com.ellatro.event.driven.bus.command.SimpleCommandBus;
import br.com.ellatro.event.driven.bus.event.SimpleEventBus;
import br.com.ellatro.event.driven.bus.event.SimpleEventBusPublisher;
import br.com.ellatro.event.driven.bus.event.SimpleEventBusSubscriber;
import br.com.ellatro.event.driven.bus.exceptions.CommandBusException;
import br.com.ellatro.event.driven.spec.command.contracts.Command;
import br.com.ellatro.event.driven.spec.command.contracts.CommandHandler;
import br.com.ellatro.event.driven.spec.command.contracts.CommandHandlerFactory;
import br.com.ellatro.event.driven.spec.event.contracts.Event;
import br.com.ellatro.event.driven.spec.event.contracts.Subscriber;
import br.com.ellatro.event.driven.spec.message.contracts.Message;
import br.com.ellatro.event.driven.spec.middleware.contracts.Middleware;
import br.com.ellatro.event.driven.spec.middleware.contracts.NextMiddlewareFunction;

/**
 * Middleware order and stops, a command with no handler, and unsubscribing from the event bus.
 */
class BusTest {

    private final List<String> mCalls = new ArrayList<>();

    private final Command<String> mCommand = new Command<>() {
    };

    private Middleware middleware(String name, boolean callsNext) {
        return new Middleware() {
            @Override
            public <R> R handle(Message<R> message, NextMiddlewareFunction<Message<R>, R> next) {
                mCalls.add(name);
                return callsNext ? next.call(message) : null;
            }
        };
    }

    private SimpleCommandBus commandBus(Middleware... middlewares) {
        return new SimpleCommandBus(new CommandHandlerFactory() {
            @Override
            public <R> CommandHandler<Command<R>, R> createCommandHandler(String incomingCommand) {
                if (!incomingCommand.equals(mCommand.getClass().getName())) {
                    return null;
                }
                return command -> {
                    mCalls.add("handler");
                    return (R) "done";
                };
            }
        }, List.of(middlewares));
    }

    @Test
    void middlewaresRunInListOrderAndOneThatDoesNotCallNextStopsTheMessage() {
        assertEquals("done", commandBus(middleware("a", true), middleware("b", true)).dispatch(mCommand));
        assertEquals(List.of("a", "b", "handler"), mCalls);

        mCalls.clear();
        assertNull(commandBus(middleware("stop", false), middleware("b", true)).dispatch(mCommand));
        assertEquals(List.of("stop"), mCalls);
    }

    @Test
    void commandWithNoHandlerThrows() {
        Command<String> unknown = new Command<>() {
        };
        CommandBusException e = assertThrows(CommandBusException.class, () -> commandBus().dispatch(unknown));
        assertTrue(e.getMessage().contains(unknown.getClass().getName()));
    }

    @Test
    void unsubscribedSubscriberNoLongerGetsEvents() {
        SimpleEventBus bus = new SimpleEventBus(List.of(middleware("event middleware", true)));
        SimpleEventBusPublisher publisher = new SimpleEventBusPublisher(bus);
        SimpleEventBusSubscriber subscriber = new SimpleEventBusSubscriber(bus);
        Subscriber listener = new Subscriber() {
            @Override
            public <R> void onEvent(Event<R> event) {
                mCalls.add("event");
            }
        };
        Event<Void> event = new Event<>() {
        };

        assertTrue(subscriber.<Boolean>subscribe(listener));
        publisher.publish(event);
        assertTrue(subscriber.<Boolean>unsubscribe(listener));
        publisher.publish(event);
        assertEquals(List.of("event middleware", "event", "event middleware"), mCalls);
    }
}
