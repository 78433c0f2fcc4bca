/*
 * Converts workflow templates between XML text and WorkflowTemplateImpl objects. parseTemplateFile
 * gets the root element from processTemplateXML, which uses the IBM XML parser. It then walks
 * TEMPLATE, STATES/STATE/TASK/DESCRIPTION and TRANSITIONS/TRANSITION, collecting states and
 * transitions in vectors before copying them into arrays. createTemplateFile builds the same
 * element structure with a JAXP DOM and serializes it with a default transformer. When parsing,
 * element names are compared case-insensitively, but attribute names are looked up exactly.
 */
package com.privoza.workflow.eng;

import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import evsara.common.common.TeamsException;

public class WorkflowTemplateHelper {
	private static final Log log = LogFactory.getLog(WorkflowTemplateHelper.class);

	/**
	* Parse a workflow template from XML file and convert into internal object format
	* @param templateXMLString is a formated string of XML
	* @return the WorkflowTempateImpl object represented in the XML
	*/
	public static WorkflowTemplateImpl parseTemplateFile(String templateXMLString)
		throws TeamsException
	{
		// Null input returns null without parsing.
		if (templateXMLString == null) {
			return null;
		}

		//Parse XML string into a DOM tree and get its root element
		Element root = processTemplateXML(templateXMLString);
		// Null here means the parser produced no document.
		if (root == null) {
			return null;
		}
		
		//Walk through the XML tree to the each states
		String elemName = root.getNodeName();
		// Any other root element, compared case-insensitively, is logged and rejected with null.
		if (elemName == null || !"TEMPLATE".equalsIgnoreCase(elemName)) {
			log.error("Not TEMPLATE XML file. root="+elemName);
			return null;
		}

		// Reused for every attribute read; branches that can leave it stale reset it to null
		// explicitly.
		String tempString = null;		
		NodeList nodeList = root.getChildNodes();
		Node node;
		Vector states = new Vector();
		Vector transitions = new Vector();
		
		WorkflowTemplateImpl templateImpl = new WorkflowTemplateImpl();
		
		//Locate the TEMPLATE name attribute
		Node tempNode = root.getAttributes().getNamedItem("NAME");
		// A missing NAME attribute still calls setName, with null.
		if(tempNode != null){
			tempString = tempNode.getNodeValue();
		}
		templateImpl.setName(tempString);
		
		// Walk the entire template XML tree to locate all the states and transitions
		for (int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			String nodeName = node.getNodeName();
			
			// Check for STATES tag
			if (nodeName.equalsIgnoreCase("STATES")) {
				log.debug("Node is STATES");
				NodeList stateNodes = node.getChildNodes();

				// Scan for STATE tags
				for (int j = 0; j < stateNodes.getLength(); j++) {
					Node stateNode = stateNodes.item(j);
					// Created for every child, but added only when the child is a STATE element.
					WorkflowTemplateStateImpl aState = new WorkflowTemplateStateImpl();
					
					//Check for STATE tag
					if (stateNode.getNodeName().equalsIgnoreCase("STATE")) {
						log.debug("A STATE node");

						//Locate the STATE name attribute
						tempNode = stateNode.getAttributes().getNamedItem("NAME");
						if(tempNode != null){
							tempString = tempNode.getNodeValue();
						} else {
							tempString = null;
						}
						// A missing NAME leaves the state's name unset, unlike TASK NAME, which is
						// always set.
						if (tempString != null) {
							aState.setName(tempString);
							log.debug("name="+tempString);
						}

						// search for TASK tag
						NodeList stateProps = stateNode.getChildNodes();
						// Only the first TASK of a STATE is read, because of the break after it is
						// handled.
						for (int k = 0; k < stateProps.getLength(); k++) {
							Node taskNode = stateProps.item(k);

							// Check for TASK tag
							if (taskNode.getNodeName().equalsIgnoreCase("TASK")) {
								log.debug("A TASK node");

								// Locate TASK name attribute
								tempNode = taskNode.getAttributes().getNamedItem("NAME");
								if(tempNode != null){
									tempString = tempNode.getNodeValue();
								} else {
									tempString = null;
								}
								aState.setTaskName(tempString);
								log.debug("task name="+tempString);
								
								// Locate TASK duration attribute
								tempNode = taskNode.getAttributes().getNamedItem("DURATION");
								if(tempNode != null){
									tempString = tempNode.getNodeValue();
								} else {
									tempString = null;
								}
								if (tempString != null) {
									log.debug("duration string="+tempString);
									// Integer.parseInt is not guarded: "5" gives 5, but "5h"
									// throws NumberFormatException out of this method.
									aState.setDuration(Integer.parseInt(tempString));
									log.debug("duration="+tempString);
								}

								// Locate TASK DESCRIPTION tag
								NodeList taskProps = taskNode.getChildNodes();
								for (int l = 0; l < taskProps.getLength(); l++) {
									Node taskDescNode = taskProps.item(l);
									if (taskDescNode.getNodeName().equalsIgnoreCase("DESCRIPTION")) {
										log.debug("A TASK DESCRIPTION node");

										// Locate the description text
										tempString = taskDescNode.getFirstChild() != null ? taskDescNode.getFirstChild().getNodeValue() : "";

										aState.setTaskDescription(tempString);
										log.debug("decription="+tempString);
										// Stops at the first DESCRIPTION of the task.
										break;
									}
								}
								break;
							}
						}						
						states.addElement(aState);
					}
				}
			} else if (nodeName.equalsIgnoreCase("TRANSITIONS")) {
				log.debug("Node is TRANSITIONS");
				NodeList transitionNodes = node.getChildNodes();
				for (int j = 0; j < transitionNodes.getLength(); j++) {
					Node transitionNode = transitionNodes.item(j);
					WorkflowTemplateStateTransitionImpl aTransition = new WorkflowTemplateStateTransitionImpl();
					
					if (transitionNode.getNodeName().equalsIgnoreCase("TRANSITION")) {
						log.debug("A TRANSITION node");
						// Each of NAME, FROM and TO is set only when present; a missing one is
						// just logged, and the setter is not called.
						tempNode = transitionNode.getAttributes().getNamedItem("NAME");
						if(tempNode != null){
							tempString = tempNode.getNodeValue();
							aTransition.setName(tempString);
							log.debug("name="+tempString);
						} else {
							log.debug("TRANSITION NAME is missing");
						}
						
						tempNode = transitionNode.getAttributes().getNamedItem("FROM");
						if(tempNode != null){
							tempString = tempNode.getNodeValue();
							aTransition.setFromStateName(tempString);
							log.debug("from="+tempString);
						} else {
							log.debug("TRANSITION FROM state is missing");
						}
						
						tempNode = transitionNode.getAttributes().getNamedItem("TO");
						if(tempNode != null){
							tempString = tempNode.getNodeValue();
							aTransition.setToStateName(tempString);
							log.debug("to="+tempString);
						} else {
							log.debug("TRANSITION TO state is missing");
						}

						tempNode = transitionNode.getAttributes().getNamedItem("NORMAL");
						if(tempNode != null){
							tempString = tempNode.getNodeValue();
							// Only "Y" or "y" gives true; any other value gives false, and a
							// missing attribute leaves the default untouched.
							if (tempString!=null && "Y".equalsIgnoreCase(tempString)) {
								aTransition.setNormal(true);
							} else {
								aTransition.setNormal(false);
							}
							log.debug("to="+tempString);
						} else {
							log.debug("TRANSITION NORMAL flag is missing");
						}
						transitions.addElement(aTransition);
					}
				}
			}
		}
		
		// Copies the vectors into typed arrays; a template with no STATE or TRANSITION elements
		// gets zero-length arrays.
		WorkflowTemplateStateImpl[] stateArray = new WorkflowTemplateStateImpl[states.size()];
		states.copyInto(stateArray);
		WorkflowTemplateStateTransitionImpl[] transitionArray = new WorkflowTemplateStateTransitionImpl[transitions.size()];
		transitions.copyInto(transitionArray);
		templateImpl.setStates(stateArray);
		templateImpl.setStateTransitions(transitionArray);
		return templateImpl;
	}
	
