/*
 * Declares one method that returns an object typed as the requested class.
 */
package br.com.ellatro.event.driven.bus.autoscan;

public interface BeanFactory {

    <R> R createBean(Class<R> clazz);
}
