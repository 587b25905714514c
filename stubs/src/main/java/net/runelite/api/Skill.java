// Stand-in for the client's Skill.
package net.runelite.api;

public enum Skill
{
	HUNTER, WOODCUTTING
}
