package com.eldanex.app.imprt.helper;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.container.services.ContainerServices;
import com.eldanex.content.FileExtension;
import com.eldanex.content.MimeType;
import com.eldanex.content.services.ContentServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;

import java.io.File;

/**
 * Finds the property template a file imported into a folder gets: the file's extension gives its
 * mime type and so its content type, and the folder may name a property template for that type.
 */
public class PropertyTemplateHelper
{
	/**
	 * The content type of the file, by its extension; null when the extension or its mime type is
	 * unknown.
	 */
	public static String getFileType(String filePath, SecuritySession session) throws BaseTeamsException
	{
		String name = new File(filePath).getName();
		int dot = name.lastIndexOf('.');
		if (dot < 0)
			return null;
		FileExtension extension = ContentServices.getInstance().retrieveAllFileExtensions(session).get(name.substring(dot + 1).toLowerCase());
		if (extension == null)
			return null;
		MimeType mimeType = ContentServices.getInstance().retrieveAllMimeTypes(session).getMimeTypeByName(extension.getMimeType());
		return mimeType == null ? null : mimeType.getContentType();
	}

	/**
	 * The property template the folder names for that content type, or null.
	 */
	public static TeamsIdentifier getPropertyTemplateId(AssetIdentifier containerId, String contentType, SecuritySession session)
			throws BaseTeamsException
	{
		if (contentType == null)
			return null;
		return ContainerServices.getInstance().retrievePropertyTemplateId(containerId, contentType, session);
	}
}
