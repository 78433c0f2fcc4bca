/*
 * Client-side singleton that forwards each export template operation to the remote template
 * service by name through the inherited executeEjbMethod. Every method packs its arguments into an
 * Object array, passes it with the operation name, and casts the untyped reply to its declared
 * return type. The class keeps no state beyond the one instance and the logger, so each call
 * stands alone.
 */
package com.eldanex.export.services;

import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.export.ExportJob;
import com.eldanex.export.ExportList;
import com.eldanex.export.ExportRequest;
import com.eldanex.export.interfaces.ExportTemplateService;
import com.eldanex.export.interfaces.ExportTemplateServiceLocal;
import com.eldanex.export.templates.DeliveryTemplate;
import com.eldanex.export.templates.DeliveryTemplateDescriptor;
import com.eldanex.export.templates.FileHandlingTemplate;
import com.eldanex.export.templates.FileHandlingTemplateDescriptor;
import com.eldanex.security.SecuritySession;
import com.eldanex.transformer.TransformerInstance;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UI-Side helper / service class for calling the Export Template Service.
 * Simplifies the process of serviceJob Ejb calls and strongly casts each
 * return type. Using Singleton pattern.
 */
public class ExportTemplateServices extends BaseServices
{

	// Log for this class
	private static final Log log = LogFactory.getLog(ExportTemplateServices.class);

	/**
	 * Built once during class initialization; with the constructor private, getInstance hands
	 * every caller this same object.
	 */
	private static final ExportTemplateServices _instance = new ExportTemplateServices();

	private ExportTemplateServices()
	{
		// The local and remote interface types of the template service are given to BaseServices,
		// whose executeEjbMethod carries out every call below.
		super(ExportTemplateServiceLocal.class, ExportTemplateService.class);
	}

	public final static ExportTemplateServices getInstance()
	{
		return _instance;
	}


	/**
	 * The string names the remote operation and the array supplies its arguments in order, so
	 * changing either here requires the same change on the service side.
	 */
	public ExportRequest createExportRequest(ExportJob exportJob,
			SecuritySession securitySession) throws BaseTeamsException
	{
		Object[] params = { exportJob, securitySession };

		// A reply of another type fails here with ClassCastException, while a null reply passes
		// the cast and reaches the caller as null.
		ExportRequest result = (ExportRequest) super.executeEjbMethod(
				"createExportRequest", params);

		return result;

	}

	public ExportList createExportList(ExportJob exportJob,
			SecuritySession securitySession) throws BaseTeamsException
	{
		Object[] params = { exportJob, securitySession };

		ExportList result = (ExportList) super.executeEjbMethod(
				"createExportList", params);

		return result;

	}

	/**
	 * The job to work with afterwards is the one returned by the remote call.
	 */
	public ExportJob applyExportJobTemplate(TeamsIdentifier templateId,
			ExportJob exportJob, SecuritySession securitySession)
			throws BaseTeamsException
	{
		Object[] params = { templateId, exportJob, securitySession };

		ExportJob result = (ExportJob) super.executeEjbMethod(
				"applyExportJobTemplate", params);

		return result;

	}

	@SuppressWarnings("unchecked")
	public List<FileHandlingTemplateDescriptor> retrieveFileHandlingTemplateDescriptors(
			ExportJob exportJob, SecuritySession securitySession)
			throws BaseTeamsException
	{
		Object[] params = { exportJob, securitySession };

		// The cast is unchecked, so the element type is not verified here; a list holding other
		// objects fails only when its elements are read.
		List<FileHandlingTemplateDescriptor> result = (List<FileHandlingTemplateDescriptor>) super
				.executeEjbMethod("retrieveFileHandlingTemplateDescriptors",
						params);

		return result;

	}

