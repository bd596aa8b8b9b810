/*
 * Renders an HTML panel for editing a marketing initiative, made of static text chunks read once
 * from a serialized resource and interleaved with request-specific values. On the first request
 * the chunk array is loaded; each request then gets a page context, writes the chunks in fixed
 * order and fills the gaps with localized labels, field names, campaign choices and category
 * names. Data beans and catalog access beans supply the campaign list, the initiative's selected
 * categories and product attributes, and the last-update details of an existing initiative. The
 * shared static state is the chunk array, its loaded flag and the two flags set from the servlet
 * init parameter.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.CatalogAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.marketingcenter.objects.InitiativeAccessBean;
import com.ibm.commerce.tools.campaigns.CampaignConstants;
import com.ibm.commerce.tools.campaigns.CampaignDataBean;
import com.ibm.commerce.tools.campaigns.CampaignInitiativeDetailsDataBean;
import com.ibm.commerce.tools.campaigns.CampaignListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet page whose request handling depends on the chunk array being loaded before any chunk is
 * printed.
 */
public class _InitiativeGeneralPanel_jsp_0 extends HttpJspBase {

  public _InitiativeGeneralPanel_jsp_0( ) {
  }

  /**
   * Set after the first successful load; volatile so other request threads see the update.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Static text of the page, indexed by position; every request reads the same array.
   */
  static char[][]   _jspx_html_data = null;

