// Stand-in for the game client: it holds the whole game state that the plug-in reads, and the
// actions that the plug-in takes, in order. It is no game server: an action is recorded and
// changes nothing. Tests and the start fill the state with the plain public calls below.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Client
{
	private final Player localPlayer = new Player("Player", new WorldPoint(3222, 3218, 0));
	private final List<Item> inventory = new ArrayList<>();
	private final List<GameObject> gameObjects = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	private final World world = new World();
	private int wildernessLevel;
	private NPC hintArrowNpc;
	private String dialogText;
	private boolean dialogContinue;
	private final List<String> dialogOptions = new ArrayList<>();
	private boolean runEnabled;
	private int runEnergy;
	private int baseX;
	private int baseY;
	private final List<String> actions = new ArrayList<>();

	public int getLevel(Skill skill)
	{
		return levels.getOrDefault(skill, 1);
	}

	public void setLevel(Skill skill, int level)
	{
		levels.put(skill, level);
	}

	public void record(String action)
	{
		actions.add(action);
	}
}
