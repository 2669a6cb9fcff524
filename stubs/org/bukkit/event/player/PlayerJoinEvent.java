// Stand-in for the server's API: only what the plug-in and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent
{
  private final Player player;
  private String joinMessage;
  
  public PlayerJoinEvent(Player player, String joinMessage)
  {
    this.player = player;
    this.joinMessage = joinMessage;
  }
  
  public Player getPlayer()
  {
    return player;
  }
  
  public String getJoinMessage()
  {
    return joinMessage;
  }
  
  public void setJoinMessage(String joinMessage)
  {
    this.joinMessage = joinMessage;
  }
}
