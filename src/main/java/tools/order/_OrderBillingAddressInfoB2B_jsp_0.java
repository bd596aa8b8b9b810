/*
 * Renders a billing address page. Each request loads the address whose id comes from the
 * billingAddressId parameter and copies its fields into a Hashtable, with empty strings in place
 * of nulls. That table and a line format chosen by locale go to getFormatAddress, which builds an
 * HTML fragment. _jspService writes that fragment and localized labels between static character
 * chunks, which _jspx_init loads from a serialized class-path resource before any output. Errors
 * in the address lookup are shown inside the page by ExceptionHandler; other failures go to the
 * page context's error handling.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.AddressDataBean;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrderBillingAddressInfoB2B_jsp_0 extends HttpJspBase
{


  /**
   * Builds the address as HTML one format line at a time. Each line's comma-separated element
   * names map to a literal space or comma, an escaped field of a, or, for phoneNumber, the
   * localized bPhone label followed by the number; names that match none add nothing. For example,
   * with format.size() of 4, line2.elements "address1" and line3.elements
   * "city,comma,space,region" give "Main St<BR>Town, ST<BR>". After the loop the bEmail label and
   * email are appended, followed by two breaks.
   */
  public String getFormatAddress(Hashtable nls, Hashtable format,  Hashtable a)
  {
    String buf = "";
    int i;

    try
    {
      // The bound counts every entry in format, so the lines read are line2 through line(size-1).
      // A format with two or fewer entries yields only the email part.
      for(i=2; i<format.size(); i++)
      {
        //tokenize the line
        String[] elements = Util.tokenize((String) XMLUtil.get(format, "line" + i + ".elements"), ",");

        for(int j=0; j<elements.length; j++)
        {
          // Matching is exact and case-sensitive. Each field passes through UIUtil.toHTML before
          // it joins the markup, while spaces, commas and <BR> are added as literal text.
          if(elements[j].equals("space"))
            buf += " ";
          else if(elements[j].equals("comma"))
            buf += ",";
          else if(elements[j].equals("address1"))
            buf += UIUtil.toHTML((String)a.get("address1"));
          else if(elements[j].equals("address2"))
            buf += UIUtil.toHTML((String)a.get("address2"));
          else if(elements[j].equals("address3"))
            buf += UIUtil.toHTML((String)a.get("address3"));
          else if(elements[j].equals("city"))
            buf += UIUtil.toHTML((String)a.get("city"));
          else if(elements[j].equals("region"))
            buf += UIUtil.toHTML((String)a.get("region"));
          else if(elements[j].equals("country"))
            buf += UIUtil.toHTML((String)a.get("country"));
          else if(elements[j].equals("postalCode"))
            buf += UIUtil.toHTML((String)a.get("postalCode"));
          else if(elements[j].equals("phoneNumber"))
            buf +=  UIUtil.toHTML((String)nls.get("bPhone")) + " " + UIUtil.toHTML((String)a.get("phoneNumber"));

        }

       buf +="<BR>";
      }

      buf += UIUtil.toHTML((String)nls.get("bEmail")) + " " + UIUtil.toHTML((String)a.get("email"));
      buf += "<BR><BR>";
    }
    catch(Exception e)
    {
      // Any exception here keeps the text built so far and appends this fixed message in place of
      // the email line.
      buf += "Billing address information is not available.";
    }

    return buf;

  }

  /**
   * Static output chunks, indexed in the order _jspService writes them; the field stays null until
   * _jspx_init assigns it.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader="";
  public _OrderBillingAddressInfoB2B_jsp_0()
  {
  }

  /**
   * Set to true only after _jspx_init returns, so a failed load leaves it false and the next
   * request tries again.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Reads a single serialized char[][] from the class-path resource named after this class and
   * stores it in _jspx_html_data. Any failure, including a missing resource, becomes a
   * JasperException, which _jspService's outer catch passes to the page context. Closing the
   * object stream also closes the stream beneath it, so the raw stream is closed directly only
   * when the object stream was never built.
   */
  public final void _jspx_init() throws JasperException
  {
    java.io.ObjectInputStream oin = null;
    java.io.InputStream is = null;
    int bufsz = 0;
    try
    {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderBillingAddressInfoB2B_jsp_0.dat");
      oin = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])oin.readObject();
    }
    catch (Exception e)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      if (oin != null)
      {
        try
        {
          oin.close();
        }
        catch (java.io.IOException ex)
        {
        }
      }
      else if (is != null)
      {
        try { is.close(); } catch (java.io.IOException ex) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    // Runs before the try, so the init parameter is read even when loading the chunks later fails.
    setBooleanIgnoreException ();
    try
    {
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The page context has no session, an 8192-character buffer and auto-flush on. out comes
      // from it, so nothing can be written before this call.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jspx_html_data[0]);
      out.write(_jspx_html_data[1]);
      out.write(_jspx_html_data[2]);
      out.write(_jspx_html_data[3]);
      out.write(_jspx_html_data[4]);
      out.write(_jspx_html_data[5]);
      out.write(_jspx_html_data[6]);
      out.write(_jspx_html_data[7]);
      out.write(_jspx_html_data[8]);

// These headers stop browsers and proxies from caching the page. They are set between chunks,
// which only takes effect while the buffered output has not yet been sent to the client.
response.setContentType("text/html;charset=UTF-8");


      out.write(_jspx_html_data[9]);
response.setHeader("Pragma", "No-cache");

      out.write(_jspx_html_data[10]);
response.setDateHeader("Expires", 0);

      out.write(_jspx_html_data[11]);
response.setHeader("Cache-Control", "no-cache");

      out.write(_jspx_html_data[12]);
      out.write(_jspx_html_data[13]);
      out.write(_jspx_html_data[14]);
      out.write(_jspx_html_data[15]);



 // Any failure from here to the end of the address output is rendered into the page by
 // ExceptionHandler, and chunk 24 is still written afterwards.
 try {

  // A missing CommandContext attribute makes getLocale throw a NullPointerException, which lands
  // in the catch below.
  CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
  Locale locale = commandContext.getLocale();
  Hashtable nls = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", locale);
  Hashtable labels = (Hashtable) ResourceDirectory.lookup("order.orderLabels", locale);


  //get parameters from the request URL
  JSPHelper helper = new JSPHelper(request);
  String displayForOrder = helper.getParameter("displayForOrder");
  String customerId = helper.getParameter("customerId");
  String billingAddressId = helper.getParameter("billingAddressId");

  //get matching address format from the parameter file
  Hashtable addressFormats = (Hashtable) ResourceDirectory.lookup("order.addressFormats");

  // Formats are keyed by the full locale string, for example addressFormats.en_US. A locale
  // without its own entry falls back to addressFormats.default.
  Hashtable addressFormat = (Hashtable) XMLUtil.get(addressFormats, "addressFormats." + locale.toString());
  if(addressFormat == null)
  {
    addressFormat = (Hashtable) XMLUtil.get(addressFormats, "addressFormats.default");
  }



  //load billing address
  Hashtable b = new Hashtable();

  // DataBeanManager.activate fills the bean using the id from the request. Each field below is
  // copied with null replaced by an empty string, so getFormatAddress adds nothing for absent
  // values. State is stored under region and zip code under postalCode to match the element names
  // the format uses.
  AddressDataBean addr = new AddressDataBean();
  addr.setAddressId(billingAddressId);
  DataBeanManager.activate(addr,  request);

   if(addr.getAddress1() != null)
   {
     b.put("address1", addr.getAddress1());
   }
   else
     b.put("address1", "");

   if(addr.getAddress2() != null)
   {
     b.put("address2", addr.getAddress2());
   }
   else
     b.put("address2", "");

   if(addr.getAddress3() != null)
   {
     b.put("address3", addr.getAddress3());
   }
   else
     b.put("address3", "");

      if(addr.getCity() != null)
   {
     b.put("city", addr.getCity());
   }
   else
     b.put("city", "");

      if(addr.getState() != null)
   {
     b.put("region", addr.getState());
   }
   else
     b.put("region", "");

   if(addr.getCountry() != null)
   {
     b.put("country", addr.getCountry());
   }
   else
     b.put("country", "");

   if(addr.getZipCode() != null)
   {
     b.put("postalCode", addr.getZipCode());
   }
   else
     b.put("postalCode", "");

   if(addr.getPhone1() != null)
   {
     b.put("phoneNumber", addr.getPhone1());
   }
   else
     b.put("phoneNumber", "");

   if(addr.getEmail1() != null)
   {
     b.put("email", addr.getEmail1());
   }
   else
     b.put("email", "");


   //get formated address
   String billingAddress = getFormatAddress(nls, addressFormat, b);


      out.write(_jspx_html_data[16]);
      out.print(fHeader);
      out.write(_jspx_html_data[17]);
      out.print(UIUtil.getCSSFile(locale));
      out.write(_jspx_html_data[18]);
      out.print(UIUtil.toHTML((String)nls.get("billingAddressPage")));
      out.write(_jspx_html_data[19]);
// The info heading is written only when displayForOrder is absent or empty; any other value hides
// it.
if(displayForOrder == null || displayForOrder.length() == 0) {
      out.write(_jspx_html_data[20]);
      out.print(UIUtil.toHTML((String)nls.get("billingAddressInfo")));
      out.write(_jspx_html_data[21]);
}
      out.write(_jspx_html_data[22]);
      // Printed without further escaping because getFormatAddress already escaped each field and
      // its result contains <BR> markup.
      out.print(billingAddress);
      out.write(_jspx_html_data[23]);
  }
  catch (Exception e)
  { 
    ExceptionHandler.displayJspException(request, response, e);
  }
      out.write(_jspx_html_data[24]);
    }
    catch( Exception e )
    {
      // Buffered output is discarded so the error output does not follow partial content. If no
      // page context exists yet, the error is wrapped in a ServletException instead.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
      return;
    }
    catch( Throwable e )
    {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The message and cause are passed on.
      if (pageContext == null) throw new ServletException(e);
      // Wrapped because handlePageException here is given an Exception rather than an arbitrary
      // Throwable.
      pageContext.handlePageException(new Exception(e.getMessage (), e));
      return;
    }
    finally
    {
      // Runs on every path: it flushes what remains and returns the page context to the factory.
      if( out != null ) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  // BodyTag/ IterationTag attribute 'ignore exception' support.

  static private boolean checkedAttributeIgnoreException = false;
  static private boolean throwException = true;

  /**
   * Reads the init parameter jsp.repeatTag.ignoreException once per class, guarded by the static
   * checked flag. A value of true in any letter case clears throwException.
   */
  private void setBooleanIgnoreException () {

     if( checkedAttributeIgnoreException ) return;

    checkedAttributeIgnoreException = true;
    
    String x = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

    if( x != null && x.toLowerCase().equals("true") ) {

        throwException = false;
    }
  }
}
