// Stand-in for Brigadier's CommandSyntaxException: text that failed to parse, with the reason.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
