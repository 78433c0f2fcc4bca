package com.eldanex.bpm.context;

/**
 * The class names of the process contexts, for ProcessContextFactory.createContext(String, ...).
 */
public interface ContextConstants
{
	public static final String IMPORT_PROCESS_CONTEXT = ImportJobProcessContext.class.getName();
}
