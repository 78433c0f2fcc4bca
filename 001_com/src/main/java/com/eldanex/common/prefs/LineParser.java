package com.eldanex.common.prefs;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Parses lines from a preference file.
 */
public class LineParser
{
	/** A commons logging <code>Logger</code>. */
    private static final Log log = LogFactory.getLog(LineParser.class);
    
	/** A <code>String</code> string holding the <code>TOKEN</code> used as a flag to indicate
	 * the item is public.*/
	public static final String PUBLIC_DIRECTIVE = "public";

	 /**A regular expression defining section markers.*/
    private static Pattern header = Pattern.compile("[ ]*\\[.*[\\\\].*\\]");

	/** A regular expression defining valueName name.*/
    private static Pattern lhs = Pattern.compile("[ ]*\"[0-9a-zA-Z_-]*\"[ ]*=");

	/** A regular expression defining string valueName datum.*/
    private static Pattern Str_rhs = Pattern.compile("=[ ]*\".*\"[ ]*");

	/** A regular expression defining integer valueName datum.*/
    private static Pattern Int_rhs = Pattern.compile("=[ ]*DWORD:[ ]*[\\-]?[0-9]+[ ]*");

	/** A regular expression defining a commented line */
    private static Pattern comment = Pattern.compile("^#[ ]*.*");

	/** A regular expression indicating if a value is Public **/
	private static Pattern public_config = Pattern.compile("[ ]*\\[(PUBLIC)\\].*");

	/** A regular expression indicating if a value is not to be cached **/
	private static Pattern noncacheable = Pattern.compile("[ ]*\\[(NC)\\].*");

    /** A <code>String</code> holding the tokens found in a header. */
    public static final String HEADER_TOKENS    = new String("[\\]");

    /** A <code>String</code> holding the token found in a value. */
    public static final String VALUE_TOKENS     = "\"";

    /** A <code>String</code> holding the tokens found in an integer value. */
    public static final String INTEGER_TOKENS   = " \"=DWORD:";

	/**
	 * Returns whether the given line is a comment.
	 * @param line
	 *            A <code>String</code> holding a line from the Teams Preference file.
	 * @return A <code>boolean</code> indicating whether the given line is a comment.
	 */
    public boolean isComment(final String line)
    {
        // The pattern is anchored at the start, so only a line whose very first character is '#'
        // counts. A line with spaces before '#', or a '#' inside a quoted value, is not a comment.
        Matcher m = comment.matcher(line);
        return m.find();
    }

	/**
	 * Returns whether the given line is a section header.
	 * @param line
	 *            A <code>String</code> holding a line from the Teams Preference file.
	 * @return A <code>boolean</code> indicating whether the given line is a section header.
	 */
    public boolean isHeader(final String line)
    {
        // A header needs square brackets with a backslash between them, such as [SERVER\CONFIG].
        // Brackets without a backslash are not a header, and find() lets the match sit anywhere in
        // the line.
        Matcher m = header.matcher(line);
        return m.find();
    }

	/**
	 * Gets the name of the section header.
	 * @param line
	 *            A <code>String</code> holding a line from the Teams Preference file.
	 * @return A <code>String</code> holding the header, if any, found in the given line.
	 */
    public String getHeader(final String line)
    {
        Matcher m = header.matcher(line);
        if (m.find())
        {
            // The match keeps the brackets and any leading spaces. Callers split it with
            // HEADER_TOKENS, so [SERVER\CONFIG] yields SERVER and then CONFIG.
            return m.group();
        }

        return null;
    }

	/**
	 * Returns whether the given line is a valuename valuename.
	 * @param line
	 *            A <code>String</code> holding a line from the Teams Preference file.
	 * @return A <code>boolean</code> representing whether the given line is a valuename
	 *         valuename.
	 */
    public boolean isValName(final String line)
    {
        // Matches a double-quoted name made of letters, digits, underscore or hyphen, then
        // optional spaces and '='. Unquoted names, or names with other characters, are not treated
        // as value lines.
        Matcher m = lhs.matcher(line);
        return m.find();
    }

	/**
	 * Checks if the item is a non cacheable item.
	 * @param line
	 *            A <code>String</code> holding a line from the Teams Preference file.
	 * @return A <code>boolean</code> value representing whether the item is non cacheable.
	 */
    public boolean isNonCacheable(final String line)
    {
		// find() is unanchored, so an [NC] marker anywhere in the line counts, not just at its
		// start.
		Matcher m = noncacheable.matcher(line);
		return m.find();
	}

