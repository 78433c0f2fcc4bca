package com.eldanex.common.prefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the Teams Preference file and parses values from the preferences file.
 */
public class PreferenceParser
{
	/** A commons logging <code>Logger</code>. */
    private static final Log log = LogFactory.getLog(PreferenceParser.class);
    
	/**
	 * An <code>int</code> holding the size of the buffer to use when reading the public
	 * settings from the preference file.
	 */
	private static int PUBLIC_SETTINGS_BUFFER_SIZE = 16 * 1024;

	/** A <code>BufferedReader</code> wrapped around the preference file. */
	private BufferedReader _reader;

	/** A <code>boolean</code> indicating whether the end of the preference file was
	 * reached. */
	private boolean _eof;

	/** A <code>File</code> pointing to the preference file. */
	private File _inputFile;

	/** A <code>LineParser</code> used to parse the preference lines. */
    private LineParser _lineParser = new LineParser();

	/**
	 * Creates a <code>PreferenceParser</code> for the given preference file.
	 * @param inputFile
	 *            The <code>File</code> representing the preference file on disk.
	 */
    public PreferenceParser(final File inputFile)
	{
		// The file is not opened here. Each lookup reopens it from the start, so changes on disk
		// are seen by the next call.
		_inputFile = inputFile;
    }

	/**
	 * Returns whether this preference parters points to a valid preference file.
	 * @return A <code>boolean</code> indicating whether the preference file exists.
	 */
	public boolean isValid()
	{
		return _inputFile.exists();
	}
    
	/**
	 * Reads the next line from the preference
	 * file. Sets the end of file flag when
	 * the end of the file is reached.
	 * @return The next line from the
	 * preference file.
	 * @throws PreferenceException
	 *             If an error occurs.
	 */
    private String getNextLine() throws PreferenceException
    {
        String line = null;

        try
        {
			// Only the message of the IOException is carried into the PreferenceException.
			line = _reader.readLine();
        }
		catch (IOException exp)
		{
			throw new PreferenceException(exp.getMessage());
		}

        if (line == null)
		{
			// A null from readLine marks end of file, and the loops below test _eof rather than
			// the returned line.
			_eof = true;
        }

        return line;
    }

    /**
	 * Reads the next valid line from the preference
	 * file. Skips comments and blank lines. Sets the end
	 * of file flag when the end of the file is reached.
	 * @return The next line from the
	 * preference file.
	 * @throws PreferenceException
	 *             If an error occurs.
	 */
    private String getNextValidLine() throws PreferenceException
    {
		boolean validLineRead = false;
		String line = null;

		// Loop until we read a valid line or reach the end of the preference file.
		while (!_eof && !validLineRead)
		{
			// Get the next line.
			line = getNextLine();

			// If we're not at the end of the file, determine if the line is valid.
			if (!_eof)
			{
				// Trim the line.
				String clean = line.trim();

				// Check if the line is empty.
				if (clean.length() == 0)
				{
					 // Skip blank lines.
					continue;
				}

				// Check is the line is a comment line.
				if (_lineParser.isComment(line))
				{
					// Skip comments.
					continue;
				}

				// Mark that we read a valid line.
				validLineRead = true;
			}
		}

		// Returns null only once end of file is reached. The comment test uses the untrimmed line,
		// so only lines with '#' in the first column are skipped.
		return line;
    }

    /**
     * Return true if the supplied line contains a header which contains both of the
     * supplied strings. Return false otherwise.
     *
     * @param line The <code>String</code> being checked to see if it contains
     * a header which contains the text in the supplied component and key
     * parameters.
     *
     * @param component The <code>String</code> that should be contained within
     * the header.
     *
     * @param key The <code>String</code> that should be contained within
     * the header.
     *
     * @return true The <code>boolean</code> value which is true if the supplied line
     * contains both of the supplied strings, and false otherwise.
     */
    private boolean isMyHeader(final String line, final String component, final String key)
    {
    	boolean retval = false;

        if (_lineParser.isHeader(line))
        {
            String header = _lineParser.getHeader(line);
            // The header is split on '[', '\' and ']'. For [SERVER\CONFIG] the first token must
            // equal component and the second key, compared case-sensitively; any further tokens
            // are ignored.
            StringTokenizer tokens = new StringTokenizer(header, LineParser.HEADER_TOKENS, false);
            if (tokens.hasMoreTokens())
            {
                String thisComponent = tokens.nextToken();
                String thisKey = tokens.hasMoreTokens() ? tokens.nextToken() : null;
                if ( (component.equals(thisComponent)) && (key.equals(thisKey)) )
                {
                	retval = true;
                }
            }
        }
        return retval;
    }

