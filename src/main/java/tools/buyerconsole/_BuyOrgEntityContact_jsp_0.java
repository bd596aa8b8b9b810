/*
 * Renders an organization entity's contact page as a servlet. The first request loads a table of
 * static text fragments from a serialized class-path resource. Each request then prints those
 * fragments in a fixed order, with these values between them: localized strings, the entity bean's
 * contact attributes escaped for JavaScript, literal field names, and option pairs read from a
 * locale-specific registration property bundle. The fragment table and the init flags are static,
 * so every request and every instance shares them, and `_jspx_init` must fill the table before any
 * fragment is printed.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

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

public class _BuyOrgEntityContact_jsp_0 extends HttpJspBase
  {


    public _BuyOrgEntityContact_jsp_0() {
    }


  /**
   * Holds one entry per static fragment and is filled only by _jspx_init. _jspService reads
   * indexes 0 through 99, so a shorter table ends in an ArrayIndexOutOfBoundsException, which the
   * outer catch handles.
   */
  static  char[][]  _jspx_html_data = null;
  static final String fHeader = "";

  /**
   * Set only after _jspx_init returns normally, so a failed load leaves it false and the next
   * request tries the load again.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Makes setBooleanIgnoreException read the servlet init parameter only once per loaded class.
   */
  private static boolean  checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads a single serialized char[][] from the class loader resource path. If the resource is
   * absent, getResourceAsStream returns null and the ObjectInputStream constructor throws. That
   * failure, and a ClassCastException from a wrong object type, both surface as a JasperException
   * with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream inStream = null;
    java.io.InputStream in = null;
    int htmlDataIndex = 0;
    try {
      in = this.getClass().getClassLoader()
                    .getResourceAsStream(
                      "tools/buyerconsole/_BuyOrgEntityContact_jsp_0.dat");
      inStream = new ObjectInputStream(in);
        _jspx_html_data = (char[][])inStream.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so `in` is closed directly
      // only when the wrapper was never built.
      if (inStream != null) {
        try {
          inStream.close();
        } catch (IOException ex) {}
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException ex) {}
      }
    }
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
              throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    _BuyOrgEntityContact_jsp_0 _jspx_page = this;

  // Runs before the try block on every request, but after the first call it returns at once.
  setBooleanIgnoreException();

    try {

      // An init failure leaves pageContext null, so the outer catch rethrows it as a
      // ServletException instead of forwarding to an error page.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments are: no error page, no session, an 8192-character buffer and autoflush. Output
      // stays in that buffer until it fills, which is what lets the catch blocks clear a partly
      // written page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print(_jspx_html_data[0]);



      out.print(_jspx_html_data[1]);




























      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);


  // Replaces the Cp1252 content type set earlier, provided the response has not been committed
  // yet, so the page is declared as UTF-8.
  response.setContentType("text/html;charset=UTF-8");
  out.print(_jspx_html_data[5]);
  // These three headers stop caching. Expires 0 is the epoch date, so the page counts as already
  // expired.
  response.setHeader("Pragma", "No-cache");
  out.print(_jspx_html_data[6]);
  response.setDateHeader("Expires", 0);
  out.print(_jspx_html_data[7]);
  response.setHeader("Cache-Control", "no-cache");
  out.print(_jspx_html_data[8]);
  out.print(_jspx_html_data[9]);
  out.print(_jspx_html_data[10]);


    try {








      
      // The caller must place a CommandContext in the request attributes. Without one, getLocale
      // throws a NullPointerException; the inner catch prints it and rethrows it.
      CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
      // Message table keyed by name. JspWriter.print(Object) writes the text "null" for any key
      // that is missing.
      Hashtable  nlsStrings = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyOrgEntityNLS", commandContext.getLocale());

      String xmlFile = null;
      xmlFile = request.getParameter("shrfnbr");
      
      String jLocaleStr =  commandContext.getLocale().toString();
      Hashtable nlsFormats = (Hashtable)ResourceDirectory.lookup("buyerconsole.nlsFormats");
      // Key built from the locale, for example "nlsFormats.en_US". When it finds no entry, the
      // lookup further down falls back to "nlsFormats.default".
      Hashtable nlsFormatsTab = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats." + jLocaleStr);

      String registStr = "false";
      String listedStr = "false";
      String reg = null; 
      String listd = null;

      if (registStr != null) {
          
          
        reg = new String(registStr);
      }
        
      if (listedStr != null)  {
        listd = new String(listedStr);
      }

      String entityId = request.getParameter("orgEntityId");

      OrgEntityDataBean orgEntityDB = new OrgEntityDataBean();
      // The bean is looked up only for a non-blank id. Otherwise it stays unactivated, and jsAttr
      // reads its attributes as they are.
      if ((entityId != null) && (entityId.trim().length() != 0))
      {
        orgEntityDB.setOrgEntityId(entityId);
        
        DataBeanManager.activate(orgEntityDB, request);
      }

      
      registStr = "false";
      listedStr = "false";
      if (registStr != null) {
          
          
        reg = new String(registStr);
      }
        
      if (listedStr != null)  {
        listd = new String(listedStr);
      }

      ResourceBundleDataBean resourceDB = new ResourceBundleDataBean();
      // File name follows the locale, for example "UserRegistration_en_US" for an en_US context.
      resourceDB.setPropertyFileName("UserRegistration_" + jLocaleStr);
      DataBeanManager.activate(resourceDB, request);
      
      String name = "preferredCommunication";
      String timeToCall = "bestCallingTime";
      Hashtable resourceDataPhone = new Hashtable();
      Hashtable resourceDataTime = new Hashtable();
      // Each entry value is a Hashtable carrying "Name" and "Options". The call to next() throws
      // NoSuchElementException when the map is empty.
      Iterator iterator = resourceDB.getPropertySortedMap().entrySet().iterator();
      // the first property entry is skipped
      Hashtable obj = (Hashtable)((Map.Entry)iterator.next()).getValue();

      while(iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        // A missing "Name" makes equals throw a NullPointerException. When two entries share a
        // name, the later one wins because each match overwrites the earlier one.
        String nameStr = (String)(((Hashtable)entry.getValue()).get("Name"));
          if(nameStr.equals(name))
          {
            resourceDataPhone = (Hashtable)entry.getValue();
          }
          if(nameStr.equals(timeToCall))
          {
            resourceDataTime = (Hashtable)entry.getValue();
          }
      }
      // When no entry matched, these are empty Hashtables and get returns null. The option loops
      // further down then throw a NullPointerException, which is printed and rethrown.
      String optDB[][] = (String[][])resourceDataPhone.get("Options");
      String optDBTime[][] = (String[][])resourceDataTime.get("Options");

      if (nlsFormatsTab == null)
      {
        nlsFormatsTab = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats.default");
      }
      Object actionEJB = null;
      Object resultEJB = null;
      int i=0;


      out.print(_jspx_html_data[11]);
      // Strings placed inside script text go through UIUtil.toJavaScript, while the title string
      // here is printed as it is.
      out.print(nlsStrings.get("Contact"));
      out.print(_jspx_html_data[12]);
      out.print( UIUtil.getCSSFile(commandContext.getLocale()));
      out.print(_jspx_html_data[13]);
      out.print(UIUtil.toJavaScript((String)nlsStrings.get("missingEmail1")));
      out.print(_jspx_html_data[14]);
      out.print(UIUtil.toJavaScript((String)nlsStrings.get("missingEmail2")));
      out.print(_jspx_html_data[15]);
      out.print(UIUtil.toJavaScript((String)nlsStrings.get("missingPhone1")));
      out.print(_jspx_html_data[16]);
      out.print(UIUtil.toJavaScript((String)nlsStrings.get("missingPhone2")));
      // Stays null when orgEntityId is absent, and print then writes the text "null" in both
      // places.
      String entityIdOut = (entityId == null) ? null : UIUtil.toJavaScript(entityId);
      out.print(_jspx_html_data[17]);
      out.print(entityIdOut);
      out.print(_jspx_html_data[18]);
      out.print(entityIdOut);
      out.print(_jspx_html_data[19]);
      // Each contact attribute is written through jsAttr, so a null attribute also prints as
      // "null".
      out.print(jsAttr(orgEntityDB, "email1"));
      out.print(_jspx_html_data[20]);
      out.print(jsAttr(orgEntityDB, "email2"));
      out.print(_jspx_html_data[21]);
      out.print(jsAttr(orgEntityDB, "phone1"));
      out.print(_jspx_html_data[22]);
      out.print(jsAttr(orgEntityDB, "phone2"));
      out.print(_jspx_html_data[23]);
      out.print(jsAttr(orgEntityDB, "fax1"));
      out.print(_jspx_html_data[24]);
      out.print(jsAttr(orgEntityDB, "fax2"));
      out.print(_jspx_html_data[25]);
      out.print(jsAttr(orgEntityDB, "preferredCommunication"));
      out.print(_jspx_html_data[26]);
      if (reg.equals("true")) {
        out.print(_jspx_html_data[27]);
        out.print(jsAttr(orgEntityDB, "publishPhone1"));
        out.print(_jspx_html_data[28]);
        out.print(jsAttr(orgEntityDB, "publishPhone2"));
        out.print(_jspx_html_data[29]);
      }
      if (listd.equals("true")) {  
        out.print(_jspx_html_data[30]);
      }
      out.print(_jspx_html_data[31]);
      out.print(jsAttr(orgEntityDB, "bestCallingTime"));
      out.print(_jspx_html_data[32]);
      // Literal attribute names are printed between fragments, each usually twice, so the script
      // text refers to the same field names jsAttr reads.
      out.print("email1");
      out.print(_jspx_html_data[33]);
      out.print("email1");
      out.print(_jspx_html_data[34]);
      out.print("email2");
      out.print(_jspx_html_data[35]);
      out.print("email2");
      out.print(_jspx_html_data[36]);
      out.print("phone1");
      out.print(_jspx_html_data[37]);
      out.print("phone1");
      out.print(_jspx_html_data[38]);
      out.print("phone2");
      out.print(_jspx_html_data[39]);
      out.print("phone2");
      out.print(_jspx_html_data[40]);
      out.print("fax1");
      out.print(_jspx_html_data[41]);
      out.print("fax1");
      out.print(_jspx_html_data[42]);
      out.print("fax2");
      out.print(_jspx_html_data[43]);
      out.print("fax2");
      out.print(_jspx_html_data[44]);
      if (reg.equals("true")) {
        out.print(_jspx_html_data[45]);
      }
      if (listd.equals("true")) {
        out.print(_jspx_html_data[46]);
      }
      out.print(_jspx_html_data[47]);
      out.print("bestCallingTime");
      out.print(_jspx_html_data[48]);
      out.print("bestCallingTime");
      out.print(_jspx_html_data[49]);
      out.print(UIUtil.toJavaScript((String)nlsStrings.get("missingEmail1")));
      out.print(_jspx_html_data[50]);
      out.print(UIUtil.toJavaScript((String)nlsStrings.get("missingEmail2")));
      out.print(_jspx_html_data[51]);
      out.print(UIUtil.toJavaScript((String)nlsStrings.get("missingPhone1")));
      out.print(_jspx_html_data[52]);
      out.print(UIUtil.toJavaScript((String)nlsStrings.get("missingPhone2")));
      out.print(_jspx_html_data[53]);
      out.print("email1");
      out.print(_jspx_html_data[54]);
      out.print("email2");
      out.print(_jspx_html_data[55]);
      out.print("phone1");
      out.print(_jspx_html_data[56]);
      out.print("phone2");
      out.print(_jspx_html_data[57]);
      out.print("fax1");
      out.print(_jspx_html_data[58]);
      out.print("fax2");
      out.print(_jspx_html_data[59]);
      if (reg.equals("true")) {
        out.print(_jspx_html_data[60]);
        out.print("email1");
        out.print(_jspx_html_data[61]);
        out.print("email1");
        out.print(_jspx_html_data[62]);
      }
      if (listd.equals("true")) {  
        out.print(_jspx_html_data[63]);
        out.print("publishPhone1");
        out.print(_jspx_html_data[64]);
        out.print("publishPhone1");
        out.print(_jspx_html_data[65]);
        out.print("publishPhone2");
        out.print(_jspx_html_data[66]);
        out.print("publishPhone2");
        out.print(_jspx_html_data[67]);
      }
      out.print(_jspx_html_data[68]);
      out.print("bestCallingTime");
      out.print(_jspx_html_data[69]);
      out.print(nlsStrings.get("Contact"));
      out.print(_jspx_html_data[70]);
      out.print(nlsStrings.get("preferredCommunication"));
      out.print(_jspx_html_data[71]);
      out.print(nlsStrings.get("notProvided"));
      out.print(_jspx_html_data[72]);
 // Writes each option row as element 0, then element 1, between fixed fragments. Every row
 // therefore needs at least two elements, or an ArrayIndexOutOfBoundsException follows.
 for(i=0; i<optDB.length; i++){  
      out.print(_jspx_html_data[73]);

           out.print (optDB[i][0]);
      
      out.print(_jspx_html_data[74]);

           out.print (optDB[i][1]);

          
      out.print(_jspx_html_data[75]);
} 
      out.print(_jspx_html_data[76]);
      out.print(nlsStrings.get("email1"));
      out.print(_jspx_html_data[77]);
      out.print(nlsStrings.get("email2"));
      out.print(_jspx_html_data[78]);
      out.print(nlsStrings.get("phone1"));
      out.print(_jspx_html_data[79]);
 if (reg.equals("true")) {  
      out.print(_jspx_html_data[80]);
      out.print(nlsStrings.get("type"));
      out.print(_jspx_html_data[81]);
} 
 if (listd.equals("true")) { 
      out.print(_jspx_html_data[82]);
      out.print(nlsStrings.get("listed"));
      out.print(_jspx_html_data[83]);
}
      out.print(_jspx_html_data[84]);
      out.print(nlsStrings.get("phone2"));
      out.print(_jspx_html_data[85]);
 if (reg.equals("true")) { 
      out.print(_jspx_html_data[86]);
      out.print(nlsStrings.get("type"));
      out.print(_jspx_html_data[87]);
}
 if (listd.equals("true")) { 
      out.print(_jspx_html_data[88]);
      out.print(nlsStrings.get("listed"));
      out.print(_jspx_html_data[89]);
}
      out.print(_jspx_html_data[90]);
      out.print(nlsStrings.get("fax1"));
      out.print(_jspx_html_data[91]);
      out.print(nlsStrings.get("fax2"));
      out.print(_jspx_html_data[92]);
      out.print(nlsStrings.get("bestTimeToCall"));
      out.print(_jspx_html_data[93]);
      out.print(nlsStrings.get("notProvided"));
      out.print(_jspx_html_data[94]);
 // Same two-column output for the best-calling-time options, taken from the bundle entry named
 // "bestCallingTime".
 for(i=0; i<optDBTime.length; i++){  
      out.print(_jspx_html_data[95]);

           out.print (optDBTime[i][0]);
      
      out.print(_jspx_html_data[96]);

           out.print (optDBTime[i][1]);

          
      out.print(_jspx_html_data[97]);
} 
      out.print(_jspx_html_data[98]);
    } catch (Exception ex) {

      // Prints the stack trace, then rethrows so the outer handler can clear the buffer and hand
      // the failure to the page context.
      ex.printStackTrace();
      throw ex;

    }


      // Reached only if the whole inner block finished, so a failed page never gets its closing
      // fragment.
      out.print(_jspx_html_data[99]);













    } catch (java.lang.Exception e) {
          // Discards whatever output is still buffered before error handling. pageContext is still
          // null only when the failure came before getPageContext, such as an init failure.
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (pageContext == null) throw new ServletException(e);
          pageContext.handlePageException((java.lang.Throwable) e);
    }
 catch (java.lang.Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(t);
      // Wraps Errors and other non-Exception throwables in an Exception that keeps the original
      // message and cause, because handlePageException is called here with an Exception.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
  } finally {
      // Runs on every path: the output is flushed first and then the page context is released back
      // to the factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);






    }
  }

  /**
   * Turns one bean attribute into script-escaped text, for example an attribute value 5 becomes
   * toJavaScript("5"). A null attribute returns null, not an empty string.
   */
  private static String jsAttr(OrgEntityDataBean bean, String name) throws Exception {
      Object v = bean.getAttribute(name);
      return (v == null) ? null : UIUtil.toJavaScript(v.toString());
  }

  /**
   * Turns throwException off only when the init parameter equals "true" ignoring case, so "TRUE"
   * turns it off and "yes" or an absent parameter leaves it on.
   */
  private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException) {
          return;
      }
      checkedAttributeIgnoreException = true;
      String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (ignoreException != null) {
          if (ignoreException.toLowerCase().equals("true")) {
              throwException=false;
          }
      }
  }
}
