/*
 * Renders a contract shipping-address panel by writing fixed HTML fragments, loaded once from a
 * serialized resource, with dynamic values placed between them. The service method reads the
 * account's customer, gets that member's addresses and writes JavaScript statements that fill the
 * SelectedAddresses and AvailableAddresses option lists. When a contract id is present, an address
 * whose nickname matches a contract ship-to nickname goes to SelectedAddresses. It then writes the
 * customer id, the distinguished name of the org entity keyed by that id, and the contract's
 * ship-to address ids. Each dynamic value must stay between its fixed fragment indexes.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.ShippingTCShipToAddressDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ContractShippingAddressPanel_jsp_0 extends HttpJspBase {

    /**
     * Set only after _jspx_init returns, so a failed load is retried on the next request and later
     * requests skip the file read.
     */
    private static volatile boolean _jspx_inited = false;

    // Loads the static page fragments from the serialized data file next to this class
    public final void _jspx_init() throws JasperException {
        ObjectInputStream oin = null;
        InputStream fin = null;
        try {
            fin = this.getClass().getClassLoader()
                    .getResourceAsStream("tools/contract/_ContractShippingAddressPanel_jsp_0.dat");
            // If the resource is missing, fin is null and this constructor throws, which the catch
            // turns into a JasperException.
            oin = new ObjectInputStream(fin);
            _jspx_html_data = (char[][]) oin.readObject();
        } catch (Exception ex) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes fin, so fin is closed directly only when the
            // ObjectInputStream was never built.
            if (oin != null) {
                try {
                    oin.close();
                } catch (IOException ignore) {
                }
            } else if (fin != null) {
                try {
                    fin.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

      /**
       * Fixed page text, indexed 0 to 27 in output order and shared by every request once
       * _jspx_init fills it.
       */
      static char[][] _jspx_html_data = null;
      static final String fHeader = "";

      public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws java.io.IOException, ServletException {

   JspFactory _jspxFactory = null;
   javax.servlet.jsp.PageContext pageContext = null;
   JspWriter out = null;


  setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-byte buffer and autoflush; buffering keeps the
      // response uncommitted, so the header calls below still take effect.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
            out.print( _jspx_html_data[0] );
    out.print( _jspx_html_data[1] );
    out.print( _jspx_html_data[2] );
    out.print( _jspx_html_data[3] );
    out.print( _jspx_html_data[4] );
   // Replaces the Cp1252 content type set above before anything is flushed.
   response.setContentType("text/html;charset=UTF-8");
    out.print( _jspx_html_data[5] );
    // These three headers stop the browser and proxies from caching the panel.
    response.setHeader("Pragma","No-cache");
    out.print( _jspx_html_data[6] );
    response.setDateHeader("Expires",0);
    out.print( _jspx_html_data[7] );
    response.setHeader("Cache-Control","no-cache");
    out.print( _jspx_html_data[8] );
            out.print( _jspx_html_data[9] );
    out.print( _jspx_html_data[10] );
    out.print( _jspx_html_data[11] );

    out.print( _jspx_html_data[12] );


	// Without a command context the page writes a short message and returns; the finally block
	// still flushes and releases the page context.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	if (cmdContext == null)	{	// Can't show page without command context
		out.println("CommandContext is null");
                     return;
} 

	String langIdStr   = cmdContext.getLanguageId().toString(); 
	Integer  storeId   = cmdContext.getStoreId();
	Locale   jLocale   = cmdContext.getLocale();
	
	cmdContext.getUserId(); 

	StoreEntityDataBean store = new StoreEntityDataBean();
	store.setDataBeanKeyStoreEntityId(storeId.toString());
	DataBeanManager.activate(store, request);

	store.getMemberId().toString();
	store.getIdentifier().toString();

	// Get the resource bundles
    	Hashtable rbTable = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
   	if (rbTable == null) out.println("Contracts resources bundle is null"); // for error tracing

   	String sAccountId = null;
   	String sContractId = null;
   	boolean bContractExists = false;
   	boolean bAccountExists = false;   

   	try
   	{
   	    // A missing property or a failed lookup leaves the flag false, because the exception is
   	    // swallowed.
   	    sContractId = cmdContext.getRequestProperties().getString("contractId");	   
   	    if (sContractId != null && sContractId.length() > 0)
   	    {
   		bContractExists = true;
   	    }
   	}
   	catch (Exception e)
   	{
   	}

	try
	{
	    sAccountId = cmdContext.getRequestProperties().getString("accountId");  
	    if (sAccountId != null && sAccountId.length() > 0) 
		bAccountExists = true;	    
	}
	catch (Exception e)
	{	   
	}	

    out.print( _jspx_html_data[13] );
    out.print( _jspx_html_data[14] );
    out.print( _jspx_html_data[15] );
      out.print("" ); 

    out.print( _jspx_html_data[16] );
      out.print( UIUtil.getCSSFile(jLocale) );

    out.print( _jspx_html_data[17] );
      out.print(rbTable.get("contractShippingAddressDetailPrompt"));
    out.print( _jspx_html_data[18] );

	com.ibm.commerce.tools.contract.beans.AddressListDataBean addressesDB = new com.ibm.commerce.tools.contract.beans.AddressListDataBean();
	AddressDataBean[] existingPersonAddresses = null; 
	int mAddrCnt = 0;
	int mAddrCntLeft = 0;
	int shipToAddrCnt = 0;
	// Counts addresses with a negative id, which get no option in either list.
	int shipToAddrNameCnt = 0;
	String mNickname = null;
	String mAddressId = null;		
	String[] shipToNickNames = null;
	String[] shipToAddressIdStrs = null;
	Long personId = null;

	try
	{
	    
	    // The account bean is keyed by accountId and the language id; any failure from here on
	    // drops to the catch below, which prints the HTML-escaped exception text and may leave
	    // personId null.
	    com.ibm.commerce.tools.contract.beans.AccountDataBean accountDB = new com.ibm.commerce.tools.contract.beans.AccountDataBean(new Long(sAccountId), new Integer(langIdStr)); 
	    DataBeanManager.activate(accountDB, request);
	    personId = new Long(accountDB.getCustomerId());
	    addressesDB.setMemberId(personId);
	    DataBeanManager.activate(addressesDB, request);
	    existingPersonAddresses = addressesDB.getAddressList();
	    if( existingPersonAddresses != null )
	    {
		mAddrCnt = existingPersonAddresses.length;  
	    }
	    
	    if (bContractExists)
	    {
		ShippingTCShipToAddressDataBean sanDB = null; 	

		sanDB = new ShippingTCShipToAddressDataBean(new Long(sContractId), new Integer(langIdStr));
		DataBeanManager.activate(sanDB, request);
		int availableCnt = 0;
		mAddrCntLeft = 0;
		shipToAddrCnt = sanDB.getShippingAddress().size();
		shipToAddressIdStrs = new String[shipToAddrCnt];
		shipToNickNames = new String[shipToAddrCnt];
		boolean duplicate;
		Vector tmpShipToAddress = null; 		

		// Element 0 of each ship-to vector is the address id and element 1 its nickname.
		for(int mm = 0; mm < shipToAddrCnt; mm++)
		{		
		    tmpShipToAddress = sanDB.getShippingAddress(mm);			    
		    shipToAddressIdStrs[mm] = (String)tmpShipToAddress.elementAt(0); 
		    shipToNickNames[mm] = (String)tmpShipToAddress.elementAt(1); 
		}
		// Matching is by nickname, not id: with addresses Home and Office and a contract ship-to
		// Office, Office becomes SelectedAddresses option 0 and Home becomes AvailableAddresses
		// option 0.
		for( int k = 0; k < mAddrCnt; k++ )
		{
		    
		    mNickname = existingPersonAddresses[k].getNickName();
		    mAddressId = existingPersonAddresses[k].getAddressId();		    
		    if(new Long(mAddressId) >= 0)
		    {			
		    	duplicate = false;
			for(int i = 0; i < shipToAddrCnt; i++)			    			    
			    {					
				if(mNickname.equals(shipToNickNames[i]))
				{
				    duplicate = true;
				    break;
				}
			    }
			if(duplicate == true) 
			    {
				    // The nickname is escaped for a JavaScript string literal; the address id is
				    // written as is.
				    out.println("SelectedAddresses.options["+mAddrCntLeft+"] = new Option(\""
					    +UIUtil.toJavaScript(mNickname)+"\",\"" + mAddressId + "\", false, false);"); 
				    mAddrCntLeft++;
			     }	
			else 
			    {
					out.println("AvailableAddresses.options["+availableCnt
						+"] = new Option(\""+UIUtil.toJavaScript(mNickname)+"\",\"" + mAddressId + "\", false, false);"); 
					availableCnt++;
				}
		    }
		    else
		    {
			shipToAddrNameCnt ++;
		    }
		}		
		// Counts every listed address across both lists, e.g. three addresses with one negative id
		// give 2.
		mAddrCntLeft = mAddrCnt-shipToAddrNameCnt;
	    }
	    else
	    {		    
		// With no contract every address with a non-negative id goes to AvailableAddresses.
		for( int k = 0; k < mAddrCnt; k++ )
		{
		    mNickname = existingPersonAddresses[k].getNickName();
		    mAddressId = existingPersonAddresses[k].getAddressId();
		    if(new Long(mAddressId) >= 0)
		    {
			// The option index skips the entries counted so far, so for ids 5, -1, 7 options 0
			// and 1 are written.
			out.println("AvailableAddresses.options["+(k - shipToAddrNameCnt)+"] = new Option(\""+UIUtil.toJavaScript(mNickname)+"\",\"" + mAddressId + "\", false, false);"); 		    
		    }
		    else
		    {
			shipToAddrNameCnt ++;
		    } 
		}
		// No need to modify the left box		
		mAddrCntLeft = mAddrCnt-shipToAddrNameCnt;
	    }
	}
	catch( Exception e )
	{
	    out.println(UIUtil.toHTML(e.toString()));
	}

    out.print( _jspx_html_data[19] );
      // JspWriter prints "null" here when the account lookup failed.
      out.print(personId);
    out.print( _jspx_html_data[20] );
        // A failure here, including a null personId, skips fragments 21 and 22 and the name, and
        // the page carries on with fragment 23.
        try
	  {
	    OrgEntityDataBean orgDB = new OrgEntityDataBean();
	    orgDB.setDataBeanKeyMemberId(personId.toString());
	    orgDB.setCommandContext(cmdContext);
	    orgDB.populate();
	    String displayName = orgDB.getDistinguishedName();

    out.print( _jspx_html_data[21] );
      out.print( UIUtil.toJavaScript(displayName) );
    out.print( _jspx_html_data[22] );
      } catch (Exception e){}
    out.print( _jspx_html_data[23] );

	// Non-null only when a contract was given and its ship-to bean loaded; each id is written with
	// its index j between fragments 24 and 26.
	if (shipToAddressIdStrs != null)
	{
	for( int j = 0; j < shipToAddrCnt; j++ )
	    {
	
    out.print( _jspx_html_data[24] );
      out.print(j);
    out.print( _jspx_html_data[25] );
      out.print(shipToAddressIdStrs[j]);
    out.print( _jspx_html_data[26] );
	    }
	}
            out.print( _jspx_html_data[27] );
      }
      catch( Throwable th )
        {
          // Buffered output is discarded before the error page runs. A non-Exception throwable is
          // passed on wrapped, keeping its message and cause.
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          // Without a page context no error page can run, so the throwable goes to the container
          // wrapped in a ServletException.
          if (pageContext == null) throw new ServletException(th);
          if (th instanceof Exception)
            pageContext.handlePageException((Exception) th);
          else
            pageContext.handlePageException(new Exception(th.getMessage(), th));
        }
        finally
	  {
          if (out != null)
            out.flush();
          // Returns the page context to the factory on every path, including the early return.
          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Makes setBooleanIgnoreException read the init parameter once per class rather than once per
     * request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    private void setBooleanIgnoreException() {
       if ( checkedAttributeIgnoreException == true )
         return;
       checkedAttributeIgnoreException = true;
       ServletConfig cfg = getServletConfig();
       String value = cfg.getInitParameter("jsp.repeatTag.ignoreException");
       // The match ignores case, so "TRUE" or "True" also clear throwException.
       if ( value != null && value.toLowerCase().equals("true") ) {
         throwException = false;
       }
    }
}
