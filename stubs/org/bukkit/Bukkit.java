// Stand-in for the server's API: only what the plug-in and the stand-in server call.
// main is the stand-in server: it loads the plug-in named in plugin.yml and takes lines from
// standard input: "join NAME", "op NAME", "NAME /COMMAND ARGS..." (NAME Consola for the console),
// "tp NAME X Y Z", "respawn NAME" and "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit
{
  private static final CommandSender console = new CommandSender("Consola");
  private static World world;
  private static PluginManager pluginManager;
  private static Set<String> ops;
  
  public static CommandSender getConsoleSender()
  {
    return console;
  }
  
  public static PluginManager getPluginManager()
  {
    return pluginManager;
  }
  
  public static World getWorld(String name)
  {
    return world.getName().equals(name) ? world : null;
  }
  
  /** Players given "op" have every permission; the others have none. */
  public static boolean isOp(String name)
  {
    return ops.contains(name);
  }
  
  public static void main(String[] args)
    throws Exception
  {
    run(new BufferedReader(new InputStreamReader(System.in)), new File("."));
  }
  
  /** Runs the server in folder until "stop" or the end of in. */
  public static void run(BufferedReader in, File folder)
    throws Exception
  {
    Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
    Map<?, ?> commands = (Map<?, ?>)description.get("commands");
    world = new World("world");
    pluginManager = new PluginManager();
    ops = new HashSet<>();
    Map<String, Player> players = new HashMap<>();
    JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
    plugin.setDataFolder(new File(folder, "plugins/" + description.get("name")));
    plugin.onEnable();
    for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); )
    {
      String[] w = line.trim().split("\\s+");
      try
      {
        if (w[0].equals("op"))
        {
          ops.add(w[1]);
        }
        else if (w[0].equals("join") || w[0].equals("respawn"))
        {
          // Joins and respawns place the player, at full health and food, where the server spawns them.
          Player p = new Player(w[1], new Location(world, 0, 64, 0));
          players.put(w[1], p);
          if (w[0].equals("join"))
          {
            PlayerJoinEvent e = new PlayerJoinEvent(p, "§e" + w[1] + " ha entrado al servidor");
            pluginManager.callEvent(e);
            if (e.getJoinMessage() != null)
            {
              System.out.println(e.getJoinMessage());
            }
          }
          else
          {
            PlayerRespawnEvent e = new PlayerRespawnEvent(p);
            pluginManager.callEvent(e);
            p.teleport(e.getRespawnLocation());
          }
        }
        else if (w[0].equals("tp"))
        {
          Player p = players.get(w[1]);
          p.teleport(new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
        }
        else if (w.length > 1 && w[1].startsWith("/") && commands.containsKey(w[1].substring(1)))
        {
          String label = w[1].substring(1);
          plugin.onCommand(w[0].equals("Consola") ? console : players.get(w[0]), new Command(label), label, Arrays.copyOfRange(w, 2, w.length));
        }
        else
        {
          System.out.println("Comando desconocido: " + line);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace(System.out);
      }
    }
    plugin.onDisable();
  }
}
