package evsara.common.common;

/**
 * Makes a file name safe to store: each character that a file system does not allow in a name
 * (path separators, the Windows reserved characters and control characters) becomes an
 * underscore, and trailing dots and spaces, which Windows drops, go.
 */
public final class FilenameSanitizer
{
	private static final String RESERVED = "/\\:*?\"<>|";

	private FilenameSanitizer()
	{
	}

	/**
	 * @throws TeamsException when the name is null or leaves nothing to use (empty, "." or "..")
	 */
	public static String sanitize(String fileName) throws TeamsException
	{
		if (fileName == null)
			throw new TeamsException("No file name to sanitize");
		StringBuilder clean = new StringBuilder(fileName.length());
		for (int i = 0; i < fileName.length(); i++)
		{
			char c = fileName.charAt(i);
			clean.append(c < 0x20 || c == 0x7f || RESERVED.indexOf(c) >= 0 ? '_' : c);
		}
		int end = clean.length();
		while (end > 0 && (clean.charAt(end - 1) == '.' || clean.charAt(end - 1) == ' '))
			end--;
		clean.setLength(end);
		if (clean.length() == 0)
			throw new TeamsException("The file name '" + fileName + "' leaves no usable name");
		return clean.toString();
	}
}
