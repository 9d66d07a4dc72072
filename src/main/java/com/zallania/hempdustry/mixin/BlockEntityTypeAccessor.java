package com.zallania.hempdustry.mixin;

import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_2591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes {@link class_2591}'s set of valid blocks for reading and replacing.
 */
@Mixin(class_2591.class)
public interface BlockEntityTypeAccessor {

    @Accessor("field_19315")
    Set<class_2248> hempdustry$validBlocks();

    @Mutable
    @Accessor("field_19315")
    void hempdustry$setValidBlocks(Set<class_2248> blocks);
}
