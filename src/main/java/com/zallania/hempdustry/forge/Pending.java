package com.zallania.hempdustry.forge;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A list of work due to run once during startup, when Forge fires an
 * event.
 *
 * @param <E> the event data Forge passes to each piece of work
 */
public final class Pending<E> {
    private final String what;
    /**
     * Null once handOver has run. add treats null as "the event has already fired".
     */
    private List<Consumer<E>> waiting = new ArrayList<>();

    public Pending(String what) {
        this.what = what;
    }

    /**
     * Registers a piece of work to run when the event fires.
     *
     * @param work the work to run, given the event's data
     * @throws IllegalStateException if the event has already fired
     */
    public synchronized void add(Consumer<E> work) {
        if (waiting == null) {
            throw new IllegalStateException("Too late to register " + what + ": Forge has already taken them");
        }
        waiting.add(work);
    }

    /**
     * Runs all the queued work from the event's data and empties the
     * queue.
     *
     * @param event the data from the event firing
     */
    public synchronized void handOver(E event) {
        // Cleared before the work runs, so an add made during handOver throws instead of being
        // lost. A second handOver runs nothing.
        List<Consumer<E>> work = waiting;
        waiting = null;
        if (work != null) {
            work.forEach(each -> each.accept(event));
        }
    }
}
