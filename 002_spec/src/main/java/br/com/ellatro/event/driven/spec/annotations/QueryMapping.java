package br.com.ellatro.event.driven.spec.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import br.com.ellatro.event.driven.spec.query.contracts.Query;

/**
 * Mapeia uma query para a classe do seu handler.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryMapping {

    Class<? extends Query> query();

    Class<? extends br.com.ellatro.event.driven.spec.query.contracts.QueryHandler> handler();

}
