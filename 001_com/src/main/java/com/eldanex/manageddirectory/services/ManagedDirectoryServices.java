package com.eldanex.manageddirectory.services;

import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.manageddirectory.interfaces.ManagedDirectoryService;
import com.eldanex.manageddirectory.interfaces.ManagedDirectoryServiceLocal;
import com.eldanex.security.SecuritySession;

import org.jdom.Document;

/**
 * Client-side facade for managed directories. Each method packs its arguments into an Object array
 * and passes them to executeEjbMethod with the name of the EJB method to run.
 */
public class ManagedDirectoryServices extends BaseServices
{
    /**
     * Eager singleton, created when the class is first loaded; getInstance always returns this one
     * object.
     */
    private final static ManagedDirectoryServices _impl = new ManagedDirectoryServices();

    /**
     * Private, so outside callers go through getInstance. It binds both the local and the remote
     * service interfaces.
     */
    private ManagedDirectoryServices()
	{
		super(ManagedDirectoryServiceLocal.class, ManagedDirectoryService.class);
	}

    public final static ManagedDirectoryServices getInstance()
    {
        return _impl;
    }

    /**
     * Protected constructors let a subclass bind other EJB interfaces instead of the default pair.
     */
    protected ManagedDirectoryServices(Class localEjbClass, Class remoteEjbClass)
    {
        super(localEjbClass, remoteEjbClass);
    }

    protected ManagedDirectoryServices(Class localEjbClass)
    {
        super(localEjbClass);
    }

    /**
     * Retrieves a managed directory by ID
     * @param mdId The ID of the directory to be retrieved
     * @return The managed directory
     */
    public ManagedDirectory retrieveManagedDirectory(TeamsIdentifier mdId, SecuritySession session) throws BaseTeamsException
    {
    	// The array order must match the parameter order of the named EJB method: identifier
    	// first, session last.
    	Object[] params = { mdId, session };
        ManagedDirectory managedDirectory = (ManagedDirectory)super.executeEjbMethod("retrieveManagedDirectory", params);
        return managedDirectory;
    }

    /**
     * Retrieves a managed directory by a process instance ID.
     * @param processInstanceId The process instance id for this managed directory
     * @return The managed directory
     */
    public ManagedDirectory retrieveManagedDirectory(ProcessInstanceId processInstanceId, SecuritySession session) throws BaseTeamsException
    {
    	Object[] params = { processInstanceId, session };
    	// The two retrieve overloads differ only in the type of the first argument, so a bare null
    	// there does not compile. This variant calls the ByProcessInstanceId method.
    	ManagedDirectory managedDirectory = (ManagedDirectory)super.executeEjbMethod("retrieveManagedDirectoryByProcessInstanceId", params);
        return managedDirectory;
    }

    /**
     * This creates a managed directory
     * @param md The managed directory object to create
     * @return The created managed directory
     */
    public ManagedDirectory createManagedDirectory(ManagedDirectory md, SecuritySession session) throws BaseTeamsException
    {
    	Object[] params = { md, session };
        // A result of any other type fails here with ClassCastException.
        ManagedDirectory result = (ManagedDirectory)super.executeEjbMethod("createManagedDirectory",  params);
        return result;
    }

    /**
     * This deletes a managed directory by ID.
     * @param mdId The ID representing the managed directory
     */
    public void deleteManagedDirectory(TeamsIdentifier mdId, SecuritySession session) throws BaseTeamsException
    {
    	Object[] params = { mdId, session };
        // Delete, update, stage and contentStaged calls ignore anything the EJB method returns.
        super.executeEjbMethod("deleteManagedDirectory", params);
    }

    /**
     * This deletes a managed directory by process instance ID.
     * @param processInstanceId The process instance id
     */
    public void deleteManagedDirectory(ProcessInstanceId processInstanceId, SecuritySession session) throws BaseTeamsException
    {
    	Object[] params = { processInstanceId, session };
        super.executeEjbMethod("deleteManagedDirectoryByProcessInstanceId", params);
    }

    /**
     * This updates a managed directory.
     * @param md The managed directory
     */
    public void updateManagedDirectory(ManagedDirectory md, SecuritySession session) throws BaseTeamsException
    {
    	Object[] params = { md, session };
        super.executeEjbMethod("updateManagedDirectory", params);
    }

