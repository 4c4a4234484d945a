/*
 * Spring configuration that builds the three buses from the application's HandlerFactoryConfig and
 * MiddlewareConfig beans and wraps the single event bus in both a publisher and a subscriber. It
 * also provides the outbox listener and a BeanFactory. The AutoConfigurationPackage entry adds the
 * outbox package to the packages that Spring Boot scans for entities and repositories, so
 * OutboxEvent is found alongside the application's own types.
 */
package br.com.ellatro.event.driven.spring;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

import br.com.ellatro.event.driven.bus.autoscan.BeanFactory;
import br.com.ellatro.event.driven.bus.command.SimpleCommandBus;
import br.com.ellatro.event.driven.bus.event.SimpleEventBus;
import br.com.ellatro.event.driven.bus.event.SimpleEventBusPublisher;
import br.com.ellatro.event.driven.bus.event.SimpleEventBusSubscriber;
import br.com.ellatro.event.driven.bus.query.SimpleQueryBus;
import br.com.ellatro.event.driven.outbox.OutboxEvent;
import br.com.ellatro.event.driven.outbox.OutboxEventListener;
import br.com.ellatro.event.driven.outbox.OutboxEventRepository;
import br.com.ellatro.event.driven.spec.spring.contracts.HandlerFactoryConfig;
import br.com.ellatro.event.driven.spec.spring.contracts.MiddlewareConfig;

/**
 * Creates the buses, the outbox listener and the bean factory from the application's configs.
 */
@Configuration
@AutoConfigurationPackage(basePackageClasses = OutboxEvent.class)
public class EventDrivenConfiguration {

    @Bean
    public SimpleCommandBus commandBus(HandlerFactoryConfig handlerFactoryConfig, MiddlewareConfig middlewareConfig) {
        // Both handler factories come from one config bean; in the example, that bean is the
        // application class itself, which returns the same factory for both.
        return new SimpleCommandBus(handlerFactoryConfig.getCommandHandlerFactory(),
                middlewareConfig.getCommandMiddlewarePipeline());
    }

    @Bean
    public SimpleQueryBus queryBus(HandlerFactoryConfig handlerFactoryConfig, MiddlewareConfig middlewareConfig) {
        return new SimpleQueryBus(handlerFactoryConfig.getQueryhandlerFactory(),
                middlewareConfig.getQueryMiddlewarePipeline());
    }

    @Bean
    public SimpleEventBus eventBus(MiddlewareConfig middlewareConfig) {
        return new SimpleEventBus(middlewareConfig.getEventMiddlewarePipeline());
    }

    /**
     * The publisher and subscriber wrappers take the same SimpleEventBus bean, so subscribers
     * added through one receive events published through the other. Primary selects them when
     * other beans of these types exist.
     */
    @Bean
    @Primary
    public SimpleEventBusPublisher eventPublisher(SimpleEventBus eventBus) {
        return new SimpleEventBusPublisher(eventBus);
    }

    @Bean
    @Primary
    public SimpleEventBusSubscriber eventSubscriber(SimpleEventBus eventBus) {
        return new SimpleEventBusSubscriber(eventBus);
    }

    @Bean
    public OutboxEventListener outboxListener(OutboxEventRepository repository) {
        return new OutboxEventListener(repository);
    }

    @Bean
    public BeanFactory beanFactory(AutowireCapableBeanFactory autowireCapableBeanFactory) {
        // Adapts AutowireCapableBeanFactory.createBean to the BeanFactory interface, so each
        // request builds a new autowired instance instead of looking up a registered bean.
        return autowireCapableBeanFactory::createBean;
    }
}
