/*
 * Builds two lookup tables once, at construction, from annotated public methods. The first is
 * keyed by the class name of the single parameter and holds command and query handlers. The second
 * lists every event handler for each event class name. The classpath scan over the HandlerScan
 * packages runs first, then the CommandMappings and QueryMappings of the config class, so a
 * mapping replaces a scanned entry for the same type. The buses ask for a handler by the message's
 * runtime class name and get back a lambda, or null when nothing is mapped. As a subscriber, the
 * factory fans each event out to its methods, and each call runs on an instance requested from the
 * BeanFactory.
 */
package br.com.ellatro.event.driven.bus.autoscan;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.util.ClassUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.ReflectionUtils;

import br.com.ellatro.event.driven.spec.annotations.CommandMapping;
import br.com.ellatro.event.driven.spec.annotations.CommandMappings;
import br.com.ellatro.event.driven.spec.annotations.EventHandler;
import br.com.ellatro.event.driven.spec.annotations.EventSubscribe;
import br.com.ellatro.event.driven.spec.annotations.HandlerScan;
import br.com.ellatro.event.driven.spec.annotations.QueryMapping;
import br.com.ellatro.event.driven.spec.annotations.QueryMappings;
import br.com.ellatro.event.driven.spec.command.contracts.Command;
import br.com.ellatro.event.driven.spec.command.contracts.CommandHandler;
import br.com.ellatro.event.driven.spec.command.contracts.CommandHandlerFactory;
import br.com.ellatro.event.driven.spec.event.contracts.Event;
import br.com.ellatro.event.driven.spec.event.contracts.Subscriber;
import br.com.ellatro.event.driven.spec.query.contracts.Query;
import br.com.ellatro.event.driven.spec.query.contracts.QueryHandler;
import br.com.ellatro.event.driven.spec.query.contracts.QueryHandlerFactory;

/**
 * Finds handlers by their annotations and runs them on instances from the BeanFactory.
 */
public class AutoScanHandlerFactory implements CommandHandlerFactory, QueryHandlerFactory, Subscriber {

    private final BeanFactory mBeanFactory;

    /**
     * Commands and queries share this map, so one type name holds one method, and a later put for
     * the same name replaces the earlier one.
     */
    private final Map<String, Method> mHandlers = new HashMap<>();

    /**
     * Keeps every method for each event name, in the order the scan finds them.
     */
    private final MultiValueMap<String, Method> mEventHandlers = new LinkedMultiValueMap<>();

    public AutoScanHandlerFactory(BeanFactory beanFactory, Class<?> configClass) {
        mBeanFactory = beanFactory;
        var scanner = new ClassPathScanningCandidateComponentProvider(false);
        // With the default filters turned off, this accept-all filter lets every scanned class
        // through, whether or not it is annotated.
        scanner.addIncludeFilter((reader, readerFactory) -> true);
        // The config class must carry HandlerScan; otherwise getAnnotation returns null and this
        // loop throws NullPointerException.
        for (String basePackage : configClass.getAnnotation(HandlerScan.class).basePackages()) {
            for (var candidate : scanner.findCandidateComponents(basePackage)) {
                for (Method method : ClassUtils.resolveClassName(candidate.getBeanClassName(), null).getMethods()) {
                    // The key is the binary name of the one parameter type; for example,
                    // register(Register) gives example.ExampleApplication$Register. A method with
                    // any other parameter count is keyed under the empty string.
                    String message = method.getParameterCount() == 1 ? method.getParameterTypes()[0].getName() : "";
                    if (method.isAnnotationPresent(br.com.ellatro.event.driven.spec.annotations.CommandHandler.class)
                            || method.isAnnotationPresent(br.com.ellatro.event.driven.spec.annotations.QueryHandler.class)) {
                        mHandlers.put(message, method);
                    }
                    if (method.isAnnotationPresent(EventHandler.class)
                            || method.isAnnotationPresent(EventSubscribe.class)) {
                        mEventHandlers.add(message, method);
                    }
                }
            }
        }
        for (CommandMappings mappings : configClass.getAnnotationsByType(CommandMappings.class)) {
            for (CommandMapping mapping : mappings.value()) {
                // Applied after the scan, so it overrides a scanned handler for the same command.
                // findMethod returns null when the handler class has no handle(Command), and that
                // null entry makes createCommandHandler return null.
                mHandlers.put(mapping.command().getName(),
                        ReflectionUtils.findMethod(mapping.handler(), "handle", Command.class));
            }
        }
        for (QueryMappings mappings : configClass.getAnnotationsByType(QueryMappings.class)) {
            for (QueryMapping mapping : mappings.value()) {
                mHandlers.put(mapping.query().getName(),
                        ReflectionUtils.findMethod(mapping.handler(), "handle", Query.class));
            }
        }
    }

    @Override
    public <R> CommandHandler<Command<R>, R> createCommandHandler(String incomingCommand) {
        Method method = mHandlers.get(incomingCommand);
        // A null result makes MiddlewarePipeline.run throw CommandBusException.
        return method == null ? null : command -> invoke(method, command);
    }

    @Override
    public <R> QueryHandler<Query<R>, R> createQueryHandler(String incomingQuery) {
        Method method = mHandlers.get(incomingQuery);
        return method == null ? null : query -> invoke(method, query);
    }

    @Override
    public <R> void onEvent(Event<R> event) {
        // Matches the exact runtime class name only, so a subclass event does not reach handlers
        // keyed under its parent, and an unknown event does nothing.
        mEventHandlers.getOrDefault(event.getClass().getName(), List.of()).forEach(method -> invoke(method, event));
    }

    private <R> R invoke(Method method, Object message) {
        // A new instance is requested from the BeanFactory on every call, so no handler state
        // carries over between messages; the cast to R is unchecked.
        return (R) ReflectionUtils.invokeMethod(method, mBeanFactory.createBean(method.getDeclaringClass()), message);
    }
}
