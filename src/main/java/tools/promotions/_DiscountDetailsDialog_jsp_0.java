/*
 * Renders a read-only discount details dialog as an HTML page for one servlet request. On first
 * use, _jspx_init loads an array of static text chunks from a serialized classpath resource.
 * _jspService then interleaves those chunks with values from a request-scoped DiscountDetailsBean,
 * a locale-specific resource table and the language id, all reached through the request's
 * CommandContext. The static flags _jspx_inited and checkedAttributeIgnoreException gate one-time
 * setup, and setBooleanIgnoreException copies a servlet init parameter into throwException. Any
 * exception while rendering clears buffered output and goes to the page context, and a finally
 * block flushes the writer and releases the context.
 */
package tools.promotions;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.promotions.DiscountDetailsBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _DiscountDetailsDialog_jsp_0 extends org.apache.jasper.runtime.HttpJspBase
    {
  /**
   * Static text chunks printed between the dynamic values, addressed only by fixed position. It
   * stays null until _jspx_init reads it, and the highest index printed is 122, so the loaded
   * array needs at least 123 entries.
   */
  static char[][] _jspx_html_data = null;

  static final String fHeader = "";

  /**
   * Set only after _jspx_init returns normally. It is volatile so other request threads see the
   * update; if _jspx_init throws, the flag stays false and the next request tries the load again.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Reads the resource stored beside this class with Java deserialization, so the resource must
   * hold a serialized char[][]. A missing resource, a read error or a failed cast is reported as a
   * JasperException with a fixed message, and the original cause is not attached.
   */
  public final void _jspx_init()
    throws org.apache.jasper.JasperException
  {
    ObjectInputStream _binaryStream = null;
    InputStream in = null;
    int index = 0;

    try
    {
      ClassLoader loader =
        this.getClass().getClassLoader();
      in =
        loader.getResourceAsStream("tools/promotions/_DiscountDetailsDialog_jsp_0.dat");
      _binaryStream =
        new ObjectInputStream(in);
      _jspx_html_data = (char[][]) _binaryStream.readObject();
    }
    catch(Exception ex)
    {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // on its own only when the wrapper was never built.
      if (_binaryStream != null)
      {
        try
        {
          _binaryStream.close();
        }
        catch(java.io.IOException ex)
        {
        }
      }
      else if (in != null)
      {
        try { in.close(); } catch (java.io.IOException ex) {}
      }
    }
   }

  /**
   * Keeps setBooleanIgnoreException from reading the init parameter more than once per class load.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and turns false only when the jsp.repeatTag.ignoreException init parameter equals
   * "true" in any letter case.
   */
  private static boolean throwException = true;

  /**
   * Writes the dialog for one request as static chunks in index order, with bean values, localized
   * strings and the language id placed in the gaps between them. The dialog body after chunk 22 is
   * written only when the request carries a CommandContext attribute; without one, the response
   * ends after the header chunks.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    
    JspFactory _jspxFactory = null;
    PageContext _jspx_JspPageContext = null;

    PageContext pageContext = null;
    JspWriter out = null;

    // This call sits before the try block, so anything it throws goes straight to the container
    // instead of through handlePageException.
    setBooleanIgnoreException();
    
    try
    {
      // ---------- Check the runtime initialization for this JSP module 
		if (!_DiscountDetailsDialog_jsp_0._jspx_inited) {
			// The check and the set are separate steps, so two concurrent first requests may both
			// run _jspx_init; the later assignment to _jspx_html_data replaces the earlier one.
			_jspx_init();
			_DiscountDetailsDialog_jsp_0._jspx_inited = true;
		}
      // ----------- Finding out the JspFactory for a new instance of the PageContext 

      _jspxFactory = JspFactory.getDefaultFactory();

      // ---------- Initial content type

      String encoding = "Cp1252";

      // Cp1252 is only the initial charset; after chunk 16 the content type is set again with
      // UTF-8.
      String contentType = "text/html;charset=" + encoding;
      response.setContentType( contentType);
      
      // ---------- Making out, etc... visible 

      _jspx_JspPageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext = _jspx_JspPageContext;
      
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      // end


      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );
      out.print( _jspx_html_data[14] );
      out.print( _jspx_html_data[15] );
      out.print( _jspx_html_data[16] );

      // page output is sent as UTF-8 and must not be cached
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[17] );
      // The no-cache headers are set in between chunk prints. Output is buffered up to 8192
      // characters, so these headers reach the client only if the earlier chunks have not filled
      // the buffer and forced a flush.
      response.setHeader("Pragma", "No-cache");
      out.print( _jspx_html_data[18] );
      // An Expires value of 0 is the epoch, an instant already in the past, so caches treat the
      // page as stale at once.
      response.setDateHeader("Expires", 0);
      out.print( _jspx_html_data[19] );
      response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[20] );
      out.print( _jspx_html_data[21] );
      out.print( _jspx_html_data[22] );
      
  // Discount Details Dialog
 
  CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
          if ( commandContext != null ) {
            // getLanguageId() must return non-null, because toString() is called on it; the
            // resulting string is written into the page several times further down.
            String languageId = commandContext.getLanguageId().toString();
            commandContext.getStoreId();
            Locale jLocale = null;
              
                    jLocale = commandContext.getLocale();

            // Localized strings for the dialog. Each later get(...).toString() call expects its
            // key to be present, since a missing key yields null and a NullPointerException that
            // ends up in handlePageException.
            Hashtable discountResource = (Hashtable) ResourceDirectory.lookup("discount.discountWizardNLS", jLocale ); 
        
            String cssFile = com.ibm.commerce.tools.util.UIUtil.getCSSFile( jLocale );
            // The stylesheet link carries no-cache meta tags with it and is printed right after
            // the title text.
            String cssLink = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'><LINK rel='stylesheet' href='" + cssFile + "' type='text/css'>";        
      out.print(_jspx_html_data[23]);

        DiscountDetailsBean discountDetails  = null;
        boolean _jspx_created_discountDetails = false;

        // ---- Search for the bean: discountDetails, create it if missing
        synchronized (request)
        { 
          // Under the request's lock, looks for a bean already stored in request scope under
          // "discountDetails" and reuses it if found. Otherwise a new bean is made through
          // Beans.instantiate and stored back, so later lookups in this request find the same
          // object.
          discountDetails = (DiscountDetailsBean)pageContext.getAttribute( "discountDetails", PageContext.REQUEST_SCOPE );

          if (discountDetails == null)
          {
            // Records that this request created the bean, which decides below whether chunk 24 is
            // written.
            _jspx_created_discountDetails = true;
            try
            {
              discountDetails = (DiscountDetailsBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.promotions.DiscountDetailsBean");
            }
            catch (Exception exc)
            {
              // The message names only the bean class; the exception from Beans.instantiate is not
              // chained as the cause.
              throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.promotions.DiscountDetailsBean");
            }
            pageContext.setAttribute( "discountDetails", discountDetails, PageContext.REQUEST_SCOPE );
          }
        }
       // ---- End discountDetails ----

      if (_jspx_created_discountDetails) {
        // Chunk 24 is written only when the bean was created in this request, not when an existing
        // one was reused.
        out.print( _jspx_html_data[24] );
      }
      out.print( _jspx_html_data[25] );

      // Activation runs on both reused and newly created beans, and it comes before any getter
      // below reads from the bean.
      com.ibm.commerce.beans.DataBeanManager.activate( discountDetails, request );

      
      out.print( _jspx_html_data[26] );
      // This resource value is printed as stored. Strings placed into script use
      // UIUtil.toJavaScript, and free-text bean fields further down use UIUtil.toHTML.
      out.print( discountResource.get("DiscountDetailsDialog_title") );
      out.print( _jspx_html_data[27] );
      out.print( cssLink  );
      out.print( _jspx_html_data[28] );

      // Chunks 29 and 30, framing the imported-discount message, are written only for an imported
      // discount.
      if (discountDetails.isImportedDiscount()){
  
      out.print( _jspx_html_data[29] );
      out.print( UIUtil.toJavaScript(discountResource.get("discountDetailsImported").toString() ));
      out.print( _jspx_html_data[30] );
    
    }  //endif for importedDiscount check


    //retrieve discount details 


      out.print( _jspx_html_data[31] );
      out.print( discountDetails.getDiscSubType() );
      out.print( _jspx_html_data[32] );
      out.print( discountDetails.getRangeType() );
      out.print( _jspx_html_data[33] );
      out.print( UIUtil.toJavaScript(discountResource.get("discountDetailsNoCurrency").toString()) );
      out.print( _jspx_html_data[34] );
      out.print( discountDetails.getCurrency() );
      out.print( _jspx_html_data[35] );
      out.print( discountDetails.getDiscType() );
      out.print( _jspx_html_data[36] );
      out.print( UIUtil.toJavaScript(discountResource.get("discountDetailsOLevel").toString()) );
      out.print( _jspx_html_data[37] );
      out.print( UIUtil.toJavaScript(discountResource.get("discountDetailsPLevel").toString()) );
      out.print( _jspx_html_data[38] );
      out.print( discountDetails.getGroupBy() );
      out.print( _jspx_html_data[39] );
      out.print( UIUtil.toJavaScript(discountResource.get("discountDetailsGrpAllowed").toString()) );
      out.print( _jspx_html_data[40] );
      out.print( UIUtil.toJavaScript(discountResource.get("discountDetailsGrpNotAllowed").toString()) );
      out.print( _jspx_html_data[41] );
      
      // A discount that is always in effect gets the single "discountAlways" text between chunks
      // 42 and 43. Otherwise chunks 44 to 48 carry labelled start and end dates exactly as the
      // bean's getters return them.
      if (discountDetails.isAlwaysInEffect()){
        
      out.print( _jspx_html_data[42] );
      out.print( UIUtil.toJavaScript(discountResource.get("discountAlways").toString()) );
      out.print( _jspx_html_data[43] );
      
      }else{
      
      out.print( _jspx_html_data[44] );
      out.print( UIUtil.toJavaScript(discountResource.get("discountDetailsStartDateLabel").toString()) );
      out.print( _jspx_html_data[45] );
      out.print( discountDetails.getStartDate() );
      out.print( _jspx_html_data[46] );
      out.print( UIUtil.toJavaScript(discountResource.get("discountDetailsEndDateLabel").toString()) );
      out.print( _jspx_html_data[47] );
      out.print( discountDetails.getEndDate() );
      out.print( _jspx_html_data[48] );
      
      } //endif
      
      

      out.print( _jspx_html_data[49] );
      

      
      // The two branches print different chunk ranges. Named shopper groups use 52 to 56, with 53
      // to 55 repeated once per group, while all shoppers uses 50 and 51; both continue at chunk
      // 57.
      if (!discountDetails.isAllShoppers()){
      
      out.print( _jspx_html_data[52] );
        Vector memberGroupVector = discountDetails.getMemberGroupVector();
        Vector memberGroupNameVector = discountDetails.getMemberGroupNameVector();
        // Both vectors are read with the same index, so the name vector must be at least as long
        // as the group vector; a shorter one throws ArrayIndexOutOfBoundsException, which the
        // catch below handles. With two groups, chunks 53, 54 and 55 are written twice, then chunk
        // 56 once.
        for(int i=0;i<memberGroupVector.size(); i++){
          
      out.print( _jspx_html_data[53] );
      out.print( memberGroupVector.elementAt(i));
      out.print( _jspx_html_data[54] );
      out.print( UIUtil.toJavaScript(memberGroupNameVector.elementAt(i).toString()));
      out.print( _jspx_html_data[55] );
      
        } //end for
      out.print( _jspx_html_data[56] );
      
      }else{
      
      out.print( _jspx_html_data[50] );
      out.print( UIUtil.toJavaScript(discountResource.get("allShopperGroups").toString()) );
      out.print( _jspx_html_data[51] );
      
      }
      out.print( _jspx_html_data[57] );
      out.print( discountDetails.getRangeType() );
      out.print( _jspx_html_data[58] );
      out.print( discountDetails.getCurrency() );
      out.print( _jspx_html_data[59] );
      out.print( languageId );
      out.print( _jspx_html_data[60] );
      

      Vector discountValueVector = discountDetails.getDiscountValueVector();
      // Range starts are paired with discount values by position, so this vector needs at least as
      // many elements as the value vector that drives the loop.
      Vector rangeStartVector = discountDetails.getRangeStartVector();

      
      // Each row prints its index twice. With values [10, 20] and starts [0, 100], the first row
      // writes 0, then start 0, then 0, then value 10, and the second row writes 1, 100, 1 and 20.
      for(int i=0;i<discountValueVector.size();i++){
        
      out.print( _jspx_html_data[61] );
      out.print( i );
      out.print( _jspx_html_data[62] );
      out.print( rangeStartVector.elementAt(i));
      out.print( _jspx_html_data[63] );
      out.print( i );
      out.print( _jspx_html_data[64] );
      out.print( discountValueVector.elementAt(i) );
      out.print( _jspx_html_data[65] );
      
      
      }
      out.print( _jspx_html_data[66] );
      // The row count printed here is the size of the value vector, the same number of rows the
      // loop above wrote; in the example above, it is 2.
      out.print( discountValueVector.size() );
      out.print( _jspx_html_data[67] );
      out.print( UIUtil.toJavaScript(discountResource.get("discountRangeFrom").toString()) );
      out.print( _jspx_html_data[68] );
      out.print( UIUtil.toJavaScript(discountResource.get("open_bracket_symbol").toString()) );
      out.print( _jspx_html_data[69] );
      out.print( discountDetails.getRangeType() );
      out.print( _jspx_html_data[70] );
      out.print( discountDetails.getCurrency() );
      out.print( _jspx_html_data[71] );
      out.print( UIUtil.toJavaScript(discountResource.get("items").toString()) );
      out.print( _jspx_html_data[72] );
      out.print( UIUtil.toJavaScript(discountResource.get("close_bracket_symbol").toString()) );
      out.print( _jspx_html_data[73] );
      out.print( UIUtil.toJavaScript(discountResource.get("discountRangeTo").toString()) );
      out.print( _jspx_html_data[74] );
      out.print( UIUtil.toJavaScript(discountResource.get("open_bracket_symbol").toString()) );
      out.print( _jspx_html_data[75] );
      out.print( discountDetails.getRangeType() );
      out.print( _jspx_html_data[76] );
      out.print( discountDetails.getCurrency() );
      out.print( _jspx_html_data[77] );
      out.print( UIUtil.toJavaScript(discountResource.get("items").toString()) );
      out.print( _jspx_html_data[78] );
      out.print( UIUtil.toJavaScript(discountResource.get("close_bracket_symbol").toString()) );
      out.print( _jspx_html_data[79] );
      out.print( discountDetails.getDiscType() );
      out.print( _jspx_html_data[80] );
      out.print( discountDetails.getDiscSubType() );
      out.print( _jspx_html_data[81] );
      out.print( UIUtil.toJavaScript(discountResource.get("discPercentOffTotal").toString()) );
      out.print( _jspx_html_data[82] );
      out.print( UIUtil.toJavaScript(discountResource.get("discAmountOffTotal").toString()) );
      out.print( _jspx_html_data[83] );
      out.print( UIUtil.toJavaScript(discountResource.get("open_bracket_symbol").toString()) );
      out.print( _jspx_html_data[84] );
      out.print( discountDetails.getCurrency() );
      out.print( _jspx_html_data[85] );
      out.print( UIUtil.toJavaScript(discountResource.get("close_bracket_symbol").toString()) );
      out.print( _jspx_html_data[86] );
      out.print( discountDetails.getDiscSubType() );
      out.print( _jspx_html_data[87] );
      out.print( UIUtil.toJavaScript(discountResource.get("discPercentOffPerItem").toString()) );
      out.print( _jspx_html_data[88] );
      out.print( discountDetails.getDiscSubType() );
      out.print( _jspx_html_data[89] );
      out.print( UIUtil.toJavaScript(discountResource.get("discAmtOffQualProducts").toString()) );
      out.print( _jspx_html_data[90] );
      out.print( UIUtil.toJavaScript(discountResource.get("open_bracket_symbol").toString()) );
      out.print( _jspx_html_data[91] );
      out.print( discountDetails.getCurrency() );
      out.print( _jspx_html_data[92] );
      out.print( UIUtil.toJavaScript(discountResource.get("close_bracket_symbol").toString()) );
      out.print( _jspx_html_data[93] );
      out.print( UIUtil.toJavaScript(discountResource.get("discAmountOffPerItem").toString()) );
      out.print( _jspx_html_data[94] );
      out.print( UIUtil.toJavaScript(discountResource.get("open_bracket_symbol").toString()) );
      out.print( _jspx_html_data[95] );
      out.print( discountDetails.getCurrency() );
      out.print( _jspx_html_data[96] );
      out.print( UIUtil.toJavaScript(discountResource.get("close_bracket_symbol").toString()) );
      out.print( _jspx_html_data[97] );
      out.print( discountDetails.getRangeType() );
      out.print( _jspx_html_data[98] );
      out.print( discountDetails.getCurrency() );
      out.print( _jspx_html_data[99] );
      out.print( languageId );
      out.print( _jspx_html_data[100] );
      out.print( languageId );
      out.print( _jspx_html_data[101] );
      out.print( discountDetails.getRangeType() );
      out.print( _jspx_html_data[102] );
      out.print( discountDetails.getCurrency() );
      out.print( _jspx_html_data[103] );
      out.print( languageId );
      out.print( _jspx_html_data[104] );
      out.print( languageId );
      out.print( _jspx_html_data[105] );
      out.print( UIUtil.toJavaScript(discountResource.get("andUp").toString()) );
      out.print( _jspx_html_data[106] );
      out.print( discountDetails.getDiscSubType() );
      out.print( _jspx_html_data[107] );
      out.print( languageId );
      out.print( _jspx_html_data[108] );
      out.print( discountDetails.getCurrency() );
      out.print( _jspx_html_data[109] );
      out.print( languageId );
      out.print( _jspx_html_data[110] );
      out.print( discountResource.get("DiscountDetailsDialog_title") );
      out.print( _jspx_html_data[111] );
      out.print( discountResource.get("discountDetailsNameLabel") );
      out.print( _jspx_html_data[112] );
      // The code and both descriptions are free text from the bean, so each goes through
      // UIUtil.toHTML before it is placed in the page markup.
      out.print( UIUtil.toHTML(discountDetails.getCode()) );
      out.print( _jspx_html_data[113] );
      out.print( discountResource.get("discountDetailsDescLabel") );
      out.print( _jspx_html_data[114] );
      out.print( UIUtil.toHTML(discountDetails.getAdminDescription()) );
      out.print( _jspx_html_data[115] );
      out.print( discountResource.get("discountDetailsShopperDescLabel") );
      out.print( _jspx_html_data[116] );
      out.print( UIUtil.toHTML(discountDetails.getDescription()) );
      out.print( _jspx_html_data[117] );
      out.print( discountResource.get("discountDetailsCurrLabel") );
      out.print( _jspx_html_data[118] );
      out.print( discountResource.get("discountDetailsScope") );
      out.print( _jspx_html_data[119] );
      out.print( discountResource.get("discountDetailsDateRange") );
      out.print( _jspx_html_data[120] );
      out.print( discountResource.get("definedShopperGroups") );
      out.print( _jspx_html_data[121] );
      out.print( discountResource.get("discountDetailsRangesLabel") );
      out.print( _jspx_html_data[122] );
      }
      
    }
    catch( Exception ex)
    {
      // Throws away output still in the buffer so error handling starts without a partly written
      // page. A buffer size of 0 means unbuffered output, with nothing to clear.
      if (out != null && out.getBufferSize() != 0)
      {
        out.clearBuffer();
      }
      // If the failure came before the page context existed, the exception is wrapped and thrown
      // to the container instead.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch( Throwable t)
    {
      if (out != null && out.getBufferSize() != 0)
      {
        out.clearBuffer();
      }
      // The message and cause are passed on.
      if (pageContext == null) throw new ServletException(t);
      // A Throwable that is not an Exception, such as an Error, is wrapped in a new Exception that
      // keeps its message and cause before being handed to the page context.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally
    {
      // Runs on success and on failure: any remaining buffered output is flushed, and the page
      // context is released only if the factory was obtained.
      if (out != null)
      {
        out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_JspPageContext);
    }
  }

  /**
   * Reads the ignore-exception init parameter once per class load. The guard flag is set before
   * the parameter is read, so the read happens at most once even if it throws.
   */
  private void setBooleanIgnoreException()
  {
    if (_DiscountDetailsDialog_jsp_0.checkedAttributeIgnoreException)
      return;

    _DiscountDetailsDialog_jsp_0.checkedAttributeIgnoreException = true;

    // See if we should throw on a repeat tag error
    String booleanAttr =
        getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (booleanAttr != null)
    {
      booleanAttr = booleanAttr.toLowerCase();
      // The value is compared after lowercasing, so "TRUE" or "True" also turn throwException off,
      // while any other value leaves it true.
      if (booleanAttr.equals("true"))
      {
        _DiscountDetailsDialog_jsp_0.throwException = false;
      }
    }
  }

}
