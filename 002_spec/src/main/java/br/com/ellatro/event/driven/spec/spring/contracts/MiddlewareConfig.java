/*
 * Supplies separate middleware lists for the command, query and event pipelines, and only the
 * event list has a default.
 */
package br.com.ellatro.event.driven.spec.spring.contracts;

import br.com.ellatro.event.driven.spec.middleware.contracts.Middleware;

import java.util.Collections;
import java.util.List;

/**
 * Interface para extrair configuração de middlewares.
 */
public interface MiddlewareConfig {

    List<Middleware> getCommandMiddlewarePipeline();

    List<Middleware> getQueryMiddlewarePipeline();

    /**
     * Returns an immutable empty list unless an implementation overrides it.
     */
    default List<Middleware> getEventMiddlewarePipeline() {
        return Collections.emptyList();
    }

}
