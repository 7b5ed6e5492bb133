/** Stand-in for brigadier's CommandSyntaxException: a command line that cannot run (stubs/, not the real library). */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
