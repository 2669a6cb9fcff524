// Stand-in for the server's API: only what the plug-in and the stand-in server call.
package org.bukkit;

public class World
{
  private final String name;
  
  public World(String name)
  {
    this.name = name;
  }
  
  public String getName()
  {
    return name;
  }
}
