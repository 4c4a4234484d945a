package br.com.ellatro.event.driven.spec.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Define os pacotes base onde procurar por handlers.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HandlerScan {

    /**
     * Defaults to an empty array, so the annotation may name no packages.
     */
    String[] basePackages() default {};

}
