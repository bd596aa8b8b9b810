/*
 * Stand-in for the commerce server's data bean of the catalog groups found by the request's
 * criteria: the groups of the stand-in data entries CatalogGroupAccessBean.<catalogGroupId>.* with
 * their descriptions in the request's language (CatalogGroupDescriptionAccessBean), kept where
 * each criterion given matches (categoryKeyword the identifier, categoryName the name,
 * categoryShortDescription and categoryLongDescription the descriptions; a part of the text,
 * ignoring case, or the whole text where its keywordLike, nameLike, shortDescriptionLike or
 * longDescriptionLike is "false"), sorted by orderby and cut to the page of listsize rows from
 * startindex.
 */
package com.ibm.commerce.tools.catalog.beans;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class CatalogGroupListDataBean implements DataBean {

    private CommandContext commandContext;
    private TypedProperty requestProperties = new TypedProperty();
    private CatalogGroupDataBean[] catalogGroupList = new CatalogGroupDataBean[0];
    private Integer numberOfCategories = Integer.valueOf(0);

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() {
        List<CatalogGroupDataBean> found = new Vector<CatalogGroupDataBean>();
        for (String id : StandInData.keys("CatalogGroupAccessBean")) {
            CatalogGroupDataBean group = new CatalogGroupDataBean();
            group.catGroupId = Long.valueOf(id);
            StandInData.fill(group, "CatalogGroupAccessBean", id);
            StandInData.fill(group, "CatalogGroupDescriptionAccessBean", id + "." + commandContext.getLanguageId());
            if (matches(group.identifier, "categoryKeyword", "keywordLike")
                    && matches(group.name, "categoryName", "nameLike")
                    && matches(group.shortDescription, "categoryShortDescription", "shortDescriptionLike")
                    && matches(group.longDescription, "categoryLongDescription", "longDescriptionLike")) {
                found.add(group);
            }
        }
        final String orderBy = requestProperties.getString("orderby", null);
        Collections.sort(found, new Comparator<CatalogGroupDataBean>() {
            public int compare(CatalogGroupDataBean a, CatalogGroupDataBean b) {
                return String.valueOf(column(a, orderBy)).compareTo(String.valueOf(column(b, orderBy)));
            }
        });
        numberOfCategories = Integer.valueOf(found.size());
        String start = requestProperties.getString("startindex", null);
        String size = requestProperties.getString("listsize", null);
        int from = start == null ? 0 : Math.min(Integer.parseInt(start), found.size());
        int to = size == null ? found.size() : Math.min(from + Integer.parseInt(size), found.size());
        catalogGroupList = found.subList(from, to).toArray(new CatalogGroupDataBean[0]);
    }

    private boolean matches(String value, String criterion, String like) {
        String wanted = requestProperties.getString(criterion, null);
        if (wanted == null || wanted.length() == 0) {
            return true;
        }
        if ("false".equals(requestProperties.getString(like, null))) {
            return wanted.equals(value);
        }
        return value != null && value.toLowerCase().contains(wanted.toLowerCase());
    }

    private static String column(CatalogGroupDataBean group, String orderBy) {
        if ("CATGRPDESC.NAME".equals(orderBy)) {
            return group.name;
        }
        if ("CATGRPDESC.SHORTDESCRIPTION".equals(orderBy)) {
            return group.shortDescription;
        }
        return group.identifier;
    }

    public CatalogGroupDataBean[] getCatalogGroupList() {
        return catalogGroupList;
    }

    public Integer getNumberOfCategories() {
        return numberOfCategories;
    }
}
