// Stand-in for the Minecraft server: a plug-in's command from its plugin.yml.
package org.bukkit.command;

import java.util.Collections;
import java.util.List;

public class Command {
    final String usage;
    CommandExecutor executor;
    TabCompleter completer;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /**
     * Unlike Bukkit, no command permission is checked before the executor runs.
     */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args) && usage != null) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        return completer == null ? Collections.<String>emptyList() : completer.onTabComplete(sender, this, label, args);
    }
}
