package br.com.ellatro.event.driven.spec.command.contracts;

/**
 * Interface de fábrica de handler de comandos.
 */
public interface CommandHandlerFactory {

    <R> CommandHandler<Command<R>, R> createCommandHandler(String incomingCommand);

}
