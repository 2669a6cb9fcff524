// Stand-in for the server's API: only what the plug-in and the stand-in server call.
// What is sent to a sender shows on standard output as one line that names it.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender
{
  private final String name;
  
  public CommandSender(String name)
  {
    this.name = name;
  }
  
  public String getName()
  {
    return name;
  }
  
  protected void show(String what)
  {
    System.out.println("[" + name + "] " + what);
  }
  
  public void sendMessage(String message)
  {
    show("mensaje: " + message);
  }
  
  public boolean hasPermission(String permission)
  {
    return Bukkit.isOp(name);
  }
}
