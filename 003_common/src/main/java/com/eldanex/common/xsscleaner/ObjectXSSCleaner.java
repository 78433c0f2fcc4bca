package com.eldanex.common.xsscleaner;

import com.eldanex.common.xsscleaner.helper.FilterRule;
import com.eldanex.common.xsscleaner.helper.XssConfigDigester;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Walks a bean's public getters reflectively and writes cleaned strings back through the matching
 * setters. Map values and list elements are replaced in place.
 */
public class ObjectXSSCleaner {

  private static final Log log = LogFactory.getLog(ObjectXSSCleaner.class);
  private static final String GET_STRING = "get";
  private static final String SET_STRING = "set";

  private List<Class<?>> basicDataTypes;
  private List <String> excludedMethodList;
  private FilterRule rule;
  private XssCleaner xssCleaner; 
  private boolean urlDecodeIgnore = false;
  private final ThreadLocal<Set<Object>> visitedObjects = new ThreadLocal<Set<Object>>() {
    @Override
    protected Set<Object> initialValue() {
      return Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    }
  };

  /**
   * URL decoding stays enabled with this constructor.
   */
  public ObjectXSSCleaner(String xssConfigFile) {
    createFilterRule(xssConfigFile);
    xssCleaner = new XssCleaner(rule);
    basicDataTypes = getBasicDataTypes();
    excludedMethodList = getExcludedMethodList();
  }
  
  /**
   * Passing true makes XssCleaner skip its URL decoding step.
   */
  public ObjectXSSCleaner(String xssConfigFile, boolean urlDecodeIgnoreFlag) {
    createFilterRule(xssConfigFile);
    urlDecodeIgnore = urlDecodeIgnoreFlag;
    xssCleaner = new XssCleaner(rule,urlDecodeIgnore);
    basicDataTypes = getBasicDataTypes();
    excludedMethodList = getExcludedMethodList();
  }

  public void cleanObject (Object object) {
    log.info(">>cleanObject(): Starting XSS clean");
    try {
      cleanData(object, xssCleaner);
    } finally {
      visitedObjects.remove();
    }
    log.info("<<cleanObject(): Completed XSS clean");
  }
  
  /**
   * Null and empty strings are returned unchanged without cleaning.
   */
  public String cleanString (String text) {
    log.info(">>cleanString(): Starting XSS clean");
    if(text!=null && !StringUtils.isEmpty(text)){
      return xssCleaner.clean(text);
    }  
    log.info("<<cleanString(): Completed XSS clean");
    return text;      
  }
  
