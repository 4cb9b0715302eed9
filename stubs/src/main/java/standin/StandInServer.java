// Part of the stand-in for the Bukkit server (stubs/): the host. It loads a plugin jar (its
// plugin.yml: name, main, version, commands, permissions), registers the plugin's commands before
// onEnable, enables it, runs console lines, and on "stop" or end of input disables it and saves
// the world. The server folder holds world.yml and plugins/<name>/config.yml.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    /** The server folder; the working directory unless a caller sets another. */
    public static File folder = new File(".");
    private static Server server;
    private static JavaPlugin plugin;

    /** Usage: java -jar bukkit-standin-1.0-server.jar PLUGIN.jar, console lines on standard input. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        out.print(start(new File(args[0])));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            out.print(run(line));
        }
        out.print(run("stop"));
        System.exit(0);
    }

    /** Starts a server with the world of the folder and the plugin (a jar or a classes folder) enabled. */
    public static String start(File pluginFile) throws Exception {
        server = new Server();
        Bukkit.setServer(server);
        loadWorld();
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, StandInServer.class.getClassLoader());
        Map<?, ?> yml;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            yml = new Yaml().load(in);
        }
        String name = (String) yml.get("name");
        for (Object command : ((Map<?, ?>) yml.get("commands")).keySet()) {
            server.commands.put(command.toString().toLowerCase(), new PluginCommand(command.toString()));
        }
        for (Map.Entry<?, ?> permission : ((Map<?, ?>) yml.get("permissions")).entrySet()) {
            if (Boolean.TRUE.equals(((Map<?, ?>) permission.getValue()).get("default"))) {
                server.defaultPermissions.add(permission.getKey().toString().toLowerCase());
            }
        }
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(folder, "plugins/" + name));
        plugin.onEnable();
        return server.takeOutput();
    }

    /** Runs one console line (see STANDIN.md) and returns what the server printed for it. */
    public static String run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "op":
                    player(w[1]).op = true;
                    break;
                case "join":
                    Player joining = player(w[1]);
                    fire(new PlayerLoginEvent(joining));
                    // The login event's outcome is not checked, so the player comes online even
                    // when a listener cancelled it; on a Bukkit server a disallowed login keeps
                    // the player from joining.
                    joining.online = true;
                    fire(new PlayerJoinEvent(joining));
                    break;
                case "give":
                    online(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2])));
                    break;
                case "kick":
                    online(w[1]).kickPlayer("Kicked by the server.");
                    break;
                case "setblock":
                    Block block = block(w, 1);
                    block.setType(Material.valueOf(w[4]));
                    block.setData(w.length > 5 ? Byte.parseByte(w[5]) : 0);
                    break;
                case "wait":
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) tick();
                    break;
                case "show":
                    if (w.length == 2) show(player(w[1]));
                    else show(block(w, 1));
                    break;
                case "stop":
                    plugin.onDisable();
                    saveWorld();
                    break;
                default:
                    act(online(w[0]), w);
            }
        } catch (RuntimeException e) {
            server.print("? unknown: " + line);
        }
        return server.takeOutput();
    }

    private static void act(Player p, String[] w) {
        if (w[1].startsWith("/")) {
            PluginCommand command = server.commands.get(w[1].substring(1).toLowerCase());
            String[] args = Arrays.copyOfRange(w, 2, w.length);
            try {
                command.execute(p, w[1].substring(1), args);
            } catch (RuntimeException e) {
                server.report(e);
            }
            return;
        }
        switch (w[1]) {
            case "move":
                Location to = new Location(server.world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                if (fire(new PlayerMoveEvent(p))) p.teleport(to);
                break;
            case "left":
            case "right":
                Block clicked = w.length > 2 || w[1].equals("left") ? block(w, 2) : null;
                if (clicked != null) p.clickedBlock = clicked;
                Action action = w[1].equals("left") ? Action.LEFT_CLICK_BLOCK : clicked == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
                fire(new PlayerInteractEvent(p, action, clicked));
                break;
            case "hold":
                p.heldSlot = Integer.parseInt(w[2]);
                break;
            case "break":
                Block broken = block(w, 2);
                if (fire(new BlockBreakEvent(broken, p))) broken.setType(Material.AIR);
                break;
            case "place":
                Block placed = block(w, 2);
                Material material = Material.valueOf(w[5]);
                if (fire(new BlockPlaceEvent(placed, p))) placed.setType(material);
                break;
            case "hit":
            case "punch":
                Player victim = online(w[2]);
                Entity damager = w[1].equals("hit") ? p.lastSnowball : p;
                if (damager == null) throw new IllegalStateException("no snowball");
                EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(damager, victim, damager == p ? 1 : 0);
                if (fire(damage)) victim.setHealth(Math.max(0, victim.getHealth() - damage.getDamage()));
                break;
            case "drop":
                if (fire(new PlayerDropItemEvent(p))) p.getInventory().setItem(p.heldSlot, null);
                break;
            case "click":
                fire(new InventoryClickEvent(p));
                break;
            case "open":
                fire(new InventoryOpenEvent(p));
                break;
            case "hunger":
                fire(new FoodLevelChangeEvent(p));
                break;
            case "quit":
                p.quit();
                break;
            default:
                throw new IllegalArgumentException(w[1]);
        }
    }

    /** Calls the listeners; true when no listener cancelled the event. */
    private static boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) server.print("cancelled: " + event.getClass().getSimpleName());
        return !event.isCancelled();
    }

    /** One tick: the scheduler's due tasks, then falling blocks move (gravity 0.04 a tick). */
    private static void tick() {
        server.getScheduler().tick();
        for (FallingBlock falling : new ArrayList<>(server.world.fallingBlocks)) {
            Location at = falling.getLocation();
            Vector v = falling.getVelocity();
            Location next = new Location(server.world, at.getX() + v.getX(), at.getY() + v.getY(), at.getZ() + v.getZ());
            // The 0.04 is taken off only after the move and the velocity is never damped, unlike
            // Minecraft, where a falling block gains the 0.04 downward pull before it moves and
            // then has its velocity scaled by 0.98 each tick, so paths here fall somewhat
            // differently.
            falling.setVelocity(new Vector(v.getX(), v.getY() - 0.04, v.getZ()));
            if (next.getBlock().getType() == Material.AIR && next.getY() > 0) {
                falling.teleport(next);
                continue;
            }
            server.world.fallingBlocks.remove(falling);
            if (fire(new EntityChangeBlockEvent(falling, at.getBlock())) && !falling.isDead()) {
                at.getBlock().setType(falling.getMaterial());
            }
        }
    }

    private static Player player(String name) {
        return server.players.computeIfAbsent(name.toLowerCase(), key -> new Player(name, server.world));
    }

    private static Player online(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private static Block block(String[] w, int i) {
        return server.world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private static void show(Player p) {
        server.print(p.getName() + (p.isOnline() ? "" : " (offline)") + " at " + p.getLocation() + " health " + p.getHealth()
                + " level " + p.getLevel() + " " + p.getGameMode() + " holding " + p.heldSlot);
        show("armour ", p.getInventory().getArmorContents());
        show("slot ", p.getInventory().getContents());
    }

    private static void show(String label, ItemStack[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) continue;
            ItemMeta meta = items[i].getItemMeta();
            String name = meta == null || meta.getDisplayName() == null ? "" : " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"";
            String lore = meta == null || meta.getLore() == null ? "" : " lore " + meta.getLore();
            server.print(label + i + ": " + items[i].getType() + name + lore);
        }
    }

    private static void show(Block block) {
        String lines = block.getState() instanceof Sign ? " [" + ChatColor.stripColor(String.join("|", ((Sign) block.getState()).getLines())) + "]" : "";
        server.print(block.getLocation() + ": " + block.getType() + " " + block.getData() + lines);
    }

    /** world.yml: each changed block under "blocks.x,y,z" with its type, data and sign lines. */
    private static void saveWorld() {
        File file = new File(folder, "world.yml");
        FileConfiguration world = FileConfiguration.load(file);
        world.set("blocks", null);
        for (Block block : server.world.blocks.values()) {
            Location l = block.getLocation();
            if (block.getType() == (l.getBlockY() < 64 ? Material.GRASS : Material.AIR) && block.getData() == 0) continue;
            String path = "blocks." + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ() + ".";
            world.set(path + "type", block.getType().name());
            world.set(path + "data", (int) block.getData());
            if (block.getState() instanceof Sign) world.set(path + "lines", String.join("\n", ((Sign) block.getState()).getLines()));
        }
        world.save(file);
    }

    private static void loadWorld() {
        FileConfiguration world = FileConfiguration.load(new File(folder, "world.yml"));
        if (world.getConfigurationSection("blocks") == null) return;
        for (String key : world.getConfigurationSection("blocks").getKeys(false)) {
            String[] xyz = key.split(",");
            Block block = server.world.getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            block.setType(Material.valueOf(world.getString("blocks." + key + ".type")));
            block.setData((byte) world.getDouble("blocks." + key + ".data"));
            String lines = world.getString("blocks." + key + ".lines");
            if (lines == null) continue;
            Sign sign = (Sign) block.getState();
            String[] line = lines.split("\n", -1);
            for (int i = 0; i < 4; i++) sign.setLine(i, line[i]);
            sign.update();
        }
    }
}
