/*
 * Tests the example application end to end through its console output. It also checks the event
 * bus's subscribe, its unsubscribe and its short-circuit result directly.
 */
package br.com.ellatro.event.driven;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import br.com.ellatro.event.driven.bus.event.SimpleEventBus;
import br.com.ellatro.event.driven.bus.event.SimpleEventBusPublisher;
import br.com.ellatro.event.driven.bus.event.SimpleEventBusSubscriber;
import br.com.ellatro.event.driven.spec.event.contracts.Event;
import br.com.ellatro.event.driven.spec.event.contracts.Subscriber;
import br.com.ellatro.event.driven.spec.middleware.contracts.Middleware;
import example.ExampleApplication;

/**
 * The example run as a user would, and the event bus's unsubscribe and result.
 */
@ExtendWith(OutputCaptureExtension.class)
class EventDrivenTest {

    @Test
    void exampleRunsEachNameThroughTheMiddlewaresToTheOutbox(CapturedOutput output) {
        // Passes a blank name and a 300-character name. The first must be printed by the print
        // middleware but stopped by skipBlank; the second must reach the outbox, so the count is
        // 1.
        String name = "n".repeat(300);
        ExampleApplication.main(new String[] {" ", name});
        // (?s) lets .* cross line breaks. The last line has no "passing" entry because the missing
        // handler is detected before any middleware runs.
        assertTrue(output.getOut().matches("(?s).*passing Register\\[name= ]\npassing Register\\[name=" + name
                + "]\npassing Registered\\[.*outbox rows: 1\nnames registry Registered \\d+ \\{\"name\":\"" + name
                + "\"}\nNo handler for example\\.ExampleApplication\\$.*"));
    }

    @Test
    void eventBusUnsubscribesAndReturnsItsResult() {
        SimpleEventBus bus = new SimpleEventBus(List.of());
        SimpleEventBusSubscriber subscriber = new SimpleEventBusSubscriber(bus);
        Subscriber listener = mock(Subscriber.class);
        Event<Object> event = new Event<>() {
        };
        assertTrue(subscriber.<Boolean>subscribe(listener));
        bus.publish(event);
        assertTrue(subscriber.<Boolean>unsubscribe(listener));
        bus.publish(event);
        // Default verify expects exactly one call, proving that the second publish, after
        // unsubscribe, reached nobody.
        verify(listener).onEvent(event);
        // A mock middleware that answers true to every call never invokes next, so publish returns
        // true and no subscriber runs.
        assertEquals(true, new SimpleEventBusPublisher(new SimpleEventBus(List.of(mock(Middleware.class, m -> true))))
                .publish(event));
    }
}
