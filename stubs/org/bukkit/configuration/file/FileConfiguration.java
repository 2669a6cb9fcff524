// Stand-in for the server's API: only what the plug-in and the stand-in server call.
// A YAML configuration: values under dotted paths such as Spawn.x, with the defaults behind them.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
  private final Map<String, Object> root;
  private final Map<String, Object> defaults;
  private boolean copyDefaults;
  
  public FileConfiguration(File file, InputStream defaults)
    throws IOException
  {
    root = file.exists() ? read(new FileInputStream(file)) : new LinkedHashMap<>();
    this.defaults = read(defaults);
  }
  
  private static Map<String, Object> read(InputStream in)
    throws IOException
  {
    try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8))
    {
      Map<String, Object> map = new Yaml().load(r);
      return map == null ? new LinkedHashMap<>() : map;
    }
  }
  
  /**
   * Returns the configuration itself, so copyDefaults is set directly on it; Bukkit's options()
   * returns a separate FileConfigurationOptions object instead.
   */
  public FileConfiguration options()
  {
    return this;
  }
  
  /** With true, save writes the defaults that the file lacks into it as well. */
  public FileConfiguration copyDefaults(boolean value)
  {
    copyDefaults = value;
    return this;
  }
  
  private static Object find(Map<String, Object> map, String path)
  {
    Object value = map;
    for (String key : path.split("\\."))
    {
      value = value instanceof Map ? ((Map<?, ?>)value).get(key) : null;
    }
    return value;
  }
  
  private Object get(String path)
  {
    Object value = find(root, path);
    return value != null ? value : find(defaults, path);
  }
  
  public String getString(String path)
  {
    Object value = get(path);
    return value == null ? null : String.valueOf(value);
  }
  
  public int getInt(String path)
  {
    Object value = get(path);
    return value instanceof Number ? ((Number)value).intValue() : 0;
  }
  
  @SuppressWarnings("unchecked")
  public void set(String path, Object value)
  {
    Map<String, Object> map = root;
    String[] keys = path.split("\\.");
    for (int i = 0; i < keys.length - 1; i++)
    {
      if (!(map.get(keys[i]) instanceof Map))
      {
        map.put(keys[i], new LinkedHashMap<String, Object>());
      }
      map = (Map<String, Object>)map.get(keys[i]);
    }
    map.put(keys[keys.length - 1], value);
  }
  
  public void save(File file)
    throws IOException
  {
    if (copyDefaults)
    {
      defaults.forEach(root::putIfAbsent);
    }
    file.getParentFile().mkdirs();
    try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
    {
      new Yaml().dump(root, w);
    }
  }
}
