// Stand-in for NeoForge's ResourceHandler: slots of resources that take amounts within a transaction.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.resource.Resource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public interface ResourceHandler<T extends Resource> {

    int size();

    T getResource(int index);

    int getAmountAsInt(int index);

    /** Inserts up to the amount; returns how much was taken. */
    int insert(T resource, int amount, TransactionContext transaction);
}