    /**
     * Stages content into a managed directory under the given file name.
     * @param content The content of the file
     * @param contentFileName The file name
     * @param mdId The ID representing the managed directory
     */
    public void stageContent(byte[] content, String contentFileName, TeamsIdentifier mdId, SecuritySession session) throws BaseTeamsException
    {
    	// The order is content, then file name, then directory ID, then session. The by-process
    	// variant keeps the same order.
    	Object[] params = { content, contentFileName, mdId, session };
        super.executeEjbMethod("stageContentToFileName", params);
    }

    /**
     * Stages content into a managed directory under the given file name.
     * @param content The content of the file
     * @param contentFileName The file name
     * @param processInstanceId The process instance id
     */
    public void stageContent(byte[] content, String contentFileName,
        ProcessInstanceId processInstanceId, SecuritySession session) throws BaseTeamsException
    {
    	Object[] params = { content, contentFileName, processInstanceId, session };
        super.executeEjbMethod("stageContentToFileNameByProcessInstanceId", params);
    }

    /**
     * This call should be made if content was staged via other means besides this
     * API.
     * @param mdId The ID representing the managed directory
     */
    public void contentStaged(TeamsIdentifier mdId, SecuritySession session) throws BaseTeamsException
    {
    	Object[] params = { mdId, session };
        // Call this after content reached the directory by a route other than stageContent or
        // stageDocument.
        super.executeEjbMethod("contentStaged", params);
    }

    /**
     * This call should be made if content was staged via other means besides this
     * API.
     * @param processInstId The process instance ID
     */
    public void contentStaged(ProcessInstanceId processInstId, SecuritySession session) throws BaseTeamsException
    {
    	Object[] params = { processInstId, session };
        // The remote name here ends in ByProcessId, unlike the other process-instance variants,
        // which end in ByProcessInstanceId.
        super.executeEjbMethod("contentStagedByProcessId", params);
    }

    /**
     * Stages a document into a managed directory.
     * @param document The XML document to be staged
     * @param fileName The name of the content file
     * @param mdId The ID representing the managed directory
     */
    public void stageDocument(Document document, String fileName,
        TeamsIdentifier mdId, SecuritySession session) throws BaseTeamsException
    {
    	Object[] params = { document, fileName, mdId, session };
        super.executeEjbMethod("stageDocument", params);
    }

    /**
     * Stages a document into a managed directory.
     * @param document The XML document to be staged
     * @param fileName The name of the content file
     * @param processInstId The process ID
     */
    public void stageDocument(Document document, String fileName,
        ProcessInstanceId processInstId, SecuritySession session) throws BaseTeamsException
    {
    	Object[] params = { document, fileName, processInstId, session };
        super.executeEjbMethod("stageDocumentByProcessInstanceId", params);
    }

    /**
     * Determines if the files underneath a managed directory are in a
     * downloadable state by process ID.
     * @param procId The process ID
     * @return True or false.
     */
    public Boolean isManagedDirectoryDownloadable(ProcessInstanceId procId, SecuritySession session) throws BaseTeamsException
    {
    	Object[] params = { procId, session };
        // The remote name has no ByProcessInstanceId suffix even though the key is a process
        // instance ID. A null result passes through as null, and a caller that unboxes it gets a
        // NullPointerException.
        Boolean directoryDownloadable = (Boolean)super.executeEjbMethod("isManagedDirectoryDownloadable", params);
        return directoryDownloadable;
    }

    /**
     * Retrieves files underneath the managed directory
     * @param managedDirectoryId The ID of the managed directory
     * @param recursive Whether you want to recursively retrieve files underneath
     * the managed directory, or just the root level
     * @return The files under the managed directory path
     */
    public String[] retrieveFiles(TeamsIdentifier managedDirectoryId, boolean recursive, SecuritySession session) throws BaseTeamsException
    {
    	// recursive is autoboxed to Boolean so it fits the Object array.
    	Object[] params = { managedDirectoryId, recursive, session };
        // A result that is not a String array fails here with ClassCastException. A null result is
        // returned as null.
        String[] files = (String[])(String[])super.executeEjbMethod("retrieveFiles", params);
        return files;
    }
}