	/**
	 * CHecks if the item is a public configuration item.
	 * @param line
	 *            A <code>String</code> holding a line from the Teams Preference file.
	 * @return A <code>boolean</code> value representing whether the item is public.
	 */
	public boolean isPublic(final String line)
    {
		// As with the [NC] check, the [PUBLIC] marker may appear anywhere in the line.
		Matcher m = public_config.matcher(line);
        return m.find();
	}



	/**
	 * Gets the valueName value.
	 * @param line
	 *            A <code>String</code> holding a line from the Teams Preference file.
	 * @return A <code>String</code> representing the valueName value.
	 */
    public String getLHS(final String line)
    {
        String result = null;
        StringTokenizer lhsTokenizer;
        Matcher m = lhs.matcher(line);
        
        if (m.find())
        {
        	result = m.group();
        }
        
        if (result != null)
        {
        	String temp = result.trim();
        	// Splitting on the double quote leaves the bare name first, so "TIMEOUT" = becomes
        	// TIMEOUT. The result is null only when the line has no quoted name followed by '='.
        	lhsTokenizer = new StringTokenizer(temp, VALUE_TOKENS, false);
        	if (lhsTokenizer.hasMoreTokens())
        	{
        		result = lhsTokenizer.nextToken();
        	}
        }

        return result;
    }

	/**
	 * Gets the valueName datum. Valuename data are the form dType=valueName-datum.
	 * Two data types are supported: string valueName data and double-word integers. Datum
	 * doesn't require quotes.
	 * @param line
	 *            A <code>String</code> holding a line from the Teams Preference file.
	 * @param id
	 *            The <code>PrefDataId</code> that represents the id for the requested
	 *            preference.
	 * @return A <code>PrefData</code> representing the preference wrapper class for the
	 *         <code>String</code> or integer value datum.
	 * @throws PreferenceException
	 */
    public PrefData getRHS(final String line, final PrefDataId id) throws PreferenceException
    {
        PrefData result = null;
        String value = null;

        // The quoted string form is tried first, and only a line without it falls through to the
        // DWORD form. Either a PrefData is returned or an exception is thrown, never null.
        value = getStringRHS(line);
        if (value != null)
        {
            result = new PrefData(id);
            result.setValue(value);
            result.setDataType(PrefData.PrefDataType.STRING);
            // Cacheability comes only from an [NC] marker on the same line; every other value is
            // cacheable.
            if(isNonCacheable(line)) 
        	{
				result.setCacheable(false);
			}
			else 
			{
				result.setCacheable(true);
			}
        }
        else
        {
            value = getStringIntRHS(line);
            if (value == null)
            {
                // A line that is neither a quoted string nor a DWORD value is rejected, so callers
                // that pass whole section lines fail on any such line.
                throw new PreferenceException(
                        "TPrefJApi:No valid right hand side can be determined.");
            }
            
            result = new PrefData(id);
            result.setValue(value);
            result.setDataType(PrefData.PrefDataType.INTEGER);
            if(isNonCacheable(line)) 
			{
				result.setCacheable(false);
			}
			else 
			{
				result.setCacheable(true);
			}
        }

        return result;
    }

	/**
	 * Gets the string valueName valueName value.
	 * @param line
	 *            A <code>String</code> holding a line from the Teams Preference file.
	 * @return A <code>String</code> representing the string valueName valueName value.
	 */
    public String getStringRHS(final String line)
    {
        String result = null;
        StringTokenizer rhsTokenizer;
        // The .* is greedy, so the match runs to the last double quote on the line.
        Matcher m = Str_rhs.matcher(line);
        
        if (m.find())
        {
            result = m.group();
        }
        
        if (result != null)
        {
        	String temp = result.trim();
        	
        	// An empty value ="" must be handled here. Splitting it on quotes leaves only the
        	// token "=", which the code below would return.
        	if (temp.replaceFirst("^=[ ]*", "=").compareTo("=\"\"") == 0)
        	{
        		return("");
        	}
        	
            rhsTokenizer = new StringTokenizer(temp, VALUE_TOKENS, false);
            if (rhsTokenizer.hasMoreTokens())
            {
                // The first token is the '=' plus any spaces before the opening quote. The second
                // is the text up to the next quote, so ="abc" gives abc and ="a"b" gives a.
                result = rhsTokenizer.nextToken();
                if (rhsTokenizer.hasMoreTokens())
                {
                    result = rhsTokenizer.nextToken();
                }
            }
        }

        return result;
    }

