package br.com.ellatro.event.driven.spec.spring.contracts;

import br.com.ellatro.event.driven.spec.command.contracts.CommandHandlerFactory;
import br.com.ellatro.event.driven.spec.query.contracts.QueryHandlerFactory;

/**
 * Interface para extrair configuração de fábricas de handlers.
 */
public interface HandlerFactoryConfig {

    /**
     * Factory that builds command handlers from an incoming command string.
     */
    CommandHandlerFactory getCommandHandlerFactory();

    /**
     * Lowercase h in the name; implementations must match it exactly.
     */
    QueryHandlerFactory getQueryhandlerFactory();

}
