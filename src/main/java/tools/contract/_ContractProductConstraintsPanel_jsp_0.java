/*
 * Renders an HTML page with embedded script data for editing a contract's product constraints. It
 * interleaves fixed text chunks, loaded once from a serialized classpath resource, with values
 * from the request's CommandContext, the store, localized resource strings and contract data
 * beans. _jspService loads the chunks on first use through _jspx_init and sets no-cache headers.
 * It then writes the ProductSet policies and, only when a non-empty contractId request property
 * exists, that contract's custom and standard inclusion and exclusion product sets, followed by
 * two generated product set names, a policy option list and labels. Exceptions in the policy and
 * catalog loops are printed to standard output; other failures go to the page context's error
 * handling.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.CustomProductSetDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyListDataBean;
import com.ibm.commerce.tools.contract.beans.ProductSetHelper;
import com.ibm.commerce.tools.contract.beans.ProductSetTCDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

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

public class _ContractProductConstraintsPanel_jsp_0 extends HttpJspBase {
  /**
   * Holds the static text chunks, indexed in output order; it stays null until _jspx_init has read
   * the resource, so every out.write of a chunk depends on that load having succeeded.
   */
  static char[][]_jspx_html_data = null;
  /**
   * Printed verbatim between chunks 36 and 37; being empty, it adds no characters to the page.
   */
  static final String fHeader = "";
  
  /**
   * Reads one serialized char[][] from the class loader resource next to this class and stores it
   * in _jspx_html_data. Any failure, including a missing resource (which leaves the stream null
   * and makes the ObjectInputStream constructor throw), becomes a JasperException that reaches
   * _jspService's outer catch.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream idin = null;
    InputStream in = null;
    int i=0;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractProductConstraintsPanel_jsp_0.dat");
      idin = new ObjectInputStream(in);
		_jspx_html_data = (char[][]) idin.readObject();
	}
	catch (Exception e) {
		throw new JasperException("Unable to open data file");
	}
	finally {
		// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
		// closed directly only when the wrapper was never built.
		if (idin != null) 
			try { idin.close(); } catch (IOException e){}
		else if (in != null) 
			try { in.close(); } catch (IOException e){}
	}
  }
  /**
   * Marks that the chunks are loaded; two first requests running at the same time can both call
   * _jspx_init, and each then replaces the array with an equal copy.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Writes the whole page for one request. The order of writes and prints is fixed, and each chunk
   * index follows the previous one, so inserting or removing output changes which static text
   * surrounds each value.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

	// Runs before the try, so a failure reading the servlet config here propagates without the
	// page context's error handling.
	setBooleanIgnoreException();
    try {
      // The flag is set only after a successful load; a failed load leaves it false, so the next
      // request tries the resource again.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Requests no session, an 8192-character buffer and autoflush; the buffer lets the later
      // header calls still take effect as long as the earlier chunks have not filled and flushed
      // it.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      // Chunks 0 to 25 are written before any header change; if they overflowed the buffer, the
      // response would be committed and the headers below would be ignored by the container.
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
      // Replaces the Cp1252 type set earlier, so the page is declared as UTF-8 as long as the
      // response is not yet committed.
      response.setContentType("text/html;charset=UTF-8");
      out.write(_jspx_html_data[26]);
      response.setHeader("Pragma","No-cache");
      out.write(_jspx_html_data[27]);
      response.setDateHeader("Expires",0);
      out.write(_jspx_html_data[28]);
      response.setHeader("Cache-Control","no-cache");
      out.write(_jspx_html_data[29]);
      out.write(_jspx_html_data[30]);
      out.write(_jspx_html_data[31]);
      out.write(_jspx_html_data[32]);
      out.write(_jspx_html_data[33]);
 
  // variable declarations
  CommandContext cmdContext = null;
  Locale jLocale = null;
  Integer jStoreId = null;
  String jLanguageId = null;
  
  // services
  Hashtable resource_contract_contractRB_hash = null;
 
  // retreive the command context
  cmdContext = (CommandContext)request.getAttribute("CommandContext");
  // Without a command context nothing else can be looked up, so the page stops after this message;
  // the finally block still flushes the output and releases the page context.
  if (cmdContext == null) {
     out.println("CommandContext is null");
     return;
  }

  // retreive the request properties from the command context
  jLanguageId = (cmdContext.getLanguageId()).toString();
  jStoreId = cmdContext.getStoreId();
  jLocale = cmdContext.getLocale();
  cmdContext.getUserId();

  // retrieve the store member id
    StoreEntityDataBean storeEntity = new StoreEntityDataBean();
    // Activation loads the store entity for the current store id, from which the owning member id
    // and store identifier are read; a null member id or identifier would throw here and go to the
    // outer catch.
    storeEntity.setDataBeanKeyStoreEntityId(jStoreId.toString());
    DataBeanManager.activate(storeEntity, request);
    String storeMemberId = storeEntity.getMemberId().toString();
  
  String storeIdentifier = storeEntity.getIdentifier().toString();
  
  // retrieve the resource bundle
  resource_contract_contractRB_hash = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
  
  // Processing continues after this message; every label printed later is read from this hash.
  if(resource_contract_contractRB_hash == null) {
     out.println("Contracts resources bundle is null");
  }
  
  // existingContract decides whether the contract's current product sets are written at all, and
  // its value is also printed into the page's script.
  boolean existingContract = false;
  boolean accountBasedContract = false;
  
  String contractId = null;
  String accountId = null;
  try {
    // A missing or unreadable property throws inside getString and is swallowed, leaving the
    // contract id null and existingContract false; an empty string also leaves it false.
    contractId = cmdContext.getRequestProperties().getString("contractId");
    if(contractId != null && contractId.length() > 0) {
      existingContract = true;
    }
  } catch(Exception exc) {
  }
  
  try {
    // Handled like contractId: only a non-empty value sets accountBasedContract.
    accountId = cmdContext.getRequestProperties().getString("accountId");
    if(accountId != null && accountId.length() > 0) {
      accountBasedContract = true;
    }
  } catch(Exception exc) {
  }
  
 out.write(_jspx_html_data[34]);
 out.write(_jspx_html_data[35]);

  //-------------------------------------------------------
  // Initialize
  //-------------------------------------------------------
  PolicyListDataBean plDbean = new PolicyListDataBean();
 	String policyType = "ProductSet";
 	plDbean.setPolicyType(policyType);
 	DataBeanManager.activate(plDbean, request);
 	PolicyDataBean[] policyArray = plDbean.getPolicyList();

 out.write(_jspx_html_data[36]);
 out.print( fHeader );
 out.write(_jspx_html_data[37]);
 // Inserts the locale-specific stylesheet reference returned by UIUtil.
 out.print( UIUtil.getCSSFile(jLocale) );
 out.write(_jspx_html_data[38]);
 // Printed as an Object, so a missing key would appear as the text null rather than failing.
 out.print( resource_contract_contractRB_hash.get("contractPricingConstraintsPanelTitle") );
 out.write(_jspx_html_data[39]);

		// One try covers the whole loop, so an exception on any policy ends the loop and the
		// remaining policies are left out of the script array.
		try {
			PolicyDataBean policyBean = null;
			MemberDataBean member = null;
			// write out javascript array for all existing policyList
			for(int q = 0; q < policyArray.length; q++) {
				policyBean = policyArray[q];
				
				// Skips a policy named Custom only when its store identity is also -1; a Custom
				// policy with, say, identity 10001 is still written, as is any other name with
				// identity -1.
				if(!(policyBean.getPolicyName().equals("Custom") && policyBean.getStoreIdentity().equals("-1"))) {
					if(policyBean.getProperties() != null) {
						// Activates a member bean for the policy's store member so that its type,
						// DN and member group details can be written next to the policy.
						member = new MemberDataBean();
						member.setId(policyBean.getStoreMemberId());
						DataBeanManager.activate(member, request);
	
					
 out.write(_jspx_html_data[40]);
 // toJavaScript is applied to the description, which is free text, while the name, id and store
 // identity are printed unchanged.
 out.print( UIUtil.toJavaScript(policyBean.getShortDescription()) );
 out.write(_jspx_html_data[41]);
 out.print( policyBean.getPolicyName() );
 out.write(_jspx_html_data[42]);
 out.print( policyBean.getId() );
 out.write(_jspx_html_data[43]);
 out.print( policyBean.getStoreIdentity() );
 out.write(_jspx_html_data[44]);
 out.print( member.getMemberType() );
 out.write(_jspx_html_data[45]);
 out.print( member.getMemberDN() );
 out.write(_jspx_html_data[46]);
 out.print( member.getMemberGroupName() );
 out.write(_jspx_html_data[47]);
 out.print( member.getMemberGroupOwnerMemberType() );
 out.write(_jspx_html_data[48]);
 out.print( member.getMemberGroupOwnerMemberDN() );
 out.write(_jspx_html_data[49]);

					}
				}
			}
		} catch(Exception exc) {
		  System.out.println(exc);
		}

 out.write(_jspx_html_data[50]);
 // Prints true or false into the page's script so the client knows whether contract data follows.
 out.print( existingContract );
 out.write(_jspx_html_data[51]);

  
  // custom and standard product sets involved 
  // in the exclusion and inclusion list of this contract
  if(existingContract) {
  
    // ---------------------------------------------
 		// nested list of data beans per each psrule 
 		// eg Pricing Policy =Retailer Pricing Policy
 		// ---------------------------------------------
 		ProductSetTCDataBean pstcDbean = new ProductSetTCDataBean(new Long(contractId), new Integer(jLanguageId));
 		// Built from the contract id and language id; a non-numeric contractId makes new Long
 		// throw NumberFormatException, which reaches the outer catch and stops the page there.
 		DataBeanManager.activate(pstcDbean, request);
 
  
  // Each custom inclusion rule is a Vector whose elements 0 and 1 are printed as-is and whose
  // element 2 must be a CustomProductSetDataBean, or the cast throws outside any inner catch.
  for(int incl=0; incl < pstcDbean.getCustomInclusionPS().size(); incl++) {
  	
  	Vector pruleInclusionSet = pstcDbean.getCustomInclusionPS(incl);
  	CustomProductSetDataBean cpsDbean = (CustomProductSetDataBean)pruleInclusionSet.elementAt(2);
  	
 out.write(_jspx_html_data[52]);
 out.print( pruleInclusionSet.elementAt(0) );
 out.write(_jspx_html_data[53]);
 out.print( pruleInclusionSet.elementAt(1) );
 out.write(_jspx_html_data[54]);

      // Each catalog entry has its own try, so one failing entry is printed to standard output and
      // skipped while the following entries are still written.
      for(int icatentrycount=0; icatentrycount < cpsDbean.getCatalogEntries().size(); icatentrycount++) {
		  try {
		  	CatalogEntryAccessBean catentry = cpsDbean.getCatalogEntry(icatentrycount);
          
        String catentRefNo = catentry.getCatalogEntryReferenceNumber();
        String partnumber = catentry.getPartNumber();
			  String inc_catentry_memberId = catentry.getMemberId();
        // The part number is the fallback label; when the description lookup succeeds, the label
        // becomes short description plus part number, for example Widget (W-100).
        String inc_catentryName = partnumber;
        try {
     			CatalogEntryDescriptionAccessBean catentryDesc = catentry.getDescription(new Integer(jLanguageId)); 
          inc_catentryName = (new StringBuffer()).append(catentryDesc.getShortDescription()).append(" (").append(partnumber).append(")").toString();
        } catch(Exception exc) {
            System.out.println(exc);
        }
					
        // Activates the member that owns the catalog entry so its type, DN and group details can
        // be written with the entry.
        MemberDataBean memberbean = new MemberDataBean();
        memberbean.setId(inc_catentry_memberId);
        DataBeanManager.activate(memberbean, request);
			

 out.write(_jspx_html_data[55]);
 out.print( UIUtil.toJavaScript(inc_catentryName) );
 out.write(_jspx_html_data[56]);
 out.print( catentRefNo );
 out.write(_jspx_html_data[57]);
 out.print( UIUtil.toJavaScript(partnumber) );
 out.write(_jspx_html_data[58]);
 out.print( memberbean.getMemberType() );
 out.write(_jspx_html_data[59]);
 out.print( memberbean.getMemberDN() );
 out.write(_jspx_html_data[60]);
 out.print( memberbean.getMemberGroupName() );
 out.write(_jspx_html_data[61]);
 out.print( memberbean.getMemberGroupOwnerMemberType() );
 out.write(_jspx_html_data[62]);
 out.print( memberbean.getMemberGroupOwnerMemberDN() );
 out.write(_jspx_html_data[63]);

			} catch(Exception exc) {
		      System.out.println(exc);
		  }
      }
      
      // Catalog groups follow the same per-item pattern as entries: a failure skips that group
      // only.
      for(int icatgroupcount=0; icatgroupcount < cpsDbean.getCatalogGroups().size(); icatgroupcount++) {
          try {
            CatalogGroupAccessBean catgrp = cpsDbean.getCatalogGroup(icatgroupcount);
					  
          	String catalog_group_ref_num = catgrp.getCatalogGroupReferenceNumber();
					  String catalog_group_memberId = catgrp.getMemberId();
					  String identifier = catgrp.getIdentifier();
          	// The identifier is the fallback label, replaced by the group's localized name when
          	// that description can be read for jLanguageId.
          	String catalog_group_name = identifier;
          try {
          		catalog_group_name = (catgrp.getDescription(new Integer(jLanguageId))).getName();
	        } catch(Exception exc) {
	           System.out.println(exc);
	        }
					
          MemberDataBean memberbean = new MemberDataBean();
          memberbean.setId(catalog_group_memberId);
          DataBeanManager.activate(memberbean, request);

 out.write(_jspx_html_data[64]);
 out.print( UIUtil.toJavaScript(catalog_group_name) );
 out.write(_jspx_html_data[65]);
 out.print( catalog_group_ref_num );
 out.write(_jspx_html_data[66]);
 out.print( UIUtil.toJavaScript(identifier) );
 out.write(_jspx_html_data[67]);
 out.print( memberbean.getMemberType() );
 out.write(_jspx_html_data[68]);
 out.print( memberbean.getMemberDN() );
 out.write(_jspx_html_data[69]);
 out.print( memberbean.getMemberGroupName() );
 out.write(_jspx_html_data[70]);
 out.print( memberbean.getMemberGroupOwnerMemberType() );
 out.write(_jspx_html_data[71]);
 out.print( memberbean.getMemberGroupOwnerMemberDN() );
 out.write(_jspx_html_data[72]);

	  			} catch(Exception exc) {
			      System.out.println(exc);
			  }
      }
      
    }
    
    // Exclusion rules use the same Vector layout and per-item handling as the inclusion rules,
    // writing chunks 73 to 93 instead.
    for(int excl=0; excl < pstcDbean.getCustomExclusionPS().size(); excl++) {
  	
  	Vector pruleExclusionSet = pstcDbean.getCustomExclusionPS(excl);
  	CustomProductSetDataBean cpsDbean = (CustomProductSetDataBean)pruleExclusionSet.elementAt(2);

 out.write(_jspx_html_data[73]);
 out.print( pruleExclusionSet.elementAt(0) );
 out.write(_jspx_html_data[74]);
 out.print( pruleExclusionSet.elementAt(1) );
 out.write(_jspx_html_data[75]);

      for(int ecatentrycount=0; ecatentrycount < cpsDbean.getCatalogEntries().size(); ecatentrycount++) {
		  try {
		  	CatalogEntryAccessBean catentry = cpsDbean.getCatalogEntry(ecatentrycount);
          
        String catentRefNo = catentry.getCatalogEntryReferenceNumber();
        String partnumber = catentry.getPartNumber();
			  String exc_catentry_memberId = catentry.getMemberId();
        // Starts as the part number and becomes, for example, Widget (W-100) once the short
        // description is found.
        String exc_catentryName = partnumber;
        try {
     			CatalogEntryDescriptionAccessBean catentryDesc = catentry.getDescription(new Integer(jLanguageId)); 
          exc_catentryName = (new StringBuffer()).append(catentryDesc.getShortDescription()).append(" (").append(partnumber).append(")").toString();
        } catch(Exception exc) {
            System.out.println(exc);
        }
					
        MemberDataBean memberbean = new MemberDataBean();
        memberbean.setId(exc_catentry_memberId);
        DataBeanManager.activate(memberbean, request);
			

 out.write(_jspx_html_data[76]);
 out.print( UIUtil.toJavaScript(exc_catentryName) );
 out.write(_jspx_html_data[77]);
 out.print( catentRefNo );
 out.write(_jspx_html_data[78]);
 out.print( UIUtil.toJavaScript(partnumber) );
 out.write(_jspx_html_data[79]);
 out.print( memberbean.getMemberType() );
 out.write(_jspx_html_data[80]);
 out.print( memberbean.getMemberDN() );
 out.write(_jspx_html_data[81]);
 out.print( memberbean.getMemberGroupName() );
 out.write(_jspx_html_data[82]);
 out.print( memberbean.getMemberGroupOwnerMemberType() );
 out.write(_jspx_html_data[83]);
 out.print( memberbean.getMemberGroupOwnerMemberDN() );
 out.write(_jspx_html_data[84]);

			} catch(Exception exc) {
		      System.out.println(exc);
		  }
      }
      
      // A failure on one excluded catalog group skips only that group.
      for(int ecatgroupcount=0; ecatgroupcount < cpsDbean.getCatalogGroups().size(); ecatgroupcount++) {
          try {
            CatalogGroupAccessBean catgrp = cpsDbean.getCatalogGroup(ecatgroupcount);
					  
          	String catalog_group_ref_num = catgrp.getCatalogGroupReferenceNumber();
					  String catalog_group_memberId = catgrp.getMemberId();
					  String identifier = catgrp.getIdentifier();
          	// Falls back to the identifier when no localized name can be read.
          	String catalog_group_name = identifier;
          try {
          		catalog_group_name = (catgrp.getDescription(new Integer(jLanguageId))).getName();
	        } catch(Exception exc) {
	           System.out.println(exc);
	        }
					
          MemberDataBean memberbean = new MemberDataBean();
          memberbean.setId(catalog_group_memberId);
          DataBeanManager.activate(memberbean, request);

 out.write(_jspx_html_data[85]);
 out.print( UIUtil.toJavaScript(catalog_group_name) );
 out.write(_jspx_html_data[86]);
 out.print( catalog_group_ref_num );
 out.write(_jspx_html_data[87]);
 out.print( UIUtil.toJavaScript(identifier) );
 out.write(_jspx_html_data[88]);
 out.print( memberbean.getMemberType() );
 out.write(_jspx_html_data[89]);
 out.print( memberbean.getMemberDN() );
 out.write(_jspx_html_data[90]);
 out.print( memberbean.getMemberGroupName() );
 out.write(_jspx_html_data[91]);
 out.print( memberbean.getMemberGroupOwnerMemberType() );
 out.write(_jspx_html_data[92]);
 out.print( memberbean.getMemberGroupOwnerMemberDN() );
 out.write(_jspx_html_data[93]);

	  			} catch(Exception exc) {
			      System.out.println(exc);
			  }
      }
      
    }
    
    // Each standard inclusion entry is a Vector of at least four elements, printed in order 0 to
    // 3; a shorter Vector throws ArrayIndexOutOfBoundsException, which reaches the outer catch.
    for(int i=0; i < pstcDbean.getStandardInclusionPS().size(); i++) {
      Vector includedProductSet = pstcDbean.getStandardInclusionPS(i);

 out.write(_jspx_html_data[94]);
 out.print( includedProductSet.elementAt(0) );
 out.write(_jspx_html_data[95]);
 out.print( includedProductSet.elementAt(1) );
 out.write(_jspx_html_data[96]);
 out.print( includedProductSet.elementAt(2) );
 out.write(_jspx_html_data[97]);
 out.print( includedProductSet.elementAt(3) );
 out.write(_jspx_html_data[98]);

    }
    
    // Standard exclusions share the four-element layout of the inclusions.
    for(int i=0; i < pstcDbean.getStandardExclusionPS().size(); i++) {
      Vector excludedProductSet = pstcDbean.getStandardExclusionPS(i);

 out.write(_jspx_html_data[99]);
 out.print( excludedProductSet.elementAt(0) );
 out.write(_jspx_html_data[100]);
 out.print( excludedProductSet.elementAt(1) );
 out.write(_jspx_html_data[101]);
 out.print( excludedProductSet.elementAt(2) );
 out.write(_jspx_html_data[102]);
 out.print( excludedProductSet.elementAt(3) );
 out.write(_jspx_html_data[103]);

    }
   
  }

 // This part is written whether or not a contract exists, so new contracts get the same script
 // functions and labels.
 out.write(_jspx_html_data[104]);
 out.print( UIUtil.toJavaScript((String) resource_contract_contractRB_hash.get("contractVerifyProductConstraints")) );
 out.write(_jspx_html_data[105]);
 // Two names are written into the page, separated by the sleep below; if that sleep is
 // interrupted, the InterruptedException goes to the outer catch and no further output is written.
 out.print( ProductSetHelper.generatePSname() );
 out.write(_jspx_html_data[106]);
 
   // short pause between the two generated product set names
   Thread.sleep(10);
   
 out.write(_jspx_html_data[107]);
 out.print( ProductSetHelper.generatePSname() );
 out.write(_jspx_html_data[108]);
 out.print( UIUtil.toJavaScript((String) resource_contract_contractRB_hash.get("contractProductFindPanelTitle")) );
 out.write(_jspx_html_data[109]);
 out.print( UIUtil.toJavaScript((String) resource_contract_contractRB_hash.get("contractProductBrowsePanelTitle")) );
 out.write(_jspx_html_data[110]);
 out.print( UIUtil.toJavaScript((String) resource_contract_contractRB_hash.get("contractPricingSelectEntryToRemove")) );
 out.write(_jspx_html_data[111]);


			// Repeats the filter of the first policy loop so the option list offers the same
			// policies as the script array; an exception again ends the loop.
			try {
				PolicyDataBean policyBean = null;
				for(int p = 0; p < policyArray.length; p++) {
					policyBean = policyArray[p];
					
					if(!(policyBean.getPolicyName().equals("Custom") && policyBean.getStoreIdentity().equals("-1"))) {
						if(policyBean.getProperties() != null) {
							
 out.write(_jspx_html_data[112]);
 out.print( policyBean.getId() );
 out.write(_jspx_html_data[113]);
 // The description goes into markup here, so it is escaped with encodeHtml instead of
 // toJavaScript.
 out.print( encodeHtml(policyBean.getShortDescription()) );
 out.write(_jspx_html_data[114]);
 out.print( policyBean.getId() );
 out.write(_jspx_html_data[115]);

						}
					}
				}
			} catch(Exception exc) {
			  System.out.println(exc);
			}

 out.write(_jspx_html_data[116]);
 // The same confirmation text is printed twice, into chunks 116 and 117, so two places in the
 // script can show it.
 out.print( UIUtil.toJavaScript((String) resource_contract_contractRB_hash.get("contractPricingConstraintsConfirmUncheckCheckbox")) );
 out.write(_jspx_html_data[117]);
 out.print( UIUtil.toJavaScript((String) resource_contract_contractRB_hash.get("contractPricingConstraintsConfirmUncheckCheckbox")) );
 out.write(_jspx_html_data[118]);
 // The labels from here on are printed without escaping, so their resource text is written into
 // the page exactly as stored.
 out.print( resource_contract_contractRB_hash.get("contractPricingConstraintsPanelTitle") );
 out.write(_jspx_html_data[119]);
 out.print( resource_contract_contractRB_hash.get("contractPricingConstraintsExclusionProductSetLabel") );
 out.write(_jspx_html_data[120]);
 out.print( resource_contract_contractRB_hash.get("contractPricingConstraintsExclusionSelectedProductSets") );
 out.write(_jspx_html_data[121]);
 out.print( resource_contract_contractRB_hash.get("GeneralSloshBucketAdd") );
 out.write(_jspx_html_data[122]);
 out.print( resource_contract_contractRB_hash.get("GeneralSloshBucketRemove") );
 out.write(_jspx_html_data[123]);
 out.print( resource_contract_contractRB_hash.get("contractPricingConstraintsExclusionAvailableProductSets") );
 out.write(_jspx_html_data[124]);
 out.print( resource_contract_contractRB_hash.get("contractPricingConstraintsExcludedCategoriesAndItems") );
 out.write(_jspx_html_data[125]);
 out.print( resource_contract_contractRB_hash.get("findElipsis") );
 out.write(_jspx_html_data[126]);
 out.print( resource_contract_contractRB_hash.get("browseElipsis") );
 out.write(_jspx_html_data[127]);
 out.print( resource_contract_contractRB_hash.get("remove") );
 out.write(_jspx_html_data[128]);
 out.print( resource_contract_contractRB_hash.get("contractPricingConstraintsInclusionProductSetLabel") );
 out.write(_jspx_html_data[129]);
 out.print( resource_contract_contractRB_hash.get("contractPricingConstraintsInclusionSelectedProductSets") );
 out.write(_jspx_html_data[130]);
 out.print( resource_contract_contractRB_hash.get("GeneralSloshBucketAdd") );
 out.write(_jspx_html_data[131]);
 out.print( resource_contract_contractRB_hash.get("GeneralSloshBucketRemove") );
 out.write(_jspx_html_data[132]);
 out.print( resource_contract_contractRB_hash.get("contractPricingConstraintsInclusionAvailableProductSets") );
 out.write(_jspx_html_data[133]);
 out.print( resource_contract_contractRB_hash.get("contractPricingConstraintsIncludedCategoriesAndItems") );
 out.write(_jspx_html_data[134]);
 out.print( resource_contract_contractRB_hash.get("findElipsis") );
 out.write(_jspx_html_data[135]);
 out.print( resource_contract_contractRB_hash.get("browseElipsis") );
 out.write(_jspx_html_data[136]);
 out.print( resource_contract_contractRB_hash.get("remove") );
 out.write(_jspx_html_data[137]);
    } catch (Exception ex) {
      // Discards buffered but unsent output so the error page does not follow a half-written
      // panel; the size check avoids clearBuffer on an unbuffered writer, and text already flushed
      // stays sent.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      // If the failure happened before the page context existed, there is no error page to forward
      // to, so the exception goes to the container instead.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      // The message and cause of a non-Exception throwable survive this wrapping.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on success, on error and after the early return for a missing command context,
      // pushing any remaining buffered text to the client.
      if (out != null) out.flush();
      // Returns the page context to the factory; it is skipped only when the factory was never
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }



  /**
   * Default true; set to false only by setBooleanIgnoreException.
   */
  private static boolean throwException = true ;
  /**
   *Sets  boolean variable throwException with jsp parameter: jsp.repeatTag.ignoreException
   */
  private void setBooleanIgnoreException(){
    // Both flags are static, so the init parameter is read from the first instance's servlet
    // config that calls this, and later calls return at once.
    if (checkedAttributeIgnoreException)        return ;
    checkedAttributeIgnoreException = true ;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException") ;
    // The comparison ignores case, so TRUE or True also clears throwException, while any other
    // value or an absent parameter leaves it true.
    if (ignoreException != null && ignoreException.toLowerCase().equals("true") ){
      throwException = false ;
    }
  }
  private static boolean checkedAttributeIgnoreException = false ;

  /**
   * A null input returns null, which out.print writes as "null". Five characters are escaped, for
   * example a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
   */
  private static String encodeHtml(String s) {
    // Returning early keeps a null description from reaching s.length().
    if (s == null) return null;
    // Sized to the input; replacements such as &quot; are longer than one character, so the buffer
    // grows as needed.
    StringBuffer sb = new StringBuffer(s.length());
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        // The apostrophe uses a numeric reference, so O'Neil becomes O&#39;Neil.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }


}
