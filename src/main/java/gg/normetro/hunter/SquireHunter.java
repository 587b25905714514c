/*
 * Registers a plugin that hands its parent a fixed table of trap-handling task classes through
 * tasks(), and counts Hunter experience events for the overlay. The static block fills constants
 * before any instance exists, so the field initializer and the constructor can index into it.
 * onStart resets the counter, shows the HunterInfoBox overlay and registers the TrapManager on the
 * event bus, and onStop removes both. HunterInfoBox reads getExperience() and the start time on
 * each render.
 */
package gg.normetro.hunter;

import com.google.inject.Provides;

import app.hunter.birds.snare.CheckSnare;
import app.hunter.birds.snare.ResetSnare;
import app.hunter.birds.snare.DropItems;
import app.hunter.birds.snare.LootSnare;
import app.hunter.birds.snare.SetupBirdSnare;
import app.hunter.birds.snare.TrapManager;
import app.hunter.birds.snare.ResetBoxTrapTask;
import app.hunter.birds.snare.SetupBoxTrap;
import app.hunter.birds.snare.KebbitHuntTask;
import app.hunter.birds.snare.NetTrapTask;
import app.hunter.birds.snare.LootFailedTrapTask;
import app.hunter.birds.snare.LootBoxTrapTask;
import app.hunter.birds.snare.WalkToChangingNetTrapTask;
import app.hunter.birds.snare.SetUpNetTrapTask;
import app.hunter.birds.snare.DismantlePitfallTrapTask;
import app.hunter.birds.snare.DropItemsTask;
import app.hunter.birds.snare.GetLogTask;
import app.hunter.birds.snare.JumpPitfallTask;
import app.hunter.birds.snare.SetPitfallTrapTask;
import app.hunter.birds.snare.TeaseAnimalTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.hunter.overlay.HunterInfoBox;

import javax.inject.Inject;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

@PluginDescriptor(
        name = "Squire Hunter",
        enabledByDefault = false
)
public class SquireHunter extends SquirePlugin {
	
	@Inject
	private HunterInfoBox infoBox;
    
	/**
	 * Shared index table used to size the task array, place each task class, reset the counter and
	 * step it on each event.
	 */
	private static int[] constants;
    
	/**
	 * Count of Hunter experience events since the last onStart, read by HunterInfoBox through
	 * getExperience().
	 */
	private int experience;
    
	/**
	 * Sized from constants[0] when an instance is built. This works because class initialization,
	 * including the static block, finishes before any constructor runs.
	 */
	private final Class<?>[] taskClasses = new Class<?>[constants[0]];
	
	static {
		initConstants();
	}
	
	/**
	 * Each task class goes into the slot named by its constants entry, so the slot, not the order
	 * of these lines, sets its position in the array tasks() returns. Nineteen classes are placed.
	 */
	public SquireHunter() {
		this.taskClasses[constants[1]] = NetTrapTask.class;
		this.taskClasses[constants[2]] = SetUpNetTrapTask.class;
		this.taskClasses[constants[3]] = LootFailedTrapTask.class;
		this.taskClasses[constants[4]] = SetupBirdSnare.class;
		this.taskClasses[constants[5]] = LootSnare.class;
		this.taskClasses[constants[6]] = ResetSnare.class;
		this.taskClasses[constants[7]] = DropItems.class;
		this.taskClasses[constants[8]] = CheckSnare.class;
		this.taskClasses[constants[9]] = SetupBoxTrap.class;
		this.taskClasses[constants[10]] = ResetBoxTrapTask.class;
		this.taskClasses[constants[11]] = KebbitHuntTask.class;
		this.taskClasses[constants[12]] = GetLogTask.class;
		this.taskClasses[constants[13]] = SetPitfallTrapTask.class;
		this.taskClasses[constants[14]] = DropItemsTask.class;
		this.taskClasses[constants[15]] = TeaseAnimalTask.class;
		this.taskClasses[constants[16]] = JumpPitfallTask.class;
		this.taskClasses[constants[17]] = DismantlePitfallTrapTask.class;
		this.taskClasses[constants[18]] = LootBoxTrapTask.class;
		this.taskClasses[constants[19]] = WalkToChangingNetTrapTask.class;
		
		// Starts the counter at the same value onStart resets it to.
		this.experience = constants[1];
	}
	
