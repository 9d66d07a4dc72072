// Stand-in for NeoForge's IModInfo: a mod's id and version from its metadata.
package net.neoforged.neoforgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public interface IModInfo {

    String getModId();

    ArtifactVersion getVersion();
}
