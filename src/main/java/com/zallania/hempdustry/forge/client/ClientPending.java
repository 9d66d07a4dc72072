package com.zallania.hempdustry.forge.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A thread-safe buffer of work that needs an event: work added before the event arrives is
 * queued, and the first event hands it over exactly once. */
final class ClientPending<E> {

    private final String what;
    private List<Consumer<E>> waiting = new ArrayList<>();

    ClientPending(String what) {
        this.what = what;
    }

    /** Queue work for the event; fails loudly if the event was already handed over. */
    synchronized void add(Consumer<E> work) {
        if (this.waiting == null)
            throw new IllegalStateException("Too late to register " + this.what + ": Forge has already taken them");
        this.waiting.add(work);
    }

    /** Run all queued work for this event - exactly once, ever. */
    synchronized void handOver(E event) {
        List<Consumer<E>> work = this.waiting;
        // Null marks "already handed over", so add throws from now on, even from work running
        // below.
        this.waiting = null;
        // A second handOver runs nothing.
        if (work != null)
            work.forEach(each -> each.accept(event));
    }
}