	public FileHandlingTemplate retrieveFileHandlingTemplate(
			TeamsIdentifier fileHandlingTemplateDescriptorId,
			SecuritySession securitySession) throws BaseTeamsException
	{
		Object[] params = { fileHandlingTemplateDescriptorId, securitySession };

		FileHandlingTemplate result = (FileHandlingTemplate) super
				.executeEjbMethod("retrieveFileHandlingTemplate", params);

		return result;

	}

	@SuppressWarnings("unchecked")
    public List<DeliveryTemplateDescriptor> retrieveDeliveryTemplateDescriptors(
			ExportJob exportJob, SecuritySession securitySession)
			throws BaseTeamsException
	{
		Object[] params = { exportJob, securitySession };
		List<DeliveryTemplateDescriptor> result = (List<DeliveryTemplateDescriptor>) super
				.executeEjbMethod("retrieveDeliveryTemplateDescriptors", params);

		return result;

	}

	/**
	 * Looked up by a descriptor identifier, unlike the descriptor list above, which is selected
	 * from an ExportJob.
	 */
	public DeliveryTemplate retrieveDeliveryTemplate(
			TeamsIdentifier deliveryTemplateDescriptorId,
			SecuritySession securitySession) throws BaseTeamsException
	{
		Object[] params = { deliveryTemplateDescriptorId, securitySession };
		DeliveryTemplate result = (DeliveryTemplate) super.executeEjbMethod(
				"retrieveDeliveryTemplate", params);

		return result;

	}

	public TransformerInstance retrieveTransformerInstance(
			TeamsIdentifier transformerInstanceId,
			SecuritySession securitySession) throws BaseTeamsException
	{
		Object[] params = { transformerInstanceId, securitySession };
		TransformerInstance result = (TransformerInstance) super
				.executeEjbMethod("retrieveTransformerInstance", params);

		return result;

	}

	public TeamsIdentifier addDeliveryTemplate(
			DeliveryTemplate deliveryTemplate, SecuritySession securitySession)
			throws BaseTeamsException
	{
		Object[] params = { deliveryTemplate, securitySession };
		TeamsIdentifier result = (TeamsIdentifier) super.executeEjbMethod(
				"addDeliveryTemplate", params);

		return result;

	}

	public void deleteDeliveryTemplate(TeamsIdentifier deliveryTemplateId,
			SecuritySession securitySession) throws BaseTeamsException
	{
		Object[] params = { deliveryTemplateId, securitySession };
		// The reply is cast to Boolean but not returned, so the caller gets no outcome value and
		// learns of a failure only through an exception.
		Boolean result = (Boolean) super.executeEjbMethod(
				"deleteDeliveryTemplate", params);

	}

	/**
	 * Takes the same arguments as deliverAssets below but reports only a Boolean instead of a map
	 * of strings.
	 */
	public Boolean performDelivery(TeamsIdentifier managedDirectoryId,
			DeliveryTemplate deliveryTemplate, SecuritySession securitySession)
			throws BaseTeamsException
	{
		Object[] params = { managedDirectoryId, deliveryTemplate, securitySession };
		Boolean result = (Boolean) super.executeEjbMethod("performDelivery",
				params);

		return result;

	}
	
    /**
     * Keys and values of the returned map are not checked, because the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> deliverAssets(TeamsIdentifier managedDirectoryId,
            DeliveryTemplate deliveryTemplate,
            SecuritySession securitySession) throws BaseTeamsException
    {

        Object[] params = { managedDirectoryId, deliveryTemplate, securitySession };
        Map<String, String> result =
                (Map<String, String>)
                        super.executeEjbMethod("deliverAssets", params);

        return result;

    } 
    
	public Long getExportJobSize(ProcessInstanceId processInstanceId,
									SecuritySession securitySession) 
											throws BaseTeamsException 
	{
		
		Object[] params = { processInstanceId, securitySession };
		// The reply is returned as a boxed Long, so a null from the service reaches the caller and
		// would throw NullPointerException if unboxed.
		Long zipFileSize =
                (Long)
                        super.executeEjbMethod("getExportJobSize", params);
		return zipFileSize;

		
	}

}
