/*
 * Reuses PutMethod's request handling, with getName overridden so the request line carries
 * PROPFIND.
 */
package com.eldanex.common.httpclient.methods;

import org.apache.commons.httpclient.methods.PutMethod;

public class PropfindMethod extends PutMethod{

    public PropfindMethod(String uri) {
        super(uri);
    }
    
    public String getName() {
        return "PROPFIND";
    }
}
