/*
 * Specializes the generic message handler so it accepts only commands producing R.
 */
package br.com.ellatro.event.driven.spec.command.contracts;

import br.com.ellatro.event.driven.spec.message.contracts.MessageHandler;

/**
 * Interface de handler de comandos.
 */
public interface CommandHandler<C extends Command<R>, R> extends MessageHandler<C, R> {

    /**
     * Keeps the inherited signature unchanged.
     */
    @Override
    R handle(C command);

}