    /**
	 * Searches the preference file for a line containing the given component,
	 * key, and valuename.
	 * @param component
	 *            The component we want.
	 * @param key
	 *            The key to select.
	 * @param valName
	 *            The name to select.
	 * @return A <code>String</code> representing the line containing the desired
	 *         component, key and valuename.
	 */
    private String getValueLine(final String component, final String key, final String valName)
    {
        String line;
        String lhs;
        boolean found = false;
        String retval = null;

		// Parse the file until EOF.
        try
        {
			// Works in two phases on the same reader: skip forward to the matching header, then
			// scan only that section until the next header.
			if (!_eof)
			{
				// Parse the file until we find the relevant component/key section.
				do
				{
					// Get next line in preference file.
					line = getNextValidLine();
					
					if (line == null)
					{
						_eof = true;
					}
				}
				while ( (!_eof) && (!isMyHeader(line, component, key)) );

				// If we're not at EOF, search in the relevant section for the
				// indicated valuename.
				if (!_eof)
				{
					do
                    {
                        line = getNextValidLine();
                        if (line != null)
                        {
                            lhs = _lineParser.getLHS(line);
                            // The first line with the wanted name wins; a later duplicate in the
                            // same section is never read.
                            if ((lhs != null) && (lhs.equals(valName)))
                            {
                                found = true;
                                retval = line;
                            }
                        }
                    }
					while ( !found && !_eof && (line!= null) && !_lineParser.isHeader(line));
				}
            }
        }
        catch(PreferenceException pexp)
        {
            // A read error is logged and becomes a not-found result rather than being thrown.
            log.error ("Error in TPref::GetLine:" + pexp.getMessage());
        }


        if ( (retval == null) && (!found) )
        {
        	// Setting _eof here is how getValue tells that the value was not found, so it returns
        	// null.
        	_eof = true;
        }
        return retval;
    }
    
    /**
     * Returns the value lines of the first section whose header matches. The list is empty if the
     * section is missing, and may be partial if a read fails.
     */
    private List<String> getAllValueLines(final String component, final String key)
    {
        String line;
        boolean isNextHeader = false;
        List<String> retlineList = new ArrayList<String>();
		// Parse the file until EOF.
        try
        {
			if (!_eof)
			{
				// Parse the file until we find the relevant component/key section.
				do
				{
					// Get next line in preference file.
					line = getNextValidLine();
					
					if (line == null)
					{
						_eof = true;
					}
				}
				while ( (!_eof) && (!isMyHeader(line, component, key)) );

				// If we're not at EOF, collect all lines of the relevant section.
				if (!_eof)
				{
					do
                    {
                        line = getNextValidLine();
                        if (line != null)
                        {
                        	// The header that ends the section is read but not added, and the scan
                        	// stops there.
                        	isNextHeader = _lineParser.isHeader(line);
                        }
                        
                        if ((line != null) && !isNextHeader)
                        {
                        	retlineList.add(line);
                        }
                    }
					while (!_eof && (line!= null) && !isNextHeader);
				}
            }
        }
        catch(PreferenceException pexp)
        {
            log.error ("Error in TPref::GetLine:" + pexp.getMessage());
        }

        if (retlineList == null)
        {
        	_eof = true;
        }
        return retlineList;
    }


    /**
     * Returns null when the section or name is absent. A matching line with no parsable value
     * throws PreferenceException.
     */
    public synchronized PrefData getValue(final String component, final String key, final String valName)
    		throws PreferenceException
    {
        String line=null;
        PrefData retval = null;
        PrefDataId prefId = new PrefDataId(component, key, valName);
        
        try
        {
	        // A fresh reader is opened per call. _reader and _eof are instance state shared by the
	        // helper methods, which is why the public methods are synchronized.
	        _reader = new BufferedReader(new FileReader(_inputFile));
	        _eof=false;
	
	        line = getValueLine(component, key, valName);
	        if ( (line == null) && (!_eof) )
	        {
	            throw new PreferenceException("PreferenceParser::GetValue - line is null");
	        }
	        if (!_eof)
	        {
	            retval = _lineParser.getRHS(line, prefId);
	        }
        }
        catch (final FileNotFoundException e)
        {
        	final PreferenceException pe =
        		new PreferenceException("Invalid preference file: " + _inputFile.getAbsolutePath());
        	pe.initCause(e);
        	throw pe;
        }
        finally 
        {
        	// Runs on every path, including exceptions thrown by getRHS.
        	IOUtils.closeQuietly(_reader);
        }
        return retval;
    }
    
