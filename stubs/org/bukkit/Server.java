// Stand-in for the Paper server: a console that runs commands, "tab COMMAND", "join NAME", "ping".
package org.bukkit;

import com.destroystokyo.paper.event.server.PaperServerListPingEvent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server interface, this class also serves as console sender and plugin manager.
 */
public class Server implements CommandSender {

    final List<Player> players = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();

    public Server(File pluginsFolder) throws Exception {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    // The server is the console: it holds every permission and prints what it is sent.
    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    /**
     * Bukkit returns a separate PluginManager here, not the server.
     */
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void run(String line) throws Exception {
        boolean tab = line.startsWith("tab ");
        String[] words = line.substring(tab ? 4 : 0).split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        Command command = commands.get(words[0]);
        if (command != null && tab) {
            System.out.println(command.completer.onTabComplete(this, command, words[0], args));
        } else if (command != null) {
            command.executor.onCommand(this, command, words[0], args);
        } else if (words[0].equals("join")) {
            players.add(new Player(args[0]));
        } else if (words[0].equals("ping")) {
            PaperServerListPingEvent event = new PaperServerListPingEvent();
            event.setNumPlayers(players.size());
            // Paper lists each player's own UUID, while this stub gives a random one on every
            // ping.
            for (Player p : players) event.getListedPlayers().add(new PaperServerListPingEvent.ListedPlayerInfo(p.getName(), UUID.randomUUID()));
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    // Unlike Bukkit, every handler method gets the ping event, whatever event type
                    // it declares.
                    if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
                }
            }
            System.out.println(event.getNumPlayers() + " online " + event.getListedPlayers().stream().map(PaperServerListPingEvent.ListedPlayerInfo::name).toList());
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) server.run(in.nextLine());
    }
}
