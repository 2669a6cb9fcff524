// Stand-in for the server's API: only what the plug-in and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
  private File configFile;
  private FileConfiguration config;
  
  /** Called by the server before onEnable: config.yml lives in this folder. */
  public void setDataFolder(File folder)
  {
    configFile = new File(folder, "config.yml");
  }
  
  public void onEnable()
  {
  }
  
  public void onDisable()
  {
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    return false;
  }
  
  public FileConfiguration getConfig()
  {
    if (config == null)
    {
      reloadConfig();
    }
    return config;
  }
  
  /** Reads config.yml back from the data folder, with the plug-in's bundled config.yml as its defaults. */
  public void reloadConfig()
  {
    try
    {
      config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }
  
  public void saveConfig()
  {
    try
    {
      getConfig().save(configFile);
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }
}
