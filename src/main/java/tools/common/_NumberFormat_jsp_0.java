/*
 * Writes a short page made of four static text chunks, with the currency-format JavaScript objects
 * from CurrencyFormatGenerator placed between the third and fourth chunks. On the first request
 * the chunk table is deserialized from a resource next to the class. Page errors clear the buffer
 * and go to the page context's exception handling.
 */
package tools.common;

public class _NumberFormat_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * Holds the static chunks; only indexes 0 to 3 are written.
     */
    static char[][] _jspx_html_data = null;
    // _jspx_init()

    private static volatile boolean      _jspx_inited = false;

    /**
     * Deserializes the table from the classpath resource; a missing resource, a read error or a
     * wrong object type all become a JasperException.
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
	in = cl.getResourceAsStream("tools/common/_NumberFormat_jsp_0.dat");
	ois = new java.io.ObjectInputStream(in);
	_jspx_html_data = (char[][])(ois.readObject());
      } catch (Exception ex) {
	throw new org.apache.jasper.JasperException("Unable to open data file");
      } finally {
	// When the object stream exists, closing it closes the raw stream as well.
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
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        Throwable exception = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        Object config2 = null;

	setBooleanIgnoreException();

      try {
	// The flag changes only after a successful load, so a failed load is tried again.
	if (!_jspx_inited) {
	  _jspx_init();
	  _jspx_inited = true;
	}

	_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
	response.setContentType("text/html;charset=Cp1252");
	// This page asks for a session, so one is created if the request has none.
	pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
	application = pageContext.getServletContext();
	config = pageContext.getServletConfig();
	session = pageContext.getSession();
	out = pageContext.getOut();

	out.print(_jspx_html_data[0]);
	out.print(_jspx_html_data[1]);
	out.print(_jspx_html_data[2]);
            // The generated objects are written between chunks 2 and 3 exactly as returned, with
            // no escaping.
            out.print( com.ibm.commerce.tools.util.CurrencyFormatGenerator.getJSObjects() ); 
	out.print(_jspx_html_data[3]);
      } catch( Exception ex0 ) {

            if (out!=null && out.getBufferSize()!=0)
                out.clearBuffer();
            // A failure before the page context exists goes straight to the container.
            if (pageContext == null) throw new javax.servlet.ServletException(ex0);
            pageContext.handlePageException( ex0 );

       return;

      } catch( Throwable ex1 ) {

            if (out!=null && out.getBufferSize()!=0)
                out.clearBuffer();

            // The message and cause of a non-Exception throwable survive the wrapping.
            if (pageContext == null) throw new javax.servlet.ServletException(ex1);
            pageContext.handlePageException( new Exception(ex1.getMessage(), ex1) );

      } finally {

            if (out!=null) {
                out.flush();
            }

            // Releases the context after every request that reached the factory, errors included.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    }
    /**
     * throwException becomes false only for an init value of "true" in any case; the check runs
     * once per class.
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
    static private boolean      checkedAttributeIgnoreException = false;
    static private boolean      throwException = true;

}
