/*
 * Renders the change-password form as HTML. Static markup fragments, loaded once from a serialized
 * classpath resource, are written in a fixed order and mixed with localized labels, an error
 * message chosen from the ErrorCode parameter, and hidden values built from the XMLFile, slurl and
 * mcurl parameters. Each call to _jspService first runs setBooleanIgnoreException, then _jspx_init
 * on the first request, and only then prints fragments, so the array is loaded before any index is
 * read. The CommandContext request attribute supplies the locale and user id. Failures while
 * building the form become ECApplicationException and go to the page context's exception handling.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECApplicationException;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ChangePasswordForm_jsp_0 extends HttpJspBase {


    /**
     * Markup fragments printed between the dynamic values, filled by _jspx_init and shared by
     * every request; the loaded array must hold at least 55 entries, since _jspService reads
     * indices 0 to 54.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Set after the first successful load so later requests skip _jspx_init; volatile so other
     * threads see it once set. Two requests arriving together may both load, which reads the same
     * resource twice.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Set once by setBooleanIgnoreException so the servlet init parameter is read only on the
     * first request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Becomes false only when the init parameter jsp.repeatTag.ignoreException is "true" in any
     * letter case.
     */
    private static boolean throwException = true;

    /**
     * Reads the fragment array from the .dat resource found through this class's class loader. Any
     * failure, including a missing resource or an object that is not a char[][], becomes a
     * JasperException, which _jspService hands to the page exception handling. Closing the
     * ObjectInputStream also closes the stream it wraps, so the raw stream is closed directly only
     * when wrapping it failed.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream istream = null;
        InputStream in = null;
	int bufferSize = 0;
        try {
            in = this.getClass().getClassLoader().getResourceAsStream( "tools/common/_ChangePasswordForm_jsp_0.dat");
            istream = new ObjectInputStream(in);
            _jspx_html_data = (char[][]) istream.readObject();
	} catch( Exception ex ) {
            throw new JasperException( "Unable to open data file" );
	}
        finally {
	   if( istream != null ) {
               try {
		  istream.close();
	       } catch( IOException ioe ) {}
	    } else if( in != null ) {
               try {
		  in.close();
	       } catch( IOException ioe ) {}
	    }
	}
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        Object  logger    = null;
        String _value = null;
        // Reads the init parameter on the first call only; later calls return at once.
        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // Replaced further down by a UTF-8 content type; that later call and the header calls
            // only take effect if buffered output has not yet been flushed to the client.
            response.setContentType("text/html;charset=Cp1252");
            // Arguments: no error page URL, no session, an 8192-character buffer and automatic
            // flushing when it fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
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
            out.print( _jspx_html_data[9] );
            out.print( _jspx_html_data[10] );
            out.print( _jspx_html_data[11] );
            out.print( _jspx_html_data[12] );
            out.print( _jspx_html_data[13] );
            out.print( _jspx_html_data[14] );
            out.print( _jspx_html_data[15] );
            out.print( _jspx_html_data[16] );
            out.print( _jspx_html_data[17] );
            out.print( _jspx_html_data[18] );
            out.print( _jspx_html_data[19] );
            // Set UTF-8 content type and header
            response.setContentType("text/html;charset=UTF-8");
            out.print( _jspx_html_data[20] );
            // Prevent caching and expire page
            response.setHeader("Pragma", "No-cache");
            out.print( _jspx_html_data[21] );
            response.setDateHeader("Expires", 0);
            out.print( _jspx_html_data[22] );
            response.setHeader("Cache-Control", "no-cache");
            out.print( _jspx_html_data[23] );
            out.print( _jspx_html_data[24] );
            out.print( _jspx_html_data[25] );

        JSPHelper jspHelper = new JSPHelper(request); 
        String lURL = null;
        String lreLogonURL = null;
        String lXMLFile = null;
        String lslurl = null;
        String lmcurl = null;
        String loldPWD = null;
        String lnewPWD = null;
        String lnewPWDVerify = null;
        String lEXPIREDMESSAGE = null;
        String lCHANGEPASSWORD = null;
        String lForm = null;
        // Empty by default, so printing it adds nothing when no code matches or the user has no
        // password policy.
        String errorMessage = "";
        String errorCode = null;
        String lCANCEL = null;
        // Becomes 1 only when EXPIREDPASSWORD is exactly "1" and then controls the expired notice;
        // the re-logon URL further down instead adds EXPIREDPASSWORD=1 whenever the parameter is
        // present, whatever its value.
        int bpswdExpired = 0;

        errorCode       = jspHelper.getParameter("ErrorCode");

        try {
           if (jspHelper.getParameter("EXPIREDPASSWORD") != null)
            { 
             if (jspHelper.getParameter("EXPIREDPASSWORD").equals("1"))
              {
                bpswdExpired = 1;
              }
            }

            // Required: if the attribute is absent, getLocale throws and the catch at the end of
            // the form block turns that into ECApplicationException.
            CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");

            Locale jLocale = cmdContext.getLocale();

            // Localized label table for the request locale; every label and error text on the page
            // is taken from it.
            Hashtable logonNLS = (Hashtable)ResourceDirectory.lookup("common.logonNLS", jLocale);
            loldPWD         = (String)logonNLS.get("old_password");
            lnewPWD         = (String)logonNLS.get("new_password");
            lnewPWDVerify   = (String)logonNLS.get("new_password_verify");
            lEXPIREDMESSAGE = (String)logonNLS.get("expiredmessage");
            lForm           = (String)logonNLS.get("changepassword_title");
            lCHANGEPASSWORD = (String)logonNLS.get("change");
            lCANCEL         = (String)logonNLS.get("cancel");
            String logonLabel = (String)logonNLS.get("help");
        
            // Fixed codes map straight to a label: 2040 or 2050 to missingOldPassword, 2060 or
            // 2070 to invalidNewPassword, 2080 to mismatchedPasswords, 2260 to reUseOldPasswords,
            // 2250 to userIdMatchPasswords. Any other code falls through to the policy lookup,
            // which builds text only for 2200, 2210, 2220, 2230 and 2240; other codes leave the
            // message empty.
            if (errorCode != null)
            {
               if(errorCode.equals("2040") || errorCode.equals("2050"))
                   errorMessage = (String)logonNLS.get("missingOldPassword");
               else

               if(errorCode.equals("2060") || errorCode.equals("2070"))
                   errorMessage = (String)logonNLS.get("invalidNewPassword");
               else

               if(errorCode.equals("2080")) 
                   errorMessage = (String)logonNLS.get("mismatchedPasswords");
               else

               if(errorCode.equals("2260"))
                   errorMessage = (String)logonNLS.get("reUseOldPasswords");
               else
   
               if(errorCode.equals("2250"))
                   errorMessage = (String)logonNLS.get("userIdMatchPasswords");
               else
               {
                // Walks from the user to the policy account to the password policy; the policy
                // bean is created only when each id on the way is non-null and non-empty.
                // Exceptions while creating or keying the registry bean are ignored, and the bean
                // stays null only if its constructor failed.
                com.ibm.commerce.user.objects.UserRegistryAccessBean userRegistryAB = null;
                com.ibm.commerce.user.objects.PolicyPasswordAccessBean policyPasswordAB = null;
                try 
                   {
                     userRegistryAB = new com.ibm.commerce.user.objects.UserRegistryAccessBean();
                     userRegistryAB.setInitKey_UserId(cmdContext.getUserId().toString());
                   }
                catch (Exception ex)
                   {
                   }

                if (userRegistryAB != null)
                  {
                    // A failure in this getter, for example when keying failed above, is not
                    // caught here and ends in ECApplicationException.
                    String policyAccountId = userRegistryAB.getPolicyAccountId();

                    if (policyAccountId != null && policyAccountId.length() != 0) 
                      {
                       com.ibm.commerce.user.objects.PolicyAccountAccessBean policyAccountAB = new com.ibm.commerce.user.objects.PolicyAccountAccessBean();
                       policyAccountAB.setInitKey_iPolicyAccountId(policyAccountId);
                       String policyPasswordId = policyAccountAB.getPolicyPasswordId();    
                 
                       if (policyPasswordId != null && policyPasswordId.length() != 0) 
                         {
                           policyPasswordAB = new com.ibm.commerce.user.objects.PolicyPasswordAccessBean();
                           policyPasswordAB.setInitKey_iPolicyPasswordId(policyPasswordId);
                         }
                      } 
                  }

                // This unbraced if governs the whole else-if chain below, so without a password
                // policy no message is built. Each template has its first "?" replaced by the
                // policy value: "at least ? characters" with minimum length "8" gives "at least 8
                // characters". A template without "?" makes indexOf return -1, substring throws,
                // and the page ends in ECApplicationException.
                if (policyPasswordAB != null)
                if(errorCode.equals("2200"))
                  {
                    StringBuffer toDisplay = new StringBuffer();
                    String minPWDErrorMessage = (String)logonNLS.get("minimumLengthPasswords");
                    String minLength = policyPasswordAB.getMinimumPasswordLength();
                    String errorLeftPart = minPWDErrorMessage.substring(0, minPWDErrorMessage.indexOf("?"));
                    String errorRightPart = minPWDErrorMessage.substring(minPWDErrorMessage.indexOf("?") + 1, minPWDErrorMessage.length());
                    toDisplay.append(errorLeftPart);
                    toDisplay.append(minLength);
                    toDisplay.append(errorRightPart);
                    errorMessage = toDisplay.toString();
                   }
                else
                if(errorCode.equals("2210"))
                  {
                    StringBuffer toDisplay = new StringBuffer();
                    String maxConsecutiveErrorMessage = (String)logonNLS.get("maxConsecutiveCharPasswords");
                    String maxConsecutive = policyPasswordAB.getMaximumConsecutiveType();
                    String errorLeftPart = maxConsecutiveErrorMessage.substring(0, maxConsecutiveErrorMessage.indexOf("?"));
                    String errorRightPart = maxConsecutiveErrorMessage.substring(maxConsecutiveErrorMessage.indexOf("?") + 1, maxConsecutiveErrorMessage.length());
                    toDisplay.append(errorLeftPart);
                    toDisplay.append(maxConsecutive);
                    toDisplay.append(errorRightPart);
                    errorMessage = toDisplay.toString();
                   }
                else
                if(errorCode.equals("2220"))
                  {
                    StringBuffer toDisplay = new StringBuffer();
                    String maxInstanceErrorMessage = (String)logonNLS.get("maxInstanceCharPasswords");
                    String maxInstance = policyPasswordAB.getMaximumInstances();
                    String errorLeftPart = maxInstanceErrorMessage.substring(0, maxInstanceErrorMessage.indexOf("?"));
                    String errorRightPart = maxInstanceErrorMessage.substring(maxInstanceErrorMessage.indexOf("?") + 1, maxInstanceErrorMessage.length());
                    toDisplay.append(errorLeftPart);
                    toDisplay.append(maxInstance);
                    toDisplay.append(errorRightPart);
                    errorMessage = toDisplay.toString();
                   }
                else
                if(errorCode.equals("2230"))
                  {
                    StringBuffer toDisplay = new StringBuffer();
                    String minAlphabeticErrorMessage = (String)logonNLS.get("minimumLettersPasswords");
                    String minAlphabetic = policyPasswordAB.getMinimumAlphabetic();
                    String errorLeftPart = minAlphabeticErrorMessage.substring(0, minAlphabeticErrorMessage.indexOf("?"));
                    String errorRightPart = minAlphabeticErrorMessage.substring(minAlphabeticErrorMessage.indexOf("?") + 1, minAlphabeticErrorMessage.length());
                    toDisplay.append(errorLeftPart);
                    toDisplay.append(minAlphabetic);
                    toDisplay.append(errorRightPart);
                    errorMessage = toDisplay.toString();
                   }
                else
                if(errorCode.equals("2240"))
                  {
                    StringBuffer toDisplay = new StringBuffer();
                    String minNumericErrorMessage = (String)logonNLS.get("minimumDigitsPasswords");
                    String minNumeric = policyPasswordAB.getMinimumNumeric();
                    String errorLeftPart = minNumericErrorMessage.substring(0, minNumericErrorMessage.indexOf("?"));
                    String errorRightPart = minNumericErrorMessage.substring(minNumericErrorMessage.indexOf("?") + 1, minNumericErrorMessage.length());
                    toDisplay.append(errorLeftPart);
                    toDisplay.append(minNumeric);
                    toDisplay.append(errorRightPart);
                    errorMessage = toDisplay.toString();
                   }
               }
            }
            else
               errorMessage = "";


        // The localized title and the locale's stylesheet go into the head fragments.
        out.print( _jspx_html_data[26] );
        out.print( lForm );
        out.print( _jspx_html_data[27] );
        out.print(UIUtil.getCSSFile(jLocale));
        out.print( _jspx_html_data[28] );
        
	    // Parameters are used as given; an absent one is concatenated as the text "null" in both
	    // URLs built below.
	    lXMLFile = jspHelper.getParameter("XMLFile");
        lslurl = jspHelper.getParameter("slurl");
        lmcurl = jspHelper.getParameter("mcurl");

        String lURLONLY = null;

        if (jspHelper.getParameter("EXPIREDPASSWORD") != null)
        {
          // Example: XMLFile=a, slurl=b, mcurl=c gives
          // ChangePassword?XMLFile=a&slurl=b&mcurl=c&EXPIREDPASSWORD=1; the branch below gives the
          // same URL without the last pair.
          lreLogonURL = "ChangePassword"  + "?" + 
                         "XMLFile" + "=" + lXMLFile + "&" +
                         "slurl" + "=" + lslurl + "&" +
                         "mcurl" + "=" + lmcurl + "&" +
                         "EXPIREDPASSWORD" + "=" + "1";
        }
        else
        {
          lreLogonURL = "ChangePassword"  + "?" + 
                         "XMLFile" + "=" + lXMLFile + "&" +
                         "slurl" + "=" + lslurl + "&" +
                         "mcurl" + "=" + lmcurl; 
        }

        // Example: slurl=Logon and mcurl=Main give Logon?mcurl=Main.
        lURLONLY = lslurl + "?" + "mcurl" + "=" + lmcurl;

        out.print( _jspx_html_data[29] );
        // Values taken from request parameters are HTML-escaped before they enter the markup.
        out.print(escapeHtml(lslurl));
        out.print( _jspx_html_data[30] );
        out.print("mcurl");
        out.print( _jspx_html_data[31] );
        out.print(escapeHtml(lmcurl));
        out.print( _jspx_html_data[32] );
        out.print(jLocale.toString());
        out.print( _jspx_html_data[33] );
        out.print("logonPasswordOld"); 
        out.print( _jspx_html_data[34] );
        out.print( lForm );
        out.print( _jspx_html_data[35] );
        // The expired-password notice and its surrounding fragments appear only when
        // EXPIREDPASSWORD was "1".
        if (bpswdExpired != 0) { 
        out.print( _jspx_html_data[36] );
        out.print(lEXPIREDMESSAGE); 
        out.print( _jspx_html_data[37] );
        } 
        out.print( _jspx_html_data[38] );
        out.print(errorMessage); 
        out.print( _jspx_html_data[39] );
        out.print(loldPWD);
        out.print( _jspx_html_data[40] );
        out.print("logonPasswordOld");
        out.print( _jspx_html_data[41] );
        out.print(lnewPWD); 
        out.print( _jspx_html_data[42] );
        out.print("logonPassword");
        out.print( _jspx_html_data[43] );
        out.print(lnewPWDVerify);
        out.print( _jspx_html_data[44] );
        out.print("logonPasswordVerify");
        out.print( _jspx_html_data[45] );
        out.print("URL");
        out.print( _jspx_html_data[46] );
        out.print(escapeHtml(lURLONLY));
        out.print( _jspx_html_data[47] );
        out.print("reLogonURL");
        out.print( _jspx_html_data[48] );
        out.print(escapeHtml(lreLogonURL));
        out.print( _jspx_html_data[49] );
        out.print(lCHANGEPASSWORD);
        out.print( _jspx_html_data[50] );
        out.print(lCHANGEPASSWORD);
        out.print( _jspx_html_data[51] );
        out.print(lCANCEL); 
        out.print( _jspx_html_data[52] );
        out.print(logonLabel);
        out.print( _jspx_html_data[53] );
        } catch (Exception excp) {
	     throw new ECApplicationException();
	}
        // The closing fragment is written only when the form block finished without an exception.
        out.print( _jspx_html_data[54] );
    } catch (Exception e) {
        // Discards unflushed output so the error output is not mixed with a partial form, then
        // hands the exception to the page context, or wraps it in ServletException if the context
        // was never created.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
    } catch (Throwable e) {
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
        // Runs on every path: writes what remains buffered and returns the page context to the
        // factory.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }
  /**
   * Replaces &, <, >, double and single quotes with entities so a value cannot close an attribute
   * or open a tag; null is returned unchanged, and JspWriter.print writes it as "null". Example:
   * a"b<c becomes a&quot;b&lt;c.
   */
  private static String escapeHtml(String s) {
    if (s == null) return s;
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
   * Runs the lookup once per class: the first call sets the checked flag and reads the init
   * parameter, and the comparison ignores letter case, so "TRUE" also clears throwException.
   */
  private void setBooleanIgnoreException() {

    if(checkedAttributeIgnoreException) return;

    checkedAttributeIgnoreException = true;

    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if(value != null && value.toLowerCase().equals("true")) {

       throwException = false;
    } 
  } 
}
