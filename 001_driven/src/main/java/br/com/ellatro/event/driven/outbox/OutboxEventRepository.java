/*
 * Spring Data storage for outbox events keyed by UUID, with save and lookup inherited from
 * CrudRepository.
 */
package br.com.ellatro.event.driven.outbox;

import java.util.UUID;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface OutboxEventRepository extends CrudRepository<OutboxEvent, UUID> {
}
