/**
 * Host part for commands (stand-in of the game's command setup): the server builds one dispatcher and
 * fires RegisterCommandsEvent on the Forge bus for it; a typed line loses its '/' and runs through the
 * dispatcher, and a line that cannot run is told to the source as a failure.
 */
package standin.host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;

public final class CommandLine {
    private static CommandDispatcher<CommandSourceStack> dispatcher;

    private CommandLine() {
    }

    public static synchronized CommandDispatcher<CommandSourceStack> dispatcher() {
        if (dispatcher == null) {
            Host.boot();
            CommandDispatcher<CommandSourceStack> d = new CommandDispatcher<>();
            Host.post(new RegisterCommandsEvent(d));
            dispatcher = d;
        }
        return dispatcher;
    }

    public static int run(CommandSourceStack source, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            return dispatcher().execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
