package com.eldanex.manageddirectory.interfaces;

import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.security.SecuritySession;

import org.jdom.Document;

/**
 * Local counterpart of ManagedDirectoryService, extending TeamsSessionBeanLocal instead of
 * TeamsSessionBean. Keep its operations and signatures identical to the remote interface.
 * Directories are addressed either by managed directory identifier or by process instance
 * identifier, with one method of each kind for most operations. updateManagedDirectory finds the
 * record through the identifier held in the passed object, so that identifier must be present.
 * stageContent expects zip bytes and unpacks them into the directory, whereas the
 * stageContentToFileName variants write the bytes unchanged under the given file name. Once
 * contentStaged or contentStagedByProcessId has run, the directory is documented as locked, so
 * staging must happen first. The downloadable check returns a Boolean object, so unboxing it may
 * throw if null comes back.
 */
public interface ManagedDirectoryServiceLocal extends TeamsSessionBeanLocal {

    /**
     * Retrieve the managed directory information based on the managed directory identifier.
     * 
     * @param managedDirectoryId
     * @param securitySession
     * @return
     * @throws BaseTeamsException
     */
    ManagedDirectory retrieveManagedDirectory(TeamsIdentifier managedDirectoryId, SecuritySession securitySession) throws BaseTeamsException;    

    /**
     * Retrieve the managed directory information based on the process instance identifier.
     * 
     * @param processId
     * @param securitySession
     * @return
     * @throws BaseTeamsException
     */
    ManagedDirectory retrieveManagedDirectoryByProcessInstanceId(ProcessInstanceId processId, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Retrieve if the managed directory is downloadable 
     * 
     * @param processInstanceId
     * @param securitySession
     * @return Boolean
     * @throws BaseTeamsException
     */
    Boolean isManagedDirectoryDownloadable(ProcessInstanceId processInstanceId, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Create a managed directory
     * 
     * @param managedDirectory
     * @param securitySession
     * @return
     * @throws BaseTeamsException 
     */
    ManagedDirectory createManagedDirectory(ManagedDirectory managedDirectory, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Delete a managed directory
     * 
     * @param managedDirectoryId
     * @param securitySession
     * @throws BaseTeamsException 
     */
    void deleteManagedDirectory(TeamsIdentifier managedDirectoryId, SecuritySession securitySession) throws BaseTeamsException;
    
    /**
     * Delete a managed directory by process instance identifier. 
     *  
     * @param processInstanceId
     * @param securitySession
     * @throws BaseTeamsException
     */
    void deleteManagedDirectoryByProcessInstanceId(ProcessInstanceId processInstanceId, SecuritySession securitySession) throws BaseTeamsException;
    

    /**
     * Update an existing managed directory.  The managed directory identifier within the ManagedDirectory is used
     * to determine which managed directory to update.  All other properties are updatable except for the managed 
     * directory identifier.
     * 
     * @param managedDirectory
     * @param securitySession
     * @throws BaseTeamsException
     */
    void updateManagedDirectory(ManagedDirectory managedDirectory, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Save and stage the content, given by the byte array,  to the managed directory. 
     * 
     * <p>The content must be a packaged (zip) file.  The ZipFileUtil class has a method for packing content into a zip file.
     * This method will unpack the zip content to the directory specified by the managed directory identifier.  
     * Once unpacked the content will be established as a BPM document and stored within 
     * the managed directory table.
     * 
     * @param content - A byte array representing packed (zip) file
     * @param managedDirectoryId - The identifier of the managed directory
     * @param securitySession - The security session.
     * @return
     * @throws BaseTeamsException
     */
    String stageContent(byte[] content, TeamsIdentifier managedDirectoryId, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Save and stage the content, given by the byte array, to the managed directory. 
     * The content will be saved with the given filename.  This is the name the file will be given within the managed directory.
     * The managed directory being used is specified with the managed directory identifier.
     * 
     * @param content - The byte array to save
     * @param filename - The name use to store the file content
     * @param managedDirectoryId - The identifier for the managed directory.
     * @param securitySession - The security session
     * @throws BaseTeamsException
     */
    void stageContentToFileName(byte[] content, String filename, TeamsIdentifier managedDirectoryId, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Save and stage the content, given by the byte array, to the managed directory.
     * The content will be saved with the given filename.  This is the name the file will be given within the managed directory.
     * The managed directory being used is specified with the process instance identifier.
     * 
     * @param content
     * @param filename
     * @param processInstanceId
     * @param securitySession
     * @throws BaseTeamsException
     */
    void stageContentToFileNameByProcessInstanceId(byte[] content, String filename, ProcessInstanceId processInstanceId, SecuritySession securitySession) throws BaseTeamsException;
    
    /**
     * Lock the managed directory content and mark it as staged. No further updates will be allowed to the managed directory.  
     * 
     * @param managedDirectoryId - The manage directory to stage.
     * @param securitySession - The security session
     * @throws BaseTeamsException
     */
    void contentStaged(TeamsIdentifier managedDirectoryId, SecuritySession securitySession) throws BaseTeamsException;
    
    /**
     * Lock the managed directory content and mark it as staged. No further updates will be allowed to the managed directory.  
     * 
     * @param processInstanceId - The process instance id of the managed directory to stage.
     * @param securitySession - The security session
     * @throws BaseTeamsException
     */
    void contentStagedByProcessId(ProcessInstanceId processInstanceId, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Specify the name of a file that has been staged into the managed directory 
     * and persist the JDOM Document as an xml file to the managed directory.
     * 
     * @param document
     * @param filename
     * @param managedDirectoryId
     * @param securitySession
     * @throws BaseTeamsException
     */
    void stageDocument(Document document, String filename, TeamsIdentifier managedDirectoryId, SecuritySession securitySession) throws BaseTeamsException;
    
    /**
     * Specify the name of a file that has been staged into the managed directory 
     * and persist the JDOM Document as an xml file to the managed directory.
     * 
     * @param document
     * @param filename
     * @param processInstanceId
     * @param securitySession
     * @throws BaseTeamsException
     */
    void stageDocumentByProcessInstanceId(Document document, String filename, ProcessInstanceId processInstanceId, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Retrieve file content within the managed directory.  You can optionally include subdirectories.
     * The representation of the files is the top level path to the managed directory.  The visibility of a subdirectory
     * is from the managed directory down in a nested tree structure.
     * 
     * @param managedDirectoryId
     * @param includeSubDirectories
     * @param securitySession
     * @return
     * @throws BaseTeamsException
     */
    String[] retrieveFiles(TeamsIdentifier managedDirectoryId, boolean includeSubDirectories, SecuritySession securitySession) throws BaseTeamsException;
}
