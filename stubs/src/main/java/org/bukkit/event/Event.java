// Part of the stand-in for the Bukkit server (stubs/): the base of every event; the console acts on
// an event only when no listener cancelled it.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
