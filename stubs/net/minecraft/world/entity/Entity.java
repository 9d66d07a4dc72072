// Stand-in for Minecraft's Entity: an entity in a level, holding NeoForge data attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
    private final Level level;
    protected final SynchedEntityData entityData = new SynchedEntityData();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, AttachmentType::createDefault);
    }

    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T data) {
        // NeoForge rejects null data, but this stub stores it, so hasData then reports true.
        return (T) attachments.put(type, data);
    }

    public boolean hasData(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getExistingData(AttachmentType<T> type) {
        return Optional.ofNullable((T) attachments.get(type));
    }

    @SuppressWarnings("unchecked")
    public <T> T removeData(AttachmentType<T> type) {
        return (T) attachments.remove(type);
    }
}
