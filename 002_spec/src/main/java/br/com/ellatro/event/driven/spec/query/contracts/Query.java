package br.com.ellatro.event.driven.spec.query.contracts;

import br.com.ellatro.event.driven.spec.message.contracts.Message;

/**
 * Interface de query.
 */
public interface Query<R> extends Message<R> {

}