	/**
	 * Gets the integer valueName value.
	 * @param line
	 *            A <code>String</code> holding the integer value.
	 * @return An <code>int</code> representing the integer value.
	 * @throws PreferenceException
	 *             If the data associated with the line is not an integer.
	 */
    public int getIntRHS(final String line) throws PreferenceException
    {
        int result = 0;
        String result_str = null;
        StringTokenizer rhsTokenizer;
        // Requires =DWORD: followed by an optional minus sign and digits, with spaces allowed
        // around each part.
        Matcher m = Int_rhs.matcher(line);
        
        if (m.find())
        {
            result_str = m.group();
        }
        
        if (result_str != null)
        {
            String temp = result_str.trim();
            // INTEGER_TOKENS is a set of single characters (space, quote, '=', 'D', 'W', 'O', 'R',
            // ':'), not a phrase. For =DWORD: -12 the first token left is -12.
            rhsTokenizer = new StringTokenizer(temp, INTEGER_TOKENS, false);
            if (rhsTokenizer.hasMoreTokens())
            {
                String token = rhsTokenizer.nextToken();
                try
                {
                    // Digits beyond the int range, such as 3000000000, throw
                    // NumberFormatException, which is reported as a PreferenceException.
                    result = Integer.valueOf(token).intValue();
                }
                catch (NumberFormatException exp)
                {
                    throw new PreferenceException(token + " is not a valid integer");
                }
            }
            else
            {
                throw new PreferenceException("Not a valid integer.");
            }
        }
        else
        {
            throw new PreferenceException("No matching Integer value");
        }

        return result;
    }

	/**
	 * Gets the integer valuename value as a <code>String</code>.
	 * @param line
	 *            A <code>String</code> holding the integer value.
	 * @return A <code>String</code> representing the integer value as a string.
	 */
    public String getStringIntRHS(final String line)
    {
        String result = null;
        Matcher m = Int_rhs.matcher(line);
        
        if (m.find())
        {
        	// Unlike getIntRHS, the digits are returned as text with no range check, so a value
        	// too large for an int is accepted here. The result is null when the line has no DWORD
        	// form.
        	result = m.group();
        }
        
        if (result != null)
        {
        	String temp = result.trim();
        	StringTokenizer rhsTokenizer = new StringTokenizer(temp,
															   INTEGER_TOKENS, false);
			if (rhsTokenizer.hasMoreTokens())
			{
				result = rhsTokenizer.nextToken();
			}
		}
        
        return result;
    }

	/**
	 * Instruments the line parser.
	 * 
	 * @param args
	 *            The input arguments.
	 */
	public static void main(final String [] args)
	{
		// The sample value holds '#' and '=' to exercise the comment check and the string split.
		// The expected result is a STRING value of #<=.
		String input = new String(
							  "\"TEAMS_VALNAME\"=\"#<=\"");
		System.out.println("Starting test...");

		// Valuename name and datum.
		String thislhs = null;
		PrefData prhs = null;
		int irhs = 0;
		boolean found = true;
		System.out.println("Input is: " + input);

		// Create the LineParser.
		LineParser lineParser = new LineParser();

		// Is it a header?
		if (lineParser.isHeader(input))
		{
			System.out.println("It's a header...");
		}

		// OK, it's not; now it could be a comment.
		else if (lineParser.isComment(input))
		{
			System.out.println("It's a comment...");
		}

		// OK, now it's got to be a valuename valuename/datum combo.
		else
		{
			System.out.println("It's gotta be a valuename value...");

			thislhs = lineParser.getLHS(input);
			if (thislhs != null)
			{
				System.out.println("LHS is: " + thislhs);
				
				if(lineParser.isNonCacheable(input))
				{
					System.out.println("It's NON_CACHEABLE!");
				}
				else
				{
					System.out.println("It's CACHEABLE!");
				}
			}
			else
			{
				System.out.println("LHS is: " + "null");
			}
			
			try
			{
				// A null id is accepted, and the returned PrefData simply carries no id.
				prhs = lineParser.getRHS(input, null);
				if (prhs != null)
				{
					System.out.println("Value: " + prhs.getValue());
					System.out.println("DType: " + prhs.getDataType());
					String isCache = (prhs.getCacheable() ? "Y" : "N");
					System.out.println("Cacheable: " + isCache);
				}
				else
				{
					System.out.println("RHS is: " + "null");
				}
			}
			catch (PreferenceException exp)
			{
				log.error("Unable to retrieve RHS: " + exp);
			}
		}
	}
}
