/*
 * Renders the disposition page for one receipt by interleaving fixed text chunks with values drawn
 * from four request-scoped data beans and a locale-specific resource table. The chunk table is
 * loaded once from a serialized class-path resource, and every later request reuses it. Each
 * request reads the command context and activates each bean, keyed by language, store and the
 * receiptId parameter. It turns the results into header fields, two option lists built from
 * parallel id/description vectors, and a paged table of earlier dispositions bounded by the
 * startindex and listsize parameters. Any exception discards buffered output and is passed to the
 * page context's exception handler.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.ordermanagement.beans.DispositionHeaderDataBean;
import com.ibm.commerce.ordermanagement.beans.MerchantReturnReasonsDataBean;
import com.ibm.commerce.ordermanagement.beans.PreviousDispositionsDataBean;
import com.ibm.commerce.ordermanagement.beans.ReturnDispositionDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet whose _jspService writes the page; it relies on HttpJspBase for servlet lifecycle and on
 * _jspx_init having filled _jspx_html_data before the first write.
 */
public class _Disposition_jsp_0 extends HttpJspBase {

    /**
     * Text chunks written in order by _jspService; every index used there, up to 117, must exist
     * in the array read from the resource.
     */
    static char[][]  _jspx_html_data = null;
    final static String  fHeader = "";
    /**
     * Volatile so that a thread seeing true also sees the array assigned in _jspx_init before the
     * flag was set.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Guards setBooleanIgnoreException so the servlet init parameter is read only on the first
     * request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Stays true unless the init parameter jsp.repeatTag.ignoreException equals "true" in any
     * letter case.
     */
    private static boolean throwException = true;

  /**
   * Reads the chunk table as a single serialized char[][] object from a resource beside this
   * class; a missing resource, a read error or a wrong object type all surface as a
   * JasperException.
   */
  public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream is = null;

        try {
            is = getClass().getClassLoader().getResourceAsStream("tools/inventory/_Disposition_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception ex) {
            // The original exception is dropped here, so its cause is not carried into the
            // JasperException.
            throw new JasperException("Unable to open data file");
        } finally {
            try {
                // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream
                // is closed directly only when the wrapper was never built.
                if (in != null) in.close();
                else if (is != null) is.close();
            } catch(IOException ex) {
            }
        }
  }

