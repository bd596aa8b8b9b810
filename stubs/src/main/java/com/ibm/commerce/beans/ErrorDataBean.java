/*
 * Stand-in for the commerce server's bean of a failed request's error. The controller hands the
 * error on as request properties of the same names: messageKey, messageType, message,
 * systemMessage, originatingCommand and messageParam (comma-separated); the exception's data, such
 * as its ErrorCode, are the request properties.
 */
package com.ibm.commerce.beans;

import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.Util;

public class ErrorDataBean implements DataBean {

    private TypedProperty requestProperties = new TypedProperty();

    public void setRequestProperties(TypedProperty properties) {
        requestProperties = properties;
    }

    public String getMessageKey() {
        return requestProperties.getString("messageKey");
    }

    public TypedProperty getExceptionData() {
        return requestProperties;
    }

    public String getOriginatingCommand() {
        return requestProperties.getString("originatingCommand");
    }

    public ECMessage getECMessage() {
        return new ECMessage(Integer.parseInt(requestProperties.getString("messageType", "0")));
    }

    public String getMessage() {
        return requestProperties.getString("message");
    }

    public String getSystemMessage() {
        return requestProperties.getString("systemMessage");
    }

    public Object getMessageParam() {
        return Util.tokenize(requestProperties.getString("messageParam"), ",");
    }
}
