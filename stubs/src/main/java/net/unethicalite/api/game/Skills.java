// Stand-in for Unethicalite's Skills: the stand-in client's skill levels.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills
{
	public static int getLevel(Skill skill)
	{
		return Static.getClient().getLevel(skill);
	}
}
