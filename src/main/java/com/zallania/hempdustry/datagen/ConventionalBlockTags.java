/*
 * Defines block tag keys under the c and forge namespaces for data generation, including a forge
 * hemp storage tag.
 */
package com.zallania.hempdustry.datagen;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

final class ConventionalBlockTags {
    private ConventionalBlockTags() {}

    static final class_6862<class_2248> STORAGE_BLOCKS = c("storage_blocks");
    static final class_6862<class_2248> CONCRETES = c("concretes");
    static final class_6862<class_2248> FORGE_STORAGE_BLOCKS = forge("storage_blocks");
    static final class_6862<class_2248> FORGE_HEMP_STORAGE_BLOCKS = forge("storage_blocks/hemp");

    /**
     * Both helpers build a tag key on registry field_41254 from the namespace and path; for
     * example, c("concretes") yields a key for c:concretes.
     */
    private static class_6862<class_2248> c(String path) {
        return class_6862.method_40092(class_7924.field_41254, new class_2960("c", path));
    }

    private static class_6862<class_2248> forge(String path) {
        return class_6862.method_40092(class_7924.field_41254, new class_2960("forge", path));
    }
}
