/** Stand-in for brigadier's CommandContext: carries the source to the command (stubs/, not the real library). */
package com.mojang.brigadier.context;

public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