	// Index table: [0] is the task count, [1..19] are the values 0..18
	private static void initConstants() {
		constants = new int[20];
		constants[0] = 0xa5 ^ 0xb6;
		constants[1] = (0xb0 ^ 0xc4 ^ (0x15 ^ 0x67)) & (0x9e ^ 0x9b ^ "   ".length() ^ -" ".length());
		constants[2] = " ".length();
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 0xb4 ^ 0xaf ^ (0x68 ^ 0x77);
		constants[6] = 0x33 ^ 0x36;
		constants[7] = 0xc3 ^ 0xc5;
		constants[8] = 176 + 135 - 165 + 31 ^ 8 + 100 - 100 + 174;
		constants[9] = 5 ^ 0xf ^ "  ".length();
		constants[10] = (0x76 ^ 0x3a) & ~(0xdb ^ 0x97) ^ (0x3e ^ 0x37);
		constants[11] = 0xba ^ 0xbe ^ (0x5a ^ 0x54);
		constants[12] = 0x1e ^ 0x15;
		constants[13] = 129 + 64 - 17 + 31 ^ 112 + 146 - 139 + 76;
		constants[14] = 0x4d ^ 0x40;
		constants[15] = 0x54 ^ 0x5a;
		constants[16] = 7 ^ 0x1c ^ (0x7f ^ 0x6b);
		constants[17] = " ".length() ^ (0x2d ^ 0x3c);
		constants[18] = 0x5b ^ 0x4a;
		constants[19] = 0x3e ^ 0x2c;
	}
	
	/**
	 * Returns the live array, not a copy, so a caller that writes to it changes this plugin's task
	 * table.
	 */
	@Override
    protected Class<?>[] tasks() {
        return taskClasses;
    }
    
    /**
     * Runs for every experience event, but only Hunter events count. Each adds constants[2], which
     * is " ".length(), so the counter grows by one per event whatever amount of experience was
     * gained.
     */
    @Subscribe
    public void onExperienceGained(ExperienceGained event) {
        if (isSameReference(event.getSkill(), Skill.HUNTER)) {
        	this.experience += constants[2];
        }
    }
    
    public int getExperience() {
        return this.experience;
    }
    
    /**
     * Reference equality is enough for the Skill comparison because each enum constant is a single
     * instance.
     */
    private static boolean isSameReference(Object o1, Object o2) {
    	return o1 == o2;
    }
    
    /**
     * Resetting first gives the overlay's rate a fresh count each time the plugin starts.
     */
    @Override
    protected void onStart() {
    	this.experience = constants[1];
        this.overlayManager.add(infoBox);
        this.eventBus.register(eventHandler);
    }
    
    /**
     * Leaves the counter alone, so getExperience() keeps returning the last run's count until the
     * next onStart.
     */
    @Override
    protected void onStop() {
        this.overlayManager.remove(infoBox);
        this.eventBus.unregister(eventHandler);
    }
    
    /**
     * Guice provider that lets other classes inject SquireHunterConfig. ConfigManager.getConfig
     * builds the instance, backed by the stored settings.
     */
    @Provides
    SquireHunterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireHunterConfig.class);
    }
    
    @Inject
    private OverlayManager overlayManager;
    
    @Inject
    private EventBus eventBus;
    
    /**
     * Registered in onStart and unregistered in onStop, so it receives bus events only while the
     * plugin runs.
     */
    @Inject
    private TrapManager eventHandler;
}
