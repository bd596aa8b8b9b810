/*
 * Stand-in for the commerce server's command context: the store, language, user, currency and
 * locale of a request, and its parameters. The controller filter makes one for every request.
 */
package com.ibm.commerce.command;

import java.sql.Timestamp;
import java.util.Locale;

import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.user.objects.UserAccessBean;

import standin.StandInData;

public class CommandContext {

    private Integer storeId;
    private Integer languageId;
    private Long userId;
    private String currency;
    private Locale locale;
    private TypedProperty requestProperties;

    public CommandContext(Integer storeId, Integer languageId, Long userId, String currency,
            Locale locale, TypedProperty requestProperties) {
        this.storeId = storeId;
        this.languageId = languageId;
        this.userId = userId;
        this.currency = currency;
        this.locale = locale;
        this.requestProperties = requestProperties;
    }

    public Locale getLocale() {
        return locale;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getCurrency() {
        return currency;
    }

    public TypedProperty getRequestProperties() {
        return requestProperties;
    }

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    /** The access bean of the context's store. */
    public StoreAccessBean getStore() {
        StoreAccessBean store = new StoreAccessBean();
        store.setInitKey_storeEntityId(String.valueOf(storeId));
        return store;
    }

    /** The request's language, which the user prefers. */
    public Integer getPreferredLanguage() {
        return languageId;
    }

    /** The request's user. */
    public UserAccessBean getUser() {
        if (!StandInData.exists("UserAccessBean", String.valueOf(userId))) {
            return null;
        }
        UserAccessBean user = new UserAccessBean();
        user.setInitKey_userId(String.valueOf(userId));
        return user;
    }

    /** The time of the request. */
    public Timestamp getTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    /** The locale of the language: the stand-in data entry Language.<languageId>.localeName. */
    public Locale getLocale(Integer languageId) {
        String name = StandInData.get("Language." + languageId + ".localeName");
        String[] parts = name == null ? null : name.split("_");
        return parts == null ? null : new Locale(parts[0], parts.length > 1 ? parts[1] : "");
    }
}
