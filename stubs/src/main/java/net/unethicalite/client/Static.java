// Stand-in for Unethicalite's Static: where the API finds the running client.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Client;

public class Static
{
	@Getter
	@Setter
	private static Client client = new Client();
}
