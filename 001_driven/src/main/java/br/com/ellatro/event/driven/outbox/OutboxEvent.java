/*
 * JPA entity that stores one Outboxable as a table row, copying its five values and adding a
 * generated UUID key. Its getters return the copies, so a loaded row can be passed on as an
 * Outboxable itself.
 */
package br.com.ellatro.event.driven.outbox;

import java.util.UUID;

import br.com.ellatro.event.driven.spec.outbox.contracts.Outboxable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;

/**
 * Linha da tabela do Outbox, copiada de um Outboxable exportado.
 */
@Entity
public class OutboxEvent implements Outboxable {

    /**
     * Left null by the copying constructor and filled in by the persistence provider when the row
     * is saved.
     */
    @Id
    @GeneratedValue
    @Column(name = "id")
    private UUID mId;

    @Column(name = "aggregate_id")
    private String mAggregateId;

    @Column(name = "aggregate_type")
    private String mAggregateType;

    /**
     * Stored as a large object so long payloads fit; the test's 300-character name yields a
     * 311-character payload.
     */
    @Lob
    @Column(name = "payload")
    private String mPayload;

    @Column(name = "type")
    private String mType;

    @Column(name = "timestamp")
    private Long mTimestamp;

    /**
     * No-argument constructor that the JPA provider needs to load rows.
     */
    protected OutboxEvent() {
    }

    public OutboxEvent(Outboxable outboxable) {
        mAggregateId = outboxable.getAggregateId();
        mAggregateType = outboxable.getAggregateType();
        mPayload = outboxable.getPayload();
        mType = outboxable.getType();
        mTimestamp = outboxable.getTimestamp();
    }

    @Override
    public String getAggregateId() {
        return mAggregateId;
    }

    @Override
    public String getAggregateType() {
        return mAggregateType;
    }

    @Override
    public String getPayload() {
        return mPayload;
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public Long getTimestamp() {
        return mTimestamp;
    }
}
