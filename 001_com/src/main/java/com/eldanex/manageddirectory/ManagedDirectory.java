package com.eldanex.manageddirectory;

import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;
import java.util.Calendar;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The root element is qualified by this namespace, so marshalled documents must use it to be read
 * back as a ManagedDirectory.
 */
@XmlRootElement(name = "ManagedDirectory", namespace = "http://www.eldanex.com/api/xsd")
public class ManagedDirectory  implements Serializable{
    
    /**
     * The Identifier of the Named Location or Remote System to be Used for the Managed Directory Interface
     */
    public static final String IMPORT_WORKING_AREA = "IMPORT_WORKING_AREA";
    
    private TeamsIdentifier _managedDirectoryId;

    private String _namedLocation;

    private String _pathRelativeToNamedLocation;
    
    private String _directoryName;

    /**
     * Never derived from the named location, relative path and directory name. It is stored
     * separately, so callers must keep it consistent with them.
     */
    private String _fullyQualifiedPath;

    private ProcessInstanceId _processInstanceId;

    private boolean _contentStaged;

    /**
     * The Calendar is stored and returned by reference, so changing the returned instance changes
     * this directory's expiration.
     */
    private Calendar _expiration;

    /**
     * Defaults to true, so the directory is removed after the workflow unless cleanup is turned
     * off explicitly.
     */
    private boolean _contentCleanup = true;

    /**
     * Content is not downloadable unless this is set.
     */
    private boolean _downloadable = false;

    /**
     * No-argument constructor used for unmarshalling. Every field starts null or at its default.
     */
    public ManagedDirectory() {
    }
    
    public ManagedDirectory(String namedLocation) {
        _namedLocation = namedLocation;
    }

    public ManagedDirectory(String namedLocation, String pathRelativeToNamedLocation) {
        _namedLocation = namedLocation;
        _pathRelativeToNamedLocation = pathRelativeToNamedLocation;
    }   

    /**
     * None of the constructors sets the identifier, the process instance or the fully qualified
     * path. These stay null until set.
     */
    public ManagedDirectory(String namedLocation, String pathRelativeToNamedLocation, String diretoryName) {
        _namedLocation = namedLocation;
        _pathRelativeToNamedLocation = pathRelativeToNamedLocation;
        _directoryName = diretoryName;
    }   

    /**
     * Get the identifier for the Managed Directory
     * 
     * @return the identifier for the Managed Directory.
     */
    public TeamsIdentifier getManagedDirectoryId() {
        return _managedDirectoryId;
    }

    /**
     * Specify the identifier for the Managed Directory.
     * 
     * @param managedDirectoryId
     */
    public void setManagedDirectoryId(TeamsIdentifier managedDirectoryId) {
        _managedDirectoryId = managedDirectoryId;
    }

    /**
     * The Named Location or System of the Managed Directory 
     * @return
     */
    public String getNamedLocation() {
        return _namedLocation;
    }


    /**
     * The Named Location or System of the Managed Directory 
     * @param namedLocation
     */
    public void setNamedLocation(String namedLocation) {
        _namedLocation = namedLocation;
    }

    /**
     * The relative path using the named location or system of the managed directory.
     * 
     * <p/>For example, if the named location = database and the relative path = /foo, 
     * then the top level location of this managed directory will be
     * 
     * <br/><br/>
     * 
     * database://foo
     * 
     * 
     * @return
     */
    public String getPathRelativeToNamedLocation() {
        return _pathRelativeToNamedLocation;
    }

    /**
     * The relative path using the named location or system of the managed directory.
     * 
     * <p/>For example, if the named location = database and the relative path = /foo, 
     * then the top level location of this managed directory will be
     * 
     * <br/><br/>
     * 
     * database://foo
     * 
     * 
     * @param relativePath
     */
    public void setPathRelativeToNamedLocation(String relativePath) {
        _pathRelativeToNamedLocation = relativePath;
    }

    /**
     * The process instance identifier of the managed directory.
     * @return
     */
    public ProcessInstanceId getProcessInstanceId() {
        return _processInstanceId;
    }

    /**
     * Set the process instance identifier of the managed directory
     * @param processInstanceId
     */
    public void setProcessInstanceId(ProcessInstanceId processInstanceId) {
        _processInstanceId = processInstanceId;
    }

    /**
     * Setting this flag changes only this object; the service's contentStaged operations are what
     * mark the stored directory as staged.
     */
    public boolean isContentStaged() {
        return _contentStaged;
    }

    public void setContentStaged(boolean contentStaged) {
        _contentStaged = contentStaged;
    }

    public Calendar getExpiration() {
        return _expiration;
    }

    public void setExpiration(Calendar expiration) {
        _expiration = expiration;
    }
    
    /**
     * Get the fully qualified path to the managed directory.
     * @return
     */
    public String getFullyQualifiedPath(){
        return _fullyQualifiedPath;
    }
    
    /**
     * Specify the fully qualified path to the managed directory
     * @param fullyQaulifiedPath
     */
    public void setFullyQualifiedPath(String fullyQaulifiedPath){
        _fullyQualifiedPath = fullyQaulifiedPath;
    }

    /**
     * If the managed directory is located on an unmanaged file system such as a samba share,
     * the directory name, along with the relative path, is used to resolve their actual location.
     * 
     * <p/>In Linux and Unix environments where there is no content store and only samba directories, 
     * the directory name is used to store the content.
     * 
     * @return
     */
    public String getDirectoryName() {
        return _directoryName;
    }
    
    /**
     * If the managed directory is located on an unmanaged file system such as a samba share,
     * the directory name, along with the relative path, is used to resolve their actual location.
     * 
     * <p/>In Linux and Unix environments where there is no content store and only samba directories, 
     * the directory name is used to store the content. 
     * @param directoryName
     */
    public void setDirectoryName(String directoryName) {
        _directoryName = directoryName;
    }
    
    /**
     * Is the directory to be deleted upon completion of the workflow.
     * @return boolean
     */
    public boolean isContentCleanup() {
        return _contentCleanup;
    }
    
    /**
     * Specify whether or not to automatically cleanup the directory after the workflow completes. 
     * @param cleanup - Default is true.
     */
    public void setContentCleanup(boolean cleanup) {
        _contentCleanup = cleanup;
    }

    /**
     * Return true if the content is downloadable. Otherwise, return false;
     * @return
     */
    public boolean isDownloadable() {
        return _downloadable;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is required for the
     * assignment to reach the field.
     */
    public void setDownloadable(boolean _downloadable) {
        this._downloadable = _downloadable;
    }
}
