package br.com.ellatro.event.driven.outbox;

import br.com.ellatro.event.driven.spec.outbox.contracts.OutboxListener;
import br.com.ellatro.event.driven.spec.outbox.contracts.Outboxable;

public class OutboxEventListener implements OutboxListener {

    /**
     * Does nothing, so exported events reaching this listener have no effect.
     */
    @Override
    public void onExportedEvent(Outboxable event) {
    }
}
