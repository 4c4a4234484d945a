package br.com.ellatro.event.driven.spec.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Mapeamento de comandos para seus respectivos handlers.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CommandMappings {

    /**
     * The value element has no default, so every use must list its mappings explicitly.
     */
    CommandMapping[] value();

}
