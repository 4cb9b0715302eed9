// Part of the stand-in for the Bukkit server (stubs/).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
