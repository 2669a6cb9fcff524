// Stand-in for the server's API: only what the plug-in and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent
{
  private final Player player;
  private Location respawnLocation;
  
  public PlayerRespawnEvent(Player player)
  {
    this.player = player;
    respawnLocation = player.getLocation();
  }
  
  public Player getPlayer()
  {
    return player;
  }
  
  public Location getRespawnLocation()
  {
    return respawnLocation;
  }
  
  public void setRespawnLocation(Location respawnLocation)
  {
    this.respawnLocation = respawnLocation;
  }
}
