package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Hunting kebbits", register = true)
public class KebbitHuntTask extends BaseTask {
  private static String[] strings;

  static {
    initStrings();
  }

  private static final RectangularArea huntArea =
      new RectangularArea(
          new WorldPoint(2366, 3594, 0),
          new WorldPoint(2374, 3585, 0));
  private static final WorldPoint huntSpot = new WorldPoint(2373, 3602, 0);
  private int targetCount = 2;
  private boolean dialogPending;

  @Inject
  public KebbitHuntTask(TrapManager registry, SquireHunterConfig config) {
    super(registry, config, HunterCategory.FALCONRY);
  }

  @Override
  protected boolean executeTask() {
    if (getConfig().method() != HunterCategory.FALCONRY) {
      return false;
    }

    if (dialogPending) {
      return interactOrWalk();
    }

    if (manageRun()) {
      return true;
    }

    if (getConfig().buryBones()) {
      Item bones = Inventory.getFirst(strings[0]);
      if (bones != null) {
        bones.interact(strings[1]);
      }
    }

    List<Item> kebbits = Inventory.getAll(i -> i.getName()
            .contains(strings[13]));
    if (!getConfig().buryBones()) {
      kebbits.addAll(Inventory.getAll(strings[2]));
    }

    if (kebbits.size() > targetCount) {
      targetCount = Rand.nextInt(1, 5);
      kebbits.forEach(item -> item.interact(strings[12]));
    }

    NPC npc = Static.getClient().getHintArrowNpc();
    if (npc != null && npc.hasAction(strings[3])) {
      npc.interact(strings[4]);
      return true;
    }

    if (huntArea.getCenter().distanceTo(Players.getLocal()) > 10) {
      Movement.setDestination(huntArea.getCenter());
      return true;
    }

    npc = NpcLocator.findTarget();
    if (npc != null) {
      npc.interact(strings[5]);
      return true;
    }

    return true;
  }

  private boolean interactOrWalk() {
    if (Dialog.getText() != null && Dialog.getText().contains(strings[6])) {
      dialogPending = false;
      return true;
    }

    if (Dialog.canContinue()) {
      Dialog.continueSpace();
      return true;
    }

    if (Dialog.isViewingOptions()) {
      Dialog.chooseOption(s -> s.contains(strings[11]));
      return true;
    }

    NPC nearest = NPCs.getNearest(strings[7]);
    if (nearest != null) {
      nearest.interact(strings[8]);
      return true;
    }

    if (huntSpot.distanceTo(Players.getLocal()) > 10) {
      Movement.walkTo(huntSpot);
      return true;
    }

    return true;
  }

  @Subscribe
  public void onChatMessage(ChatMessage event) {
    if (event.getType() != ChatMessageType.PUBLICCHAT &&
        event.getMessage().contains(strings[9])) {
      dialogPending = true;
    }

    if (event.getType() != ChatMessageType.PUBLICCHAT &&
        event.getMessage().contains(strings[10])) {
      dialogPending = true;
    }
  }

  private int runEnergyTarget = 20;

  private boolean manageRun() {
    if (!Movement.isRunEnabled()) {
      if (Movement.getRunEnergy() > runEnergyTarget) {
        runEnergyTarget = Rand.nextInt(5, 25);
        Movement.toggleRun();
        return true;
      }
    }

    return false;
  }

  private static void initStrings() {
    strings = new String[14];
    strings[0] = xorDecode("", "");
    strings[1] = digestKeyDecrypt("", "");
    strings[2] = desDecrypt("", "");
    strings[3] = desDecrypt("", "");
    strings[4] = digestKeyDecrypt("", "");
    strings[5] = xorDecode("", "");
    strings[6] = desDecrypt("", "");
    strings[7] = xorDecode("", "");
    strings[8] = xorDecode("", "");
    strings[9] = desDecrypt("", "");
    strings[10] = desDecrypt("", "");
    strings[11] = digestKeyDecrypt("", "");
    strings[12] = digestKeyDecrypt("", "");
    strings[13] = xorDecode("", "");
  }

  // Decrypts Base64 DES data with a key taken from the first 8 bytes of the key text's digest.
  private static String desDecrypt(String data, String key) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
          .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      return new String(cipher.doFinal(Base64.getDecoder()
          .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  // Decrypts Base64 data with a key made from the full digest of the key text.
  private static String digestKeyDecrypt(String data, String key) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
          .digest(key.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      return new String(cipher.doFinal(Base64.getDecoder()
          .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  // Base64-decodes the data and XORs it with the key, repeating the key as needed.
  private static String xorDecode(String data, String key) {
    data = new String(Base64.getDecoder()
        .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder result = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = 0;
    for (char c : data.toCharArray()) {
      result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
      keyIndex++;
    }
    return String.valueOf(result);
  }
}
