/*
 * Renders a contract invoicing panel page. Static HTML fragments are read once from a serialized
 * character-array resource into a shared static table. Each request then prints those fragments in
 * a fixed order, interleaved with values from the request's CommandContext, a store data bean and
 * a locale-specific string table. When an accountId request property is present, it also prints
 * script lines that preset the account's invoicing options. The fragment indices used by
 * _jspService must match the order of the arrays stored in the resource.
 */
package tools.contract;

import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ContractInvoicing_jsp_0 extends HttpJspBase {


	public _ContractInvoicing_jsp_0( ) {
	}

	/**
	 * Set only after _jspx_init returns without error, so a failed load is retried on the next
	 * request; volatile makes the set flag visible to other request threads.
	 */
	private static volatile boolean _jspx_inited = false;

       static final String fHeader			= "";
  /**
   * Filled by _jspx_init; _jspService reads indices 0 through 24, so the resource must hold at
   * least 25 arrays.
   */
  static char[][] _jspx_html_data = null;
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when setBooleanIgnoreException finds the init parameter set
   * to true.
   */
  private static boolean throwException = true;
  /**
   * Any failure, including a missing resource, which leaves the stream null so the
   * ObjectInputStream constructor throws, is rethrown as a JasperException with a fixed message
   * and no cause attached.
   */
  public final void _jspx_init()
      throws JasperException {
    ObjectInputStream objectinputstream = null;
    InputStream inputstream = null;
    int index = 0;
    try {
      inputstream = getClass().getClassLoader().getResourceAsStream(
          "tools/contract/_ContractInvoicing_jsp_0.dat");
      objectinputstream = new ObjectInputStream(inputstream);
      _jspx_html_data = (char[][]) objectinputstream.readObject();
    } catch (Exception exception) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when wrapping it failed.
      if (objectinputstream != null) {
        try {
          objectinputstream.close();
        } catch (IOException ioexception) {
        }
      } else if (inputstream != null) {
        try {
          inputstream.close();
        } catch (IOException ioexception) {
        }
      }
    }
  }
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws java.io.IOException, ServletException {
      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      JspWriter out = null;
      Object page_html = this;
      String _value = null;
      // Reads the servlet init parameter on the first request only.
      setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, an 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      // This UTF-8 type comes after the Cp1252 type set earlier and is the last content type the
      // page sets.
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[5] );
      response.setHeader("Pragma", "No-cache");
      out.print( _jspx_html_data[6] );
      // An Expires value of 0 is the epoch, so the page counts as already expired.
      response.setDateHeader("Expires", 0L);
      out.print( _jspx_html_data[7] );
      response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );
        com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
        // Without a CommandContext the page prints a message and returns; the finally block still
        // flushes and releases the page context.
        if (commandContext == null)
        {
            out.println("CommandContext is null");
            return ;
        }

        String langId = commandContext.getLanguageId().toString();
        Integer sessionStoreId = commandContext.getStoreId();
        Locale locale = commandContext.getLocale();
        Long SessionUserId = commandContext.getUserId();

        com.ibm.commerce.common.beans.StoreEntityDataBean storeBean = new com.ibm.commerce.common.beans.StoreEntityDataBean();
        storeBean.setDataBeanKeyStoreEntityId(sessionStoreId.toString());
        // Activation fills the bean for the session store id set just above.
        com.ibm.commerce.beans.DataBeanManager.activate(storeBean, request);
        String storeOrgEntityId = storeBean.getMemberId().toString();
        String storeIdentifier = storeBean.getIdentifier().toString();


        // Get language specific strings
        Hashtable contractStrs = (java.util.Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("contract.contractRB", locale);
        // Only prints a notice and carries on; the later lookups read from this table.
        if (contractStrs == null) {
                out.println("Contracts resources bundle is null");
        
        }

        //test whether to enable Account-based Invoicing Options
        boolean hasContractInvoicing = false;
        boolean hasAccountInvoicing = false; 
        String accountId =null; 
        try{        	
	        // A missing property or any exception while reading it leaves hasContractInvoicing
	        // false.
	        String contractId                     = commandContext.getRequestProperties().getString("contractId");
		if (contractId!=null&& contractId.length() >0) {
 		   hasContractInvoicing = true;
               	}
        }catch(Exception e){}

        try{        	
	
        	// Kept outside the try block because the account bean below is built from it.
        	accountId = commandContext.getRequestProperties().getString("accountId");
		if (accountId!=null&& accountId.length() >0) {
 		   hasAccountInvoicing = true;
               	}

        }catch(Exception e){}

      out.print( _jspx_html_data[13] );
      out.print( _jspx_html_data[14] );
      out.print( fHeader);
      out.print( _jspx_html_data[15] );
      out.print(UIUtil.getCSSFile(locale));
      out.print( _jspx_html_data[16] );
      out.print(contractStrs.get("contractInvoicingPanelPrompt"));
      out.print( _jspx_html_data[17] );
      // Prints the literal true or false into the page text.
      out.print(hasAccountInvoicing);
      out.print( _jspx_html_data[18] );
      
        // For each invoicing option the account has, emits three script lines. For example, with
        // e-mail enabled and reference number R, the lines are Email.checked = true;,
        // cim.contractHaseMail = true; and cim.contractHaseMailReferenceNumber = 'R';.
        if(hasAccountInvoicing){
        	// A non-numeric accountId makes the Long constructor throw, which sends control to the
        	// exception handler below.
        	com.ibm.commerce.tools.contract.beans.InvoicingTCDataBean dnb = new com.ibm.commerce.tools.contract.beans.InvoicingTCDataBean(new Long(accountId),new Integer(langId));
        	com.ibm.commerce.beans.DataBeanManager.activate(dnb, request);
        	if(dnb.getHasEMail()){
		        out.println("Email.checked = true;");
			     out.println("cim.contractHaseMail = true;"); 
			     out.println("cim.contractHaseMailReferenceNumber = '"+dnb.getHasEMailReferenceNumber()+"';"); 
		      }
		      if(dnb.getHasInTheBox()){
		        out.println("InTheBox.checked = true;");
			     out.println("cim.contractHasinTheBox = true;"); 
			     out.println("cim.contractHasinTheBoxReferenceNumber = '"+dnb.getHasInTheBoxReferenceNumber()+"';"); 
		      }
		      if(dnb.getHasRegularMail()){	        	
			       out.println("RegularMail.checked = true;");
			       out.println("cim.contractHasregularMail = true;");
			       out.println("cim.contractHasregularMailReferenceNumber = '"+dnb.getHasRegularMailReferenceNumber()+"';");
		      }
	       }
      out.print( _jspx_html_data[19] );
      out.print(contractStrs.get("contractInvoicingPanelPrompt"));
      out.print( _jspx_html_data[20] );
      out.print(contractStrs.get("contractInvoicingText"));
      out.print( _jspx_html_data[21] );
      out.print(contractStrs.get("contractInvoicingEmail"));
      out.print( _jspx_html_data[22] );
      out.print(contractStrs.get("contractInvoicingInTheBox"));
      out.print( _jspx_html_data[23] );
      out.print(contractStrs.get("contractInvoicingRegularMail"));
      out.print( _jspx_html_data[24] );

		}
 		catch(Exception ex) {
                      // Drops buffered output that has not yet been sent, so the error page does
                      // not follow partial content.
                      if (out != null && out.getBufferSize() != 0)
                          out.clearBuffer();
                      // Without a page context there is no error page mechanism, so the exception
                      // is passed to the container.
                      if (pageContext == null)
                          throw new ServletException(ex.getMessage(), ex);
                      pageContext.handlePageException(ex);
  		}
		catch (Throwable tx) {
                  Throwable t = tx;
			if (out != null && out.getBufferSize() != 0)
	                           out.clearBuffer();
			// Non-Exception throwables are rewrapped, keeping their message and cause.
			if (pageContext == null) throw new ServletException(tx);
			pageContext.handlePageException(new Exception (t.getMessage(), t));
		}
                finally {
                  // Runs on normal completion, on the early return and after errors, so output is
                  // flushed and the page context is released in each case.
                  if (out != null)
                      out.flush();
                  if (_jspxFactory != null)
                      _jspxFactory.releasePageContext(pageContext);
                }
	}

    /**
     * Runs its check once per class, because the first call sets the checked flag. The comparison
     * lowercases the value first, so TRUE or True also clears throwException.
     */
    private void setBooleanIgnoreException() {
      if (!checkedAttributeIgnoreException) {
        checkedAttributeIgnoreException = true;
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if ((ignoreException != null) && (ignoreException.toLowerCase().equals("true"))) {
          throwException = false;
        }
      }
    }
}
