// Stand-in for Unethicalite's ExperienceGained event: a drop of experience in a skill.
package net.unethicalite.api.events;

import lombok.Value;
import net.runelite.api.Skill;

@Value
public class ExperienceGained
{
	Skill skill;
}
