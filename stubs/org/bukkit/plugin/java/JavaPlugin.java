// Stand-in for the Paper API's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private Server server;
    private File configFile;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder) {
        this.server = server;
        dataFolder.mkdirs();
        configFile = new File(dataFolder, "config.yml");
    }

    public abstract void onEnable();

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            // Bukkit copies the bundled file verbatim, while this stub writes out the parsed
            // values again.
            config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"));
            saveConfig();
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // A missing file throws here, while Bukkit gives an empty config.
            try (FileInputStream in = new FileInputStream(configFile)) {
                config = new FileConfiguration(in);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            Files.writeString(configFile.toPath(), getConfig().saveToString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
