/*
 * Overrides the player count and player sample a server reports to server list pings. onEnable
 * loads four config values into fields, then registers this object as the /onlineplayers executor,
 * its tab completer and an event listener. The command changes those fields and writes each change
 * back to the plugin config so it survives a restart, while onPing reads the same fields on every
 * ping. A fake count of -1 leaves the real count and sample untouched.
 */
package com.BRARIBEX.fakecount;

import com.destroystokyo.paper.event.server.PaperServerListPingEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class FakeCountPlugin extends JavaPlugin implements Listener, CommandExecutor, TabCompleter {

    /**
     * Negative (the -1 default or after reset) means no override; any value from 0 up replaces the
     * reported count.
     */
    private int fakeCount;
    private List<String> placeholderNames;
    private boolean showNamesInServerlist;
    private boolean showNamesInTab;

    @Override
    public void onEnable() {
        // Writes the bundled default config only when none exists yet, so loadConfigValues reads
        // stored values or those defaults.
        saveDefaultConfig();
        loadConfigValues();

        // getCommand returns null if the command is not declared in the plugin descriptor, so both
        // calls depend on that entry.
        getCommand("onlineplayers").setExecutor(this);
        getCommand("onlineplayers").setTabCompleter(this);

        getServer().getPluginManager().registerEvents(this, this);
    }

    private void loadConfigValues() {
        FileConfiguration cfg = getConfig();
        fakeCount = cfg.getInt("fake-count", -1);
        placeholderNames = cfg.getStringList("placeholder-names");
        showNamesInServerlist = cfg.getBoolean("show-names-in-serverlist", true);
        showNamesInTab = cfg.getBoolean("show-names-in-tab", true);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The permission is checked before any argument is parsed, so unauthorised senders never
        // change state.
        if (!sender.hasPermission("fakeplayercount.use")) {
            sender.sendMessage("No permission");
            return true;
        }

        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("reset")) {
                fakeCount = -1;
                getConfig().set("fake-count", -1);
                saveConfig();
                sender.sendMessage(ChatColor.GREEN + "Fake count reset");
                return true;
            }

            // Anything other than reset must parse as a non-negative int: "-3" parses but is
            // rejected below, while "abc" or a number beyond int range throws and reports Invalid
            // number.
            try {
                int val = Integer.parseInt(args[0]);
                if (val < 0) {
                    sender.sendMessage(ChatColor.RED + "Value must be >= 0 or 'reset'");
                    return true;
                }
                fakeCount = val;
                getConfig().set("fake-count", fakeCount);
                saveConfig();
                updateTabNames();
                sender.sendMessage(ChatColor.GREEN + "Fake count set to " + fakeCount);
            } catch (NumberFormatException e) {
                sender.sendMessage(ChatColor.RED + "Invalid number");
            }
            return true;
        } else if (args.length == 2) {
            // Only the disable form exists for server list names; any other second word falls
            // through to the usage message.
            if (args[0].equalsIgnoreCase("names") && args[1].equalsIgnoreCase("disable")) {
                showNamesInServerlist = false;
                getConfig().set("show-names-in-serverlist", false);
                saveConfig();
                sender.sendMessage(ChatColor.GREEN + "Server list placeholder names disabled");
                return true;
            } else if (args[0].equalsIgnoreCase("tabnames")) {
                if (args[1].equalsIgnoreCase("enable")) {
                    showNamesInTab = true;
                    getConfig().set("show-names-in-tab", true);
                    saveConfig();
                    updateTabNames();
                    sender.sendMessage(ChatColor.GREEN + "Tab placeholder names enabled");
                    return true;
                } else if (args[1].equalsIgnoreCase("disable")) {
                    showNamesInTab = false;
                    getConfig().set("show-names-in-tab", false);
                    saveConfig();
                    sender.sendMessage(ChatColor.GREEN + "Tab placeholder names disabled");
                    return true;
                }
            }
        }

        // Every path returns true, so Bukkit never prints its own usage text for this command.
        sender.sendMessage("Usage: /onlineplayers <number|reset|names disable|tabnames enable|tabnames disable>");
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        // Suggestions are not filtered by what has already been typed.
        if (args.length == 1) {
            completions.add("reset");
            completions.add("names");
            completions.add("tabnames");
        } else if (args.length == 2) {
            if (args[0].equalsIgnoreCase("names")) {
                completions.add("disable");
            } else if (args[0].equalsIgnoreCase("tabnames")) {
                completions.add("enable");
                completions.add("disable");
            }
        }
        return completions;
    }

    @EventHandler
    public void onPing(PaperServerListPingEvent event) {
        if (fakeCount >= 0) {
            event.setNumPlayers(fakeCount);

            if (showNamesInServerlist) {
                event.getListedPlayers().clear();
                // The sample is capped at 10 and names cycle by index: fakeCount 25 with names [A,
                // B, C] lists A, B, C, A and so on for 10 entries, while fakeCount 0 or an empty
                // name list leaves the sample empty.
                int sampleSize = placeholderNames.isEmpty() ? 0 : Math.min(fakeCount, 10);
                for (int i = 0; i < sampleSize; i++) {
                    String name = placeholderNames.get(i % placeholderNames.size());
                    // Stable UUID per sample slot
                    UUID uuid = UUID.nameUUIDFromBytes(("fake-player-" + i).getBytes());
                    event.getListedPlayers().add(
                        new PaperServerListPingEvent.ListedPlayerInfo(name, uuid)
                    );
                }
            } else {
                event.getListedPlayers().clear();
            }
        }
    }

    private void updateTabNames() {
        if (!showNamesInTab) return;

        // With fakeCount 5 and 3 players online, 2 extras are needed; a reset value of -1 gives a
        // negative result and returns here.
        int extrasNeeded = fakeCount - Bukkit.getOnlinePlayers().size();
        if (extrasNeeded <= 0) return;

        // Sets each real player's tab list name back to their account name.
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.setPlayerListName(p.getName());
        }
    }
}
