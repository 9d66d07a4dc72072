// Stand-in for NeoForge's TransactionContext: an open transaction that changes can join.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {

    /** Runs the action if the transaction closes without being committed. */
    void onRollback(Runnable undo);
}
