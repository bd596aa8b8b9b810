/*
 * Serves the criteria page of a search dialog as HTML, driven by a SearchDialogBean kept in
 * request scope. On the first request, _jspx_init loads an array of static text chunks from a
 * serialized classpath resource. Every request then prints those chunks in a fixed order and
 * splices dynamic output between them. The bean supplies URLs, help keys, a title, JavaScript
 * message assignments, extra script files and a list of field descriptions, each a Hashtable. The
 * field descriptions become hidden inputs and table rows of text boxes, selects, radio groups,
 * checkbox lists, date triplets and operator boxes.
 */
package tools.common;

import com.ibm.commerce.tools.common.ui.SearchDialogBean;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * The chunk indexes printed in _jspService must stay within the array loaded by _jspx_init, and
 * their order fixes where each dynamic piece lands. Chunk 31 is printed only when a calendar field
 * was written.
 */
public class _SearchDialogCriteria_jsp_0 extends HttpJspBase {

    /**
     * Static text chunks indexed by position; it stays null until _jspx_init succeeds, so any
     * print before that would fail.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Set only after _jspx_init returns normally, so a failed load is retried on the next request
     * instead of leaving the array null.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Guards setBooleanIgnoreException so the init parameter is read at most once per class, not
     * once per request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and becomes false only when the jsp.repeatTag.ignoreException init parameter
     * equals true, ignoring case.
     */
    private static boolean throwException = true;
    /**
     * Reads the chunk array from a resource named after this class through this class's loader. A
     * missing resource, a failed stream read or a cast failure all surface as a single
     * JasperException.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int next = 0;
        try {
        is = this.getClass().getClassLoader().getResourceAsStream("tools/common/_SearchDialogCriteria_jsp_0.dat");
            in = new ObjectInputStream(is);
            // The resource must hold exactly one serialized char[][]; any other object type makes
            // the cast throw, which the catch turns into a JasperException.
            _jspx_html_data = (char[][])in.readObject();
        } catch(Exception ex) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps. The raw stream is
            // closed directly only when wrapping it failed and left in null.
            if(in != null) try {in.close();} catch(IOException e) {}
            else if(is != null) try {is.close();} catch(IOException e) {};
        }
    }

    /**
     * Builds the page for one request: page context setup, static chunks, bean values, then the
     * field rows. Failures are routed to the page context's error handling, and the writer and
     * page context are released on every path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        Object session = null;
        Object page = null;
        JspWriter out = null;
        Object exception = null;

        // Reads the init parameter before any output; the static flag makes this a no-op after the
        // first call.
        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error page, no session, an 8192-character buffer and autoflush. Passing false
            // means this page neither joins nor creates an HTTP session.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                                    "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

            out.print( _jspx_html_data[0] );
            out.print( _jspx_html_data[1] );
            out.print( _jspx_html_data[2] );
            out.print( _jspx_html_data[3] );
            out.print( _jspx_html_data[4] );
            out.print( _jspx_html_data[5] );
            out.print( _jspx_html_data[6] );
            out.print( _jspx_html_data[7] );
            out.print( _jspx_html_data[8] );
            // Replaces the Cp1252 content type set earlier with UTF-8. This takes effect only
            // while the response is not yet committed, which the 8192-character buffer allows as
            // long as the preceding chunks fit.
            response.setContentType ("text/html;charset=UTF-8");
out.print( _jspx_html_data[9] );
            // Together with Expires 0 (the epoch, already past) and Cache-Control no-cache, this
            // tells browsers and proxies not to reuse a cached copy of the criteria page.
            response.setHeader("Pragma", "No-cache");
out.print( _jspx_html_data[10] );
            response.setDateHeader("Expires", 0);
out.print( _jspx_html_data[11] );
            response.setHeader("Cache-Control", "no-cache");
out.print( _jspx_html_data[12] );

out.print( _jspx_html_data[13] );
out.print( _jspx_html_data[14] );

    SearchDialogBean searchBean = null;
    // Locking on the request makes the lookup and creation of the bean atomic for this request, so
    // two paths in the same request cannot each store their own bean.
    synchronized (request) {
        searchBean = (SearchDialogBean)pageContext.getAttribute("searchBean", PageContext.REQUEST_SCOPE);
        if (searchBean == null){
            try {
                // Created by class name through the servlet's class loader. It is stored back in
                // request scope so later lookups in the same request reuse this instance.
                searchBean = (SearchDialogBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.SearchDialogBean");
            } catch (Exception exc) {
                throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.SearchDialogBean");          }
            pageContext.setAttribute("searchBean", searchBean, PageContext.REQUEST_SCOPE);
        }
    }
out.print( _jspx_html_data[15] );
                                           // The request is handed to the bean before any of its
                                           // values are read below.
                                           searchBean.setRequest(request);
out.print( _jspx_html_data[16] );
out.print(UIUtil.getCSSFile(searchBean.getLocale()));
out.print( _jspx_html_data[17] );
out.print(searchBean.getResultUrl());
out.print( _jspx_html_data[18] );
out.print(searchBean.getResultTargetFrame());
out.print( _jspx_html_data[19] );
out.print(searchBean.getResultNavigationPanelXMLFile());
out.print( _jspx_html_data[20] );
out.print(searchBean.hasSetBCT());
out.print( _jspx_html_data[21] );
out.print(searchBean.isNewTrail());
out.print( _jspx_html_data[22] );
out.print(searchBean.getBCTName());
out.print( _jspx_html_data[23] );
out.print(searchBean.getCriteriaHelpKey());
out.print( _jspx_html_data[24] );
out.print(searchBean.getResultHelpKey());
out.print( _jspx_html_data[25] );

	// Each message entry can carry a resourceKey, resolved to localized text, and a name that
	// becomes a property of the parent window. For example, name msgNoInput with key k prints
	// parent.msgNoInput = "<escaped text for k>";. A name without a key assigns an empty string,
	// and a key without a name prints nothing.
	Vector jsMessages = searchBean.getJSMessages();
	for ( int i = 0; i < jsMessages.size(); i++ ) {
		Hashtable messageTable = (Hashtable)jsMessages.elementAt(i);

		String jsString = "";
		String theName = "";
		String theKey = "";

		if (messageTable.containsKey("resourceKey")) {
			theKey = (String)messageTable.get("resourceKey");
			jsString = searchBean.getResourceString(theKey);
		}

		if (messageTable.containsKey("name")) {
			theName = (String)messageTable.get("name");
			out.println("parent." + theName + " = \"" + UIUtil.toJavaScript(jsString) + "\";");
		}
	}

out.print( _jspx_html_data[26] );

	// load any additional scripts dynamically into the parent document
	Vector jsFiles = searchBean.getJSFiles();
	// The loop index makes each variable name unique: the third entry (i = 2) writes userScript2.
	// Entries without a src key are skipped. The append runs in the browser only while
	// parent.userScriptLoaded is falsy.
	for ( int i = 0; i < jsFiles.size(); i++ ) {
		Hashtable fileTable = (Hashtable)jsFiles.elementAt(i);
		String src = "";

		if (fileTable.containsKey("src")) {
			out.println("var userScript" + i + " = parent.document.createElement('SCRIPT');");
			src = (String)fileTable.get("src");
			out.println("userScript" + i + ".src = \"" + src + "\";");
			out.println("if (!parent.userScriptLoaded) {");
			out.println("	parentHead.appendChild(userScript" + i + ");");
			out.println("}");
		}
	}

out.print( _jspx_html_data[27] );
out.print(searchBean.getTitle());
out.print( _jspx_html_data[28] );
out.print(searchBean.getDescription());
out.print( _jspx_html_data[29] );

	Hashtable theField = null;
	String theKey, theDefault, fieldName = null;
	Vector theFields;
        // added for the calendar
        boolean hasCalendar = false;

	// Hidden fields are written in a separate first pass. A field needs both type and name to be
	// considered here.
	theFields = searchBean.getFields();
	// first loop through and output all the hidden fields before we write the html
	for (int i = 0; i < theFields.size(); i++) {
		theField = (Hashtable) theFields.elementAt(i);
		String myType = null;
		fieldName = null;

		if ( (theField.containsKey("type")) && (theField.containsKey("name")) ) {
			myType = (String)theField.get("type");
			fieldName = (String)theField.get("name");

			// Check the hidden types
			if (myType.equalsIgnoreCase("hidden")) {
				out.print("			<input type=\"hidden\" name=\"" + fieldName + "\" ");
				String theValue = "";
				// A literal value wins. Otherwise beanMethod asks the bean for a value keyed by
				// the field name, not by the beanMethod text. With neither key, value is empty.
				if (theField.containsKey("value"))
					theValue = (String)theField.get("value");
				else if (theField.containsKey("beanMethod"))
					theValue = (String)searchBean.getUserBean(fieldName);
				out.println("value=\"" + theValue + "\">");
			}
		}
	}

	// Second pass over the same list: one label row, one input row and one spacer row per
	// non-hidden field that has a type. Fields without a type are skipped entirely.
	for (int i = 0; i < theFields.size(); i++) {
		theField = (Hashtable) theFields.elementAt(i);

		boolean writeSelect = false;
		String selectType = null;
		fieldName = null;

		if (theField.containsKey("type"))
			selectType = (String)theField.get("type");
		else
			selectType = null;

		// hidden fields were already written above;
		// this is because hidden elements must be contained withing the <form> </form>
		// tags, but not in any other tag.  for example <tr> <td><input type=hidden> </td></tr>
		// is invalid
		if ( (selectType != null) && (!selectType.equalsIgnoreCase("hidden")) ) {
			if (theField.containsKey("resourceKey")) {
				theKey = (String)theField.get("resourceKey");
				out.println("		<tr>");
				out.println("			<td colspan=\"2\" valign=\"top\" nowrap>" + searchBean.getResourceString(theKey) + "</td>");
				out.println("		</tr>");
			}

			// Now the row for the field and any accompanying operator Box
			out.println("		<tr>");
			out.print("			<td align=\"left\" valign=\"top\">\n");

			// Only text, select-one, select-multiple and radio open a tag here and set
			// writeSelect. Checkbox and calendar leave it false and are handled by the later
			// branches, which write their own tags.
			if (selectType != null) {
				writeSelect = true;
				if (selectType.equalsIgnoreCase("text")) {
					out.print("				<input type=\"text\"");
				}
				else if (selectType.equalsIgnoreCase("select-one")) {
					out.print("				<select");
				}
				else if (selectType.equalsIgnoreCase("select-multiple")) {
					out.print("				<select multiple");
				}
				else if (selectType.equalsIgnoreCase("radio")) {
					out.print("				<input type=\"radio\"");
				}
				else {
					writeSelect = false;
				}
			}

			// Get the field name - a name & type is all that is required - unless it's a checkbox list
			if ( (theField.containsKey("name")) && (!selectType.equalsIgnoreCase("checkbox")) ) {
				fieldName = (String)theField.get("name");
				out.print(" name=\"" + fieldName + "\"");
			}



			// Size is dropped for radio and checkbox inputs, and maxlength below is written only
			// for text inputs.
			if (theField.containsKey("size")) {
				if ( (!selectType.equalsIgnoreCase("radio")) && (!selectType.equalsIgnoreCase("checkbox")) ) {
					String theSize = (String)theField.get("size");
					out.print(" size=\"" + theSize + "\"");
				}
			}

                        if (theField.containsKey("maxlength")) {
                           if ( (selectType.equalsIgnoreCase("text")))       {
                             String maxlength = (String)theField.get("maxlength");

                             out.print(" maxlength=\"" + maxlength + "\"");

			   }
                        }

			if (writeSelect) {
				if (selectType.equalsIgnoreCase("text")) {
					out.print(">\n");
				}
				else if ( (selectType.equalsIgnoreCase("select-one")) || (selectType.equalsIgnoreCase("select-multiple")) ) {
					// The options come from the bean as a Hashtable keyed by option value with the
					// display text as value. Hashtable enumeration order is unspecified, so
					// options need not appear in insertion order.
					Hashtable theOptions = (Hashtable)searchBean.getUserBean(fieldName);
					out.print(">\n");

					// Loop through the hashtable to add all the options
					Enumeration keys = theOptions.keys();

					while ( keys.hasMoreElements() ) {

					String key = (String)keys.nextElement();
					String description = (String)theOptions.get(key);

						out.print("					<option value=\"" + key + "\">" + description + "</option>\n");
					}
					out.print("				</select>\n");
				}
				// ok it's a radio button, the only option in the xml file is the bean method
				else if (selectType.equalsIgnoreCase("radio")) {
					// The first radio tag was already opened above with its name. Each key closes
					// the current tag with its value and label, then opens the next one if more
					// keys remain. For keys a and b this gives <input type="radio" name="f"
					// value="a">A&nbsp;&nbsp;<input type="radio" name="f"  value="b">B.
					Hashtable theOptions = (Hashtable)searchBean.getUserBean(fieldName);

					// Loop through the hashtable and add the radio buttons
					Enumeration keys = theOptions.keys();

					while ( keys.hasMoreElements() ) {

					String key = (String)keys.nextElement();
					String description = (String)theOptions.get(key);

					out.print(" value=\"" + key + "\">" + description);

					// there's more - so print the next input
					if ( keys.hasMoreElements() )
						out.print("&nbsp;&nbsp;<input type=\"radio\" name=\"" + fieldName + "\" ");
				}

					out.print("\n");
				}
			}
                        // ok it's a checkbox list, let's push out the appropriate values
                        else if  (selectType != null && selectType.equalsIgnoreCase("checkbox")){
                            // The checkbox entry is turned into a Vector of Hashtables, each
                            // giving one checkbox's name, value and label key. Null entries
                            // produce no output.
                            Vector theCheckBoxes = Util.convertToVector(theField.get("checkbox"));

				out.print("				");
		                for (int j = 0; j < theCheckBoxes.size(); j++) {
                                   Hashtable theCheckBox = (Hashtable) theCheckBoxes.elementAt(j);
                                   String theCheckBoxName = null;
                                   String theCheckBoxValue = null;
                                   String theCheckBoxKey = null;

                                   if (theCheckBox != null) {
			                        if (theCheckBox.containsKey("name"))
						        theCheckBoxName = (String)theCheckBox.get("name");
                                                if (theCheckBox.containsKey("value"))
						        theCheckBoxValue = (String)theCheckBox.get("value");
                                                if (theCheckBox.containsKey("resourceKey"))
						        theCheckBoxKey = (String)theCheckBox.get("resourceKey");

		                            out.print("<input type=\"checkbox\" name=\"" + theCheckBoxName + "\" value=\"" + theCheckBoxValue + "\">");
                                            out.print(searchBean.getResourceString(theCheckBoxKey));
                                            out.print("&nbsp;&nbsp;");

                                   }
                                 }

                            out.print("\n");
                        }
                        else if (selectType != null && selectType.equalsIgnoreCase("calendar")) {
                            Hashtable yearField = null;
                            Hashtable monthField = null;
                            Hashtable dayField = null;

                            // A date is written only when all three sub-tables exist and each has
                            // a name; otherwise the cell stays empty apart from any stray output
                            // above.
                            if ( (theField.containsKey("yearField")) )
		               yearField = (Hashtable)theField.get("yearField");

			    if ( (theField.containsKey("monthField")) )
                                monthField = (Hashtable)theField.get("monthField");

                            if ( (theField.containsKey("dayField")) )
	                        dayField = (Hashtable)theField.get("dayField");


                            if (yearField != null && monthField != null && dayField != null) {

                               String yearFieldName = null;
                               String monthFieldName = null;
                               String dayFieldName = null;

                               yearFieldName = (yearField.containsKey("name")) ? (String)yearField.get("name") : null;
                               monthFieldName = (monthField.containsKey("name")) ? (String)monthField.get("name") : null;
                               dayFieldName = (dayField.containsKey("name")) ? (String)dayField.get("name") : null;


                               if (yearFieldName != null && monthFieldName != null && dayFieldName != null) {
                                   out.println("				<input type=\"text\" name=\"" + yearFieldName + "\" size=\"4\">&nbsp;/");
		                   out.println("				<input type=\"text\" name=\"" + monthFieldName + "\" size=\"2\">&nbsp;/");
		                   out.println("				<input type=\"text\" name=\"" + dayFieldName    + "\" size=\"2\">");
                                   // The image id is the year field name plus CalImg, which is the
                                   // same id the link passes to showCalendar through
                                   // document.searchForm. Setting hasCalendar later pulls in the
                                   // extra chunk 31.
                                   out.println("				<a href=\"javascript:setupCalendar('" + yearFieldName + "', '" + monthFieldName + "', '" + dayFieldName + "'); showCalendar(document.searchForm." + yearFieldName + "CalImg);\"><img border=\"0\" id=\"" + yearFieldName + "CalImg\" src=\"/wcs/images/tools/calendar/calendar.gif\"></a>");
                                   hasCalendar = true;
                               }
                           }
                        }

			out.print("			</td>\n");
			out.println("			<td align=\"left\" valign=\"top\">");

			// Next the operator box if we have one
			if (theField.containsKey("operatorBox")) {

				String operatorBoxName = null;
				Hashtable operatorBox = (Hashtable)theField.get("operatorBox");
				Hashtable operator = null;

				// The select tag is opened only when the box has a name, and the matching close
				// further down uses the same test so the tags stay paired.
				if (operatorBox.containsKey("name")) {
					operatorBoxName = (String)operatorBox.get("name");
					out.println("				<select name=\"" + operatorBoxName + "\">");
				}

				if (operatorBox.containsKey("operator")) {
					Vector operators = Util.convertToVector(operatorBox.get("operator"));

					for ( int j = 0; j < operators.size(); j++ ) {
						operator = (Hashtable)operators.elementAt(j);
						// Operators without a value are skipped. The option text is the localized
						// resourceKey when present, otherwise the raw value.
						if (operator.containsKey("value")) {
							String operatorValue = (String)operator.get("value");
							out.print("					<option value=\"" + operatorValue + "\">");
							if (operator.containsKey("resourceKey")) {
								String operatorText = (String)operator.get("resourceKey");
								operatorText = searchBean.getResourceString(operatorText);
								out.println(operatorText + "</option>");
							}
							else
								out.println(operatorValue + "</option>");
						}
					}
				}
				if (operatorBox.containsKey("name"))
					out.println("				</select>");
			}
			// always put at least a non-breaking space in the cell
			else {
				// Without an operator box the second cell still gets a non-breaking space, so the
				// two-column row keeps its shape.
				out.println("				&nbsp;");
			}
			// add a close td and tr
			out.println("			</td>");
			out.println("		</tr>");
			// add a blank row for a horizontal line
			out.println("		<tr>");
			out.println("			<td colspan=\"2\" height=\"1\">&nbsp;</td>");
			out.println("		</tr>");
		}
	}

out.print( _jspx_html_data[30] );
 // Chunk 31 is included only when at least one complete calendar field was written above.
 if ( hasCalendar ) { 
out.print( _jspx_html_data[31] );
 } 
out.print( _jspx_html_data[32] );

out.print( _jspx_html_data[33] );

        } catch(Exception e) {
            // Buffered output that has not yet been sent is discarded so the error output does not
            // mix with a half-built page.
            if (out != null && out.getBufferSize() != 0) out.clearBuffer();
            // Without a page context there is no error-page handling, so the failure is rethrown
            // wrapped in a ServletException.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch(Throwable e) {
            if (out != null && out.getBufferSize() != 0) out.clearBuffer();
            if (pageContext == null) throw new ServletException(e);
            // Errors that are not Exceptions are wrapped, keeping the message and cause, because
            // handlePageException is given an Exception here.
            pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
            // Runs on success and on failure, sending any remaining buffered output and returning
            // the page context to the factory.
            if ( out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Sets the checked flag before reading the parameter, so later calls return at once even when
     * the parameter is absent.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        String temp = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (temp != null && temp.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
}