  /**
   * Fills the chunk array from the class path resource; any failure, including a missing resource,
   * surfaces as a JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    InputStream is = null;
    try {
      // load the static text of the page from the .dat file
          is = this.getClass().getClassLoader().getResourceAsStream("tools/campaigns/_InitiativeGeneralPanel_jsp_0.dat");
          oin = new ObjectInputStream(is);
          // Reads one serialized object and casts it; a different stored type ends in a
          // ClassCastException, which the catch turns into the same JasperException.
          _jspx_html_data  = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the underlying stream, so the raw stream is closed
      // directly only when the wrapper was never built.
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException ee) {
          // nothing to do
        }
      } else if (is != null) {
        try {
          is.close();
        } catch (IOException ee) {
        }
      }
    }
  }

//  HTTPJSPBase method
public void _jspService(HttpServletRequest request, HttpServletResponse response)
                        throws IOException, ServletException {

    JspFactory      _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter       out = null;


    // Runs before the try, so a failure reading the init parameter is not handled by the page's
    // own exception handling.
    setBooleanIgnoreException();
    try {
      // Lazy load on the first request; later requests skip straight to rendering.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }

      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      
      // The content type is set here and again after chunk 16, switching the declared charset from
      // Cp1252 to UTF-8 partway through writing.
      response.setContentType("text/html;charset=Cp1252");
      // Arguments are the servlet, request, response, no error page, a session, an 8192-character
      // buffer and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out         = pageContext.getOut();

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
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[17] );

    // set user context
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	// Without a CommandContext only a console message is printed, and everything from chunk 18 to
	// the end of the page is left out of the response.
	if (cmdContext==null) {
		System.out.println("commandContext is null");
	} else {
		Hashtable campaignsRB = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", cmdContext.getLocale());
		if ( campaignsRB == null) {
			System.out.println("Campaigns resouces bundle is null");
		}
		// Builds the head markup; if UIUtil.getCSSFile returned X, the result is the no-cache META
		// tag followed by a stylesheet LINK whose href is X.
		String cssfile = new StringBuffer("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='").append(UIUtil.getCSSFile(cmdContext.getLocale())).append("'>").toString();
		final String LABEL_PREFIX="campaigns.";
  out.print( _jspx_html_data[18] );
  out.print( _jspx_html_data[19] );

  int campaignCount = 0;
     CampaignListDataBean campaignListBean = new CampaignListDataBean();
     // The campaign list bean is filled from the request before its list is read.
     DataBeanManager.activate(campaignListBean, request);
     CampaignDataBean[] cList = campaignListBean.getCampaignList();
     // A null list leaves the count at 0, so the campaign loop further down writes no entries.
     if ( cList != null )
	campaignCount = cList.length;
  String initId = request.getParameter("initiativeId");
  String newInit = request.getParameter("newInitiative");

  Timestamp lastUpdateDate = null;
  String lastUpdatedBy = null;
  String ProductCategoryName = "";

  String primaryCategory = "";
  // Long date with short time in the user's locale; used only for the last-update footer.
  DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, cmdContext.getLocale());
  try { 
    // Both request parameters must be present; otherwise the category names stay empty and no
    // last-update details are read.
    if (initId!=null && newInit!=null) {
      // see if this is an existing initiative
      if (newInit.equals("")) {
        InitiativeAccessBean iniBean = new InitiativeAccessBean();
        iniBean.setInitKey_initiativeId(initId);
        lastUpdateDate = iniBean.getLastUpdateDateInEJBType();
        lastUpdatedBy  = iniBean.getLastUpdatedBy();
      }
      CampaignInitiativeDetailsDataBean idBean = new CampaignInitiativeDetailsDataBean();
      DataBeanManager.activate(idBean, request);
      Vector selectedCategories = new Vector();
      Vector productAttributes = new Vector();
      selectedCategories = idBean.getSelectedCategories();
      productAttributes = idBean.getProductAttributes(); 
      CatalogAccessBean catBean = new CatalogAccessBean();
      Vector catalogs = new Vector();
      // Gathers the member id of every catalog in the store; these ids are the first key for the
      // category lookups below.
      Enumeration catalogsE = catBean.findByStoreId(cmdContext.getStoreId());
      while (catalogsE.hasMoreElements()) {
        CatalogAccessBean nextCatalog = (CatalogAccessBean)catalogsE.nextElement();
        catalogs.addElement(nextCatalog.getMemberIdInEJBType());

      }
      if (selectedCategories.size()>0) {
        for (int i=0; i < selectedCategories.size(); i++) {
	  // The break means only the first selected category is used as the primary one.
	  primaryCategory = (String)selectedCategories.elementAt(i);
          break;
        }
        // Turns the category identifier into a display name in the user's language using the first
        // catalog whose lookup returns a bean; if none does, the identifier itself is shown.
        for (int i=0; i < catalogs.size(); i++) { 
          CatalogGroupAccessBean catGroupBean = new CatalogGroupAccessBean();
          catGroupBean = catGroupBean.findByMemberIdAndIdentifier((Long)catalogs.elementAt(i), primaryCategory);
          if (catGroupBean!=null) {
            primaryCategory = catGroupBean.getDescription(cmdContext.getLanguageId()).getName();
            break;
          } 
        }
      }
      if (productAttributes.size()>0) {
        for (int i=0; i < productAttributes.size(); i++) {
          // Picks the value of the first product attribute whose type is "Category"; other
          // attribute types are ignored.
          CampaignInitiativeDetailsDataBean.WhenChoice nc = (CampaignInitiativeDetailsDataBean.WhenChoice)productAttributes.elementAt(i);
          if (nc.getType().equals("Category")) {
            ProductCategoryName = nc.getValue1();
            break; 
          }
        }
        // Same resolution as for the primary category: first catalog that yields a bean supplies
        // the localized name.
        for (int i=0; i < catalogs.size(); i++) {
          CatalogGroupAccessBean catGroupBean = new CatalogGroupAccessBean();
          catGroupBean = catGroupBean.findByMemberIdAndIdentifier((Long)catalogs.elementAt(i), ProductCategoryName);
          if (catGroupBean!=null) {
            ProductCategoryName = catGroupBean.getDescription(cmdContext.getLanguageId()).getName();
            break;
          } 
        }
      }
    }
  } catch (Exception e) {
  }
  out.print( _jspx_html_data[20] );
  out.print( cssfile );
  out.print( _jspx_html_data[21] );
  // Resource strings placed in HTML text are printed unchanged, while values placed inside script
  // text go through UIUtil.toJavaScript.
  out.print( campaignsRB.get("initiativeGeneralPanelTitle") );
  out.print( _jspx_html_data[22] );
  out.print( UIUtil.toJavaScript(primaryCategory) );
  out.print( _jspx_html_data[23] );
  out.print( UIUtil.toJavaScript(ProductCategoryName) );
  out.print( _jspx_html_data[24] );
  // The literal names written between chunks recur many times below; renaming one means changing
  // each occurrence so the static text and these values still agree.
  out.print( "initiative" );
  out.print( _jspx_html_data[25] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[26] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[27] );
  out.print( "sellType" );
  out.print( _jspx_html_data[28] );
  out.print( "sellType" );
  out.print( _jspx_html_data[29] );
  out.print( "description" );
  out.print( _jspx_html_data[30] );
  out.print( "description" );
  out.print( _jspx_html_data[31] );
  out.print( "campaignId" );
  out.print( _jspx_html_data[32] );
  out.print( "campaignId" );
  out.print( _jspx_html_data[33] );
  out.print( "disabled" );
  out.print( _jspx_html_data[34] );
  out.print( "disabled" );
  out.print( _jspx_html_data[35] );
  out.print( "initiativeNameRequired" );
  out.print( _jspx_html_data[36] );
  out.print( "initiativeNameRequired" );
  out.print( _jspx_html_data[37] );
  out.print( UIUtil.toJavaScript((String)campaignsRB.get("initiativeNameRequired")) );
  out.print( _jspx_html_data[38] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[39] );
  out.print( UIUtil.toJavaScript((String)campaignsRB.get("initiativeNameTooLong")) ); 
  out.print( _jspx_html_data[40] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[41] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[42] );
  out.print( UIUtil.toJavaScript((String)campaignsRB.get("initiativeDescriptionTooLong")) );
  out.print( _jspx_html_data[43] );
  out.print( "description" );
  out.print( _jspx_html_data[44] );
  out.print( "description" );
  out.print( _jspx_html_data[45] );
  out.print( "initiativeExists" );
  out.print( _jspx_html_data[46] );
  out.print( "initiativeExists" );
  out.print( _jspx_html_data[47] );
  out.print( UIUtil.toJavaScript((String)campaignsRB.get("initiativeExists") ));
  out.print( _jspx_html_data[48] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[49] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[50] );
  out.print( "initiativeChanged" );
  out.print( _jspx_html_data[51] );
  out.print( "initiativeChanged" );
  out.print( _jspx_html_data[52] );
  out.print( UIUtil.toJavaScript((String)campaignsRB.get("initiativeChanged") ));
  out.print( _jspx_html_data[53] );
  out.print( "forceSave" );
  out.print( _jspx_html_data[54] );
  out.print( "forceSave" );
  out.print( _jspx_html_data[55] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[56] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[57] );
  out.print( UIUtil.toJavaScript((String)campaignsRB.get("initiativeNameRequired")) );
  out.print( _jspx_html_data[58] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[59] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[60] );
  out.print( "64" );
  out.print( _jspx_html_data[61] );
  out.print( UIUtil.toJavaScript((String)campaignsRB.get("initiativeNameTooLong")) );
  out.print( _jspx_html_data[62] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[63] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[64] );
  out.print( "description" );
  out.print( _jspx_html_data[65] );
  out.print( "254" );
  out.print( _jspx_html_data[66] );
  out.print( UIUtil.toJavaScript((String)campaignsRB.get("initiativeDescriptionTooLong")) );
  out.print( _jspx_html_data[67] );
  out.print( "description" );
  out.print( _jspx_html_data[68] );
  out.print( "description" );
  out.print( _jspx_html_data[69] );
  out.print( "initiative" );
  out.print( _jspx_html_data[70] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[71] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[72] );
  out.print( "sellType" );
  out.print( _jspx_html_data[73] );
  out.print( "sellType" );
  out.print( _jspx_html_data[74] );
  out.print( "sellType" );
  out.print( _jspx_html_data[75] );
  out.print( "description" );
  out.print( _jspx_html_data[76] );
  out.print( "description" );
  out.print( _jspx_html_data[77] );
  out.print( "campaignId" );
  out.print( _jspx_html_data[78] );
  out.print( "campaignId" );
  out.print( _jspx_html_data[79] );
  out.print( "disabled" );
  out.print( _jspx_html_data[80] );
  out.print( "disabled" );
  out.print( _jspx_html_data[81] );
  out.print( campaignsRB.get("initiativeGeneralPanelPrompt") );
  out.print( _jspx_html_data[82] );
  out.print( campaignsRB.get("initiativeNamePrompt") );
  out.print( _jspx_html_data[83] );
  out.print( "initiativeName" );
  out.print( _jspx_html_data[84] );
  out.print( campaignsRB.get("sellTypePrompt") );
  out.print( _jspx_html_data[85] );
  out.print( "sellType" );
  out.print( _jspx_html_data[86] );

  // One entry per sell type: the raw value, then its label looked up under "sellType" plus the
  // value, so a value V uses the key sellTypeV.
  for (int i=0; i < CampaignConstants.sellTypeArray.length; i++) {

  out.print( _jspx_html_data[87] );
  out.print( CampaignConstants.sellTypeArray[i] );
  out.print( _jspx_html_data[88] );
  out.print( campaignsRB.get("sellType" + CampaignConstants.sellTypeArray[i]) );
  out.print( _jspx_html_data[89] );

  }

  out.print( _jspx_html_data[90] );
  out.print( campaignsRB.get("initiativeDescriptionPrompt") );
  out.print( _jspx_html_data[91] );
  out.print( "description" );
  out.print( _jspx_html_data[92] );
  out.print( "description" );
  out.print( _jspx_html_data[93] );
  out.print( "description" );
  out.print( _jspx_html_data[94] );
  out.print( campaignsRB.get("initiativeCampaignPrompt") );
  out.print( _jspx_html_data[95] );
  out.print( "campaignId" );
  out.print( _jspx_html_data[96] );
  out.print( campaignsRB.get("noCampaign") );
  out.print( _jspx_html_data[97] );

  // Writes chunks 98 to 100 once per campaign, so three campaigns give three entries; the id is
  // printed raw and the name is HTML-escaped.
  for (int i=0; i < campaignCount; i++) {

  out.print( _jspx_html_data[98] );
  out.print( cList[i].getId() );
  out.print( _jspx_html_data[99] );
  out.print( escapeHtml(cList[i].getCampaignName()) );
  out.print( _jspx_html_data[100] );

  }

  out.print( _jspx_html_data[101] );
  out.print( "disabled" );
  out.print( _jspx_html_data[102] );

  // Footer appears only for an existing initiative whose date and author were both read.
  if (lastUpdateDate != null && lastUpdatedBy != null) {

  out.print( _jspx_html_data[103] );
  out.print( campaignsRB.get("campaignLastUpdatePrompt") );
  out.print( _jspx_html_data[104] );
  out.print( dateFormat.format(lastUpdateDate) );
  out.print( _jspx_html_data[105] );
  out.print( campaignsRB.get("campaignLastUpdatedByPrompt") );
  out.print( _jspx_html_data[106] );
  // The author is escaped because it is free text placed into the page.
  out.print( escapeHtml(lastUpdatedBy) );
  out.print( _jspx_html_data[107] );

  }

  out.print( _jspx_html_data[108] );

	}
  } catch ( Exception ex ) {
    // Discards buffered output so a half-written page is not sent before the error is handled.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // If the page context was never created there is nothing to hand the error to, so it is
    // wrapped and rethrown.
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException(ex);
  } catch ( Throwable t ) {
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // Other throwables are passed on as a plain Exception that carries their message and cause.
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException(new Exception ( t.getMessage(), t ));
  } finally {
    // Runs on success and on failure, so the page context is released whenever a factory was
    // obtained.
    if (out != null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

  /**
   * Reads the init parameter only once per class. A value of "true", in any letter case, sets
   * throwException to false.
   */
  private void setBooleanIgnoreException() {

    // Static flag, so the check happens once for the class across all instances and requests.
    if (checkedAttributeIgnoreException)
      return;
    else
      checkedAttributeIgnoreException = true;

    String ignoreStr = this
      .getServletConfig()
      .getInitParameter("jsp.repeatTag.ignoreException");
    // Lowercasing first makes "TRUE" and "True" match; any other value, or no value, leaves
    // throwException at its default.
    if ((ignoreStr != null) && (ignoreStr.toLowerCase().equals("true")))
      throwException = false;
  }

  /**
   * Escapes the five characters that are special in HTML text and attributes. For example, a<b"c
   * becomes a&lt;b&quot;c. Null input returns null, and an empty string returns an empty string.
   */
  private static String escapeHtml(String s) {
    if (s == null)
      return null;
    // Starts at the input length; the buffer grows when escaped characters add entity text.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Shared by all instances; flipped on the first call to setBooleanIgnoreException.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Default stays true unless the init parameter is "true" in some letter case.
   */
  private static boolean throwException = true;
}
