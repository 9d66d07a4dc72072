// Stand-in for Brigadier's CommandDispatcher: the command tree that mods register commands into.
package com.mojang.brigadier;

public class CommandDispatcher<S> {
}
