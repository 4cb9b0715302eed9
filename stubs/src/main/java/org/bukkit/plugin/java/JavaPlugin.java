// Part of the stand-in for the Bukkit server (stubs/): the base of a plugin, with its description,
// logger and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;
    private final Logger logger = Logger.getAnonymousLogger();

    /** Host side: called by the server before onEnable. Log records go to the console. */
    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                Bukkit.getServer().print("[" + description.getName() + "] " + record.getLevel() + ": " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return logger;
    }

    public FileConfiguration getConfig() {
        // Only the data folder's config.yml is read; unlike Bukkit's JavaPlugin, which also sets
        // the config.yml packed in the plugin jar as defaults, this stub sets no defaults.
        if (config == null) config = FileConfiguration.load(configFile);
        return config;
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }
}
