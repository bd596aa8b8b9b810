/*
 * Serves an HTML page for one product attribute across all of a store's supported languages. It
 * writes fixed text chunks, read from a serialized classpath resource, and prints dynamic values
 * between them. _jspService loads the chunks through _jspx_init on the first request, records that
 * in a static flag, then prints chunks 0 to 119 in order. Between them it adds store language
 * data, the attribute and its values for each language when an attributeId parameter is given, and
 * labels looked up for the request locale. The chunk array and the flags are static, so every
 * instance and request share them, and any failure while rendering goes to the page context's
 * exception handling.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.LanguageDescriptionAccessBean;
import com.ibm.commerce.tools.catalog.beans.ProductAttribute;
import com.ibm.commerce.tools.catalog.beans.ProductAttributeForAllLanguagesDataBean;
import com.ibm.commerce.tools.catalog.beans.ProductAttributeValue;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Each request runs _jspService; the class keeps no per-request fields, only static state shared
 * by all threads.
 */
public class _AttributeDetail_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {


    /**
     * Fixed page text, one char array per chunk, filled by _jspx_init; _jspService reads indexes 0
     * through 119, so the resource must hold at least 120 chunks, or the print that runs past the
     * end throws and is handled as a page exception.
     */
    static char[][]			_jspx_html_data = null;
    static final String	fHeader	= "";
        
/**
 * Reads the whole chunk array as one serialized object from a resource that the class loader finds
 * under the class's package path. A missing resource leaves in null so the object stream cannot be
 * built; that, a read error or a failed cast all become a JasperException, which _jspService's
 * catch hands to the page context.
 */
public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream intxt = null;
    java.io.InputStream in = null;
    int index = 0;
    try {
	in = getClass().getClassLoader().getResourceAsStream(
	    "tools/catalog/_AttributeDetail_jsp_0.dat");
	intxt = new java.io.ObjectInputStream(in);
	_jspx_html_data = (char[][])intxt.readObject();
    }
    catch (Exception exc) {
	throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally {
	// The object stream is closed if it was opened, else the resource stream; a close error is
	// ignored because the data has already been read.
	if (intxt != null) {
	    try {
		intxt.close();
	    }
	    catch (java.io.IOException ignored) { }
	} else if (in != null) {
	    try {
		in.close();
	    }
	    catch (java.io.IOException ignored) { }
	}
    }
}

    
    /**
     * Set only after _jspx_init returns; because it is volatile, a thread that reads true also
     * sees the array stored before that write. Two threads arriving together may both run
     * _jspx_init, each storing an array read from the same resource.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Lets setBooleanIgnoreException read the init parameter only once per loaded class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and is turned off only when the init parameter is "true" in any letter case.
     */
    private static boolean throwException = true;

    
    public void _jspService(javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException
    {
        javax.servlet.jsp.JspFactory factory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        java.lang.Object page = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        _AttributeDetail_jsp_0 _jspx_page = this;
        // Runs before the try block, so an error while reading the servlet config here leaves
        // _jspService directly instead of going through handlePageException.
        setBooleanIgnoreException();
        try {
            // The chunks must be loaded before the first out.print below reads them.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments give no error page URL, no session, an 8192-character buffer and
            // auto-flush, in the order JspFactory.getPageContext takes them.
            pageContext = factory.getPageContext(this, request, response,
            			"", false, 8192, true);
            javax.servlet.ServletContext application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
            out.print(_jspx_html_data[5]);
            out.print(_jspx_html_data[6]);
            out.print(_jspx_html_data[7]);
            out.print(_jspx_html_data[8]);
            out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);
            out.print(_jspx_html_data[11]);
            // Replaces the Cp1252 content type set at the top; this change and the cache headers
            // below take effect only while the response is uncommitted, which the buffer allows as
            // long as the earlier chunks fit in it.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[12]);
            // The three headers ask clients and proxies not to cache the page; Expires 0 is the
            // epoch, so the page is stale as soon as it arrives.
            response.setHeader("Pragma","No-cache");
            out.print(_jspx_html_data[13]);
            response.setDateHeader("Expires",0);
            out.print(_jspx_html_data[14]);
            response.setHeader("Cache-Control","no-cache");
            out.print(_jspx_html_data[15]);
            out.print(_jspx_html_data[16]);
            out.print(_jspx_html_data[17]);
            out.print(_jspx_html_data[18]);
            out.print(_jspx_html_data[19]);
            out.print(_jspx_html_data[20]);
            out.print( CurrencyFormatGenerator.getJSObjects() );
            out.print(_jspx_html_data[21]);
            out.print(_jspx_html_data[22]);
 
	// Must be set on the request before this page runs; if it is absent, command is null and
	// getLocale throws, and the outer catch hands that to the page context.
	CommandContext		command = (CommandContext)request.getAttribute("CommandContext");
	String dir = "catalog.AttributeNLS";

	java.util.Locale	locale = command.getLocale();
	// Labels for the request locale, read by key further down; a missing key yields null, which is
	// passed on as it is.
	java.util.Hashtable	labels = (java.util.Hashtable) ResourceDirectory.lookup(dir, locale);

            out.print(_jspx_html_data[23]);
            out.print( UIUtil.getCSSFile(locale));
            out.print(_jspx_html_data[24]);

	ProductAttributeForAllLanguagesDataBean
		attrBean			= new ProductAttributeForAllLanguagesDataBean();
	// The default language comes from the store and the preferred one from the command; the
	// preferred one is also the language in which the language list below is described.
	Integer			defaultLanguage		= command.getStore().getLanguageIdInEJBType();
	Integer			preferredLanguage	= command.getPreferredLanguage();
	String			defaultLanguageName	= attrBean.getLanguageLocaleName(defaultLanguage);
	Integer[]		languageIds			= command.getStore().getSupportedLanguageIds();

	request.getParameter("productrfnbr");
	String	attributeId			= request.getParameter("attributeId");

            out.print(_jspx_html_data[25]);
            out.print( defaultLanguage );
            out.print(_jspx_html_data[26]);
            out.print( UIUtil.toJavaScript(defaultLanguageName));
            out.print(_jspx_html_data[27]);
            out.print( UIUtil.toJavaScript(preferredLanguage.toString()));
            out.print(_jspx_html_data[28]);
	String isNewAttribute = request.getParameter("isNewAttribute");
            // With no isNewAttribute parameter the ternary yields a null String, and JspWriter
            // prints it as the four characters null.
            out.print( isNewAttribute == null ? null : UIUtil.toJavaScript(isNewAttribute) );
            out.print(_jspx_html_data[29]);


	// Writes one chunk pair per supported language, carrying its locale name, in the order
	// getSupportedLanguageIds returns them.
	for (int i = 0; i < languageIds.length; i++) {
            out.print(_jspx_html_data[30]);
            out.print( UIUtil.toJavaScript(attrBean.getLanguageLocaleName(languageIds[i])));
            out.print(_jspx_html_data[31]);
	}

	// Only an existing attribute, named by this parameter, gets its data written; otherwise only
	// chunk 73 is written in its place. A non-numeric id makes new Long throw
	// NumberFormatException, which the outer catch handles.
	if (attributeId != null) {
		attrBean.setAttributeId(new Long(attributeId));

		// The id has to be set before activation, and the per-language table is read only after
		// it.
		DataBeanManager.activate(attrBean, request);				

		Hashtable			attrall			= attrBean.getAttributeForAllLanguages();
		Enumeration			alllangs		= attrall.keys();
		Object			attrLanguage	= null;
		ProductAttribute	attributedb		= null;

		attrLanguage	= defaultLanguage;
		// The default language's entry supplies the id, type and value list; if the table has no
		// entry for that language, attributedb is null and the next call throws.
		attributedb		= (ProductAttribute) attrall.get(attrLanguage);

            out.print(_jspx_html_data[32]);
            // The id and type are each written twice, around chunks 32 to 36.
            out.print( attributedb.getAttributeId() );
            out.print(_jspx_html_data[33]);
            out.print( attributedb.getAttributeType() );
            out.print(_jspx_html_data[34]);
            out.print( attributedb.getAttributeId() );
            out.print(_jspx_html_data[35]);
            out.print( attributedb.getAttributeType() );
            out.print(_jspx_html_data[36]);

		ProductAttributeValue	currentAttrValue	= null;
		ProductAttributeValue[]	attrValueList		= attributedb.getAttributeValues();
		// Each value gets its index i written six times, with its id and display sequence written
		// twice each; with three values, indexes 0, 1 and 2 appear in that order.
		for (int i = 0; i < attrValueList.length; i++) {
			currentAttrValue = attrValueList[i];

            out.print(_jspx_html_data[37]);
            out.print( i );
            out.print(_jspx_html_data[38]);
            out.print( i );
            out.print(_jspx_html_data[39]);
            out.print( currentAttrValue.getAttributeValueId() );
            out.print(_jspx_html_data[40]);
            out.print( i );
            out.print(_jspx_html_data[41]);
            out.print( UIUtil.toJavaScript(currentAttrValue.getDisplaySequence()) );
            out.print(_jspx_html_data[42]);
            out.print( i );
            out.print(_jspx_html_data[43]);
            out.print( i );
            out.print(_jspx_html_data[44]);
            out.print( currentAttrValue.getAttributeValueId() );
            out.print(_jspx_html_data[45]);
            out.print( i );
            out.print(_jspx_html_data[46]);
            out.print( UIUtil.toJavaScript(currentAttrValue.getDisplaySequence()) );
            out.print(_jspx_html_data[47]);
		}	
            out.print(_jspx_html_data[48]);

		
		// Walks every language in the table, the default one included; Hashtable enumeration order
		// is unspecified, so the languages come out in no fixed order.
		while (alllangs.hasMoreElements()) {
			attrLanguage	= alllangs.nextElement();
			attributedb		= (ProductAttribute) attrall.get(attrLanguage);
			// The locale name is taken from the entry's own language id, not from the table key.
			String languageLocaleName= attrBean.getLanguageLocaleName(attributedb.getLanguageId());

            out.print(_jspx_html_data[49]);
            out.print( UIUtil.toJavaScript(languageLocaleName) );
            out.print(_jspx_html_data[50]);
            out.print( UIUtil.toJavaScript(attributedb.getAttributeName()));
            out.print(_jspx_html_data[51]);
            out.print( UIUtil.toJavaScript(languageLocaleName) );
            out.print(_jspx_html_data[52]);
            out.print( UIUtil.toJavaScript(attributedb.getAttributeDescription()));
            out.print(_jspx_html_data[53]);
            out.print( UIUtil.toJavaScript(languageLocaleName) );
            out.print(_jspx_html_data[54]);
            out.print( UIUtil.toJavaScript(attributedb.getAttributeType()));
            out.print(_jspx_html_data[55]);
            out.print( UIUtil.toJavaScript(languageLocaleName) );
            out.print(_jspx_html_data[56]);
            out.print( UIUtil.toJavaScript(attributedb.getAttributeName()));
            out.print(_jspx_html_data[57]);
            out.print( UIUtil.toJavaScript(languageLocaleName) );
            out.print(_jspx_html_data[58]);
            out.print( UIUtil.toJavaScript(attributedb.getAttributeDescription()));
            out.print(_jspx_html_data[59]);
            out.print( UIUtil.toJavaScript(languageLocaleName) );
            out.print(_jspx_html_data[60]);
            out.print( UIUtil.toJavaScript(attributedb.getAttributeType()));
            out.print(_jspx_html_data[61]);


			// Each value of this language is written twice, with its id, value text, display
			// sequence and image, and tagged with the language's locale name.
			attrValueList		= attributedb.getAttributeValues();
			for (int i = 0; i < attributedb.getAttributeValues().length; i++) {
				currentAttrValue = attrValueList[i];

            out.print(_jspx_html_data[62]);
            out.print( UIUtil.toJavaScript(languageLocaleName) );
            out.print(_jspx_html_data[63]);
            out.print( currentAttrValue.getAttributeValueId() );
            out.print(_jspx_html_data[64]);
            out.print( UIUtil.toJavaScript(currentAttrValue.getAttributeValue()) );
            out.print(_jspx_html_data[65]);
            out.print( UIUtil.toJavaScript(currentAttrValue.getDisplaySequence()) );
            out.print(_jspx_html_data[66]);
            out.print( UIUtil.toJavaScript(currentAttrValue.getImage1()) );
            out.print(_jspx_html_data[67]);
            out.print( UIUtil.toJavaScript(languageLocaleName) );
            out.print(_jspx_html_data[68]);
            out.print( currentAttrValue.getAttributeValueId() );
            out.print(_jspx_html_data[69]);
            out.print( UIUtil.toJavaScript(currentAttrValue.getAttributeValue()) );
            out.print(_jspx_html_data[70]);
            out.print( UIUtil.toJavaScript(currentAttrValue.getDisplaySequence()) );
            out.print(_jspx_html_data[71]);
            out.print( UIUtil.toJavaScript(currentAttrValue.getImage1()) );
            out.print(_jspx_html_data[72]);
			}
		}
	} else {
            out.print(_jspx_html_data[73]);
	}

            out.print(_jspx_html_data[74]);
            // Labels from here up to chunk 95 go through UIUtil.toJavaScript; from chunk 95 on
            // they go through UIUtil.toHTML and are cast to String, because the raw Hashtable
            // returns Object.
            out.print( UIUtil.toJavaScript(labels.get("attributeValueImageTooLongMsg")) );
            out.print(_jspx_html_data[75]);
            out.print( UIUtil.toJavaScript(labels.get("attributeValueRequiredMessage")) );
            out.print(_jspx_html_data[76]);
            out.print( UIUtil.toJavaScript(labels.get("invalidIntegerMsg")) );
            out.print(_jspx_html_data[77]);
            out.print( UIUtil.toJavaScript(labels.get("invalidFloatMsg")) );
            out.print(_jspx_html_data[78]);
            out.print( UIUtil.toJavaScript(labels.get("attributeStringValueTooLongMsg")) );
            out.print(_jspx_html_data[79]);
            out.print( UIUtil.toJavaScript(labels.get("referenceValue")) );
            out.print(_jspx_html_data[80]);
            out.print( UIUtil.toJavaScript(labels.get("value")) );
            out.print(_jspx_html_data[81]);
            out.print( UIUtil.toJavaScript(labels.get("image")) );
            out.print(_jspx_html_data[82]);
            out.print( UIUtil.toJavaScript(labels.get("sequence")) );
            out.print(_jspx_html_data[83]);
            out.print( UIUtil.toJavaScript(labels.get("deleteAttributeValuesWarning")) );
            out.print(_jspx_html_data[84]);
            // This label is written twice, ahead of chunks 85 and 86, as
            // atLeastDefaultLanguageNameAndOneValueMsg is ahead of chunks 88 and 92.
            out.print( UIUtil.toJavaScript(labels.get("attributeValueAlreadyExistsMsg")) );
            out.print(_jspx_html_data[85]);
            out.print( UIUtil.toJavaScript(labels.get("attributeValueAlreadyExistsMsg")) );
            out.print(_jspx_html_data[86]);
            out.print( UIUtil.toJavaScript(labels.get("attributeTypeChangeMsg")) );
            out.print(_jspx_html_data[87]);
            out.print( UIUtil.toJavaScript(labels.get("atLeastDefaultLanguageNameAndOneValueMsg")) );
            out.print(_jspx_html_data[88]);
            out.print( UIUtil.toJavaScript(labels.get("attributeDescriptionTooLongMsg")) );
            out.print(_jspx_html_data[89]);
            out.print( UIUtil.toJavaScript(labels.get("attributeNameTooLongMsg")) );
            out.print(_jspx_html_data[90]);
            out.print( UIUtil.toJavaScript(labels.get("newAttributeDeletesSkusWarning")) );
            out.print(_jspx_html_data[91]);
            out.print( UIUtil.toJavaScript(labels.get("atLeastDefaultLanguageNameAndOneValueMsg")) );
            out.print(_jspx_html_data[92]);
            out.print( UIUtil.toJavaScript(labels.get("nameMustBeProvidedIfValuesDefinedMsg")) );
            out.print(_jspx_html_data[93]);
            out.print( UIUtil.toJavaScript(labels.get("newAttribute")) );
            out.print(_jspx_html_data[94]);
            out.print( UIUtil.toJavaScript(labels.get("changeAttribute")) );
            out.print(_jspx_html_data[95]);
            out.print( UIUtil.toHTML((String) labels.get("enterInformationInstructions")) );
            out.print(_jspx_html_data[96]);
            out.print( UIUtil.toHTML((String) labels.get("language")) );
            out.print(_jspx_html_data[97]);
	java.lang.Object obj1 = null;

	String languageDescription = null;
	// Each supported language is described in the preferred language; any exception from setting
	// up or reading the access bean falls back to that language's locale name, so the list still
	// gets an entry for every language.
	for (int i = 0; i < languageIds.length; i++) {

		try	{
			LanguageDescriptionAccessBean languageDescriptionAccessBean = new LanguageDescriptionAccessBean();
			languageDescriptionAccessBean.setInitKey_languageId(preferredLanguage.toString());
			languageDescriptionAccessBean.setInitKey_descriptionLanguageId(languageIds[i].toString());
			languageDescription = languageDescriptionAccessBean.getDescription();		
		}
		catch(Exception ex)	{
			languageDescription = attrBean.getLanguageLocaleName(languageIds[i]);
		}

            out.print(_jspx_html_data[98]);
            out.print( UIUtil.toJavaScript(attrBean.getLanguageLocaleName(languageIds[i])));
            out.print(_jspx_html_data[99]);
            out.print( UIUtil.toHTML(languageDescription));
            out.print(_jspx_html_data[100]);
	}
            out.print(_jspx_html_data[101]);
            out.print( UIUtil.toHTML((String) labels.get("attributeNameTitle")) );
            out.print(_jspx_html_data[102]);
            out.print( UIUtil.toHTML((String) labels.get("referenceNameTitle")) );
            out.print(_jspx_html_data[103]);
            out.print( UIUtil.toHTML((String) labels.get("description")) );
            out.print(_jspx_html_data[104]);
            out.print( UIUtil.toHTML((String) labels.get("type")) );
            out.print(_jspx_html_data[105]);
            out.print( UIUtil.toHTML((String) labels.get("text")) );
            out.print(_jspx_html_data[106]);
            out.print( UIUtil.toHTML((String) labels.get("wholeNumber")) );
            out.print(_jspx_html_data[107]);
            out.print( UIUtil.toHTML((String) labels.get("decimalNumber")) );
            out.print(_jspx_html_data[108]);
            out.print( UIUtil.toHTML((String) labels.get("value")) );
            out.print(_jspx_html_data[109]);
            out.print( UIUtil.toHTML((String) labels.get("image")) );
            out.print(_jspx_html_data[110]);
            out.print( UIUtil.toHTML((String) labels.get("add")) );
            out.print(_jspx_html_data[111]);
            out.print( UIUtil.toHTML((String) labels.get("cancelAdd")) );
            out.print(_jspx_html_data[112]);
            out.print( UIUtil.toHTML((String) labels.get("change")) );
            out.print(_jspx_html_data[113]);
            out.print( UIUtil.toHTML((String) labels.get("cancelChange")) );
            out.print(_jspx_html_data[114]);
            out.print( UIUtil.toHTML((String) labels.get("addReferenceValue")) );
            out.print(_jspx_html_data[115]);
            out.print( UIUtil.toHTML((String) labels.get("changeValue")) );
            out.print(_jspx_html_data[116]);
            out.print( UIUtil.toHTML((String) labels.get("moveUp")) );
            out.print(_jspx_html_data[117]);
            out.print( UIUtil.toHTML((String) labels.get("moveDown")) );
            out.print(_jspx_html_data[118]);
            out.print( UIUtil.toHTML((String) labels.get("deleteValue")) );
            out.print(_jspx_html_data[119]);
        } catch (Exception exc) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Without a page context there is no handler to pass the exception to, so it is
            // wrapped and rethrown.
            if (pageContext != null)
                pageContext.handlePageException(exc);
            else
                throw new javax.servlet.ServletException(exc);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // A non-Exception Throwable is wrapped keeping its message and cause.
            if (pageContext == null) throw new javax.servlet.ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Runs on success and failure alike; whatever is still buffered is flushed first, then
            // the page context is released to the factory.
            if (out != null) 
                out.flush();
            if (factory != null)
                factory.releasePageContext(pageContext);
        }
    }
    
    /**
     * Reads the jsp.repeatTag.ignoreException init parameter once; the first call marks the check
     * as done even when the parameter is missing, so later calls never look again. Only "true" in
     * any letter case clears throwException, and values such as "yes" or "1" leave it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException)
          return;
        checkedAttributeIgnoreException = true;
        String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (str != null && str.toLowerCase().equals("true")) {
           throwException = false;
        }
    }
}