    public synchronized Map<PrefDataId,PrefData> getAllValues(final String component, final String key)
	throws PreferenceException
	{
    	PrefData prefData = null;
    	PrefDataId prefId = null;
    	Map<PrefDataId,PrefData> preferenceValueMap = new HashMap<PrefDataId,PrefData>();
	    String valueName = null;
	    try
	    {
	        _reader = new BufferedReader(new FileReader(_inputFile));
	        _eof=false;
	        List<String> lineList = getAllValueLines(component, key);
	        // A missing section hits end of file and gives an empty map. A section that is present
	        // but empty before the next header raises PreferenceException.
	        if ( ((lineList == null) || ((lineList != null) && lineList.size()==0)) && (!_eof) )
	        {
	            throw new PreferenceException("PreferenceParser::GetValue - line is null");
	        }
	        for(String line:lineList)
	        {
	        	valueName = _lineParser.getLHS(line);
	        	prefId = new PrefDataId(component, key, valueName);
	        	// Every line of the section is parsed as a value, so one malformed line aborts the
	        	// whole call. A line without a quoted name yields an id with a null name.
	        	prefData = _lineParser.getRHS(line, prefId);
	        	if(prefData != null)
	        	{
	        		preferenceValueMap.put(prefId,prefData);
	        	}
	        }
	        	
	    }
	    catch (final FileNotFoundException e)
	    {
	    	final PreferenceException pe =
	    		new PreferenceException("Invalid preference file: " + _inputFile.getAbsolutePath());
	    	pe.initCause(e);
	    	throw pe;
	    }
	    finally 
	    {
	    	IOUtils.closeQuietly(_reader);
	    }
	    return preferenceValueMap;
	}
    

	/**
	 * Reads all the preferences that have been marked as public
	 * in the Teams preference file.
	 *
	 * @return A <code>Map</code> containing key/value pairs representing preferences
	 *         values marked as the public system configuration.
	 * @throws PreferenceException
	 *             If reading the public system configuration fails.
	 */
    public synchronized Map<PrefDataId,PrefData> getPublicValues() throws PreferenceException
    {
		// Hashtable rejects null keys and values. getRHS never returns null, so every public line
		// is either stored or causes a throw.
		Map<PrefDataId,PrefData> publicConfig = new Hashtable<PrefDataId,PrefData>(20);
	    try
	    {
			// Create the preference file reader.
			_reader = new BufferedReader(new FileReader(_inputFile), PUBLIC_SETTINGS_BUFFER_SIZE);
	
			// Prime the reading process.
			_eof = false;
			// Lines before the first header are skipped by the else branch below.
			String line = getNextValidLine();
	
			// Loop until all data was processed.
			while (!_eof)
			{
				// Check if this is a header.
				if (_lineParser.isHeader(line))
				{
					// Clear the component and key.
					String component = null;
					String key = null;
	
					// Yes. Get the component and key names from the header.
					String header = _lineParser.getHeader(line);
					StringTokenizer tokens =
						new StringTokenizer(header, LineParser.HEADER_TOKENS, false);
					if (tokens.hasMoreTokens())
					{
						component = tokens.nextToken();
						key = tokens.hasMoreTokens() ? tokens.nextToken() : null;
					}
	
					// Loop looking for public values.
					do
					{
						// The inner loop consumes lines up to and including the next header and
						// leaves it in line. The outer loop then handles that section without
						// reading past it.
						line = getNextValidLine();
	
						// Check if this is a public value.
						if (!_eof && _lineParser.isPublic(line))
						{
							// Yes. Get the value name.
							String lhs = _lineParser.getLHS(line);
							if (lhs != null)
							{
								// Place the public value data in the map of values to return.
								PrefDataId prefDataId = new PrefDataId(component, key, lhs);
								// A public line with no value form throws here and ends the whole
								// scan.
								PrefData prefData = _lineParser.getRHS(line, prefDataId);
								// The flag is set after parsing because getRHS only sets the
								// value, data type and cacheability.
								prefData.setPublicSystemConfiguration(true);
								publicConfig.put(prefDataId, prefData);
							}
						}
					}
					while (!_eof && !_lineParser.isHeader(line));
				}
				else
				{
					// We're not in a section - read the next line.
					line = getNextValidLine();
				}
			}
	    }
	
	    catch (final FileNotFoundException e)
	    {
	    	final PreferenceException pe =
	    		new PreferenceException("Invalid preference file: " + _inputFile.getAbsolutePath());
	    	pe.initCause(e);
	    	throw pe;
	    }
		finally 
		{
			IOUtils.closeQuietly(_reader);
		}
	    return publicConfig;
    }
}
