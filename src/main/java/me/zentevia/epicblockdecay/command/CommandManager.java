package me.zentevia.epicblockdecay.command;

import java.util.ArrayList;
import java.util.List;

import me.zentevia.epicblockdecay.EpicBlockDecay;
import me.zentevia.epicblockdecay.configuration.ConfigValues;
import me.zentevia.epicblockdecay.nms.NMS;
import me.zentevia.epicblockdecay.utils.Permissions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Runs /epicblockdecay reload and completes its argument.
 */
public class CommandManager implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // No argument or an unknown one shows the usage line from plugin.yml.
        if (args.length == 0 || !args[0].equalsIgnoreCase("reload")) return false;
        // Refusing still returns true, so a player without the node gets only the refusal and not
        // the usage line as well.
        if (!sender.hasPermission(Permissions.RELOAD_PERMISSION)) {
            sender.sendMessage(message(ConfigValues.MESSAGES_NOT_PERMISSION, sender));
            return true;
        }
        // Reloads before the new NMS below is built, so the new task reads the edited config.
        EpicBlockDecay.getInstance().reloadConfig();
        // The running task keeps the delay it was started with, so a new one starts for the new delay.
        EpicBlockDecay.nms.stop();
        EpicBlockDecay.nms = new NMS(EpicBlockDecay.getInstance());
        sender.sendMessage(message(ConfigValues.MESSAGES_RELOAD, sender));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        // Any case of the typed prefix matches, and an empty one offers reload at once; later
        // arguments get nothing.
        if (args.length == 1 && "reload".startsWith(args[0].toLowerCase())) {
            completions.add("reload");
        }
        return completions;
    }

    /**
     * Players get the text filled for themselves; the console and other senders get the form with
     * no player.
     */
    private static String message(ConfigValues value, CommandSender sender) {
        return sender instanceof Player ? value.parse().parseString((Player) sender) : value.parse().parseString();
    }
}
