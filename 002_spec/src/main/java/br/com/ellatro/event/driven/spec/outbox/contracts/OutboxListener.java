package br.com.ellatro.event.driven.spec.outbox.contracts;

/**
 * Interface de listener para eventos exportados pelo Outbox.
 */
public interface OutboxListener {

    /**
     * Receives each Outboxable exported by the Outbox.
     */
    void onExportedEvent(Outboxable outboxable);

}
