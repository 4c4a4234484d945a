package br.com.ellatro.event.driven.spec.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import br.com.ellatro.event.driven.spec.command.contracts.Command;

/**
 * Mapeia um comando para a classe do seu handler.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CommandMapping {

    Class<? extends Command> command();

    Class<? extends br.com.ellatro.event.driven.spec.command.contracts.CommandHandler> handler();

}
