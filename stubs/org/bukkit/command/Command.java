// Stand-in for the Paper API's Command.
package org.bukkit.command;

/**
 * Unlike Bukkit's abstract Command, this is concrete.
 */
public class Command {

    public CommandExecutor executor;
    public TabCompleter completer;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }
}
