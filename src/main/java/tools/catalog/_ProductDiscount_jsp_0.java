/*
 * Renders the discount page for a catalog product by writing markup chunks from the static
 * _jspx_html_data array, mixed with localized labels and the discount calculation codes fetched
 * for the storeId and productrfnbr request parameters. _jspx_init must load that array on the
 * first request before _jspService indexes it. CalculationCodeSBBean supplies three parallel lists
 * (all, selected and available), each given as a count plus id and name arrays. The service method
 * writes these lists in loops between chunks and sizes the list markup by rows. Failures in the
 * body go to ExceptionHandler, and failures outside it go to the page context.
 */
package tools.catalog;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.CalculationCodeSBBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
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

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Discounts page for a catalog product.
 */

public class _ProductDiscount_jsp_0 extends HttpJspBase {

  /**
   * Markup chunks indexed 0 to 66, so the serialized resource must hold at least 67 entries; the
   * array stays null until _jspx_init reads it.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  /**
   * Set only after a successful load. It is volatile so that other request threads see the value.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads the chunks as one serialized char[][] from the class path. Any failure becomes a
   * JasperException with a fixed message and leaves _jspx_inited false, so the next request tries
   * again.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException  {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int i = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductDiscount_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (java.lang.Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally {
      // Closing the wrapper closes the stream it wraps; the raw stream is closed alone only if the
      // wrapper was never built.
      if (in != null)
        try { in.close(); } catch (java.io.IOException e) {}
      else if (is != null)
        try { is.close(); } catch (java.io.IOException e) {}
    }
  };


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    java.lang.Object page = this;
    java.lang.Object config_lang = null;

    // Reads the ignoreException init parameter once per class, before the page context exists.
    setBooleanIgnoreException();
		
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session, an 8192-character buffer and autoflush on; the page context must be released
      // in the finally block.
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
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
      // These headers apply only while the response is still uncommitted. Together they ask
      // browsers and proxies not to cache the page, with Expires set to the epoch.
      response.setContentType("text/html;charset=UTF-8");

      out.print( _jspx_html_data[11]  );
      response.setHeader("Pragma", "No-cache");

      out.print( _jspx_html_data[12]  );
      response.setDateHeader("Expires", 0L);

      out.print( _jspx_html_data[13]  ); 
      response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[14]);

      out.print(_jspx_html_data[15]);

      out.print(_jspx_html_data[16]);

      // A missing CommandContext attribute makes getLocale throw NullPointerException, which goes
      // to the outer catch.
      Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
      Hashtable langProdLabels = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", locale);

      out.print(_jspx_html_data[17]);

      try
      {
        request.getParameter("langId");
        String storeid = request.getParameter("storeId");
        String productId = request.getParameter("productrfnbr");

        //Get all the discount calculation codes for this product.
        CalculationCodeSBBean beanDisc = new CalculationCodeSBBean(storeid, productId, "-1");			

        // The loops below index each id and name array up to its count. An array shorter than its
        // count throws ArrayIndexOutOfBoundsException, which the inner catch reports.
        int discCount = beanDisc.getAllSize();
        String[] discCode_ID = beanDisc.getAllCode_id();
        String[] discCode_Name =beanDisc.getAllCode_name();

        int selectedDiscountCount = beanDisc.getSelectedSize();
        String[] selectedDiscountCode_ID = beanDisc.getSelectedCode_id();
        String[] selectedDiscountCode_Name = beanDisc.getSelectedCode_name();

        int availableDiscountCount = beanDisc.getAvailableSize();
        String[] availableDiscountCode_ID = beanDisc.getAvailableCode_id();
        String[] availableDiscountCode_Name = beanDisc.getAvailableCode_name();

        // this number is used to calculate the number of rows to display in the 
        // selected and available discount lists, depending on number of discounts available
        // It will always be at least 10
        int rows = 10;
        // rows is the larger of 10 and discCount. For example, 4 codes give 10 rows and 25 codes
        // give 25.
        if (rows < discCount)
          rows = discCount;

        out.print(_jspx_html_data[18]);
	out.print( UIUtil.toHTML(((String)langProdLabels.get("Discounts")))  );
        out.print( _jspx_html_data[19]  );

        out.print( UIUtil.getCSSFile(locale)  );

        out.print( _jspx_html_data[20]  );
        // Chunk 21 is written only when at least one code exists; chunk 52 further down has the
        // same condition.
        if (discCount != 0)
        {
          out.print( _jspx_html_data[21]  );
        }
        out.print( _jspx_html_data[22]  );
        // Each code's name is escaped for script, and its id is printed as it is.
        for (int i = 0; i < discCount; i++)
        {
          out.print( _jspx_html_data[23]  );
          out.print( UIUtil.toJavaScript(discCode_Name[i])  );
          out.print( _jspx_html_data[24]  );
          out.print( discCode_ID[i]  );
          out.print( _jspx_html_data[25]  );
        }
        out.print( _jspx_html_data[26]  );
        // Writes each position i twice and the escaped name twice, in the order the chunks
        // require.
        for (int i = 0; i < discCount; i++)
        {
          out.print( _jspx_html_data[27]  );
          out.print( i  );
          out.print( _jspx_html_data[28]  );
          out.print( UIUtil.toJavaScript(discCode_Name[i])  );
          out.print( _jspx_html_data[29]  );
          out.print( UIUtil.toJavaScript(discCode_Name[i])  );
          out.print( _jspx_html_data[30]  );
          out.print( i  );
          out.print( _jspx_html_data[31]  );
        }
        out.print( _jspx_html_data[32]  );
        // The available count is written once and the selected count twice, before the two
        // per-list loops.
        out.print( availableDiscountCount  );
        out.print( _jspx_html_data[33]  );
        out.print( selectedDiscountCount  );
        out.print( _jspx_html_data[34]  );
        out.print( selectedDiscountCount  );
        out.print( _jspx_html_data[35]  );
        // Each available entry writes its position i three times, its id as it is and its name
        // escaped for script.
        for (int i = 0; i < availableDiscountCount; i++)
        {
          out.print( _jspx_html_data[36]  );
          out.print( i  );
          out.print( _jspx_html_data[37]  );
          out.print( availableDiscountCode_ID[i] );
          out.print( _jspx_html_data[38]  );
          out.print( UIUtil.toJavaScript(availableDiscountCode_Name[i])  );
          out.print( _jspx_html_data[39]  );
          out.print( i  );
          out.print( _jspx_html_data[40]  );
          out.print( i  );
          out.print( _jspx_html_data[41]  );
        }
        out.print( _jspx_html_data[42]  );
        // Each selected entry writes its position i five times, together with its id and its
        // escaped name.
        for (int i=0; i< selectedDiscountCount; i++)
        {
          out.print( _jspx_html_data[43]  );
          out.print( i  );
          out.print( _jspx_html_data[44]  );
          out.print( selectedDiscountCode_ID[i] );
          out.print( _jspx_html_data[45]  );
          out.print( UIUtil.toJavaScript(selectedDiscountCode_Name[i])  );
          out.print( _jspx_html_data[46]  );
          out.print( i  );
          out.print( _jspx_html_data[47]  );
          out.print( i  );
          out.print( _jspx_html_data[48]  );
          out.print( i  );
          out.print( _jspx_html_data[49]  );
          out.print( i  );
          out.print( _jspx_html_data[50]  );
        }
        out.print( _jspx_html_data[51]  );
        if (discCount != 0)
        {
          out.print( _jspx_html_data[52]  );
        }
        out.print( _jspx_html_data[53]  );
	out.print( UIUtil.toHTML(((String)langProdLabels.get("Discounts")))  );
        out.print( _jspx_html_data[54]  );
        // With no codes at all, only the nodiscount label appears. Otherwise the selected and
        // available labels, the add, all and remove labels, and rows (printed twice) are written.
        if (discCount == 0)
        {
          out.print( _jspx_html_data[55]  );
          // Printed as an Object through String.valueOf, so a missing key writes null.
          out.print(langProdLabels.get("nodiscount"));
          out.print( _jspx_html_data[56]  );
        }
        else
        {
          out.print( _jspx_html_data[57]  );
	  out.print( UIUtil.toHTML(((String)langProdLabels.get("selectedDiscounts")))  );
          out.print( _jspx_html_data[58]  );
          out.print( UIUtil.toHTML(((String)langProdLabels.get("availableDiscounts")))  );
          out.print( _jspx_html_data[59]  );
          out.print( rows  );
          out.print( _jspx_html_data[60]  );
	  out.print( UIUtil.toHTML(((String)langProdLabels.get("buttonAdd")))  );
          out.print( _jspx_html_data[61]  );
	  out.print( UIUtil.toHTML(((String)langProdLabels.get("alldiscounts")))  );
          out.print( _jspx_html_data[62]  );
	  out.print( UIUtil.toHTML(((String)langProdLabels.get("buttonRemove")))  );
          out.print( _jspx_html_data[63]  );
          out.print( rows  );
          out.print( _jspx_html_data[64]  );
        }
        out.print( _jspx_html_data[65]  );

      }
      catch (Exception e)
      {
        // Reports bean or loop failures, and the closing chunk 66 is still printed after this.
        ExceptionHandler.displayJspException(request, response, e );
      }

      out.print(_jspx_html_data[66]);
    } catch (Exception e) {
      // Drops buffered output before error handling. Without a page context the error is rethrown
      // as a ServletException.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable th) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }

      // The message and cause survive.
      if (pageContext == null) throw new ServletException(th);
      // Wraps the Throwable in an Exception, keeping its message and cause, for
      // handlePageException.
      pageContext.handlePageException(new Exception(th.getMessage(), th));
    } finally {
      // Flushes the output and then releases the page context once a factory was obtained, whether
      // or not the page failed.
      if (out != null) {
        out.flush();
      }
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }

  /**
   * throwException becomes false only when jsp.repeatTag.ignoreException equals "true" ignoring
   * case. Otherwise, or when the parameter is absent, it is true. The flag is set before the read,
   * so later calls return at once.
   */
  private void setBooleanIgnoreException() {

    if (checkedAttributeIgnoreException)
      return;

    checkedAttributeIgnoreException = true;

    String ignoreException;

    ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException == null || !ignoreException.toLowerCase().equals("true"))
      // If jsp.repeatTag.ignoreException is not specified as "true"
      // then an exception will be thrown.
      throwException = true;
    else
      throwException = false;
  }

}