  /**
   * A null or zero-length array returns null, not an empty array. Each element is cleaned on its
   * own, and null elements stay null.
   */
  public String[] cleanStringArray (String[] stringArray) {
    log.info(">>cleanStringArray(): Starting XSS clean");
    String[] cleanStringArray = null;
    if(stringArray != null && stringArray.length >0 ){
      cleanStringArray = new String[stringArray.length];
      int i = 0;
      for(String s: stringArray){
          cleanStringArray[i] = cleanString(s); 
          i++;
      }
    }
    log.info("<<cleanStringArray(): Completed XSS clean");
    return cleanStringArray;
  }
  // Loops through all the parameters of the class 
  // and invokes cleanData for basic data, Array, Collections, Map and Objects 
  private void cleanData(Object object, XssCleaner xssCleaner) {      
    Object resultObject = null;
    String resultString  = null;
    Method method = null;
    Object[] paramArray = null;
    // Only public methods with no parameters whose names start with "get" are invoked. A
    // reflective failure is logged, and the remaining getters of this object are not visited.
    if(object != null){
      if(!visitedObjects.get().add(object)){
        return;
      }
      Class<?> classObject = object.getClass();
      // Keyed by method name, so for overloaded names only one Method is kept.
      Map<String, Method> methodsMap = getMethodsMap(classObject);
      try {
        //Iterating all the method of the class or Object to perform XSS clean
        for(Iterator<Method> mi = methodsMap.values().iterator(); mi.hasNext(); ){
          method = mi.next();
          String methodName = method.getName();
          if(log.isDebugEnabled()){
            log.debug("Invoking Method ["+methodName+"] in Class ["+classObject.getName()+"] to perform XSS clean");  
          }
          //If method is a java bean 'get' method with no parameter only we should invoke and perform the XSS clean
          if(methodName.startsWith(GET_STRING) && (method.getParameterTypes().length == 0)){
            resultObject = method.invoke(object);
            //If resultObject is null no neet to perform any cleaning
            if(resultObject != null){      
              //If the resultType is String then clean the data and then set with java bean 'set' method
              if(resultObject instanceof String){
                log.debug("Result object is String type. So, performing xss clean.");
                resultString = resultObject.toString(); 
                //If string is empty no need to do any xss clean
                if(!StringUtils.isEmpty(resultString))  {
                  String cleanString = xssCleaner.clean(resultString);
                  if(log.isDebugEnabled()){
                    if(!resultString.equalsIgnoreCase(cleanString)){
                      log.debug("User supplied input contain malicious code and it is cleaned with XSS cleaner; before ["+resultString+"], after ["+cleanString+"]");
                    }
                  }
                  paramArray = new Object[1];
                  paramArray[0] = cleanString;
                  // Since the name starts with "get", the first match is the prefix: getTitle
                  // becomes setTitle.
                  String setMethodName = methodName.replaceFirst(GET_STRING, SET_STRING);
                  if(log.isDebugEnabled()){
                    log.debug("Invoking Method ["+setMethodName+"] in Class ["+classObject.getName()+"] to set cleaned data");
                  }
                  Method setMethod = methodsMap.get(setMethodName);
                  //Invoke the set method to set the XSS cleaned data
                  if(setMethod != null){
                    setMethod.invoke(object,paramArray);    
                  }
                }
              }else if(resultObject instanceof Object[]){ // If result type is array then iterate the array and naigate each array to check for correctness
                log.debug("Result object is Array type. So, iterating array to perform xss clean."); //calling resusrive
                Object[] objArray = (Object[])resultObject;
                for (Object obj : objArray) {      
                  // Elements are walked as beans; the array slots themselves are never reassigned.
                  cleanData(obj, xssCleaner);  
                }                  
              }else if(resultObject instanceof Map){ // If the result type is HashMap then naigate the Map to clean the data    
                cleanMapData(resultObject,xssCleaner);       
              }else if(resultObject instanceof List){ // If the result type is List then clean its elements in place
                cleanListData(resultObject,xssCleaner);
              }else if(resultObject instanceof Collection){ // If the result type is any other collection then do nothing
                log.debug("Result object is Collection type. So, it is excluded from XSS clean.");
              }else if(basicDataTypes.contains(resultObject.getClass())){ // If the result type is basic data then do nothing
                log.debug("Result object is basic type. So, it is excluded from XSS clean.");
              }else{ // If the result type is Object then get the Object property
                cleanData(resultObject, xssCleaner);
              }
            }
          }                
        }
      }catch(IllegalArgumentException iare){
        log.error("Error occur while valating data to clean XSS content: "+iare.getMessage());  
      }catch(IllegalAccessException iae){
        log.error("Error occur while valating data to clean XSS content: "+iae.getMessage());  
      }catch(InvocationTargetException ite){
        log.error("Error occur while valating data to clean XSS content: "+ite.getMessage());  
      }catch(SecurityException se){
        log.error("Error occur while valating data to clean XSS content: "+se.getMessage());  
      }catch(Exception e){
        log.error("Error occur while valating data to clean XSS content: "+e.getMessage());  
      }
    }
  }
  //Loops through all the parameters of the Map and clean the data
  private void cleanMapData(Object object, XssCleaner xssCleaner){
    // The map must be mutable, because keys and values are replaced in place.
    Map<Object, Object> mapObject = (Map<Object, Object>)object;
    Set<?> keySet = mapObject.keySet();
    log.debug("Cleaning both keys and values in Map object");
    //Iterating the set to retrive the keys and values to to perform cleaning
    for(Object keyObject: new ArrayList<Object>(keySet)){       
      // The value is read before any key rewrite so it can be stored again under the cleaned key.
      Object dataObject = mapObject.get(keyObject);
      //If key is String then do the xss clean
      if(keyObject != null){
        if(keyObject instanceof String){
          String keyString = keyObject.toString();
          if(!StringUtils.isEmpty(keyString)){
            String cleanString = xssCleaner.clean(keyString);
            if(log.isDebugEnabled()){
              if(!keyString.equalsIgnoreCase(cleanString)){
                log.debug("User supplied input contain malicious code and it is cleaned with XSS cleaner; before ["+keyString+"], after ["+cleanString+"]");
              }
            }
            //If cleaned data is empty then remove the entry from the Map;
            if(StringUtils.isEmpty(cleanString)){
              mapObject.remove(keyObject);
              continue;
            }else{
              //If cleaned data and original key are different, that means some malicious content are there in key
              if(!cleanString.equalsIgnoreCase(keyObject.toString())){
                //First remove the entry
                mapObject.remove(keyObject);    
                //Add the key and data to the Map after cleaning
                mapObject.put(cleanString, dataObject); 
                //Change the keyObject to cleaned string
                keyObject = cleanString;
              }
            }
          }        
        }
      }
      //If data is String then clean the data, null value no need to do any cleaning
      if(dataObject != null){
        if(dataObject instanceof String){
          String dataString = dataObject.toString();
          if(!StringUtils.isEmpty(dataObject.toString())){
            String cleanString = xssCleaner.clean(dataString);
            if(log.isDebugEnabled()){
              if(!dataString.equalsIgnoreCase(cleanString)){
                log.debug("User supplied input contain malicious code and it is cleaned with XSS cleaner; before ["+dataString+"], after ["+cleanString+"]");
              }
            }
            //Add the key and data to the Map after cleaning
            mapObject.put(keyObject, cleanString);
          }
        }else if(dataObject instanceof Map){
          log.debug("Result object is Map type. So, calling cleanMapData()");
          cleanMapData(dataObject,xssCleaner);
        }else if(dataObject instanceof List){
          log.debug("ResultObject is List Type. So, call cleanListaData()");
          cleanListData(dataObject,xssCleaner);
        }else if(dataObject instanceof Collection){  
          log.debug("Result object is Collection type. So, it is excluded from XSS clean.");
        }else{//If data is Object the navigate within the Object
          cleanData(dataObject, xssCleaner);
        }
      }            
    }    
  }
  
