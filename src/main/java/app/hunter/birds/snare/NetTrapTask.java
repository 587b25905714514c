package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Checking net trap", priority = 20, blocking = true)
public class NetTrapTask extends BaseTask {
  private static String[] strings;

  static {
    strings = new String[1];
    strings[0] = xorDecode("", "");
  }

  @Inject
  public NetTrapTask(TrapManager registry, SquireHunterConfig config) {
    super(registry, config, HunterCategory.SALLIES);
  }

  @Override
  public boolean executeTask() {
    Map<WorldPoint, SnareSpot> netTrapSpots = getRegistry().getTraps();
    if (netTrapSpots.isEmpty() && !Movement.shouldWalk()) {
      return false;
    }

    if (getRegistry().isBusy()) {
      return false;
    }

    SnareSpot netSpot = null;
    for (WorldPoint p : netTrapSpots.keySet()) {
      SnareSpot s = netTrapSpots.get(p);
      if (s.getState() == SnareState.FULL) {
        netSpot = s;
      }
    }

    if (netSpot == null) {
      return false;
    }

    TileObject netTrap = TileObjects.getNearest(
        8998,
        8986,
        8734,
        8996,
        50717);
    if (netTrap == null) {
      return false;
    }

    netTrap.interact(strings[0]);
    sleep(1);

    return true;
  }

  // Base64-decodes the data and XORs it with the key, repeating the key as needed.
  private static String xorDecode(String data, String key) {
    data = new String(Base64.getDecoder()
        .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder result = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = 0;
    for (int c : data.toCharArray()) {
      result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
      keyIndex++;
    }
    return String.valueOf(result);
  }
}
