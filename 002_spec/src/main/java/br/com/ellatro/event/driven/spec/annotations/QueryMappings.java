package br.com.ellatro.event.driven.spec.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Mapeamento de queries para seus respectivos handlers.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryMappings {

    /**
     * The value element has no default, so every use must list its mappings explicitly.
     */
    QueryMapping[] value();

}
