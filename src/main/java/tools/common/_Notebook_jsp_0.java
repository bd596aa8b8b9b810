/*
 * Builds a notebook HTML page from a table of static text chunks and a request-scoped
 * NotebookBean. On the first request the chunk table is deserialized from a resource next to the
 * class. Every request then writes the chunks in order, with values taken from the bean in
 * between. The bean is fetched or created under the "UIProperties" request attribute, given the
 * request's RequestProperties and CommandContext attributes, and then asked for labels, panel
 * definitions, data-population code and the frameset. Each panel becomes a JavaScript page object,
 * and each request parameter becomes a put call.
 */
package tools.common;

import com.ibm.commerce.tools.util.Util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

public class _Notebook_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * Printed once, between chunks 14 and 15 of the output.
     */
    static final String fHeader = "";

    /**
     * Static text chunks, indexed by the order in which they are written; it is filled once by
     * _jspx_init and shared by every instance and request.
     */
    static char[][] _jspx_html_data = null;
    // _jspx_init()

    private static volatile boolean      _jspx_inited = false;

    /**
     * Deserializes the chunk table from the classpath resource with standard Java object streams;
     * callers see every failure only as a JasperException with a fixed message.
     */
    public final void _jspx_init()
        throws org.apache.jasper.JasperException
    {
      ClassLoader cl;
      java.io.ObjectInputStream ois = null;
      java.io.InputStream in = null;
      int i=0;

      try {
	cl = this.getClass().getClassLoader();
	in = cl.getResourceAsStream("tools/common/_Notebook_jsp_0.dat");
	ois = new java.io.ObjectInputStream(in);
	_jspx_html_data = (char[][])(ois.readObject());
      } catch (Exception ex) {
	// Covers a missing resource (the null stream makes the ObjectInputStream constructor throw),
	// read errors, and a stored object that is not a char[][].
	throw new org.apache.jasper.JasperException("Unable to open data file");
      } finally {
	// Closing the ObjectInputStream also closes the stream under it; that stream is closed
	// directly only when the object stream was never built.
	if (ois!=null) {
	  try {
	    ois.close();
	  } catch (java.io.IOException iox) {}
	} else if (in!=null) {
	  try {
	    in.close();
	  } catch (java.io.IOException iox) {}
	}
      }
    }

    // _jspService()

    public void _jspService(
	javax.servlet.http.HttpServletRequest request,
	javax.servlet.http.HttpServletResponse response)
	throws java.io.IOException, javax.servlet.ServletException
    {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.ServletContext application = null;
        Throwable exception = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        Object config2 = null;

	// Runs outside the try, so a failure here bypasses the page error handling below.
	setBooleanIgnoreException();

      try {
	// The flag is set only after a successful load, so a failed load is tried again on the next
	// request.
	if (!_jspx_inited) {
	  _jspx_init();
	  _jspx_inited = true;
	}

	_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
	// Later replaced by a UTF-8 content type after the fifth chunk is written.
	response.setContentType("text/html;charset=Cp1252");
	// Arguments: no error page URL, no session for this page, an 8192-char buffer and autoflush;
	// no session object is taken later.
	pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
	application = pageContext.getServletContext();
	config = pageContext.getServletConfig();
	out = pageContext.getOut();

	out.print(_jspx_html_data[0]);
	out.print(_jspx_html_data[1]);
	out.print(_jspx_html_data[2]);
	out.print(_jspx_html_data[3]);
	out.print(_jspx_html_data[4]); response.setContentType("text/html;charset=UTF-8");
	out.print(_jspx_html_data[5]); response.setHeader("Pragma","No-cache");
	out.print(_jspx_html_data[6]); response.setDateHeader ("Expires", 0);
	out.print(_jspx_html_data[7]); response.setHeader("Cache-Control","no-cache");
	out.print(_jspx_html_data[8]);
	out.print(_jspx_html_data[9]);
	out.print(_jspx_html_data[10]);
	out.print(_jspx_html_data[11]);
            java.util.Vector panelVector = null;

            com.ibm.commerce.tools.common.ui.UIPropertiesBean     uiProperties = null;

            // Locking the request makes the look-up and the create one step, so two threads
            // serving the same request cannot each store a bean.
            synchronized (request) {
                // An existing "UIProperties" attribute of another type throws ClassCastException
                // here, and the outer catch handles it.
                uiProperties = (com.ibm.commerce.tools.common.ui.NotebookBean) pageContext.getAttribute("UIProperties", PageContext.REQUEST_SCOPE);
                if (uiProperties == null){
                    try {
                        // This ServletException is caught by the outer catch and goes to
                        // handlePageException, like other page errors.
                        uiProperties = (com.ibm.commerce.tools.common.ui.NotebookBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.NotebookBean");
                    } catch (Exception ex) {
                        throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.NotebookBean");
                    }
                    pageContext.setAttribute("UIProperties", uiProperties, PageContext.REQUEST_SCOPE);
                }
            }

      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);
        // Both values come from request attributes; an absent attribute is passed to the bean as
        // null.
        uiProperties.setRequestProperties((com.ibm.commerce.datatype.TypedProperty)(request.getAttribute("RequestProperties")));
        uiProperties.setCommandContext((com.ibm.commerce.command.CommandContext)(request.getAttribute("CommandContext")));

	out.print(_jspx_html_data[14]);
         out.print( fHeader );
	out.print(_jspx_html_data[15]); out.print( uiProperties.getTitle() ); 
	out.print(_jspx_html_data[16]);
	out.print(_jspx_html_data[17]);
	out.print(_jspx_html_data[18]);
	out.print(_jspx_html_data[19]);
	out.print(_jspx_html_data[20]); out.print( com.ibm.commerce.tools.util.CurrencyFormatGenerator.getJSObjects() ); 
	out.print(_jspx_html_data[21]);
	out.print(_jspx_html_data[22]);
	out.print(_jspx_html_data[23]); out.print(uiProperties.getJSIncludeTags());
	out.print(_jspx_html_data[24]);
	out.print(_jspx_html_data[25]);
	out.print(_jspx_html_data[26]); out.print(uiProperties.getLocale());
	out.print(_jspx_html_data[27]); out.print(uiProperties.getWaitForPageToLoad() );
	out.print(_jspx_html_data[28]);
	out.print(_jspx_html_data[29]);
	out.print(_jspx_html_data[30]);
	out.print(_jspx_html_data[31]);
	out.print(_jspx_html_data[32]);
	out.print(_jspx_html_data[33]);
	out.print(_jspx_html_data[34]);
	out.print(_jspx_html_data[35]);
	out.print(_jspx_html_data[36]);
	out.print(_jspx_html_data[37]);
	out.print(_jspx_html_data[38]);
	out.print(_jspx_html_data[39]);
	// This writes straight to out instead of returning a string, so its text lands between chunks
	// 40 and 41.
	out.print(_jspx_html_data[40]); uiProperties.getJSFramesetDisplayCommands(out);
	out.print(_jspx_html_data[41]);
         // The confirmation text goes through UIUtil.toJavaScript before it is written between
         // chunks 41 and 42.
         out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(uiProperties.getFinishConfirmation()) );
	out.print(_jspx_html_data[42]);
         out.print( uiProperties.getCancelConfirmation() );
	out.print(_jspx_html_data[43]);
         out.print( uiProperties.getUIResourceString("cancel") );
	out.print(_jspx_html_data[44]);
         out.print( uiProperties.getUIResourceString("ok") );
	out.print(_jspx_html_data[45]);
                String finishButtonName = null;
                String finishConfirmString = null;

                // The finish-confirmation block appears only when finishButtonName is set and
                // non-empty. The same lookup is repeated below for a second place in the page.
                finishButtonName = uiProperties.getXMLValue("finishButtonName");
                if(finishButtonName != null &&
                    !finishButtonName.equals(""))
                {
                    // The XML value is a resource key, and getResourceString turns it into the
                    // text that is shown.
                    finishConfirmString = uiProperties.getResourceString(finishButtonName);

	out.print(_jspx_html_data[46]); out.print(finishConfirmString);
	out.print(_jspx_html_data[47]);
                }

	out.print(_jspx_html_data[48]); out.print( uiProperties.getUIResourceString("finish") );
	out.print(_jspx_html_data[49]);

                finishButtonName = uiProperties.getXMLValue("finishButtonName");
                if(finishButtonName != null &&
                    !finishButtonName.equals(""))
                {
                    finishConfirmString = uiProperties.getResourceString(finishButtonName);

	out.print(_jspx_html_data[50]); out.print(finishConfirmString);
	out.print(_jspx_html_data[51]);
                }

	out.print(_jspx_html_data[52]); out.print( uiProperties.getUIResourceString("next") );
	out.print(_jspx_html_data[53]); out.print( uiProperties.getUIResourceString("prev") );
	out.print(_jspx_html_data[54]); out.print( uiProperties.getCancelConfirmation() );

	//validation code information:
	out.print(_jspx_html_data[55]); out.print( uiProperties.getValidationIncorrectData() );
	out.print(_jspx_html_data[56]); out.print( uiProperties.getValidationMissingRequiredField() );
	out.print(_jspx_html_data[57]);
	out.print(_jspx_html_data[58]); out.print(com.ibm.commerce.tools.common.ToolsConfiguration.getConfigString("charSetEncoding"));
	out.print(_jspx_html_data[59]);
	out.print(_jspx_html_data[60]); out.print(com.ibm.commerce.tools.common.ToolsConfiguration.getConfigString("charSetEncoding"));
	out.print(_jspx_html_data[61]);
	out.print(_jspx_html_data[62]);
	out.print(_jspx_html_data[63]);
	out.print(_jspx_html_data[64]);
	out.print(_jspx_html_data[65]);
	out.print(_jspx_html_data[66]);
	out.print(_jspx_html_data[67]);
	out.print(_jspx_html_data[68]);
	out.print(_jspx_html_data[69]);
	out.print(_jspx_html_data[70]);
	out.print(_jspx_html_data[71]);
	out.print(_jspx_html_data[72]);
	out.print(_jspx_html_data[73]);
	out.print(_jspx_html_data[74]);
        // Chunk 75 is written only when the finishURL XML value is non-null and non-empty; the
        // value is looked up twice.
        if ( (uiProperties.getXMLValue("finishURL") != null) 
             && !uiProperties.getXMLValue("finishURL").equals("") )
        {
	out.print(_jspx_html_data[75]);
        }
	out.print(_jspx_html_data[76]);
         // only emit the TOC background image when one is configured
         String tbi = uiProperties.getXMLValue("tocBackgroundImage"); 
  if( tbi != null && !tbi.equals("")) 
  {

	out.print(_jspx_html_data[77]); out.print(tbi);
	out.print(_jspx_html_data[78]);
   }

	out.print(_jspx_html_data[79]);
	out.print(_jspx_html_data[80]);
      out.print(_jspx_html_data[81]);
      out.print(_jspx_html_data[82]);
        // Each element is cast to Hashtable in the loop below, so a panel entry of any other type
        // throws ClassCastException.
        panelVector = Util.convertToVector( uiProperties.getXMLObject("panel") );
        // strPage also decides later whether the data-population block is written.
        String strPage = request.getParameter("startingPage");
        uiProperties.setStartingPage(strPage);

        Hashtable oneObject = null;
        Enumeration e = panelVector.elements();

      while( e.hasMoreElements()){
		oneObject = (Hashtable)e.nextElement();

                // With no startingPage parameter, the first panel's name becomes the starting
                // page, and later panels leave it alone. Example: panels general, pricing, no
                // parameter → starting page general.
                if(uiProperties.getStartingPage()==null)
                {

                    uiProperties.setStartingPage((String)oneObject.get("name"));
                }

		// Writes one assignment for each key that holds neither a Vector nor a Hashtable, in
		// Hashtable order, which is not fixed. Example: {name=general, group=main} → page['name']
		// = 'general'; page['group'] = 'main';. Any other non-String value fails the cast.
		out.println("  var page = new Object();");
		Enumeration elements = oneObject.keys();

            while (elements.hasMoreElements()) {
			Object key = elements.nextElement();
			Object value = oneObject.get(key);
                        String stringValue=null;

			if(!(value instanceof Vector) && !(value instanceof Hashtable) ) {
				stringValue=(String)value;
				out.println(
				"  page['" + key + "'] = '" + value + "';");
			}
		} // while

      out.print(_jspx_html_data[83]);
		// Add all of the parameters that have been passed to this Notebook
		if(oneObject.get("passAllParameters")!=null )
		{
			String tempStr = (String)oneObject.get("passAllParameters");
			if(tempStr.compareTo("true")==0)
			{
				Enumeration parameters = request.getParameterNames();
				while(parameters.hasMoreElements())
				{

		out.print(_jspx_html_data[84]);
		out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)parameters.nextElement()) );
		out.print(_jspx_html_data[85]);
				}
			}
		}

		// The value is written through its toString, with no JavaScript escaping.
		if(oneObject.get("parameters")!=null )
		{

		out.print(_jspx_html_data[86]); out.print(oneObject.get("parameters"));
		out.print(_jspx_html_data[87]);
		}

      out.print(_jspx_html_data[88]);
         // name and group are resource keys; the localized strings are escaped for JavaScript.
         out.print ( com.ibm.commerce.tools.util.UIUtil.toJavaScript(uiProperties.getResourceString( (String)oneObject.get("name")) ));
	out.print(_jspx_html_data[89]);
         out.print ( com.ibm.commerce.tools.util.UIUtil.toJavaScript(uiProperties.getResourceString( (String)oneObject.get("group")) ));
	out.print(_jspx_html_data[90]);
         } // while

	// With no panels, firstElement throws NoSuchElementException, which the outer catch handles.
	out.print(_jspx_html_data[91]); out.print( ((Hashtable)panelVector.firstElement()).get("name") );
	out.print(_jspx_html_data[92]); out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(uiProperties.getStartingPage()) );
	out.print(_jspx_html_data[93]);
	out.print(_jspx_html_data[94]);
            String putStatement = "";
            String parameterName = "";
            String tmpString2 = "";
            String value = "";
        
            // get the parameters from the request
        	Enumeration parameters = request.getParameterNames();
        
                // Each parameter gives one line of script, and getParameter returns only its first
                // value. Example: ?storeId=10&langId=-1 → put("storeId", "10"); put("langId",
                // "-1");.
                while(parameters.hasMoreElements())
            {
                parameterName = (String)parameters.nextElement();
                value = request.getParameter(parameterName);

                // make sure we convert it for javascript
                value = com.ibm.commerce.tools.util.UIUtil.toJavaScript(value);
                
                putStatement = "put(\"" + com.ibm.commerce.tools.util.UIUtil.toJavaScript(parameterName) + "\", " + "\"" + value + "\");";

                out.println( putStatement );

            } // while

	out.print(_jspx_html_data[95]);
	out.print(_jspx_html_data[96]);

        String reloadBean = request.getParameter("reloadBean");
        // && binds tighter than ||, so this reads: no startingPage, or startingPage together with
        // reloadBean equal to "true" in any case. Example: startingPage=p2 alone → skipped;
        // startingPage=p2&reloadBean=True → written.
        if(strPage == null || (strPage!=null) && (reloadBean!=null) && ((reloadBean.toUpperCase()).equals("TRUE")) ) {

	out.print(_jspx_html_data[97]);

	      try {
	        // Any exception from the bean, whatever its cause, becomes the redirect line below and
	        // never reaches the page error handling.
	        out.println(uiProperties.getDataPopulationCode(request));
	      } catch (Exception ex) {
	        // fall back to the login timeout view
	        out.println("document.location = \"LoginTimeoutErrorView\";");
	      }

	out.print(_jspx_html_data[98]);
        }

      out.print(_jspx_html_data[99]);
      out.print(_jspx_html_data[100]);
      out.print(_jspx_html_data[101]);
	// Like the display commands, the frameset is written directly to out.
	uiProperties.getFrameset(out); 
	out.print(_jspx_html_data[102]);

      } catch( Exception ex0 ) {

            // Clearing drops only output still in the buffer; anything autoflush already sent
            // stays with the client.
            if (out!=null && out.getBufferSize()!=0)
                out.clearBuffer();
            // A null page context means the failure came before or during getPageContext, for
            // example a failed chunk load, so the error goes to the container.
            if (pageContext == null) throw new ServletException(ex0);
            pageContext.handlePageException( ex0 );

       return;

      } catch( Throwable ex1 ) {

            if (out!=null && out.getBufferSize()!=0)
                out.clearBuffer();

            // A non-Exception throwable is passed on as a new Exception with its message and cause.
            if (pageContext == null) throw new ServletException(ex1);
            pageContext.handlePageException( new Exception(ex1.getMessage(), ex1) );

      } finally {

            if (out!=null) {
                // Sends whatever is left in the buffer, on the normal path and on error paths
                // alike.
                out.flush();
            }

            // The page context is released on every path that obtained a factory, including errors.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    }
    /**
     * Reads the init parameter only once per class, because the flags are static. throwException
     * is false only when the value equals "true" ignoring case. Example: "TRUE" → false; absent →
     * true.
     */
    private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException)
		return;

      checkedAttributeIgnoreException = true;
      String initp = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (initp==null||! initp.toLowerCase().equals("true")) {
        throwException = true;
      } else {
        throwException = false;
      }
    }
    /**
     * Static, so one check serves every instance of this page class.
     */
    static private boolean      checkedAttributeIgnoreException = false;
    static private boolean      throwException = true;

}
