package com.zallania.hempdustry.neoforge;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Work waiting for a NeoForge event.
 *
 * <p>Work is collected with {@link #add} and run once against the event in
 * {@link #handOver}; adding work after that fails.</p>
 */
public final class Pending<E> {

    private final String what;
    /**
     * This becomes null once the event has been handed over, and that is how add knows it is too
     * late.
     */
    private List<Consumer<E>> waiting = new ArrayList<>();

    public Pending(String what) {
        this.what = what;
    }

    public synchronized void add(Consumer<E> work) {
        if (waiting == null) {
            throw new IllegalStateException("Too late to register " + what + ": NeoForge has already taken them");
        }
        waiting.add(work);
    }

    /** Runs all the work collected so far against the event, and forgets it. */
    public synchronized void handOver(E event) {
        List<Consumer<E>> work = waiting;
        // The queue is cleared before the work runs, so work that calls add throws. A second
        // handOver does nothing.
        waiting = null;
        if (work != null) {
            work.forEach(each -> each.accept(event));
        }
    }
}
