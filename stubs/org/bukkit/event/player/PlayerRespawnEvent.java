// Stand-in for the server's API: only what the plug-in and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent
{
  private final Player player;
  
  public PlayerRespawnEvent(Player player)
  {
    this.player = player;
  }
  
  public Player getPlayer()
  {
    return player;
  }
}
