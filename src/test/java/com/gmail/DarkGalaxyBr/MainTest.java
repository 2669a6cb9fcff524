package com.gmail.DarkGalaxyBr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test starts the stand-in server on its own folder and feeds it lines, after an op named Steve joins. */
public class MainTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  
  private String run(String... lines) throws Exception
  {
    PrintStream console = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Autoflush and UTF-8 keep every line intact, including the § colour codes, for
    // out.toString("UTF-8") to decode.
    System.setOut(new PrintStream(out, true, "UTF-8"));
    try
    {
      // The join comes before op, so Steve's join is handled while he has no permissions; only the
      // lines after it run with him as op.
      Bukkit.run(new BufferedReader(new StringReader("join Steve\nop Steve\n" + String.join("\n", lines))), folder.getRoot());
    }
    finally
    {
      // Restored in finally so that a run which throws does not leave later tests writing into
      // this buffer.
      System.setOut(console);
    }
    return out.toString("UTF-8");
  }
  
  private String config() throws Exception
  {
    return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/Gardensentials/config.yml").toPath()), "UTF-8");
  }
  
  @Test
  public void enableWritesTheDefaults() throws Exception
  {
    // With no extra lines, the enable message must be the very first output, ahead of anything
    // printed for Steve's join.
    assertTrue(run().startsWith("[Consola] mensaje: §aGardensentials §efue cargado correctamente"));
    assertTrue(config().contains("msgcreativo: '&aAhora estas en modo creativo'"));
    assertTrue(config().contains("world: 'null'"));
  }
  
  @Test
  public void gardenparkShowsTheHelp() throws Exception
  {
    assertTrue(run("Steve /gardenpark").contains("§7/spawn §f- §7para volver al punto de spawn\n[Steve] mensaje: §e\n"));
  }
  
  @Test
  public void gameModes() throws Exception
  {
    String out = run("Steve /c", "Steve /s", "Steve /a", "Steve /e");
    assertTrue(out.contains("CREATIVE\n[Steve] sonido: NOTE_PLING\n[Steve] mensaje: §aAhora estas en modo creativo"));
    assertTrue(out.contains("SURVIVAL\n[Steve] sonido: NOTE_PLING\n[Steve] mensaje: §aAhora estas en modo survival"));
    assertTrue(out.contains("ADVENTURE\n[Steve] sonido: NOTE_PLING\n[Steve] mensaje: §aAhora estas en modo aventura"));
    assertTrue(out.contains("SPECTATOR\n[Steve] sonido: NOTE_PLING\n[Steve] mensaje: §aAhora estas en modo espectador"));
  }
  
  @Test
  public void mesaOpensACraftingTable() throws Exception
  {
    assertTrue(run("Steve /mesa").contains("[Steve] mesa de trabajo abierta"));
  }
  
  @Test
  public void flightOnThenOff() throws Exception
  {
    String out = run("Steve /volaron", "Steve /volaroff");
    // The stub's setFlying throws unless flight was allowed first, so a printed vuelo: true shows
    // that /volaron allowed flight before starting it.
    assertTrue(out.contains("vuelo: true\n[Steve] sonido: NOTE_PLING\n[Steve] mensaje: §aModo de vuelo activado"));
    assertTrue(out.contains("vuelo: false\n[Steve] sonido: NOTE_PLING\n[Steve] mensaje: §aModo de vuelo desactivado"));
  }
  
  @Test
  public void vidaHealsAndKillmeKills() throws Exception
  {
    String out = run("Steve /vida", "Steve /killme");
    assertTrue(out.contains("vida: 20.0\n[Steve] comida: 20\n[Steve] sonido: NOTE_PLING\n[Steve] mensaje: §aTe has curado"));
    assertTrue(out.contains("vida: 0.0\n[Steve] sonido: ENDERDRAGON_DEATH\n[Steve] mensaje: §cTe has suicidado"));
  }
  
  @Test
  public void joinCountsAndJlistShowsTheCount() throws Exception
  {
    // There are three joins in all, counting the one run adds itself, hence the count 3 in both
    // the message and config.yml.
    String out = run("join Steve", "join Steve", "Steve /jlist");
    assertTrue(out.contains("§eUn jugador ha entrado al servidor"));
    assertTrue(out.contains("[Steve] mensaje: §eHas entrado §63 §eveces al servidor"));
    assertTrue(config().contains("Steve: 3"));
  }
  
  @Test
  public void setspawnIsKeptAndSpawnGoesThere() throws Exception
  {
    assertTrue(run("Steve /spawn", "tp Steve 10.7 64 -3.4", "Steve /setspawn").contains("[Steve] mensaje: §cEl spawn no ha sido colocado"));
    // The position 10.7, 64, -3.4 is expected to be saved as 10, 64, -4, each coordinate rounded
    // down.
    assertTrue(config().contains("Spawn: {world: world, x: 10, y: 64, z: -4}"));
    // On the second start Steve joins at the spawn, shown his count before this join.
    String out = run("Steve /spawn");
    assertTrue(out.contains("[Steve] teletransporte: world 10.0 64.0 -4.0\n[Steve] mensaje: §eHas entrado §61 §eveces"));
    assertTrue(out.contains("[Steve] teletransporte: world 10.0 64.0 -4.0\n[Steve] mensaje: §aHas vuelto al spawn"));
  }
  
  @Test
  public void respawnGoesToTheSpawnOnceSet() throws Exception
  {
    // With no spawn saved yet, nothing containing revivido may be printed on respawn.
    assertFalse(run("respawn Steve").contains("revivido"));
    assertTrue(run("tp Steve 5 70 5", "Steve /setspawn", "respawn Steve").contains("revivido\n[Steve] teletransporte: world 5.0 70.0 5.0"));
  }
  
  @Test
  public void withoutPermissionEachCommandIsRefused() throws Exception
  {
    String out = run("join Bob", "Bob /c", "Bob /s", "Bob /a", "Bob /e", "Bob /mesa", "Bob /volaron", "Bob /volaroff", "Bob /vida", "Bob /killme", "Bob /jlist", "Bob /setspawn", "Bob /spawn", "Consola /c");
    // Twelve Bob commands plus the console's /c give 13 red refusals; splitting on the marker
    // yields one more piece than there are matches.
    assertEquals(13, out.split("\\[(Bob|Consola)\\] mensaje: §c").length - 1);
    // (?s) lets . cross newlines, so each alternative scans the whole output: no effect line for
    // Bob and no stack trace anywhere.
    assertFalse(out.matches("(?s).*\\[Bob\\] (modo|vuelo|vida|comida|mesa|tele).*|.*Exception.*"));
    assertTrue(config().contains("world: 'null'"));
  }
  
  @Test
  public void unlistedCommandNeverReachesThePlugin() throws Exception
  {
    assertTrue(run("Steve /fly").endsWith("servidor\nComando desconocido: Steve /fly\n[Consola] mensaje: §aGardensentials §efue desactivado correctamente\n"));
  }
}
