package evsara.common.common;

import com.eldanex.common.SystemProperty;

/**
 * The platform settings of the legacy programs.
 */
public final class TeamsPlatform
{
	/** The install home, TEAMS_HOME. */
	public static final String TeamsHome = SystemProperty.getTeamsHome();

	private TeamsPlatform()
	{
	}
}
