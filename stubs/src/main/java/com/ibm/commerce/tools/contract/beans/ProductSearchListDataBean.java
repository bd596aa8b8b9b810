/*
 * Stand-in for the commerce server's contract tools product search: it searches the catalog
 * entries (search type CE or any other) or catalog groups (search type CG) of the stand-in data
 * entries ProductSearchListDataBean.<id>.<property>: type (CE or CG), catalogId, memberID,
 * identifier (the part number of an entry), name, shortDescription, catentryType, numOfSKUs,
 * published, quantityUnit and categoryName. A text searched for matches a part of the value, or
 * the whole value when its "Like" flag is not true; an empty text matches all. The rows are ordered
 * by the column that orderBy names (PARTNUMBER, NAME or SHORTDESCRIPTION after a table name) and
 * the list holds the rows from indexBegin up to indexEnd.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ProductSearchListDataBean implements DataBean {

    private String searchType;
    private String storeID;
    private String languageID;
    private String catalogID;
    private String orderBy;
    private String partNumber;
    private String partNumberLike;
    private String name;
    private String nameLike;
    private String shortDescription;
    private String shortDescriptionLike;
    private String indexBegin;
    private String indexEnd;
    private int resultSetSize;
    private List<CatalogListData> list = new ArrayList<CatalogListData>();

    /** One entry or group found. */
    public static class CatalogListData {

        private Long ID;
        private String type;
        private String catalogId;
        private Long memberID;
        private String identifier;
        private String name;
        private String shortDescription;
        private String catentryType;
        private Integer numOfSKUs;
        private String published;
        private String quantityUnit;
        private String categoryName;

        public Long getID() {
            return ID;
        }

        public Long getMemberID() {
            return memberID;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getName() {
            return name;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getCatentryType() {
            return catentryType;
        }

        public Integer getNumOfSKUs() {
            return numOfSKUs;
        }

        public String getPublished() {
            return published;
        }

        public String getQuantityUnit() {
            return quantityUnit;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setLanguageID(String languageID) {
        this.languageID = languageID;
    }

    public void setCatalogID(String catalogID) {
        this.catalogID = catalogID;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPartNumberLike(String partNumberLike) {
        this.partNumberLike = partNumberLike;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameLike(String nameLike) {
        this.nameLike = nameLike;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setShortDescriptionLike(String shortDescriptionLike) {
        this.shortDescriptionLike = shortDescriptionLike;
    }

    public void setIndexBegin(String indexBegin) {
        this.indexBegin = indexBegin;
    }

    public void setIndexEnd(String indexEnd) {
        this.indexEnd = indexEnd;
    }

    private static boolean matches(String value, String text, String like) {
        if (text == null || text.length() == 0) {
            return true;
        }
        String v = String.valueOf(value).toLowerCase();
        return "true".equals(like) ? v.contains(text.toLowerCase()) : v.equals(text.toLowerCase());
    }

    private String sortKey(CatalogListData row) {
        String column = orderBy == null ? "" : orderBy.substring(orderBy.lastIndexOf('.') + 1);
        if (column.equals("PARTNUMBER")) {
            return row.identifier;
        }
        return column.equals("SHORTDESCRIPTION") ? row.shortDescription : row.name;
    }

    public void populate() {
        String type = "CG".equals(searchType) ? "CG" : "CE";
        List<CatalogListData> found = new ArrayList<CatalogListData>();
        for (String key : StandInData.keys("ProductSearchListDataBean")) {
            CatalogListData row = new CatalogListData();
            StandInData.fill(row, "ProductSearchListDataBean", key);
            row.ID = Long.valueOf(key);
            if (type.equals(row.type)
                    && (catalogID == null || catalogID.length() == 0 || catalogID.equals(row.catalogId))
                    && matches(row.identifier, partNumber, partNumberLike) && matches(row.name, name, nameLike)
                    && matches(row.shortDescription, shortDescription, shortDescriptionLike)) {
                found.add(row);
            }
        }
        found.sort(Comparator.comparing(this::sortKey, Comparator.nullsLast(Comparator.naturalOrder())));
        resultSetSize = found.size();
        int begin = Math.min(Integer.parseInt(indexBegin), resultSetSize);
        list = found.subList(begin, Math.max(begin, Math.min(Integer.parseInt(indexEnd), resultSetSize)));
    }

    public int getResultSetSize() {
        return resultSetSize;
    }

    public int getListSize() {
        return list.size();
    }

    public CatalogListData getCatalogListData(int i) {
        return list.get(i);
    }
}
