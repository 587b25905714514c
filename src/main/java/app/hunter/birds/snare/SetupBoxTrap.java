package app.hunter.birds.snare;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(
   name = "Setup Box Trap",
   priority = 20,
   blocking = true
)
public class SetupBoxTrap extends BaseTask {
   private final int[] sourceItemIds;
   private final int[] targetItemIds;
   private final TrapSpot chinSpot = this.getConfig().chinLocation();
   private long lastActionTick;
   private static String[] decryptedStrings;

   @Inject
   public SetupBoxTrap(TrapManager registry, SquireHunterConfig config) {
      super(registry, config, HunterCategory.CHINS);
      // items used on the swamp tar (1939) for tick manipulation
      this.sourceItemIds = new int[]{249, 251, 253, 255};
      // items the knife (946) is used on for tick manipulation
      this.targetItemIds = new int[]{6333, 6332};
      this.lastActionTick = 0L;
   }

   @Override
   public boolean executeTask() {
      Player localPlayer = Players.getLocal();
      if (!this.getRegistry().hasRequiredSupplies() && notEquals(localPlayer.getAnimation(), 5212)) {
         return false;
      } else if (notEquals(localPlayer.getAnimation(), 5212) && !equalsInt(localPlayer.getAnimation(), 5208)) {
         if (this.lastActionTick - 2L > this.getRegistry().getTickCounter().get()) {
            Movement.walkTo(this.chinSpot.getLocation());
            return true;
         } else if (!equals(this.getConfig().method(), HunterCategory.CHINS)) {
            return true;
         } else {
            WorldPoint trapPoint = this.getRegistry().findNearestFreeTile(this.chinSpot);
            if (isNull(trapPoint)) {
               return false;
            } else {
               Tile trapTile = Tiles.getAt(trapPoint);
               if (notNull(trapTile) && notNull(trapTile.getGroundItems())) {
                  // box traps (10008) lying on the trap tile
                  List<TileItem> groundTraps = trapTile.getGroundItems().stream().filter(item -> equalsInt(item.getId(), 10008)).collect(Collectors.toList());
                  if (!groundTraps.isEmpty()) {
                     groundTraps.get(0).interact(decryptedStrings[0]);
                     this.lastActionTick = this.getRegistry().getTickCounter().get() - localPlayer.distanceTo(trapPoint) / 2;
                     return true;
                  }
               }

               if (!localPlayer.getWorldLocation().equals(trapPoint)) {
                  Movement.walkTo(trapPoint, false);
                  return true;
               } else {
                  Item boxTrap = Inventory.getFirst(10008);
                  if (isNull(boxTrap)) {
                     return false;
                  } else {
                     boxTrap.interact(decryptedStrings[1]);
                     this.lastActionTick = this.getRegistry().getTickCounter().get();
                     return true;
                  }
               }
            }
         }
      } else {
         if (this.getConfig().tickManipulation()) {
            this.tickManipulation();
         }

         return true;
      }
   }

   private boolean tickManipulation() {
      Item knife = Inventory.getFirst(946);
      Item target = Inventory.getFirst(this.targetItemIds);
      if (notNull(target) && notNull(knife)) {
         Inventory.getFirst(knife.getId()).useOn(target);
         return true;
      } else {
         Item source = Inventory.getFirst(this.sourceItemIds);
         Item tar = Inventory.getFirst(1939);
         if (notNull(source) && notNull(tar)) {
            Inventory.getFirst(source.getId()).useOn(tar);
            return true;
         } else {
            return false;
         }
      }
   }

   private boolean isAnimating() {
      int animation = Players.getLocal().getAnimation();
      return !(notEquals(animation, 5249) && !equalsInt(animation, 1248));
   }

   private static void initStrings() {
      decryptedStrings = new String[2];
      decryptedStrings[0] = decrypt("kzOnFAZJpBk=", "kaupJ");
      decryptedStrings[1] = decrypt("EmTd2y+68Lc=", "ZqJwY");
   }

   private static String decrypt(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean equals(Object first, Object second) {
      return first == second;
   }

   private static boolean notNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean notEquals(int first, int second) {
      return first != second;
   }

   private static boolean equalsInt(int first, int second) {
      return first == second;
   }

   static {
      initStrings();
   }
}
