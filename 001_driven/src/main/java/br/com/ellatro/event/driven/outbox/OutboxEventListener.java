package br.com.ellatro.event.driven.outbox;

import br.com.ellatro.event.driven.spec.outbox.contracts.OutboxListener;
import br.com.ellatro.event.driven.spec.outbox.contracts.Outboxable;

public class OutboxEventListener implements OutboxListener {

    private final OutboxEventRepository mRepository;

    public OutboxEventListener(OutboxEventRepository repository) {
        mRepository = repository;
    }

    /**
     * Stores each exported event as a new row of the outbox table.
     */
    @Override
    public void onExportedEvent(Outboxable event) {
        mRepository.save(new OutboxEvent(event));
    }
}
