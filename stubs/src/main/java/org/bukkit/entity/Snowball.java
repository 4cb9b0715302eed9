// Part of the stand-in for the Bukkit server (stubs/): a thrown snowball.
package org.bukkit.entity;

public class Snowball extends Entity {
    private final Player shooter;

    public Snowball(Player shooter) {
        super(shooter.getLocation());
        this.shooter = shooter;
    }

    public Entity getShooter() {
        return shooter;
    }
}
