/*
 * Stand-in for the commerce server's bean of a failed request's error. The controller hands the
 * error on as request properties of the same names: messageKey, messageType, message,
 * systemMessage, originatingCommand and messageParam (comma-separated).
 */
package com.ibm.commerce.beans;

import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.Util;

public class ErrorDataBean implements DataBean {

    private TypedProperty requestProperties;
    private String messageKey;
    private int messageType;
    private String message;
    private String systemMessage;
    private String originatingCommand;
    private String[] messageParam;

    public void setRequestProperties(TypedProperty properties) {
        requestProperties = properties;
    }

    public void populate() {
        if (requestProperties == null) {
            return;
        }
        messageKey = requestProperties.getString("messageKey", null);
        String type = requestProperties.getString("messageType", null);
        messageType = type == null ? 0 : Integer.parseInt(type);
        message = requestProperties.getString("message", null);
        systemMessage = requestProperties.getString("systemMessage", null);
        originatingCommand = requestProperties.getString("originatingCommand", null);
        messageParam = Util.tokenize(requestProperties.getString("messageParam", null), ",");
    }

    public String getMessageKey() {
        return messageKey;
    }

    public ECMessage getECMessage() {
        return new ECMessage(messageType);
    }

    public String getMessage() {
        return message;
    }

    public String getSystemMessage() {
        return systemMessage;
    }

    public String getOriginatingCommand() {
        return originatingCommand;
    }

    public Object getMessageParam() {
        return messageParam;
    }

    public TypedProperty getExceptionData() {
        return requestProperties;
    }
}
