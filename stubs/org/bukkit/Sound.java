// Stand-in for the server's API: only what the plug-in and the stand-in server call.
package org.bukkit;

public enum Sound
{
  ITEM_PICKUP, NOTE_PLING, VILLAGER_NO, ENDERDRAGON_DEATH, LEVEL_UP, PORTAL_TRAVEL, FIREWORK_LARGE_BLAST2
}
