/*
 * A Bukkit plugin that gives players commands to change game mode, open a crafting grid, toggle
 * flight, heal, kill themselves, set and use a stored spawn point, and read a join counter kept
 * per player name. All of its state lives in the plugin config: setspawn writes the Spawn.x,
 * Spawn.y, Spawn.z and Spawn.world keys, which the spawn command and the respawn and entrar
 * handlers read back. entrar raises a counter stored under the player's name, and jlist reads that
 * counter. Message texts come from config keys, and each & in them is replaced with § so that they
 * show as color codes.
 */
package com.gmail.DarkGalaxyBr;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One class is both the plugin entry point and the event listener, so every handler below shares
 * the same getConfig() instance with the commands.
 */
public class Main
  extends JavaPlugin
  implements Listener
{
  public void onEnable()
  {
    Bukkit.getConsoleSender().sendMessage("§aGardensentials §efue cargado correctamente");
    // Registering this object is what makes the three @EventHandler methods fire; without it,
    // joins and respawns are never seen.
    Bukkit.getPluginManager().registerEvents(this, this);
    // copyDefaults(true) merges the default values into the loaded config, and saveConfig() then
    // writes them out, so that the message keys read later exist in the file.
    getConfig().options().copyDefaults(true);
    saveConfig();
  }
  
  public void onDisable()
  {
    Bukkit.getConsoleSender().sendMessage("§aGardensentials §efue desactivado correctamente");
  }
  
  /**
   * Dispatch is a chain of name checks in which each matched branch returns true. Only an unknown
   * name falls through to false, which lets Bukkit show the command's usage.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // This check runs before any name test, so the console gets this reply for every command this
    // method handles.
    if (!(sender instanceof Player))
    {
      sender.sendMessage("§cSolo los jugadores pueden usar este comando");
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("gardenpark"))
    {
      // The console was turned away above, so every branch can cast the sender to Player.
      Player p = (Player)sender;
      p.sendMessage("§e-------------------------------------");
      p.sendMessage("§6GardenPark §7- §6by PluginAuthor");
      p.sendMessage("§e");
      p.sendMessage("§7/c §f- §7ponte en modo creativo");
      p.sendMessage("§7/s §f- §7ponte en modo survival");
      p.sendMessage("§7/a §f- §7ponte en modo aventura");
      p.sendMessage("§7/e §f- §7ponte en modo espectador");
      p.sendMessage("§7/vida §f- §7curate al maximo");
      p.sendMessage("§7/killme §f- §7suicidate tu mismo");
      p.sendMessage("§7/volaron §f- §7modo de vuelo activado");
      p.sendMessage("§7/volaroff §f- §7modo de vuelo desactivado");
      p.sendMessage("§7/jlist §f- §7mira cuantas veces llevas entrando");
      p.sendMessage("§7/setspawn §f- §7coloca el spawn del servidor");
      p.sendMessage("§7/spawn §f- §7para volver al punto de spawn");
      p.sendMessage("§e");
      p.sendMessage("§e-------------------------------------");
      p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("c"))
    {
      Player p = (Player)sender;
      // The cast comes before the permission test so that the refusal branch can also play the
      // rejection sound to the player.
      if (sender.hasPermission("c.use"))
      {
        p.setGameMode(GameMode.CREATIVE);
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
        p.sendMessage(getConfig().getString("msgcreativo").replace("&", "§"));
      }
      else
      {
        sender.sendMessage(getConfig().getString("creativonoperm").replace("&", "§"));
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
      }
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("mesa"))
    {
      Player p = (Player)sender;
      if (sender.hasPermission("mesa.use"))
      {
        // The second argument, true, opens the crafting grid even though no workbench block is at
        // that location.
        p.openWorkbench(p.getPlayer().getLocation(), true);
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
        p.sendMessage(getConfig().getString("msgmesa").replace("&", "§"));
      }
      else
      {
        sender.sendMessage(getConfig().getString("mesanoperm").replace("&", "§"));
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
      }
      return true;
     
    }
    if (cmd.getName().equalsIgnoreCase("volaron"))
    {
      if (sender.hasPermission("volar.use"))
      {
        Player p = (Player)sender;
        // Flight must be allowed before setFlying(true), because Bukkit refuses to make a player
        // fly while allow-flight is off.
        p.setAllowFlight(true);
        p.setFlying(true);
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
        p.sendMessage(getConfig().getString("msgflyon").replace("&", "§"));
      }
      else
      {
        sender.sendMessage(getConfig().getString("novolarperm").replace("&", "§"));
      }
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("volaroff"))
    {
      if (sender.hasPermission("volar.use"))
      {
        Player p = (Player)sender;
        
        // Only the current flight stops; allow-flight stays on, so the player can still start
        // flying again by double-jumping.
        p.setFlying(false);
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
        p.sendMessage(getConfig().getString("msgflyoff").replace("&", "§"));
      }
      else
      {
        // This refusal text is fixed in code, unlike the other refusals, which come from the
        // config.
        sender.sendMessage("§cTu no tienes permiso de usar este comando");
      }
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("s"))
    {
      Player p = (Player)sender;
      if (sender.hasPermission("s.use"))
      {
        p.setGameMode(GameMode.SURVIVAL);
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
        p.sendMessage(getConfig().getString("msgsurvival").replace("&", "§"));
      }
      else
      {
        sender.sendMessage(getConfig().getString("survivalnoperm").replace("&", "§"));
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
      }
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("a"))
    {
      Player p = (Player)sender;
      if (sender.hasPermission("a.use"))
      {
        p.setGameMode(GameMode.ADVENTURE);
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
        p.sendMessage(getConfig().getString("msgaventura").replace("&", "§"));
      }
      else
      {
        sender.sendMessage(getConfig().getString("aventuranoperm").replace("&", "§"));
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
      }
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("e"))
    {
      Player p = (Player)sender;
      if (sender.hasPermission("e.use"))
      {
        p.setGameMode(GameMode.SPECTATOR);
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
        p.sendMessage(getConfig().getString("msgespectador").replace("&", "§"));
      }
      else
      {
        sender.sendMessage(getConfig().getString("espectadornoperm").replace("&", "§"));
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
      }
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("vida"))
    {
      Player p = (Player)sender;
      if (sender.hasPermission("vida.use"))
      {
        // These are fixed values rather than the player's own maximum: 20 health is ten hearts,
        // and 20 food is a full hunger bar.
        p.setHealth(20.0D);
        p.setFoodLevel(20);
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
        p.sendMessage(getConfig().getString("msgvida").replace("&", "§"));
      }
      else
      {
        sender.sendMessage(getConfig().getString("vidanoperm").replace("&", "§"));
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
      }
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("killme"))
    {
      Player p = (Player)sender;
      if (sender.hasPermission("killme.use"))
      {
        // Health 0 kills the player, and the respawn that follows passes through the respawn
        // handler below.
        p.setHealth(0.0D);
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.ENDERDRAGON_DEATH, 1.0F, 1.0F);
        p.sendMessage(getConfig().getString("msgkillme").replace("&", "§"));
      }
      else
      {
        sender.sendMessage(getConfig().getString("nokillperm").replace("&", "§"));
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
      }
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("jlist"))
    {
      if (sender.hasPermission("jlist.use"))
      {
        Player p = (Player)sender;
        // getInt returns 0 when no entry exists for this name, so a player who has never been
        // counted is told 0.
        int n = getConfig().getInt(p.getPlayer().getName());
        // The %total% placeholder in the jlist message is replaced with the stored join count.
        p.sendMessage(getConfig().getString("jlist").replace("&", "§").replace("%total%", String.valueOf(n)));
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
      }
      else
      {
        sender.sendMessage("§cTu no tienes permiso de usar este comando");
      }
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("setspawn"))
    {
      Player p = (Player)sender;
      if (sender.hasPermission("set.spawn"))
      {
        // Rounding down keeps the block the player stands in, so 10.7 is stored as 10 and -3.4 as -4.
        // Yaw and pitch are not stored, so facing is not restored on teleport.
        getConfig().set("Spawn.x", (int)Math.floor(p.getLocation().getX()));
        getConfig().set("Spawn.y", (int)Math.floor(p.getLocation().getY()));
        getConfig().set("Spawn.z", (int)Math.floor(p.getLocation().getZ()));
        getConfig().set("Spawn.world", p.getWorld().getName());
        // The save writes the new spawn to disk, and the reload then re-reads the file, so the
        // message below comes from the freshly loaded config.
        saveConfig();
        reloadConfig();
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
        p.sendMessage(getConfig().getString("Setspawn").replace("&", "§"));
      }
      else
      {
        sender.sendMessage(getConfig().getString("nosetspawn").replace("&", "§"));
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
      }
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("spawn"))
    {
      if (sender.hasPermission("spawn.use"))
      {
        Player p = (Player)sender;
        // A missing key reads as 0, so coordinates that were never set give 0, 0, 0; the world
        // check below is what tells a real spawn apart.
        int x = getConfig().getInt("Spawn.x");
        int y = getConfig().getInt("Spawn.y");
        int z = getConfig().getInt("Spawn.z");
        String mundo = getConfig().getString("Spawn.world");
        // The whole-number coordinates put the player on the block corner, for example x 10.0
        // rather than the block center at 10.5.
        Location l = new Location(Bukkit.getWorld(mundo), x, y, z);
        // A null world, whether the name was never stored or names no loaded world, is treated as
        // no spawn having been set.
        if (l.getWorld() == null)
        {
          p.sendMessage("§cEl spawn no ha sido colocado");
          return true;
        }
        p.teleport(l);
        p.sendMessage(getConfig().getString("spawnspawn").replace("&", "§"));
        p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.PORTAL_TRAVEL, 1.0F, 1.0F);
      }
      else
      {
        sender.sendMessage(getConfig().getString("nospawn").replace("&", "§"));
      }
      return true;
    }
    return false;
  }
  
  /**
   * This handler and entrar both receive every join. entrar also clears the join message when a
   * spawn is set, so whichever of them runs last decides the broadcast text.
   */
  @EventHandler
  public void join(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    e.setJoinMessage(null);
    e.getPlayer().playSound(p.getPlayer().getLocation(), Sound.FIREWORK_LARGE_BLAST2, 1.0F, 1.0F);
    e.setJoinMessage(getConfig().getString("joinmessage").replace("&", "§"));
  }
  
  @EventHandler
  public void respawn(PlayerRespawnEvent e)
  {
    // The spawn counts as set unless the stored world string contains "null", so a world name that
    // contains that text is also skipped.
    if (!getConfig().getString("Spawn.world").contains("null"))
    {
      Player p = e.getPlayer();
      e.getPlayer().playSound(p.getPlayer().getLocation(), Sound.FIREWORK_LARGE_BLAST2, 1.0F, 1.0F);
      int x = getConfig().getInt("Spawn.x");
      int y = getConfig().getInt("Spawn.y");
      int z = getConfig().getInt("Spawn.z");
      String mundo = getConfig().getString("Spawn.world");
      Location l = new Location(Bukkit.getWorld(mundo), x, y, z);
      // Setting this replaces the location the server would otherwise pick, such as a bed or the
      // world spawn, with the stored spawn.
      e.setRespawnLocation(l);
      getConfig().getInt(e.getPlayer().getName());
      p.sendMessage("§aHas revivido");
    }
  }
  
  @EventHandler
  public void entrar(PlayerJoinEvent e)
  {
    // The same "null" test as in respawn decides whether a joining player is moved to the stored
    // spawn.
    if (!getConfig().getString("Spawn.world").contains("null"))
    {
      Player p = e.getPlayer();
      e.setJoinMessage(null);
      e.getPlayer().playSound(p.getPlayer().getLocation(), Sound.FIREWORK_LARGE_BLAST2, 1.0F, 1.0F);
      int x = getConfig().getInt("Spawn.x");
      int y = getConfig().getInt("Spawn.y");
      int z = getConfig().getInt("Spawn.z");
      String mundo = getConfig().getString("Spawn.world");
      Location l = new Location(Bukkit.getWorld(mundo), x, y, z);
      // Every join, including a player's first, sends the player to the stored spawn whenever one
      // is set.
      e.getPlayer().teleport(l);
      // This count is read before the counter below is raised, so the message shows earlier joins
      // only: on a player's third join the config still holds 2, and 2 is shown.
      int n = getConfig().getInt(e.getPlayer().getName());
      e.getPlayer().sendMessage(getConfig().getString("jlist").replace("&", "§").replace("%total%", String.valueOf(n)));
    }
    // Join counter per player name, stored at the config root
    if (getConfig().getString(e.getPlayer().getName()) == null)
    {
      getConfig().set(e.getPlayer().getName(), 1);
    }
    else
    {
      int n = getConfig().getInt(e.getPlayer().getName());
      getConfig().set(e.getPlayer().getName(), n + 1);
    }
    // The file is written on every join so that the counter survives a restart.
    saveConfig();
  }
}
