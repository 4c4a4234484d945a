package br.com.ellatro.event.driven.spec.query.contracts;

/**
 * Interface do barramento de queries.
 */
public interface QueryBus {

    <R> R dispatch(Query<R> query);

}