    /**
     * Request flow: load chunks if needed, open a page context, write the static head, fetch or
     * create the four beans, activate them, then emit header fields, option lists and the paged
     * history table.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;

        // Runs before the try block, so an exception from reading the init parameter reaches the
        // container directly rather than going through handlePageException.
        setBooleanIgnoreException();

        try {
            // The flag is set only after _jspx_init returns, so a failed load is retried on the
            // next request; two concurrent first requests may each run the load.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Arguments are: no error-page URL, no session, an 8192-character buffer and autoflush
            // on.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

      // Chunks 0 to 33 are written before any dynamic value; they sit in the buffer, so the
      // headers set further down can still reach the client.
      out.write(_jspx_html_data[0]);
      out.write(_jspx_html_data[1]);
      out.write(_jspx_html_data[2]);
      out.write(_jspx_html_data[3]);
      out.write(_jspx_html_data[4]);
      out.write(_jspx_html_data[5]);
      out.write(_jspx_html_data[6]);
      out.write(_jspx_html_data[7]);
      out.write(_jspx_html_data[8]);
      out.write(_jspx_html_data[9]);
      out.write(_jspx_html_data[10]);
      out.write(_jspx_html_data[11]);
      out.write(_jspx_html_data[12]);
      out.write(_jspx_html_data[13]);
      out.write(_jspx_html_data[14]);
      out.write(_jspx_html_data[15]);
      out.write(_jspx_html_data[16]);
      out.write(_jspx_html_data[17]);
      out.write(_jspx_html_data[18]);
      out.write(_jspx_html_data[19]);
      out.write(_jspx_html_data[20]);
      out.write(_jspx_html_data[21]);
      out.write(_jspx_html_data[22]);
      out.write(_jspx_html_data[23]);
      out.write(_jspx_html_data[24]);
      out.write(_jspx_html_data[25]);
      out.write(_jspx_html_data[26]);
      out.write(_jspx_html_data[27]);
      out.write(_jspx_html_data[28]);
      out.write(_jspx_html_data[29]);
      out.write(_jspx_html_data[30]);
      out.write(_jspx_html_data[31]);
      out.write(_jspx_html_data[32]);
      out.write(_jspx_html_data[33]);

  response.setContentType("text/html;charset=UTF-8");

      out.write(_jspx_html_data[34]);
      response.setHeader("Pragma","No-cache");
      out.write(_jspx_html_data[35]);
      response.setDateHeader("Expires", 0);
      out.write(_jspx_html_data[36]);
      response.setHeader("Cache-Control","no-cache"); //HTTP 1.1
      out.write(_jspx_html_data[37]);
      out.write(_jspx_html_data[38]);
      out.write(_jspx_html_data[39]);
 com.ibm.commerce.ordermanagement.beans.DispositionHeaderListDataBean dispositionHeader = null;
 boolean dispositionHeaderCreated = false;

      // Locking on the request makes the lookup-then-create-then-store sequence atomic among code
      // that also locks the request, so only one bean instance ends up under the attribute name.
      synchronized (request) {
        dispositionHeader = (com.ibm.commerce.ordermanagement.beans.DispositionHeaderListDataBean)pageContext.getAttribute("dispositionHeader", PageContext.REQUEST_SCOPE);
        // A bean already placed in request scope, for example by a forwarding command, is reused
        // as is; only a missing one is instantiated.
        if (dispositionHeader == null){
          dispositionHeaderCreated = true;
          try {
            dispositionHeader = (com.ibm.commerce.ordermanagement.beans.DispositionHeaderListDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.ordermanagement.beans.DispositionHeaderListDataBean");
          } catch (Exception ex) {
            throw new ServletException(" Cannot create bean of class "+"com.ibm.commerce.ordermanagement.beans.DispositionHeaderListDataBean");
          }
          // Storing the new bean in request scope lets later code in the same request find this
          // instance instead of creating another.
          pageContext.setAttribute("dispositionHeader", dispositionHeader, PageContext.REQUEST_SCOPE);

        }
      }
      // Chunk 40 is written only when this request created the bean; otherwise execution moves
      // straight to chunk 41.
      if (dispositionHeaderCreated) {
      out.write(_jspx_html_data[40]);
      }
      out.write(_jspx_html_data[41]);
 com.ibm.commerce.ordermanagement.beans.MerchantReturnReasonsListDataBean merchantReason = null;
 boolean merchantReasonCreated = false;

      // Same fetch-or-create pattern as above, for the bean that yields the merchant return
      // reasons.
      synchronized (request) {
        merchantReason = (com.ibm.commerce.ordermanagement.beans.MerchantReturnReasonsListDataBean)pageContext.getAttribute("merchantReason", PageContext.REQUEST_SCOPE);
        if (merchantReason == null){
          merchantReasonCreated = true;
          try {
            merchantReason = (com.ibm.commerce.ordermanagement.beans.MerchantReturnReasonsListDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.ordermanagement.beans.MerchantReturnReasonsListDataBean");
          } catch (Exception ex) {
            throw new ServletException(" Cannot create bean of class "+"com.ibm.commerce.ordermanagement.beans.MerchantReturnReasonsListDataBean");
          }
          pageContext.setAttribute("merchantReason", merchantReason, PageContext.REQUEST_SCOPE);

        }
      }
      if (merchantReasonCreated) {
      out.write(_jspx_html_data[42]);
      }
      out.write(_jspx_html_data[43]);
 com.ibm.commerce.ordermanagement.beans.ReturnDispositionListDataBean dispositionReason = null;
 boolean dispositionReasonCreated = false;

      // Same fetch-or-create pattern, for the bean that yields the return disposition codes.
      synchronized (request) {
        dispositionReason = (com.ibm.commerce.ordermanagement.beans.ReturnDispositionListDataBean)pageContext.getAttribute("dispositionReason", PageContext.REQUEST_SCOPE);
        if (dispositionReason == null){
          dispositionReasonCreated = true;
          try {
            dispositionReason = (com.ibm.commerce.ordermanagement.beans.ReturnDispositionListDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.ordermanagement.beans.ReturnDispositionListDataBean");
          } catch (Exception ex) {
            throw new ServletException(" Cannot create bean of class "+"com.ibm.commerce.ordermanagement.beans.ReturnDispositionListDataBean");
          }
          pageContext.setAttribute("dispositionReason", dispositionReason, PageContext.REQUEST_SCOPE);

        }
      }
      if (dispositionReasonCreated) {
      out.write(_jspx_html_data[44]);
      }
      out.write(_jspx_html_data[45]);
 com.ibm.commerce.ordermanagement.beans.PreviousDispositionsListDataBean dispositionList = null;
 boolean dispositionListCreated = false;

      // Same fetch-or-create pattern, for the bean that yields the earlier dispositions of the
      // receipt.
      synchronized (request) {
        dispositionList = (com.ibm.commerce.ordermanagement.beans.PreviousDispositionsListDataBean)pageContext.getAttribute("dispositionList", PageContext.REQUEST_SCOPE);
        if (dispositionList == null){
          dispositionListCreated = true;
          try {
            dispositionList = (com.ibm.commerce.ordermanagement.beans.PreviousDispositionsListDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.ordermanagement.beans.PreviousDispositionsListDataBean");
          } catch (Exception ex) {
            throw new ServletException(" Cannot create bean of class "+"com.ibm.commerce.ordermanagement.beans.PreviousDispositionsListDataBean");
          }
          pageContext.setAttribute("dispositionList", dispositionList, PageContext.REQUEST_SCOPE);

        }
      }
      if (dispositionListCreated) {
      out.write(_jspx_html_data[46]);
      }
      out.write(_jspx_html_data[47]);

	String start 	    = null;	/* the data bean list starting index	*/
	String list  	    = null;	/* the data bean list size		*/
	int size  	    = 0;	/* size of the list to be returned	*/

// command context information
        CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");

