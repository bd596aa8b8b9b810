/*
 * Renders an HTML summary page for one shopper in a business-to-business tools dialog, covering
 * identity, account, challenge question, client certificate status, account status, contact
 * address and organization. The static markup is a serialized array of character chunks, loaded by
 * _jspx_init into the shared htmlData field. _jspService prints those chunks in index order from 0
 * to 87, interleaving values from request parameters and from data beans activated through
 * DataBeanManager. Some lookups are wrapped so that a failure sets the bean to null and the page
 * leaves out the matching fragment. Other failures reach the outer handler, which clears buffered
 * output and passes the exception to the page context.
 */
package tools.csr;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.CertificateX509ByUserIdListDataBean;
import com.ibm.commerce.user.beans.CertificateX509DataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.beans.UserRegistryDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ShopperSummaryB2BDialog_jsp_0
  extends HttpJspBase
{
  /**
   * Shared by every instance of the class; _jspService reads indices 0 through 87, so the loaded
   * array must hold at least 88 chunks.
   */
  static char[][] htmlData = null;
  static final String fHeader = "";
  /**
   * Volatile so that a request thread sees the flag set by another thread once loading has
   * finished. The check and the set are not locked together, so two first requests can each load
   * the array, and the later load replaces the earlier one.
   */
  private static volatile boolean initialized = false;
  /**
   * Static, so the init parameter behind throwException is read once per class, not once per
   * request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  
  /**
   * Reads the chunk array from a classpath resource next to the class. A missing resource makes
   * the stream null, and the ObjectInputStream constructor then throws. That case, a read error or
   * a wrong type all end in the same JasperException, and the original exception is not attached.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream fdis = null;
    InputStream is = null;
    try
    {
      is = getClass().getClassLoader().getResourceAsStream("tools/csr/_ShopperSummaryB2BDialog_jsp_0.dat");
      
      fdis = new ObjectInputStream(is);
      htmlData = (char[][])fdis.readObject();
    }
    catch (Exception e)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the object stream also closes the stream it wraps. The raw stream is closed
      // directly only when the wrapper was never built.
      if (fdis != null) {
        try
        {
          fdis.close();
        }
        catch (IOException e) {}
      } else if (is != null) {
        try { is.close(); } catch (IOException e) {}
      }
    }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    
    setBooleanIgnoreException();
    try
    {
      // The lazy load runs inside the try, so a JasperException from _jspx_init reaches the catch
      // while pageContext is still null and comes back as a ServletException.
      if (!initialized)
      {
        _jspx_init();
        initialized = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      
      response.setContentType("text/html;charset=Cp1252");
      
      // The arguments are no error page, no session, an 8192-character buffer and autoflush. The
      // buffer is what lets the catch blocks discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      
      pageContext.getServletContext();
      pageContext.getServletConfig();
      
      out = pageContext.getOut();
      out.print(htmlData[0]);
      out.print(htmlData[1]);
      out.print(htmlData[2]);
      out.print(htmlData[3]);
      out.print(htmlData[4]);
      // Replaces the Cp1252 content type set earlier, after the first five chunks have already
      // been written to the buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.print(htmlData[5]);
      response.setHeader("Pragma", "No-cache");
      out.print(htmlData[6]);
      response.setDateHeader("Expires", 0L);
      out.print(htmlData[7]);
      response.setHeader("Cache-Control", "no-cache");
      
      out.print(htmlData[8]);
      out.print(htmlData[9]);
      
      out.print(htmlData[10]);
      out.print(htmlData[11]);
      
      out.print(htmlData[12]);
      out.print(htmlData[13]);
      
      // Script objects from the currency formatter are placed between chunks 13 and 14.
      out.print(CurrencyFormatGenerator.getJSObjects());
      
      out.print(htmlData[14]);
      
      out.print(htmlData[15]);
      try
      {
        JSPHelper jspHelper = new JSPHelper(request);
        String userId = jspHelper.getParameter("shrfnbr");
        String locale = jspHelper.getParameter("locale");
        String account = jspHelper.getParameter("account");
        String cmdStatus = jspHelper.getParameter("cmdStatus");
        
        // The locale of the command context chooses the NLS tables below. The "locale" request
        // parameter separately chooses the format entry and the property file name.
        CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
        
        Hashtable nlsFormats = (Hashtable)ResourceDirectory.lookup("csr.nlsFormats");
        // Falls back to the default format entry when the requested locale has none, as when the
        // parameter is absent or names a locale with no entry.
        Hashtable formats = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats." + locale);
        if (formats == null) {
          formats = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats.default");
        }
        Hashtable userNlsRB = 
          (Hashtable)ResourceDirectory.lookup("csr.userNLS", cmdContext.getLocale());
        
        Hashtable orgNlsRB = 
          (Hashtable)ResourceDirectory.lookup("adminconsole.OrgEntityNLS", cmdContext.getLocale());
        
        String certStatus = "";
        
        CertificateX509ByUserIdListDataBean certBean = new CertificateX509ByUserIdListDataBean();
        certBean.setDataBeanKeyUserId(userId);
        com.ibm.commerce.beans.DataBeanManager.activate(certBean, request);
        // An empty list leaves certStatus as the empty string, which later selects the
        // no-certificate text.
        CertificateX509DataBean[] certs = certBean.getCertificateX509ByUserIdList();
        
        // the status of the last certificate in the list is the one shown
        int certsSize = certs.length;
        for (int i = 0; i < certsSize; i++)
        {
          certStatus = certs[i].getStatus();
        }
        
        UserRegistrationDataBean user = new OptoolsRegisterDataBean();
        user.setUserId(userId);
        com.ibm.commerce.beans.DataBeanManager.activate(user, request);
        
        ResourceBundleDataBean rb = new ResourceBundleDataBean();
        
        // With locale "en_US" the property file name is "UserRegistration_en_US".
        rb.setPropertyFileName("UserRegistration_" + locale);
        DataBeanManager.activate(rb, request);
        AddressDataBean userAddr = null;
        
        AccountDataBean accountBean = null;
        UserRegistryDataBean registryDB = null;
        
        try
        {
          userAddr = new AddressDataBean();
          userAddr.setAddressId(user.getAddressId());
          DataBeanManager.activate(userAddr, request);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        try
        {
          // A null or non-numeric account parameter makes the Long constructor throw. The catch
          // then sets accountBean to null, and the account name fragment, chunks 49 to 50, is
          // skipped.
          accountBean = 
            new AccountDataBean(new Long(account), cmdContext.getLanguageId());
          DataBeanManager.activate(accountBean, request);
        }
        catch (Exception e)
        {
          accountBean = null;
        }
        try
        {
          registryDB = new UserRegistryDataBean();
          registryDB.setDataBeanKeyUserId(userId);
          DataBeanManager.activate(registryDB, request);
          // The status is read inside the try, so a failure here also sets registryDB to null. The
          // page then shows the disabled status and no reset text.
          registryDB.getStatus();
        }
        catch (Exception e)
        {
          registryDB = null;
        }
        rb.getPropertyHashtable();
        
        OrgEntityDataBean userOrg = null;
        
        UserRegistrationDataBean bareRegistryDB = new UserRegistrationDataBean();
        bareRegistryDB.setUserId(userId);
        DataBeanManager.activate(bareRegistryDB, request);
        // Stays 0 when the user has no ancestors.
        Long orgId = new Long(0L);
        Long[] ancestor = bareRegistryDB.getAncestors();
        if (ancestor != null)
        {
          int ancSize = ancestor.length;
          // For ancestors [7, 9, -2001] this picks -2001 and the next check moves to 9. For
          // [-2001] alone the size check fails and -2001 is kept.
          orgId = ancestor[(ancSize - 1)];
          // use the next-to-last ancestor when the last one is -2001
          if ((orgId.toString().equals("-2001")) && (ancSize > 1)) {
            orgId = ancestor[(ancSize - 2)];
          }
        }
        try
        {
          userOrg = new OrgEntityDataBean();
          userOrg.setOrgEntityId(orgId.toString());
          DataBeanManager.activate(userOrg, request);
        }
        catch (Exception e)
        {
          // A null userOrg leaves out the description and the business category fragments further
          // down.
          userOrg = null;
        }
        
        out.print(htmlData[16]);
        out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
        out.print(htmlData[17]);
        
        out.print(htmlData[18]);
        // Name and address fields are printed in the order of the locale's format entry, with each
        // value passed through UIUtil.toHTML.
        out.print((String)XMLUtil.get(formats, "name.order"));
        out.print(htmlData[19]);
        out.print(UIUtil.toHTML(userAddr.getLastName()));
        out.print(htmlData[20]);
        out.print(UIUtil.toHTML(userAddr.getFirstName()));
        out.print(htmlData[21]);
        out.print(UIUtil.toHTML(userAddr.getMiddleName()));
        out.print(htmlData[22]);
        out.print((String)XMLUtil.get(formats, "address.order"));
        out.print(htmlData[23]);
        out.print(UIUtil.toHTML(userAddr.getAddress1()));
        out.print(htmlData[24]);
        out.print(UIUtil.toHTML(userAddr.getAddress2()));
        out.print(htmlData[25]);
        out.print(UIUtil.toHTML(userAddr.getAddress3()));
        out.print(htmlData[26]);
        out.print(UIUtil.toHTML(userAddr.getCity()));
        out.print(htmlData[27]);
        out.print(UIUtil.toHTML(userAddr.getState()));
        out.print(htmlData[28]);
        out.print(UIUtil.toHTML(userAddr.getCountry()));
        out.print(htmlData[29]);
        out.print(UIUtil.toHTML(userAddr.getZipCode()));
        out.print(htmlData[30]);
        
        out.print(htmlData[31]);
        // The four request parameters are written back into the page through UIUtil.toJavaScript.
        out.print(UIUtil.toJavaScript(userId));
        out.print(htmlData[32]);
        out.print(UIUtil.toJavaScript(locale));
        out.print(htmlData[33]);
        out.print(UIUtil.toJavaScript(account));
        out.print(htmlData[34]);
        out.print(UIUtil.toJavaScript(cmdStatus));
        out.print(htmlData[35]);
        // Only a registry status of exactly "1" prints the reset text. A null registryDB or any
        // other status prints chunk 38.
        if ((registryDB != null) && (registryDB.getStatus().equals("1")))
        {
          out.print(htmlData[36]);
          out.print(UIUtil.toHTML((String)userNlsRB.get("accountReset")));
          out.print(htmlData[37]);
        }
        else
        {
          out.print(htmlData[38]);
        }
        out.print(htmlData[39]);
        out.print(UIUtil.toHTML((String)userNlsRB.get("accountReset")));
        out.print(htmlData[40]);
        
        out.print(UIUtil.toHTML((String)userNlsRB.get("accountNotReset")));
        out.print(htmlData[41]);
        out.print(UIUtil.toJavaScript(user.getLogonId()));
        out.print(htmlData[42]);
        // Labels from the NLS table are printed as stored, without the UIUtil.toHTML call used for
        // the reset labels above.
        out.print(userNlsRB.get("customerSummaryTitle"));
        out.print(htmlData[43]);
        out.print(userNlsRB.get("generalHeader"));
        out.print(htmlData[44]);
        out.print(userNlsRB.get("logonid"));
        out.print(htmlData[45]);
        out.print(UIUtil.toHTML(user.getLogonId()));
        out.print(htmlData[46]);
        out.print(userNlsRB.get("custName"));
        out.print(htmlData[47]);
        out.print(userNlsRB.get("orgAccount"));
        out.print(htmlData[48]);
        if (accountBean != null)
        {
          out.print(htmlData[49]);
          out.print(UIUtil.toHTML(accountBean.getAccountName()));
          out.print(htmlData[50]);
        }
        out.print(htmlData[51]);
        out.print(userNlsRB.get("challengeQuestion"));
        out.print(htmlData[52]);
        out.print(UIUtil.toHTML(user.getChallengeQuestion()));
        out.print(htmlData[53]);
        out.print(userNlsRB.get("challengeAnswer"));
        out.print(htmlData[54]);
        out.print(UIUtil.toJavaScript(user.getChallengeAnswer()));
        out.print(htmlData[55]);
        out.print(userNlsRB.get("clientCertificate"));
        out.print(htmlData[56]);
        // Each of the statuses "V", "E" and "R" adds its own label. Any other non-empty status
        // prints chunks 57 to 60 with no label between them.
        if (!"".equals(certStatus))
        {
          out.print(htmlData[57]);
          if ("V".equals(certStatus)) {
            out.print(userNlsRB.get("valid"));
          }
          out.print(htmlData[58]);
          if ("E".equals(certStatus)) {
            out.print(userNlsRB.get("expired"));
          }
          out.print(htmlData[59]);
          if ("R".equals(certStatus)) {
            out.print(userNlsRB.get("revoked"));
          }
          out.print(htmlData[60]);
        }
        else
        {
          out.print(htmlData[61]);
          out.print(userNlsRB.get("noCertificate"));
          out.print(htmlData[62]);
        }
        out.print(htmlData[63]);
        out.print(userNlsRB.get("status"));
        out.print(htmlData[64]);
        // Uses the same status "1" test as the reset section, so the enabled label and the reset
        // text always appear together.
        if ((registryDB != null) && (registryDB.getStatus().equals("1")))
        {
          out.print(htmlData[65]);
          out.print(userNlsRB.get("accountStatusEnabled"));
          out.print(htmlData[66]);
        }
        else
        {
          out.print(htmlData[67]);
          out.print(userNlsRB.get("accountStatusDisabled"));
          out.print(htmlData[68]);
        }
        out.print(htmlData[69]);
        out.print(userNlsRB.get("contactHeader"));
        out.print(htmlData[70]);
        out.print(userNlsRB.get("address"));
        out.print(htmlData[71]);
        out.print(userNlsRB.get("phone"));
        out.print(htmlData[72]);
        out.print(UIUtil.toHTML(userAddr.getPhone1()));
        out.print(htmlData[73]);
        out.print(userNlsRB.get("fax"));
        out.print(htmlData[74]);
        out.print(UIUtil.toHTML(userAddr.getFax1()));
        out.print(htmlData[75]);
        out.print(userNlsRB.get("email"));
        out.print(htmlData[76]);
        out.print(UIUtil.toHTML(userAddr.getEmail1()));
        out.print(htmlData[77]);
        out.print(userNlsRB.get("orgHeader"));
        out.print(htmlData[78]);
        out.print(orgNlsRB.get("OrgEntityDeliveryDescription"));
        out.print(htmlData[79]);
        if (userOrg != null)
        {
          out.print(htmlData[80]);
          out.print(UIUtil.toHTML(userOrg.getDescription()));
          out.print(htmlData[81]);
        }
        out.print(htmlData[82]);
        out.print(orgNlsRB.get("OrgEntityGeneralBusCat"));
        out.print(htmlData[83]);
        if (userOrg != null)
        {
          out.print(htmlData[84]);
          out.print(UIUtil.toHTML(userOrg.getBusinessCategory()));
          out.print(htmlData[85]);
        }
        out.print(htmlData[86]);
      }
      catch (Exception e)
      {
        // Rethrows after printing the stack trace, so chunk 87 is written only when the whole
        // summary succeeds.
        e.printStackTrace();
        throw e;
      }
      out.print(htmlData[87]);
    }
    catch (Exception ex)
    {
      if (out != null) {
        // Clears the 8192-character buffer so that partial page output does not go out ahead of
        // the error handling.
        if (out.getBufferSize() != 0) {
          out.clearBuffer();
        }
      }
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable t)
    {
      if (out != null) {
        if (out.getBufferSize() != 0) {
          out.clearBuffer();
        }
      }
      if (pageContext == null) throw new ServletException(t);
      // The Throwable is wrapped in an Exception with the same message for the handlePageException
      // call.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally
    {
      if (out != null) {
        out.flush();
      }
      // Returns the page context to the factory after the final flush. When the factory was never
      // obtained there is nothing to release.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  /**
   * Reads the init parameter at most once. Only a value equal to "true", ignoring case, clears
   * throwException; any other value, or no value, leaves it true.
   */
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    
    String value = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((value != null) && 
      (value.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }
}
