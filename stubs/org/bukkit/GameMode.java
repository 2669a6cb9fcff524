// Stand-in for the server's API: only what the plug-in and the stand-in server call.
package org.bukkit;

public enum GameMode
{
  CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
