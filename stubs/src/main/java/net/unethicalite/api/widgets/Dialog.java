// Stand-in for Unethicalite's Dialog: the stand-in client's open dialog; continuing and choosing
// are recorded and change nothing.
package net.unethicalite.api.widgets;

import java.util.function.Predicate;
import net.unethicalite.client.Static;

public class Dialog
{
	public static String getText()
	{
		return Static.getClient().getDialogText();
	}

	public static boolean canContinue()
	{
		return Static.getClient().isDialogContinue();
	}

	public static void continueSpace()
	{
		// Unethicalite's continueSpace presses the space key to move the dialog on; this stub only
		// records the call.
		Static.getClient().record("continueSpace");
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().getDialogOptions().isEmpty();
	}

	public static boolean chooseOption(Predicate<String> filter)
	{
		return Static.getClient().getDialogOptions().stream()
			.filter(filter)
			.findFirst()
			.map(option ->
			{
				Static.getClient().record("chooseOption " + option);
				return true;
			})
			.orElse(false);
	}
}
