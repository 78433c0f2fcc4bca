package evsara.common.common;

/**
 * System calls of the legacy programs.
 */
public final class TSystem
{
	private TSystem()
	{
	}

	/** Ends the program with the given status; it does not return. */
	public static void exit(int status)
	{
		System.exit(status);
	}
}
