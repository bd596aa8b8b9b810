/*
 * Builds a contract pricing page by writing numbered chunks of stored template text, interleaved
 * with values read from the request, the store, the contract and catalog policies. On the first
 * request, _jspx_init loads the chunks into a static array that every later request shares. Each
 * request then reads the CommandContext, resolves the store, and writes the store's standard price
 * list policy and the ProductSet policies. When a contractId is present, it also writes the
 * contract's existing master catalog and selective adjustments, including the entries and groups
 * of custom product sets. It ends with the heading row of a list table.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.contract.objects.BusinessPolicyAccessBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.contract.beans.CategoryPricingTCDataBean;
import com.ibm.commerce.tools.contract.beans.CustomProductSetDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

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

/**
 * Servlet page class whose only request entry point is _jspService; the template chunks and the
 * init flags are static, so they are shared by every instance of the class.
 */
public class _ContractPricingCategoryList_jsp_0 extends HttpJspBase {

  /**
   * Chunks are written in index order from 0 to 108, each between two dynamic values; the array
   * stays null until _jspx_init assigns it.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Printed as-is between chunks 33 and 34.
   */
  static final String fHeader = "";

  /**
   * Runs in this order: read the ignore-exception setting, load the chunks if needed, obtain the
   * page context, then write output; the handlers below route any failure to the page context.
   */
  public void _jspService (HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    setBooleanIgnoreException();

    try {
      // Check-then-set on a volatile flag, so each later request skips the reload once the flag is
      // set.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Page context with no session (false), an 8192-char buffer and autoflush on, which is why
      // the session variable stays null.
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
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

	// Replaces the Cp1252 content type set above; this only reaches the client while nothing has
	// been flushed yet, since the first 24 chunks are still buffered.
	response.setContentType("text/html;charset=UTF-8");

      out.write(_jspx_html_data[24]);

	response.setHeader("Pragma", "No-cache");

      out.write(_jspx_html_data[25]);

	// An Expires date of 0 is the epoch, so the page counts as already expired.
	response.setDateHeader("Expires", 0);

      out.write(_jspx_html_data[26]);

	response.setHeader("Cache-Control", "no-cache");

      out.write(_jspx_html_data[27]);
      out.write(_jspx_html_data[28]);
      out.write(_jspx_html_data[29]);
      out.write(_jspx_html_data[30]);
      out.write(_jspx_html_data[31]);

  // Without a CommandContext on the request, the page prints a message after the chunks already
  // written and returns; the finally block still flushes and releases the page context.
  CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

  if (commandContext == null) {

out.println("CommandContext is null");
return;

  }

	// Kept as a string and turned back into an Integer wherever descriptions or the category
	// pricing bean need a language.
	String languageId = commandContext.getLanguageId().toString();
	Integer storeId = commandContext.getStoreId();
	Locale locale = commandContext.getLocale();
	Long userId = commandContext.getUserId();
        StoreEntityDataBean sDB;
        sDB = new StoreEntityDataBean();
        sDB.setDataBeanKeyStoreEntityId(storeId.toString());
				// Activating the store entity bean by store id fills in its member id and
				// identifier before they are read below.
				DataBeanManager.activate(sDB, request);

        String memberId = sDB.getMemberId().toString();
        String storeIdentifier = sDB.getIdentifier().toString();

  // Load the resource bundle
  Hashtable contractsRB = (Hashtable)ResourceDirectory.lookup("contract.contractRB", locale);

  // A missing bundle only prints a notice; rendering goes on.
  if(contractsRB == null)
	{
	  out.println("Contracts resources bundle is null");
	}

	//
	// Check to see if this is an existing contract
	//
	String contractId = null;

	boolean bEdit = false;
	int pos;

	// Is there 'contractId' request parameter
	try {
	  // Any exception while reading the property leaves contractId null and bEdit false. A
	  // non-empty contractId switches the page into edit mode, which writes the contract's
	  // existing adjustments further down.
	  contractId = commandContext.getRequestProperties().getString("contractId");
  if(contractId != null && contractId.length() > 0)
  {
	  bEdit = true;
  }
	}
	catch (Exception e)
	{
	}


    // Is there 'accountId' request parameter
    boolean bAccount = false;

    try {
        // Same pattern as contractId: bAccount becomes true only for a non-empty accountId, and
        // read errors are swallowed.
        String accountId = commandContext.getRequestProperties().getString("accountId");
        if(accountId != null && accountId.length() > 0)
        {
            bAccount = true;
        }
    }
    catch (Exception e)
    {
    }

      out.write(_jspx_html_data[32]);
      out.write(_jspx_html_data[33]);
      out.print( fHeader );
      out.write(_jspx_html_data[34]);
      // Stylesheet chosen for the locale. The title below is escaped for HTML, and the "not empty"
      // message is escaped for JavaScript in both places it is printed.
      out.print(UIUtil.getCSSFile((locale)));
      out.write(_jspx_html_data[35]);
      out.print(UIUtil.toHTML((String)contractsRB.get("contractPriceListTitle")));
      out.write(_jspx_html_data[36]);
      out.print(UIUtil.toJavaScript((String)contractsRB.get("contractPriceListNotEmpty")));
      out.write(_jspx_html_data[37]);
      out.print(UIUtil.toJavaScript((String)contractsRB.get("contractPriceListNotEmpty")));
      out.write(_jspx_html_data[38]);

try
{
    // Searches by store entity id first and falls back to searching by store id; only the first
    // policy found is written.
    Enumeration enStdPL = (new BusinessPolicyAccessBean()).findStandardPriceListPolicyByStoreEntityId(storeId);

  if( enStdPL.hasMoreElements() == false )
  {
    enStdPL = (new BusinessPolicyAccessBean()).findStandardPriceListPolicyByStore(storeId);
  }

	if(enStdPL.hasMoreElements() == true)
	{
		// generate the standard price list policy of the store
		BusinessPolicyAccessBean ec = (BusinessPolicyAccessBean) enStdPL.nextElement();

                // The policy bean is activated from the EJB policy id, and its store member id
                // then drives activation of the member bean whose type, DN and group fields are
                // written.
                PolicyDataBean p = new PolicyDataBean();
                p.setId(ec.getPolicyIdInEJBType());
                DataBeanManager.activate(p, request);

                MemberDataBean mem = new MemberDataBean();
                mem.setId(p.getStoreMemberId());
                DataBeanManager.activate(mem, request);

        out.write(_jspx_html_data[39]);
        out.print( UIUtil.toJavaScript(p.getShortDescription()) );
        out.write(_jspx_html_data[40]);
        out.print( UIUtil.toJavaScript(p.getPolicyName()) );
        out.write(_jspx_html_data[41]);
        out.print( p.getId() );
        out.write(_jspx_html_data[42]);
        out.print( UIUtil.toJavaScript(p.getStoreIdentity()) );
        out.write(_jspx_html_data[43]);
        out.print( mem.getMemberType() );
        out.write(_jspx_html_data[44]);
        out.print( UIUtil.toJavaScript(mem.getMemberDN())  );
        out.write(_jspx_html_data[45]);
        out.print( UIUtil.toJavaScript(mem.getMemberGroupName()) );
        out.write(_jspx_html_data[46]);
        out.print( mem.getMemberGroupOwnerMemberType() );
        out.write(_jspx_html_data[47]);
        out.print( UIUtil.toJavaScript(mem.getMemberGroupOwnerMemberDN()) );
        out.write(_jspx_html_data[48]);

  }
}
catch(Exception e)
{
	// A failure is logged to standard output and the page continues with chunk 49, so the standard
	// policy block may be only partly written.
	System.out.println(e);
}

      out.write(_jspx_html_data[49]);


try
{
	// Lists every policy of type ProductSet; each one that passes the two filters below is written
	// using the same field order as the standard policy above.
	PolicyListDataBean pldb = new PolicyListDataBean();
	String policyType = "ProductSet";
  PolicyDataBean p = null;

	pldb.setPolicyType(policyType);
	DataBeanManager.activate(pldb, request);
	PolicyDataBean[] pol = pldb.getPolicyList();
	for(int i = 0 ; i  < pol.length ; i++)
	{
		p = pol[i];
		// Skips the policy named Custom whose store identity is "-1", and writes any other Custom
		// policy.
		if(p.getPolicyName().equals("Custom") && p.getStoreIdentity().equals("-1"))
		{
			continue;
		}

		// Skip policies with no properties.
		if( p.getProperties() == null ){
		  // Policies without properties are skipped before any member lookup or output is done for
		  // them.
		  continue;
	  }

    MemberDataBean mem = new MemberDataBean();
    mem.setId(p.getStoreMemberId());
    DataBeanManager.activate(mem, request);

        out.write(_jspx_html_data[50]);
        out.print( UIUtil.toJavaScript(p.getShortDescription()) );
        out.write(_jspx_html_data[51]);
        out.print( UIUtil.toJavaScript(p.getPolicyName()) );
        out.write(_jspx_html_data[52]);
        out.print( p.getId() );
        out.write(_jspx_html_data[53]);
        out.print( UIUtil.toJavaScript(p.getStoreIdentity()) );
        out.write(_jspx_html_data[54]);
        out.print( mem.getMemberType() );
        out.write(_jspx_html_data[55]);
        out.print( UIUtil.toJavaScript(mem.getMemberDN())  );
        out.write(_jspx_html_data[56]);
        out.print( UIUtil.toJavaScript(mem.getMemberGroupName()) );
        out.write(_jspx_html_data[57]);
        out.print( mem.getMemberGroupOwnerMemberType() );
        out.write(_jspx_html_data[58]);
        out.print( UIUtil.toJavaScript(mem.getMemberGroupOwnerMemberDN()) );
        out.write(_jspx_html_data[59]);

	}

}
catch(Exception e)
{
	System.out.println(e);
}

      out.write(_jspx_html_data[60]);
      // Writes the literal true or false into the template.
      out.print( bEdit );
      out.write(_jspx_html_data[61]);

if(bEdit)
{
	// contractId is non-empty here. A non-numeric value makes new Long throw, and the outer
	// handler then passes the exception to the page context.
	CategoryPricingTCDataBean cpTCDB = new CategoryPricingTCDataBean(new Long(contractId), new Integer(languageId));
  DataBeanManager.activate(cpTCDB, request);

  Vector adjustment = null;

  // go through the master catalog adjustments in the contract
	for(int i = 0 ; i < cpTCDB.getMasterCatalogAdjustments().size() ; i++)
	{
		// Each adjustment is a Vector whose elements 1 and 2 are written for master catalog
		// adjustments.
		adjustment =  cpTCDB.getMasterCatalogAdjustment(i);

        out.write(_jspx_html_data[62]);
        out.print( adjustment.elementAt(1) );
        out.write(_jspx_html_data[63]);
        out.print( adjustment.elementAt(2) );
        out.write(_jspx_html_data[64]);

	}

  // go through the selective adjustments in the contract
	for(int i = 0 ; i < cpTCDB.getSelectiveAdjustments().size() ; i++)
	{
    adjustment = cpTCDB.getSelectiveAdjustment(i);
		// Element 0 names the adjustment kind. Only "standardPriceTC" and "customPriceTC" produce
		// output; any other kind is passed over without writing anything.
		String pricing = (String)adjustment.elementAt(0);

    // handle standard adjustments
    if (pricing.equals("standardPriceTC") )
    {
			// Standard adjustments carry their product set policy at element 5. Elements 1 and 2
			// are written, followed by the policy id and short description.
			PolicyDataBean p = (PolicyDataBean)adjustment.elementAt(5);

        out.write(_jspx_html_data[65]);
        out.print( adjustment.elementAt(1) );
        out.write(_jspx_html_data[66]);
        out.print( adjustment.elementAt(2) );
        out.write(_jspx_html_data[67]);
        out.print( p.getId() );
        out.write(_jspx_html_data[68]);
        out.print( UIUtil.toJavaScript(p.getShortDescription()) );
        out.write(_jspx_html_data[69]);

    }

    // handle custom adjustments
    else if (pricing.equals("customPriceTC") )
    {
			// Custom adjustments carry their product set at element 4 and write elements 1, 3 and
			// 2 in that order.
			CustomProductSetDataBean cps = (CustomProductSetDataBean)adjustment.elementAt(4);

        out.write(_jspx_html_data[70]);
        out.print( adjustment.elementAt(1) );
        out.write(_jspx_html_data[71]);
        out.print( adjustment.elementAt(3) );
        out.write(_jspx_html_data[72]);
        out.print( adjustment.elementAt(2) );
        out.write(_jspx_html_data[73]);


      // initialize custom ProductSet select lists
      CatalogEntryAccessBean catalogEntry = null;
      CatalogGroupAccessBean catalogGroup = null;
      // Shared by the entry loop and the group loop; each loop resets it to 0.
      int i2;

      //
      // Display the catalog entries of the custom product set
      //
      for(i2 = 0; i2 < cps.getCatalogEntries().size(); i2++)
      {
        // A try block for each entry means a failing entry is logged and skipped, while the
        // remaining entries are still written.
        try
        {
          catalogEntry = cps.getCatalogEntry(i2);

          String objId        = catalogEntry.getCatalogEntryReferenceNumber();
          String ownerId      = catalogEntry.getMemberId();
          String identifier   = catalogEntry.getPartNumber();
          String displayText  = identifier;

          try
          {
            // Override identifier with the short description of this entry
            displayText         = catalogEntry.getDescription(new Integer(languageId)).getShortDescription() + " (" + identifier + ")";
          }
          catch (Exception e)
          {
            System.out.println(e);
          }

          MemberDataBean mem = new MemberDataBean();
          mem.setId(ownerId);
          // The owner member of the catalog entry supplies the member type, DN and group fields
          // written after the entry's reference number and part number.
          DataBeanManager.activate(mem, request);

        out.write(_jspx_html_data[74]);
        out.print(UIUtil.toJavaScript(displayText));
        out.write(_jspx_html_data[75]);
        out.print( objId );
        out.write(_jspx_html_data[76]);
        out.print( UIUtil.toJavaScript(identifier) );
        out.write(_jspx_html_data[77]);
        out.print( mem.getMemberType() );
        out.write(_jspx_html_data[78]);
        out.print( UIUtil.toJavaScript(mem.getMemberDN())  );
        out.write(_jspx_html_data[79]);
        out.print( UIUtil.toJavaScript(mem.getMemberGroupName()) );
        out.write(_jspx_html_data[80]);
        out.print( mem.getMemberGroupOwnerMemberType() );
        out.write(_jspx_html_data[81]);
        out.print( UIUtil.toJavaScript(mem.getMemberGroupOwnerMemberDN()) );
        out.write(_jspx_html_data[82]);

        }
        catch(Exception e)
        {
          System.out.println(e);
        }

      }

        // Chunk 83 separates the catalog entry rows from the catalog group rows of the same custom
        // product set.
        out.write(_jspx_html_data[83]);
      //
      // Display the catalog groups of the custom product set
      //
      for(i2 = 0; i2 < cps.getCatalogGroups().size(); i2++)
      {
        try
        {
          catalogGroup = cps.getCatalogGroup(i2);

          String objId        = catalogGroup.getCatalogGroupReferenceNumber();
          String ownerId      = catalogGroup.getMemberId();
          String identifier   = catalogGroup.getIdentifier();
          String displayText  = identifier;

          try
          {
            // Unlike catalog entries, a group shows only its description name, without the
            // identifier appended; on failure the identifier is kept.
            displayText         = catalogGroup.getDescription(new Integer(languageId)).getName();
          }
          catch (Exception e)
          {
            System.out.println(e);
          }

          MemberDataBean mem = new MemberDataBean();
          mem.setId(ownerId);
          // Same member lookup and output order as for catalog entries, applied to the group's
          // owner.
          DataBeanManager.activate(mem, request);

        out.write(_jspx_html_data[84]);
        out.print(UIUtil.toJavaScript(displayText));
        out.write(_jspx_html_data[85]);
        out.print( objId );
        out.write(_jspx_html_data[86]);
        out.print( UIUtil.toJavaScript(identifier) );
        out.write(_jspx_html_data[87]);
        out.print( mem.getMemberType() );
        out.write(_jspx_html_data[88]);
        out.print( UIUtil.toJavaScript(mem.getMemberDN())  );
        out.write(_jspx_html_data[89]);
        out.print( UIUtil.toJavaScript(mem.getMemberGroupName()) );
        out.write(_jspx_html_data[90]);
        out.print( mem.getMemberGroupOwnerMemberType() );
        out.write(_jspx_html_data[91]);
        out.print( UIUtil.toJavaScript(mem.getMemberGroupOwnerMemberDN()) );
        out.write(_jspx_html_data[92]);

        }
        catch(Exception e)
        {
          System.out.println(e);
        }

      }

        out.write(_jspx_html_data[93]);

    }   // end of custom adjustment
	}   // end of adjustments

}   // end of edit

      out.write(_jspx_html_data[94]);
      out.print( UIUtil.toJavaScript((String)contractsRB.get("contractAddPricingPanelTitle")) );
      out.write(_jspx_html_data[95]);
      out.print( UIUtil.toJavaScript((String)contractsRB.get("contractChangePricingPanelTitle")) );
      out.write(_jspx_html_data[96]);
      out.print( UIUtil.toJavaScript((String)contractsRB.get("contractPriceListDeleteConfirmation")) );
      out.write(_jspx_html_data[97]);
      out.print( contractsRB.get("contractPriceListTitle") );
      out.write(_jspx_html_data[98]);

// Sum of the two request parameters, for example startindex 0 and listsize 10 give 10. A missing
// or non-numeric parameter makes parseInt throw, and the outer handler takes over.
int endIndex = Integer.parseInt(request.getParameter("startindex")) +
		           Integer.parseInt(request.getParameter("listsize"));

      out.write(_jspx_html_data[99]);
      // The comm helpers return markup for the list table: start of the table, the heading row
      // with a check column and two labelled columns, and the end of the table.
      out.print(   comm.startDlistTable((String) contractsRB.get("contractPriceListSummary"))   );
      out.write(_jspx_html_data[100]);
      out.print(   comm.startDlistRowHeading()   );
      out.write(_jspx_html_data[101]);
      out.print(   comm.addDlistCheckHeading()   );
      out.write(_jspx_html_data[102]);
      out.print(   comm.addDlistColumnHeading((String)contractsRB.get("contractPriceListCustomProductSetsHeading"), null, false)   );
      out.write(_jspx_html_data[103]);
      out.print(  comm.addDlistColumnHeading((String)contractsRB.get("contractPricingAdjustmentPercentageLabel"), null, false)  );
      out.write(_jspx_html_data[104]);
      out.print(   comm.endDlistRow()   );
      out.write(_jspx_html_data[105]);



      out.print( UIUtil.toJavaScript((String)contractsRB.get("contractPricingAllCategoriesLabel")) );
      out.write(_jspx_html_data[106]);
      out.print( comm.endDlistTable() );
      out.write(_jspx_html_data[107]);
      out.print( UIUtil.toJavaScript((String)contractsRB.get("contractPriceListEmpty")) );
      out.write(_jspx_html_data[108]);

    } catch( Exception e ) {
      // Discards buffered output that has not been flushed, then hands the exception to the page
      // context; before the page context exists, the exception is wrapped in a ServletException
      // instead.
      if( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException( e );
    } catch( Throwable t ) {
      if( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      // A non-Exception throwable is passed on with its message and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException( new Exception(t.getMessage(), t) );
    } finally {
      if (_jspx_out != null)
        _jspx_out.flush();
      // Releasing the page context returns it to the factory; this runs on normal completion, on
      // early return and on failure.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }

  private static volatile boolean _jspx_inited = false;
  /**
   * Ensures the init parameter is read at most once for the life of the class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and is set to false only when the init parameter below reads "true".
   */
  private static boolean throwException = true;


  /** Method (re)sets boolean to ignore exceptions according to
   * the jsp.repeatTag.ignoreException init parameter.
   */
  private void setBooleanIgnoreException(){

    // check if boolean variable has already been checked
    if(checkedAttributeIgnoreException){
      return;
    }

    // set boolean by reading the init parameter
    checkedAttributeIgnoreException = true;
    ServletConfig sconfig = getServletConfig();
    String s = sconfig.getInitParameter("jsp.repeatTag.ignoreException");
    // The comparison ignores case, so "TRUE" or "True" also clear throwException; a missing
    // parameter leaves it true.
    if(s != null && s.toLowerCase().equals("true")){
      throwException = false;
    }

  }
  /** Loads the serialized char arrays holding the static template text
   * of this page.
   */
  public final void _jspx_init() throws JasperException {

    ObjectInputStream ois = null;
    InputStream is = null;
    int bufsize = 0;
    // The resource sits next to the class under the same name with a .dat suffix, and must
    // deserialize to a char[][] whose indexes match the writes in _jspService.
    try {
      is = this.getClass().getClassLoader().getResourceAsStream(
        "tools/contract/_ContractPricingCategoryList_jsp_0.dat");
      // A missing resource gives a null stream, which makes the ObjectInputStream constructor
      // throw a NullPointerException; the catch below turns that into a JasperException.
      ois = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) ois.readObject();
    } catch(Exception any) {
      throw new JasperException( "Unable to open data file" );
    } finally {
      // Closing the object stream also closes the underlying stream; the raw stream is closed
      // directly only when the object stream was never created.
      if (ois != null) {
        try {
          ois.close();
        } catch(IOException ex){}
      } else if (is != null) {
        try {
          is.close();
        } catch(IOException ex){}
      }
    }
  }
}
