// Stand-in for Minecraft's Commands: only which commands a server registers.
package net.minecraft.commands;

public class Commands {

    public enum CommandSelection {
        ALL, DEDICATED, INTEGRATED
    }
}
