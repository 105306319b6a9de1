// Stand-in for the Paper API's ChatColor: the game's colour codes.
package org.bukkit;

public final class ChatColor {
    public static final String GREEN = "\u00a7a";
    public static final String RED = "\u00a7c";
}