  //Loops through all the parameters of the List and clean the data
  private void cleanListData(Object object, XssCleaner xssCleaner){
    // The list must support set(i). Its size is read again on every pass.
    List<Object> listObject = (List<Object>)object;
    String dataString = null;
    Object dataObject = null;
    log.debug("Iterating list object to perform XSS clean");
    //Iterate the list to get each data for xss clean
    for(int i=0; i<listObject.size(); i++){
      dataObject = listObject.get(i);
      //Do nothing for nill values
      if(dataObject != null){
        //If data is String do the xss clean
        if(dataObject instanceof String){         
          dataString = dataObject.toString();
          //If string is empty then no neet to perform XSS clean
          if(!StringUtils.isEmpty(dataString)){
            String cleanString = xssCleaner.clean(dataString);
            if(log.isDebugEnabled()){
              if(!dataString.equalsIgnoreCase(cleanString)){
                log.debug("User supplied input contain malicious code and it is cleaned with XSS cleaner; before ["+dataString+"], after ["+cleanString+"]");
              }
            }
            //Replacing xss cleaned data into the original list at the same index
            listObject.set(i, cleanString);
          }                  
        }else if(dataObject instanceof Map){ //If data is Map then navigate the Map
          log.debug("Result object is Map type. So, calling cleanMapData()");
          cleanMapData(dataObject,xssCleaner);
        }else{//If data is Object the navigate within the Object
          log.debug("ResultObject is List Type. So, call cleanListaData()");
          cleanData(dataObject, xssCleaner);
        }
      }
    }
  }  
  
  /**
   * Names of every public Object method. Excluding them means getClass is never treated as a
   * getter, which would otherwise walk into the Class object.
   */
  private static List<String> getExcludedMethodList() {
    List<String> excludedMethodList = new ArrayList<String>();
    for (Method method : Object.class.getMethods()) {
      excludedMethodList.add(method.getName());
    }
    return excludedMethodList;
  }

  /**
   * Wrapper types whose values are never cleaned or walked.
   */
  private static List<Class<?>> getBasicDataTypes() {
    List<Class<?>> ret = new ArrayList<Class<?>>();
    ret.add(Boolean.class);
    ret.add(Character.class);
    ret.add(Byte.class);
    ret.add(Short.class);
    ret.add(Integer.class);
    ret.add(Long.class);
    ret.add(Float.class);
    ret.add(Double.class);
    ret.add(Void.class);
    return ret;
  }
  
  //Creates a Map with method name and method object available in the given object 
  private Map<String, Method> getMethodsMap(Class<?> classObject){
    // Includes inherited public methods. The last method put under a given name wins.
    Map<String, Method>  methodsMap = new HashMap<String, Method> ();
    Method[] methods = classObject.getMethods();
    for(Method method: methods){
      //Adding the method name into the map if it is not listed in the excluded list
      if(! (excludedMethodList.contains(method.getName()))){
        methodsMap.put(method.getName(), method);
      }
    }
    return methodsMap;
  }
  // Creates the FilterRule from the given file
  private void createFilterRule(String xssConfigFile) {
    // A null path or a parse failure both fall back to a default FilterRule, so rule is never null
    // after construction.
    log.debug("Reading XSS config " + xssConfigFile);
    if (xssConfigFile != null) {
      log.info("XSS config file found.");
      XssConfigDigester d = new XssConfigDigester(xssConfigFile);
      try {
        rule = d.digest();
      }catch (Exception e) {
        log.error("Error parsing configuration file", e);
        rule = new FilterRule();
      }
    }
    // Assign default rule
    if (rule == null) {
      rule = new FilterRule();
      log.info("XSS config file WEB-INF/xss-config.xml not found. Using default filtering");
    }
  }
}
