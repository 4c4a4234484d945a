/*
 * Example Spring Boot application that supplies its own handler factory and middleware lists to
 * the event-driven configuration and runs a full round trip. Each argument becomes a Register
 * command: the command middlewares print it and drop blank names, and the handler publishes a
 * Registered event. The event middleware prints that event, and the subscribed factory calls
 * export, which hands the event to the outbox listener. A CountOutbox query then reads the row
 * count, each outbox row is printed, and a command with no handler shows the resulting exception
 * message.
 */
package example;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

import br.com.ellatro.event.driven.bus.autoscan.AutoScanHandlerFactory;
import br.com.ellatro.event.driven.bus.autoscan.BeanFactory;
import br.com.ellatro.event.driven.bus.exceptions.CommandBusException;
import br.com.ellatro.event.driven.outbox.OutboxEventRepository;
import br.com.ellatro.event.driven.spec.annotations.CommandHandler;
import br.com.ellatro.event.driven.spec.annotations.EventSubscribe;
import br.com.ellatro.event.driven.spec.annotations.HandlerScan;
import br.com.ellatro.event.driven.spec.annotations.QueryMapping;
import br.com.ellatro.event.driven.spec.annotations.QueryMappings;
import br.com.ellatro.event.driven.spec.command.contracts.Command;
import br.com.ellatro.event.driven.spec.command.contracts.CommandBus;
import br.com.ellatro.event.driven.spec.event.contracts.Event;
import br.com.ellatro.event.driven.spec.event.contracts.EventPublisher;
import br.com.ellatro.event.driven.spec.event.contracts.EventSubscriber;
import br.com.ellatro.event.driven.spec.message.contracts.Message;
import br.com.ellatro.event.driven.spec.middleware.contracts.Middleware;
import br.com.ellatro.event.driven.spec.middleware.contracts.NextMiddlewareFunction;
import br.com.ellatro.event.driven.spec.outbox.contracts.OutboxListener;
import br.com.ellatro.event.driven.spec.outbox.contracts.Outboxable;
import br.com.ellatro.event.driven.spec.query.contracts.Query;
import br.com.ellatro.event.driven.spec.query.contracts.QueryBus;
import br.com.ellatro.event.driven.spec.query.contracts.QueryHandler;
import br.com.ellatro.event.driven.spec.spring.contracts.HandlerFactoryConfig;
import br.com.ellatro.event.driven.spec.spring.contracts.MiddlewareConfig;
import br.com.ellatro.event.driven.spring.EventDrivenConfiguration;

/**
 * Registers each program argument through the buses, then prints the outbox.
 */
@SpringBootApplication
@Import(EventDrivenConfiguration.class)
@HandlerScan(basePackages = "example")
@QueryMappings(@QueryMapping(query = ExampleApplication.CountOutbox.class, handler = ExampleApplication.Handlers.class))
public class ExampleApplication implements HandlerFactoryConfig, MiddlewareConfig {

    /**
     * One factory serves as the command handler factory, the query handler factory and, once
     * subscribed in main, an event subscriber.
     */
    private final AutoScanHandlerFactory mHandlerFactory;

    /**
     * The handler scan runs here, when Spring creates this bean with the BeanFactory from
     * EventDrivenConfiguration.
     */
    public ExampleApplication(BeanFactory beanFactory) {
        mHandlerFactory = new AutoScanHandlerFactory(beanFactory, ExampleApplication.class);
    }

    public static void main(String[] args) {
        var context = SpringApplication.run(ExampleApplication.class, args);
        var commandBus = context.getBean(CommandBus.class);
        // Must happen before the first dispatch, because the factory receives Registered events,
        // and so calls export, only after this subscribe.
        context.getBean(EventSubscriber.class).subscribe(context.getBean(ExampleApplication.class).mHandlerFactory);
        for (String name : args) {
            commandBus.dispatch(new Register(name));
        }
        // CountOutbox has no annotated handler; it resolves through the QueryMappings annotation
        // on this class.
        System.out.println("outbox rows: " + context.getBean(QueryBus.class).dispatch(new CountOutbox()));
        context.getBean(OutboxEventRepository.class).findAll().forEach(row -> System.out.println(
                row.getAggregateId() + " " + row.getAggregateType() + " " + row.getType() + " " + row.getTimestamp()
                + " " + row.getPayload()));
        try {
            // An anonymous Command class maps to no handler, so dispatch throws
            // CommandBusException with a message naming that class.
            commandBus.dispatch(new Command<Void>() {
            });
        } catch (CommandBusException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Command to register a name.
     */
    public record Register(String name) implements Command<Void> {
    }

    /**
     * Event of a registered name; its components are the Outboxable values.
     */
    public record Registered(String getAggregateId, String getAggregateType, String getPayload, String getType,
            Long getTimestamp) implements Event<Void>, Outboxable {
    }

    /**
     * Query of how many rows the outbox holds.
     */
    public record CountOutbox() implements Query<Long> {
    }

    /**
     * Handlers of the example, with collaborators from the BeanFactory.
     */
    public static class Handlers implements QueryHandler<CountOutbox, Long> {

        /**
         * Field injection works because invoke builds each Handlers instance through the
         * BeanFactory, which autowires it.
         */
        @Autowired
        private EventPublisher mEventPublisher;

        @Autowired
        private OutboxListener mOutboxListener;

        @Autowired
        private OutboxEventRepository mRepository;

        /**
         * Registered by the scan under the Register class name; it builds the payload by wrapping
         * the name in a one-field JSON object.
         */
        @CommandHandler
        public Void register(Register command) {
            return mEventPublisher.publish(new Registered("names", "registry", "{\"name\":\"" + command.name() + "\"}",
                    "Registered", System.currentTimeMillis()));
        }

        /**
         * Runs for each Registered event that the factory receives as a subscriber.
         */
        @EventSubscribe
        public void export(Registered event) {
            mOutboxListener.onExportedEvent(event);
        }

        /**
         * Carries no handler annotation, so it is reached only through the QueryMapping.
         */
        @Override
        public Long handle(CountOutbox query) {
            return mRepository.count();
        }
    }

    @Override
    public AutoScanHandlerFactory getCommandHandlerFactory() {
        return mHandlerFactory;
    }

    @Override
    public AutoScanHandlerFactory getQueryhandlerFactory() {
        return mHandlerFactory;
    }

    @Override
    public List<Middleware> getCommandMiddlewarePipeline() {
        // Order matters: print runs before skipBlank, so a blank name is printed and then dropped.
        // If the two were swapped, a blank name would never be printed.
        return List.of(ExampleApplication::print, ExampleApplication::skipBlank);
    }

    @Override
    public List<Middleware> getEventMiddlewarePipeline() {
        return List.of(ExampleApplication::print);
    }

    private static <R> R print(Message<R> message, NextMiddlewareFunction<Message<R>, R> next) {
        System.out.println("passing " + message);
        return next.call(message);
    }

    private static <R> R skipBlank(Message<R> message, NextMiddlewareFunction<Message<R>, R> next) {
        // Returns null for a blank Register without calling next, so no handler runs and no event
        // is published; for example, " " is blank.
        return message instanceof Register register && register.name().isBlank() ? null : next.call(message);
    }

    @Override
    public List<Middleware> getQueryMiddlewarePipeline() {
        // Empty, so queries go straight to their handler and nothing is printed for them.
        return List.of();
    }
}
