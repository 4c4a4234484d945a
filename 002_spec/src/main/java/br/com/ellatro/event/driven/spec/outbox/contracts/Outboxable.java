package br.com.ellatro.event.driven.spec.outbox.contracts;

/**
 * Interface para indicar classe como possível para uso no Outbox.
 */
public interface Outboxable {

    String getAggregateId();

    String getAggregateType();

    String getPayload();

    String getType();

    /**
     * Boxed Long, so an implementation may return null here.
     */
    Long getTimestamp();

}
