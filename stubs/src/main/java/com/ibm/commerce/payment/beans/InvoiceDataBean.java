/*
 * Stand-in for the commerce server's data bean of an invoice, read from the stand-in data entries
 * InvoiceDataBean.<invoiceId>.<property>: the order's id (ordersId) and the invoice's XML, an
 * element whose attributes are the invoice's details.
 */
package com.ibm.commerce.payment.beans;

import java.io.StringReader;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

import com.ibm.commerce.tools.xml.XMLUtil;

public class InvoiceDataBean {

    private String invoiceXml;

    public InvoiceDetailDataBean parseInvoiceXml() throws Exception {
        Hashtable details = XMLUtil.processNode(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(invoiceXml))));
        return new InvoiceDetailDataBean(details);
    }
}