	/**
	* Create a workflow template XML file
	* @param workflowTemplate is a WorkflowTemplateImpl object
	* @return the template as the XML that parseTemplateFile reads
	*/
	public static String createTemplateFile(WorkflowTemplateImpl workflowTemplate)
		throws TeamsException
	{
		try {
			// A JAXP DOM builds the output, separate from the IBM parser used for reading.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = (Element) doc.appendChild(doc.createElement("TEMPLATE"));
			root.setAttribute("NAME", workflowTemplate.getName());
			Element states = (Element) root.appendChild(doc.createElement("STATES"));
			for (WorkflowTemplateStateImpl state : workflowTemplate.getStates()) {
				Element stateElem = (Element) states.appendChild(doc.createElement("STATE"));
				stateElem.setAttribute("NAME", state.getName());
				Element task = (Element) stateElem.appendChild(doc.createElement("TASK"));
				task.setAttribute("NAME", state.getTaskName());
				// Written as a decimal string so that parseTemplateFile can read it back with
				// parseInt.
				task.setAttribute("DURATION", String.valueOf(state.getDuration()));
				// Each state gets exactly one TASK holding one DESCRIPTION, which is all that the
				// parser reads back.
				task.appendChild(doc.createElement("DESCRIPTION")).appendChild(doc.createTextNode(state.getTaskDescription()));
			}
			Element transitions = (Element) root.appendChild(doc.createElement("TRANSITIONS"));
			for (WorkflowTemplateStateTransitionImpl transition : workflowTemplate.getStateTransitions()) {
				Element transElem = (Element) transitions.appendChild(doc.createElement("TRANSITION"));
				transElem.setAttribute("NAME", transition.getName());
				transElem.setAttribute("FROM", transition.getFromStateName());
				transElem.setAttribute("TO", transition.getToStateName());
				// Y/N matches the parser's rule, where only Y becomes true, so the flag survives a
				// round trip.
				transElem.setAttribute("NORMAL", transition.isNormal() ? "Y" : "N");
			}
			StringWriter out = new StringWriter();
			// A transformer with no stylesheet copies the DOM to text as it is; no indentation or
			// encoding is configured.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (ParserConfigurationException | TransformerException e) {
			// Both configuration and serialization failures surface to callers as TeamsException.
			throw new TeamsException(e);
		}
	}

	/**
	* Parse the template XML string into a DOM tree
	* @param xmlString is a formated string of XML
	* @return the root of the parsed XML DOM tree
	*/
	public static Element processTemplateXML(String xmlString)
	{
		StringReader sin = new StringReader(xmlString); // Use a StringReader
		
		Parser xmldoc = new Parser("template");

		// A null document is turned into a null root below, which makes parseTemplateFile return
		// null.
		TXDocument doc = xmldoc.readStream(sin);

		sin.close();
		
		if (doc == null){
			log.debug("Document is null");
			return null;
		}
			
		// The caller checks that this root is TEMPLATE.
		return doc.getDocumentElement();
	}

}