        cmdContext.getUserId();
        Locale   jLocale  = cmdContext.getLocale();

        // The store group id is taken from the store object, whereas storeId comes from the
        // context itself; the beans below take both as separate keys.
        String storeEntId = cmdContext.getStore().getStoreGroupId();
        String strLangId  = cmdContext.getLanguageId().toString();
        String storeId    = cmdContext.getStoreId().toString();

// local variables
	String receiptId      = request.getParameter("receiptId");
	String rma      = request.getParameter("rmaId");
	String dateReceived   = null;
	String nondispositionQty = null;
	String partNumber     = null;
	String reasonDescription  = null;
	String shortDescription   = null;
	String totalQuantity     = null;

// store the private resource bundle
	Hashtable rbTable	=	(Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", jLocale);

// setup the beans we need

	/**
	 *	Populating dispositionHeader bean
	 */
	dispositionHeader.setDataBeanKeyLanguageId1(strLangId);
	// The receipt id comes straight from the request parameter and may be null if the parameter is
	// absent.
	dispositionHeader.setDataBeanKeyReceiptId(receiptId);
	// Activation fills the bean from the keys set above; getDispositionHeaderList afterwards
	// returns the rows found.
	DataBeanManager.activate(dispositionHeader, request);

	DispositionHeaderDataBean[] dispositionHeaderList = dispositionHeader.getDispositionHeaderList();

	int dispositionHeaderCount = 0;
	if (dispositionHeaderList != null) {
		dispositionHeaderCount = dispositionHeaderList.length;
	}

	String commonColumnTitle = null;
	// Only the first header row is read; any further rows are ignored, and with no rows every
	// header field stays null.
	if ( dispositionHeaderList != null && dispositionHeaderCount > 0 ) {
		DispositionHeaderDataBean headerDataBeanRow = dispositionHeaderList[0];
		String commonRawData = headerDataBeanRow.getDataBeanKeyDateReceived();
		if (commonRawData == null) {
			commonColumnTitle = "";
		} else {
			// Timestamp.valueOf accepts only the JDBC escape form yyyy-mm-dd hh:mm:ss with
			// optional fractional seconds; any other text throws IllegalArgumentException, which
			// ends the page through the catch block.
			Timestamp tsFormat	= Timestamp.valueOf(commonRawData);

			commonColumnTitle	=  TimestampHelper.getDateFromTimestamp(tsFormat, jLocale);
		}

		if (commonColumnTitle == null) {
			commonColumnTitle = "";
		}
	dateReceived = commonColumnTitle;
	// commonRawData is reused for each header column in turn, and each null is turned into an
	// empty string before it is copied to its field.
	commonRawData = headerDataBeanRow.getDataBeanKeyNonDispositionQuantity();
	if (commonRawData == null) {
		commonRawData = "";
	}
	nondispositionQty = commonRawData;
	commonRawData = headerDataBeanRow.getDataBeanKeyPartNumber();
	if (commonRawData == null) {
		commonRawData = "";
	}
	partNumber = commonRawData;
	commonRawData = headerDataBeanRow.getDataBeanKeyReasonDescription();
	if (commonRawData == null) {
		commonRawData = "";
	}
	reasonDescription= commonRawData;
	commonRawData = headerDataBeanRow.getDataBeanKeyShortDescription();
	if (commonRawData == null) {
		commonRawData = "";
	}
	shortDescription = commonRawData;
	commonRawData = headerDataBeanRow.getDataBeanKeyTotalQuantity();
	if (commonRawData == null) {
		commonRawData = "";
	}
	totalQuantity = commonRawData;
	}
	/*
	*	Populating merchantReason bean
	*/
	merchantReason.setDataBeanKeyStoreentId(storeId);
	merchantReason.setDataBeanKeyLanguageId(strLangId);
	merchantReason.setDataBeanKeyStoreGroupId(storeEntId);
	// Activated with the store id, language id and store group id set just above.
	DataBeanManager.activate(merchantReason, request);

	MerchantReturnReasonsDataBean[] merchantReasonsList = merchantReason.getMerchantReturnReasonsList();

	int merchantReasonsCount = 0;
	if (merchantReasonsList != null) {
		merchantReasonsCount = merchantReasonsList.length;
	}

	// The two vectors stay index-aligned: the element at k in merchantIdVector is the id whose
	// description is at k in merchantValueVector, because both get one element per row in the same
	// pass.
	Vector merchantIdVector = new Vector();
	Vector merchantValueVector = new Vector();
	MerchantReturnReasonsDataBean merchantDataBeanRow = null;
	String merchantRowId = null;
	for (int i = 0; i < merchantReasonsCount; i++) {
		merchantDataBeanRow = merchantReasonsList[i];
		String merchantRowTitle      = merchantDataBeanRow.getDataBeanKeyReasonDescription();
		if (merchantRowTitle == null) {
			merchantRowTitle = "";
		}

		// A row with a null id still adds an entry, holding an empty string, so alignment with the
		// description vector is never broken.
		merchantRowId = merchantDataBeanRow.getDataBeanKeyReasonId();
		if (merchantRowId == null) {
			merchantRowId = "";
		}
		merchantIdVector.addElement(merchantRowId);
		merchantValueVector.addElement(merchantRowTitle);
	}

	/*
	*	Populating dispositionReason bean
	*/
	dispositionReason.setDataBeanKeyLanguageId(strLangId);
	// Two store keys are passed here: the store id and the store group id taken from the store
	// object.
	dispositionReason.setDataBeanKeyStoreentId1(storeId);
	dispositionReason.setDataBeanKeyStoreentId2(storeEntId);
	DataBeanManager.activate(dispositionReason, request);

	ReturnDispositionDataBean[] returnDispositionList = dispositionReason.getReturnDispositionList();

	int returnDispositionCount = 0;
	if (returnDispositionList != null) {
		returnDispositionCount = returnDispositionList.length;
	}

	// Parallel id and description vectors for disposition codes, filled in lockstep exactly like
	// the merchant reason vectors.
	Vector dispositionIdVector = new Vector();
	Vector dispositionValueVector = new Vector();
	ReturnDispositionDataBean dispositionDataBeanRow = null;
	String dispositionRowId = null;
	for (int i = 0; i < returnDispositionCount; i++) {
		dispositionDataBeanRow = returnDispositionList[i];
		String dispositionRowTitle      = dispositionDataBeanRow.getDataBeanKeyDescription();
		if (dispositionRowTitle == null) {
			dispositionRowTitle = "";
		}

		dispositionRowId = dispositionDataBeanRow.getDataBeanKeyDispositionCodeId();
		if (dispositionRowId == null) {
			dispositionRowId = "";
		}
		dispositionIdVector.addElement(dispositionRowId);
		dispositionValueVector.addElement(dispositionRowTitle);
	}

	/*
	*	Populating dispositionList bean
	*/
	dispositionList.setDataBeanKeyLanguageId1(strLangId);
	dispositionList.setDataBeanKeyLanguageId2(strLangId);
	dispositionList.setDataBeanKeyReceiptId(receiptId);
	DataBeanManager.activate(dispositionList, request);

	// Full list of earlier dispositions; the paging below picks only a slice of it to display.
	PreviousDispositionsDataBean[] dispositionsList = dispositionList.getPreviousDispositionsList();

	int dispositionsCount = 0;
	if (dispositionsList != null) {
		dispositionsCount = dispositionsList.length;
	}

       out.write(_jspx_html_data[48]);
       // fHeader is a fixed constant printed between the first two chunks of this section.
       out.print(fHeader);
      out.write(_jspx_html_data[49]);
       out.print(UIUtil.getCSSFile(jLocale));
      out.write(_jspx_html_data[50]);
       out.print(UIUtil.toHTML((String) rbTable.get("Disposition"))); 
      out.write(_jspx_html_data[51]);
       out.print(nondispositionQty );
      out.write(_jspx_html_data[52]);
       out.print(UIUtil.toJavaScript((String) rbTable.get("invalidQuantity"))); 
      out.write(_jspx_html_data[53]);
       out.print(UIUtil.toJavaScript((String) rbTable.get("invalidQuantity"))); 
      out.write(_jspx_html_data[54]);
       out.print(UIUtil.toJavaScript((String) rbTable.get("invalidQuantity"))); 
      out.write(_jspx_html_data[55]);
       out.print(UIUtil.toJavaScript((String) rbTable.get("invalidDate"))); 
      out.write(_jspx_html_data[56]);
       out.print(UIUtil.toJavaScript((String) rbTable.get("commentExceedMaxLength"))); 
      out.write(_jspx_html_data[57]);
       out.print(strLangId); 
      out.write(_jspx_html_data[58]);
       out.print(storeId); 
      out.write(_jspx_html_data[59]);
       // When receiptId is null, JspWriter.print writes the four letters null into the page;
       // otherwise the value is passed through UIUtil.toJavaScript first.
       out.print(receiptId == null ? null : UIUtil.toJavaScript(receiptId)); 
      out.write(_jspx_html_data[60]);
       out.print(rma == null ? null : UIUtil.toJavaScript(rma)); 
      out.write(_jspx_html_data[61]);

    // Both paging parameters are required numbers: if one is missing or not numeric, parseInt
    // throws NumberFormatException, and a listsize of zero makes the division below throw
    // ArithmeticException; either way the catch block takes over.
    start = request.getParameter("startindex");
    int    startIndex = Integer.parseInt( start );
    list = request.getParameter("listsize");
    size = Integer.parseInt(list);
    // Exclusive end of the slice to show; for example, startindex 10 and listsize 20 give iLast
    // 30.
    int    iLast = startIndex + size;
    // Row color switch
    int i = 1;
    // number of pages
    int page = dispositionsCount/size;

      out.write(_jspx_html_data[62]);
      out.print(shortDescription == null ? null : UIUtil.toHTML(shortDescription));
      out.write(_jspx_html_data[63]);
      out.print(partNumber == null ? null : UIUtil.toHTML(partNumber));
      out.write(_jspx_html_data[64]);
      out.print(UIUtil.toHTML((String) rbTable.get("DCustomerRC"))); 
      out.write(_jspx_html_data[65]);
      out.print(reasonDescription == null ? null : UIUtil.toHTML(reasonDescription));
      out.write(_jspx_html_data[66]);
      out.print(UIUtil.toHTML((String) rbTable.get("DReceivedDate"))); 
      out.write(_jspx_html_data[67]);
      out.print( dateReceived ); 
      out.write(_jspx_html_data[68]);
      out.print(UIUtil.toHTML((String) rbTable.get("DReceivedQuantity"))); 
      out.write(_jspx_html_data[69]);
      out.print( totalQuantity );
      out.write(_jspx_html_data[70]);
      out.print(UIUtil.toHTML((String) rbTable.get("DQuantityTo"))); 
      out.write(_jspx_html_data[71]);
      out.print( nondispositionQty );
      out.write(_jspx_html_data[72]);
      out.print(UIUtil.toHTML((String) rbTable.get("DNewDisposition")));
      out.write(_jspx_html_data[73]);
      out.print(UIUtil.toHTML((String) rbTable.get("DDispositionDate"))); 
      out.write(_jspx_html_data[74]);
      out.print(UIUtil.toHTML((String) rbTable.get("year")));
      out.write(_jspx_html_data[75]);
      out.print(UIUtil.toHTML((String) rbTable.get("month")));
      out.write(_jspx_html_data[76]);
      out.print(UIUtil.toHTML((String) rbTable.get("day"))); 
      out.write(_jspx_html_data[77]);
      out.print(UIUtil.toHTML((String) rbTable.get("DQuantity"))); 
      out.write(_jspx_html_data[78]);
      out.print(UIUtil.toHTML((String) rbTable.get("DMerchantRR"))); 
      out.write(_jspx_html_data[79]);
      out.print(UIUtil.toHTML((String) rbTable.get("DDispositionR")));
      out.write(_jspx_html_data[80]);

					// Chunk 83 is written for the first option only; each later option skips it
					// because isFirst is cleared at the end of every pass.
					boolean	isFirst = true;
					for(int k  = 0; k<merchantIdVector.size(); k++) {
					String thisID = (String)merchantIdVector.elementAt(k);
					String thisValue =(String)merchantValueVector.elementAt(k);

      out.write(_jspx_html_data[81]);
      // The id is printed without conversion, whereas the description below goes through
      // UIUtil.toHTML.
      out.print( thisID );
      out.write(_jspx_html_data[82]);
					  if (isFirst) {
      out.write(_jspx_html_data[83]);
					  }
      out.write(_jspx_html_data[84]);
      out.print(thisValue == null ? null : UIUtil.toHTML(thisValue));
      out.write(_jspx_html_data[85]);
					isFirst = false;
					}
      out.write(_jspx_html_data[86]);

					// Reset so the first disposition option also gets chunk 89, mirroring the
					// merchant reason loop.
					isFirst = true;
					for(int k  = 0; k<dispositionIdVector.size(); k++) {
					String thisID = (String)dispositionIdVector.elementAt(k);
					String thisValue =(String)dispositionValueVector.elementAt(k);

      out.write(_jspx_html_data[87]);
      out.print( thisID );
      out.write(_jspx_html_data[88]);
					  if (isFirst) {
      out.write(_jspx_html_data[89]);
					  }
      out.write(_jspx_html_data[90]);
      out.print(thisValue == null ? null : UIUtil.toHTML(thisValue));
      out.write(_jspx_html_data[91]);
					isFirst = false;
					}
      out.write(_jspx_html_data[92]);
      out.print(UIUtil.toHTML((String) rbTable.get("DComments")));
      out.write(_jspx_html_data[93]);
      out.print(UIUtil.toHTML((String) rbTable.get("DPreviousDisposition"))); 
      out.write(_jspx_html_data[94]);
      out.print(comm.startDlistTable((String) rbTable.get("Disposition")));
      out.write(_jspx_html_data[95]);
      out.print(comm.startDlistRowHeading());
      out.write(_jspx_html_data[96]);
 // write column headings 
      out.write(_jspx_html_data[97]);
      out.print(comm.addDlistColumnHeading((String) rbTable.get("DLDate"), null, false)); 
      out.write(_jspx_html_data[98]);
      out.print(comm.addDlistColumnHeading((String) rbTable.get("DLQuantity"), null, false));
      out.write(_jspx_html_data[99]);
      out.print(comm.addDlistColumnHeading((String) rbTable.get("DLDisposition"), null, false)); 
      out.write(_jspx_html_data[100]);
      out.print(comm.addDlistColumnHeading((String) rbTable.get("DLMerchantRR"), null, false)); 
      out.write(_jspx_html_data[101]);
      out.print(comm.addDlistColumnHeading((String) rbTable.get("DLComments"), null, false)); 
      out.write(_jspx_html_data[102]);
      out.print(comm.endDlistRow());
      out.write(_jspx_html_data[103]);
 
      // Clamps the slice to the list length; with 25 dispositions, startindex 10 and listsize 20,
      // iLast drops from 30 to 25 and rows 10 to 24 are shown.
      if ( iLast > dispositionsCount ) {
		iLast = dispositionsCount;
       }
	// Starts at the same index as startIndex; when start is at or past iLast, no rows are written
	// and only the empty table frame appears.
	for (int row = Integer.parseInt( start ); row < iLast; row++  ) {

	PreviousDispositionsDataBean dispositionsDataBeanRow = null;

	dispositionsDataBeanRow = dispositionsList[row];

// get or set the disposition date
	String commonRawData    = dispositionsDataBeanRow.getDataBeanKeyDispositionDate();

	if (commonRawData == null) {
		commonColumnTitle = "";
	} else {
		// The same JDBC timestamp format rule as for the header date applies to each disposition
		// date.
		Timestamp tsFormat	= Timestamp.valueOf(commonRawData);
		commonColumnTitle	= TimestampHelper.getDateFromTimestamp(tsFormat, jLocale);
	}
// get or set the comments 
	String commonRawData2  = UIUtil.toHTML(dispositionsDataBeanRow.getDataBeanKeyComments());
	if (commonRawData2 == null) {
		commonRawData2 = "";
	}
	String commonRawData3 = UIUtil.toHTML(dispositionsDataBeanRow.getDataBeanKeyDispositionDescription());
	if (commonRawData3 == null) {
		commonRawData3 = "";
	}
	String commonRawData4 = dispositionsDataBeanRow.getDataBeanKeyQuantity();
	if (commonRawData4 == null) {
		commonRawData4 = "";
	}
	String commonRawData5 = UIUtil.toHTML(dispositionsDataBeanRow.getDataBeanKeyReasonDescription());
	if(commonRawData5 == null){
		commonRawData5 = "";
	}

      out.write(_jspx_html_data[104]);
      // startDlistRow gets the alternating 1 or 2 value, and the five cells follow in the same
      // order as the column headings written above.
      out.print(comm.startDlistRow( i ) );
      out.write(_jspx_html_data[105]);
      out.print(comm.addDlistColumn(commonColumnTitle, "none"));
      out.write(_jspx_html_data[106]);
      out.print(comm.addDlistColumn(commonRawData4,  "none"));
      out.write(_jspx_html_data[107]);
      out.print(comm.addDlistColumn(commonRawData3,  "none"));
      out.write(_jspx_html_data[108]);
      out.print(comm.addDlistColumn(commonRawData5,  "none"));
      out.write(_jspx_html_data[109]);
      out.print(comm.addDlistColumn(commonRawData2,  "none"));
      out.write(_jspx_html_data[110]);
      out.print(comm.endDlistRow());
      out.write(_jspx_html_data[111]);
	      //switch the row color
		if ( i == 1 ) {
			i=2;
		} else {
			i=1;
		}
      out.write(_jspx_html_data[112]);
}
      out.write(_jspx_html_data[113]);
      out.print(comm.endDlistTable());
      out.write(_jspx_html_data[114]);
// When the receipt has no earlier dispositions, the DNoRows message is written after the empty
// table.
if (dispositionsCount == 0) {
      out.write(_jspx_html_data[115]);
      out.print(UIUtil.toHTML((String) rbTable.get("DNoRows"))); 
      out.write(_jspx_html_data[116]);
}
      out.write(_jspx_html_data[117]);

        }
        catch( Exception ex ) {
            // Drops buffered output so the error handling does not follow a half-written page;
            // with a zero-size buffer there is nothing to clear.
            if ( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            // Without a page context there is no page exception handler, so the exception is
            // wrapped and thrown to the container.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException( ex );
            return;
        }
        catch( Throwable ex2 ) {
            if ( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(ex2);
            // Throwables that are not Exceptions, such as Errors, are wrapped in an Exception that
            // keeps the message and cause, since that is what this handlePageException call is
            // given.
            pageContext.handlePageException( new Exception( ex2.getMessage(), ex2 ) );
            return;
        }
        finally {
            // Flushes whatever remains and then releases the page context on every path, including
            // after handlePageException.
            if ( out != null  )
                out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads jsp.repeatTag.ignoreException from the servlet configuration once; any value other
     * than "true", in any letter case, leaves throwException true.
     */
    private void setBooleanIgnoreException()
    {
        if ( checkedAttributeIgnoreException )
            return;

        // The guard is set before the parameter is read, so even if the read fails it is not tried
        // again.
        checkedAttributeIgnoreException = true;

        String ignoreException = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );

        if ( ignoreException != null &&
             ignoreException.toLowerCase().equals("true") )
            throwException = false;
    }

}
