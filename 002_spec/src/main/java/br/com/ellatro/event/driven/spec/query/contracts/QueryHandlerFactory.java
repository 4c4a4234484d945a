package br.com.ellatro.event.driven.spec.query.contracts;

/**
 * Interface da fábrica de handlers de queries.
 */
public interface QueryHandlerFactory {

    <R> QueryHandler<Query<R>, R> createQueryHandler(String incomingQuery);

}
