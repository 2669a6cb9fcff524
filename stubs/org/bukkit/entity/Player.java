// Stand-in for the server's API: only what the plug-in and the stand-in server call.
// Each effect on the player shows on standard output as one line that names them.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player
  extends CommandSender
{
  private Location location;
  private boolean allowFlight;
  
  public Player(String name, Location location)
  {
    super(name);
    this.location = location;
  }
  
  public Player getPlayer()
  {
    return this;
  }
  
  public World getWorld()
  {
    return location.getWorld();
  }
  
  public Location getLocation()
  {
    return location;
  }
  
  public void playSound(Location at, Sound sound, float volume, float pitch)
  {
    show("sonido: " + sound);
  }
  
  public void setGameMode(GameMode mode)
  {
    show("modo de juego: " + mode);
  }
  
  public void setAllowFlight(boolean allow)
  {
    allowFlight = allow;
  }
  
  /** Like the server, refuses to start flight that is not allowed. */
  public void setFlying(boolean flying)
  {
    if (flying && !allowFlight)
    {
      throw new IllegalArgumentException("vuelo no permitido");
    }
    show("vuelo: " + flying);
  }
  
  public void setHealth(double health)
  {
    show("vida: " + health);
  }
  
  public void setFoodLevel(int food)
  {
    show("comida: " + food);
  }
  
  public void openWorkbench(Location at, boolean force)
  {
    show("mesa de trabajo abierta");
  }
  
  public void teleport(Location to)
  {
    show("teletransporte: " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
    location = to;
  }
}
