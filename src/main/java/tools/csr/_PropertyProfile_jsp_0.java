/*
 * Renders a user-profile page for one user, taken from the "shrfnbr" request parameter, by
 * printing chunks of static page text interleaved with values read from data beans. On the first
 * request, _jspx_init deserializes those chunks from a classpath resource into htmlData, and
 * _jspService then prints them by fixed index, so the order of prints is the page order.
 * Certificate, registration, resource-bundle, language, currency and registry beans are each
 * activated against the request before any of their values are read. Resource-bundle entries whose
 * "Name" matches the registration bean's field URLs decide the required-field list and the title
 * options. setBooleanIgnoreException reads a servlet init parameter once per class.
 */
package tools.csr;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.CertificateX509ByUserIdListDataBean;
import com.ibm.commerce.user.beans.CertificateX509DataBean;
import com.ibm.commerce.user.beans.CurrencyListDataBean;
import com.ibm.commerce.user.beans.LanguageListDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.beans.UserRegistryDataBean;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _PropertyProfile_jsp_0 extends HttpJspBase{

/**
 * Static text chunks filled by _jspx_init and null until then; _jspService prints indices 0
 * through 123, so the resource must hold at least 124 rows or printing fails with an index error.
 */
static char[][] htmlData = null;

/**
 * Opens the resource through the class loader and deserializes one char[][] object. Any failure
 * becomes a JasperException with a fixed message and no cause: a missing resource makes the
 * ObjectInputStream constructor fail on a null stream, corrupt data fails in readObject, and
 * another stored type fails the cast.
 */
public final void _jspx_init()
throws JasperException
{
    ObjectInputStream in = null;
    InputStream fileInputStream = null;
    int kind;

    kind = (0);
    
    try {
        fileInputStream = getClass().getClassLoader().
        	getResourceAsStream("tools/csr/_PropertyProfile_jsp_0.dat");

        in = new ObjectInputStream(fileInputStream);
        htmlData = (char[][])in.readObject();
        return;
    } catch (Exception e) {
        throw new org.apache.jasper.JasperException(
            "Unable to open data file");
    } finally {
        // Closing the object stream also closes the stream it wraps, so the raw stream is closed
        // directly only when the ObjectInputStream constructor failed.
        if (in != null)
        try { in.close(); } catch (java.io.IOException ex) {}
        else if (fileInputStream != null)
        try { fileInputStream.close(); } catch (java.io.IOException ex) {}
    }
} 


static final String fHeader
= "";


/**
 * Set only after _jspx_init returns normally, so a failed load is tried again on the next request.
 */
private static volatile boolean initialized = false;
/**
 * Guards setBooleanIgnoreException so the init parameter is read at most once for the class;
 * throwException starts true and is set false only by that method.
 */
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
        Object _jspx_page = null;
        Object page = this;
    JspWriter out = null;

      // Runs before the try, so anything it throws skips the page error handling below.
      setBooleanIgnoreException();
      try {
        if (!initialized) {
          _jspx_init();
          initialized = true;
    }

      factory = JspFactory.getDefaultFactory();

      // The UTF-8 call further down replaces this type as long as the response has not been
      // committed by then; output printed before it waits in the 8192-character page buffer.
      response.setContentType("text/html;charset=Cp1252");

      // No error page URL, no session, an 8192-character buffer and auto-flush on; the buffer size
      // matters to the error handling at the end.
      pageContext = factory.getPageContext(this, request, response,
        "", false, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();


            out.print(htmlData[0]);
            out.print(htmlData[1]);
            out.print(htmlData[2]);
            out.print(htmlData[3]);
            out.print(htmlData[4]);

                        
            response.setContentType("text/html;charset=UTF-8");
			
            out.print(htmlData[5]);
response.setHeader("Pragma", "No-cache");
            out.print(htmlData[6]);
response.setDateHeader("Expires", 0);
            out.print(htmlData[7]);
response.setHeader("Cache-Control", "no-cache");
            out.print(htmlData[8]);
            out.print(htmlData[9]);
            out.print(htmlData[10]);

	
	// Any failure in this block prints a stack trace and is passed on to the page error handling.
	try {
		// The raw parameter is passed as the user id to several beans; localeName is used both for
		// the format lookup key and for the bundle name.
		String shrfId = request.getParameter("shrfnbr");
		String localeName = request.getParameter("locale");
		
		CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
		Hashtable nlsFormat;
		Hashtable nlsFormats = (Hashtable) ResourceDirectory.lookup("csr.nlsFormats");
		// For example, locale "en_US" reads key "nlsFormats.en_US"; a missing parameter
		// concatenates to "nlsFormats.null", which normally finds nothing and falls back to the
		// default table.
		nlsFormat = (Hashtable) XMLUtil.get(nlsFormats, "nlsFormats." + localeName);
		if (nlsFormat==null) { // using the default
		    nlsFormat = (Hashtable) XMLUtil.get(nlsFormats, "nlsFormats.default");
		}
		
		// Labels come from the command-context locale, not the locale parameter; a missing
		// CommandContext attribute fails here and goes to the page error handling.
		Hashtable nl = (Hashtable)ResourceDirectory.lookup("csr.userNLS", commandContext.getLocale());
		String certificateStatus = "";
			
		CertificateX509ByUserIdListDataBean cList = new CertificateX509ByUserIdListDataBean();
		
		cList.setDataBeanKeyUserId(shrfId);
		DataBeanManager.activate(cList, request);
		CertificateX509DataBean aCert[] = cList.getCertificateX509ByUserIdList();
        // Only the last certificate's status survives the loop, and an empty list leaves it "",
        // which later selects the no-certificate output; the status is compared against "V", "E"
        // and "R".
        for (int i=0; i< aCert.length; i++)
        {
			certificateStatus = aCert[i].getStatus();
		}
				
		UserRegistrationDataBean regInfo = new OptoolsRegisterDataBean();
		regInfo.setUserId( shrfId );
		DataBeanManager.activate(regInfo, request);
		
		// Required Fields
		ResourceBundleDataBean aRBDB = new ResourceBundleDataBean();
		// For example, locale "en_US" asks for the bundle "UserRegistration_en_US"; its sorted map
		// supplies the required-field and title option data.
		aRBDB.setPropertyFileName("UserRegistration" + '_' + localeName);
		DataBeanManager.activate(aRBDB, request);
		
		//Get the URLs for all of the fields
		String firstNameURL = regInfo.getFirstNameURL();
		String middleNameURL = regInfo.getMiddleNameURL();    
		String lastNameURL = regInfo.getLastNameURL();
		String address1URL = regInfo.getAddress1URL();    
		String cityURL = regInfo.getCityURL();
		String stateURL = regInfo.getStateURL();
		String countryURL = regInfo.getCountryURL();
		String zipCodeURL = regInfo.getZipCodeURL();
		String personTitleURL = regInfo.getPersonTitleURL();
		
		//initialize hashtables
		Hashtable firstNmEntry = new Hashtable();
		Hashtable middleNmEntry = new Hashtable();    
		Hashtable lastNmEntry = new Hashtable();
		Hashtable address1Entry = new Hashtable();    
		Hashtable cityEntry = new Hashtable();
		Hashtable stateEntry = new Hashtable();
		Hashtable countryEntry = new Hashtable();
		Hashtable zipCodeEntry = new Hashtable();
		Hashtable titleEntry = new Hashtable();
		String[][] options = null; //initialize options to null.
		

		
		LanguageListDataBean languageListDataBean = new LanguageListDataBean();
		DataBeanManager.activate(languageListDataBean, request);
		// Each row is printed as a pair, column 0 then column 1, in the language and currency
		// loops near the end.
		String[][] languageListData = languageListDataBean.getLanguageList();

		CurrencyListDataBean currencyListDataBean = new CurrencyListDataBean();
		DataBeanManager.activate(currencyListDataBean, request);
		String[][] currencyListData = currencyListDataBean.getCurrencyList();   
		
		//loop through the hashtables until aliases match
		String requiredFields = "";
		try {	
			  Set set = aRBDB.getPropertySortedMap().entrySet();
 
			  Iterator i = set.iterator();
			  // The first entry of the sorted map is read here and is never compared in the loop,
			  // so only later entries can match a field alias. An empty map throws
			  // NoSuchElementException, which the catch below logs, leaving
			  // requiredFields as "".
			  Map.Entry me = (Map.Entry)i.next();
			  Hashtable entryTable = null;
			  entryTable = ((Hashtable)me.getValue());
				 
			  while(i.hasNext())
			  {
				me = (Map.Entry)i.next();
				entryTable = ((Hashtable)me.getValue());
				// A null "Name" throws here, the catch below logs it, and requiredFields stays ""
				// because the list is only built after the loop; an unmatched or null field URL
				// simply never matches.
				String entryAlias = (String)entryTable.get("Name");
			   
				// The checks are not exclusive: one entry can fill several tables if URLs repeat,
				// and when two entries share an alias the later one in sorted order wins.
				if (entryAlias.equals(firstNameURL)) {
				   firstNmEntry = ((Hashtable)me.getValue());
				}
				
				if (entryAlias.equals(middleNameURL)) {
				   middleNmEntry = ((Hashtable)me.getValue());    	  
				} 			  
			
				if (entryAlias.equals(lastNameURL)) {
				   lastNmEntry = ((Hashtable)me.getValue());
				} 			  
			  
				if (entryAlias.equals(address1URL)) {
				   address1Entry = ((Hashtable)me.getValue());  	  
				}     
			  
				if (entryAlias.equals(cityURL)) {
				   cityEntry = ((Hashtable)me.getValue());
				} 	  
			  
				if (entryAlias.equals(stateURL)) {
				   stateEntry = ((Hashtable)me.getValue());    	  
				}     

				if (entryAlias.equals(countryURL)) {
				   countryEntry = ((Hashtable)me.getValue());
				} 	  

				if (entryAlias.equals(zipCodeURL)) {
				   zipCodeEntry = ((Hashtable)me.getValue());    	  
				}    
			  
				if (entryAlias.equals(personTitleURL)) {
				   // For the title, only the "Options" array is kept; its Required flag is never
				   // read.
				   options = (String[][]) ((Hashtable)me.getValue()).get("Options");    	  
				}      
			  
			} 	


		    //contstruct string for required fields
		    if (Boolean.TRUE.equals(firstNmEntry.get("Required"))) {
		        requiredFields +=  "first";
		    }
		    // An alias that matched no entry leaves its table empty, so get("Required") returns
		    // null and that field counts as not required.
		    if (Boolean.TRUE.equals(middleNmEntry.get("Required"))) {
		        requiredFields +=  ",middle";
		    }
		    if (Boolean.TRUE.equals(lastNmEntry.get("Required"))) {
		        requiredFields +=  ",last";
		    }
		
		    if (Boolean.TRUE.equals(address1Entry.get("Required"))) {
		        requiredFields +=  ",street";
		    }
		    if (Boolean.TRUE.equals(cityEntry.get("Required"))) {
		        requiredFields +=  ",city";
		    }
		    if (Boolean.TRUE.equals(stateEntry.get("Required"))) {
		        requiredFields +=  ",state";
		    }
		
		    if (Boolean.TRUE.equals(zipCodeEntry.get("Required"))) {
		        requiredFields +=  ",zip";
		    }
		    if (Boolean.TRUE.equals(countryEntry.get("Required"))) {
		        requiredFields +=  ",country";
		    }
			
		} catch (Exception e) {
			// A failure part-way leaves requiredFields with whatever had been appended before it,
			// and options as set so far.
			e.printStackTrace();
		}
		
		UserRegistryDataBean aURDB = null;
		try {
			aURDB = new UserRegistryDataBean();
			aURDB.setDataBeanKeyUserId( shrfId );
			DataBeanManager.activate( aURDB, request );
			String regStatus = aURDB.getStatus();
		} catch (Exception e) {
			// Any activation failure leaves aURDB null, which drops the two registry-status
			// fragments printed further down instead of failing the page.
			aURDB = null;
		}
		
		String dtLastUserActivity = regInfo.getLastOrderTime();		
		String dtCreation = regInfo.getRegistrationTime();
		String dtLastUpdateTime = regInfo.getRegistrationUpdateTime();
		// Both the last-session and last-update strings are formatted only when non-empty, further
		// down.
		String dtLastSession = regInfo.getAttribute("lastSession");
		
		Hashtable vResult = aRBDB.getPropertyHashtable();		
		DataBeanManager.activate( new UserRegistrationDataBean(), request );

            out.print(htmlData[11]);
            // Bean values wrapped in UIUtil.toJavaScript pass through it before printing;
            // requiredFields, certificateStatus, the address id and the registry status are
            // printed as returned.
            out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
            out.print(htmlData[12]);
            out.print(htmlData[13]);
            out.print( requiredFields );
            out.print(htmlData[14]);
            out.print( (String) XMLUtil.get(nlsFormat, "name.order") );
            out.print(htmlData[15]);
            out.print( (String) XMLUtil.get(nlsFormat, "title.order") );
            out.print(htmlData[16]);
            out.print( UIUtil.toJavaScript((String) nl.get("Dr")) );
            out.print(htmlData[17]);
            out.print( UIUtil.toJavaScript((String) nl.get("Mr")) );
            out.print(htmlData[18]);
            out.print( UIUtil.toJavaScript((String) nl.get("Mrs")) );
            out.print(htmlData[19]);
            out.print( UIUtil.toJavaScript((String) nl.get("Ms")) );
            out.print(htmlData[20]);
            out.print( UIUtil.toJavaScript((String) nl.get("lastNameMandatory")) );
            out.print(htmlData[21]);
            out.print( UIUtil.toJavaScript((String) nl.get("lastName")) );
            out.print(htmlData[22]);
            out.print( UIUtil.toJavaScript((String) nl.get("firstNameMandatory")) );
            out.print(htmlData[23]);
            out.print( UIUtil.toJavaScript((String) nl.get("firstName")) );
            out.print(htmlData[24]);
            out.print( UIUtil.toJavaScript((String) nl.get("middleNameMandatory")) );
            out.print(htmlData[25]);
            out.print( UIUtil.toJavaScript((String) nl.get("middleName")) );
            out.print(htmlData[26]);
            out.print( UIUtil.toJavaScript((String) nl.get("titleMandatory")) );
            out.print(htmlData[27]);
            out.print( UIUtil.toJavaScript((String) nl.get("title")) );
            out.print(htmlData[28]);
	
	// Builds the list of option tags
	if (options != null)
	{
            out.print(htmlData[29]);
	
		for (int i = 0; i < options.length; i++)
		{
            out.print(htmlData[30]);
            out.print(UIUtil.toJavaScript(options[i][0]));
            out.print(htmlData[31]);
            out.print(UIUtil.toJavaScript(options[i][1]));
            out.print(htmlData[32]);
		}
	
            out.print(htmlData[33]);
	}
		
            out.print(htmlData[34]);
            out.print( UIUtil.toJavaScript((String) nl.get("notProvided"))  );
            out.print(htmlData[35]);
            out.print(htmlData[36]);
            out.print( certificateStatus );
            out.print(htmlData[37]);
            out.print( UIUtil.toJavaScript((String) nl.get("noCertToVRE")) );
            out.print(htmlData[38]);
            out.print( UIUtil.toJavaScript((String) nl.get("vREToNoCert")) );
            out.print(htmlData[39]);
            out.print( certificateStatus );
            out.print(htmlData[40]);
      if(aURDB != null){
            out.print(htmlData[41]);
            out.print( aURDB.getStatus() );
            out.print(htmlData[42]);
      }
            out.print(htmlData[43]);
            out.print( UIUtil.toJavaScript(regInfo.getChallengeQuestion()) );
            out.print(htmlData[44]);
            out.print( UIUtil.toJavaScript(regInfo.getChallengeAnswer()) );
            out.print(htmlData[45]);
            out.print( UIUtil.toJavaScript( regInfo.getPreferredLanguage() ));
            out.print(htmlData[46]);
            out.print( UIUtil.toJavaScript( regInfo.getPreferredLanguage() ));
            out.print(htmlData[47]);
            out.print( UIUtil.toJavaScript( regInfo.getPreferredLanguage() ));
            out.print(htmlData[48]);
            out.print( UIUtil.toJavaScript( regInfo.getPreferredCurrency() ));
            out.print(htmlData[49]);
            out.print( UIUtil.toJavaScript( regInfo.getPreferredCurrency() ));
            out.print(htmlData[50]);
            out.print( UIUtil.toJavaScript( regInfo.getPreferredCurrency() ));
            out.print(htmlData[51]);
            out.print( UIUtil.toJavaScript( regInfo.getLastName() ));
            out.print(htmlData[52]);
            out.print( UIUtil.toJavaScript( regInfo.getFirstName() ));
            out.print(htmlData[53]);
            out.print( UIUtil.toJavaScript( regInfo.getMiddleName() ));
            out.print(htmlData[54]);
            out.print( UIUtil.toJavaScript( regInfo.getPersonTitle() ));
            out.print(htmlData[55]);
            out.print( UIUtil.toJavaScript((String) nl.get("missingMandatoryData")) );
            out.print(htmlData[56]);
            out.print( UIUtil.toJavaScript((String) nl.get("inputFieldMax")) );
            out.print(htmlData[57]);
            out.print( UIUtil.toJavaScript( regInfo.getLogonId() ));
            out.print(htmlData[58]);
            out.print( regInfo.getAddressId() );
            out.print(htmlData[59]);
            out.print( UIUtil.toJavaScript( regInfo.getLastName() ));
            out.print(htmlData[60]);
            out.print( UIUtil.toJavaScript( regInfo.getFirstName() ));
            out.print(htmlData[61]);
            out.print( UIUtil.toJavaScript( regInfo.getMiddleName() ));
            out.print(htmlData[62]);
      if(aURDB != null){
            out.print(htmlData[63]);
            out.print( aURDB.getStatus() );
            out.print(htmlData[64]);
      }
            out.print(htmlData[65]);
            out.print( UIUtil.toJavaScript( regInfo.getPersonTitle() ));
            out.print(htmlData[66]);
            out.print( UIUtil.toJavaScript(regInfo.getChallengeQuestion()) );
            out.print(htmlData[67]);
            out.print( UIUtil.toJavaScript( regInfo.getChallengeAnswer() ));
            out.print(htmlData[68]);
            out.print( UIUtil.toJavaScript( regInfo.getPreferredLanguage() ));
            out.print(htmlData[69]);
            out.print( UIUtil.toJavaScript( regInfo.getPreferredCurrency() ));
            out.print(htmlData[70]);
            out.print( certificateStatus );
            out.print(htmlData[71]);
            out.print( requiredFields );
            out.print(htmlData[72]);
            out.print( UIUtil.toJavaScript((String) nl.get("missingMandatoryData")) );
            out.print(htmlData[73]);
            out.print( UIUtil.toJavaScript((String) nl.get("inputFieldMax")) );
            out.print(htmlData[74]);
            out.print( (String) XMLUtil.get(nlsFormat, "password.maxiLength") );
            out.print(htmlData[75]);
            // print(Object) writes the text "null" for a label key missing from the NLS table
            // rather than failing.
            out.print( nl.get("Profile") );
            out.print(htmlData[76]);
            out.print( nl.get("logonid") );
            out.print(htmlData[77]);
            // Only the logon id in this part of the page goes through htmlText, so markup
            // characters in it are printed as entities.
            out.print( htmlText(regInfo.getLogonId()) );
            out.print(htmlData[78]);
            out.print( nl.get("clientCertificate") );
            out.print(htmlData[79]);
            out.print( nl.get("status") );
            out.print(htmlData[80]);
      // For a non-empty status, all three labels are printed, and the extra fragment before a
      // label appears only when the status matches it; for example, "E" prints fragments 81, 83,
      // 84, 85, 86, 87, 89 and 90. An empty status prints only fragments 91 and 92 with the
      // noCertificate label.
      if (!"".equals(certificateStatus)) {
            out.print(htmlData[81]);
         if ("V".equals(certificateStatus)) {
            out.print(htmlData[82]);
         } 
            out.print(htmlData[83]);
            out.print( nl.get("valid") );
            out.print(htmlData[84]);
 
         if ("E".equals(certificateStatus)) {
            out.print(htmlData[85]);
         } 
            out.print(htmlData[86]);
            out.print( nl.get("expired") );
            out.print(htmlData[87]);
        
         if ("R".equals(certificateStatus)) {
            out.print(htmlData[88]);
         } 
            out.print(htmlData[89]);
            out.print( nl.get("revoked") );
            out.print(htmlData[90]);
        
      } 
		else 
		{
            out.print(htmlData[91]);
            out.print( nl.get("noCertificate") );
            out.print(htmlData[92]);
        
      } 
            out.print(htmlData[93]);
            out.print( nl.get("enabled") );
            out.print(htmlData[94]);
            out.print( nl.get("disabled") );
            out.print(htmlData[95]);
            out.print( nl.get("challengeQuestion") );
            out.print(htmlData[96]);
            out.print( nl.get("challengeAnswer") );
            out.print(htmlData[97]);
            out.print( nl.get("preferredLocale") );
            out.print(htmlData[98]);
            out.print( nl.get("preferredCurrency") );
            out.print(htmlData[99]);
            out.print( nl.get("notProvided") );
            out.print(htmlData[100]);
      // One fragment triple per language row; an empty list prints none and leaves only the
      // surrounding fragments.
      for (int i = 0; i < languageListData.length; i++) {
            out.print(htmlData[101]);
            out.print( languageListData[i][0] );
            out.print(htmlData[102]);
            out.print( languageListData[i][1] );
            out.print(htmlData[103]);
          }
            out.print(htmlData[104]);
            out.print( nl.get("notProvided") );
            out.print(htmlData[105]);
      for (int i = 0; i < currencyListData.length; i++) {
            out.print(htmlData[106]);
            out.print( currencyListData[i][0] );
            out.print(htmlData[107]);
            out.print( currencyListData[i][1] );
            out.print(htmlData[108]);
            
          }
            out.print(htmlData[109]);
            out.print( nl.get("timestampTableSummary") );
            out.print(htmlData[110]);
            out.print( nl.get("lastVisit") );
            out.print(htmlData[111]);
        
      // Exactly one pair is printed: fragments 114 and 115 with the formatted date, or 112 and 113
      // with the notAvailable label for a null or empty value. The string is parsed by
      // ECStringConverter and formatted for the command-context locale, so a value it cannot parse
      // fails the page.
      if(dtLastSession != null && !dtLastSession.equals("")) {
            
		String strDate = TimestampHelper.getDateTimeFromTimestamp(ECStringConverter.StringToTimestamp(dtLastSession), commandContext.getLocale());
	
            out.print(htmlData[114]);
            out.print( strDate );
            out.print(htmlData[115]);
         
      } 
      else
      { 		      
            out.print(htmlData[112]);
            out.print( nl.get("notAvailable") );
            out.print(htmlData[113]);
                      
                      
      } 
            out.print(htmlData[116]);
            out.print( nl.get("lastUpdated") );
            out.print(htmlData[117]);
        
      // Same choice for the last update time, using fragments 120 and 121 for a date and 118 and
      // 119 for notAvailable.
      if(dtLastUpdateTime != null && !dtLastUpdateTime.equals("")) {

		String strDate = TimestampHelper.getDateTimeFromTimestamp(ECStringConverter.StringToTimestamp(dtLastUpdateTime), commandContext.getLocale());
		
            out.print(htmlData[120]);
            out.print( strDate );
            out.print(htmlData[121]);
         
      } 
      else
      { 		      
            out.print(htmlData[118]);
            out.print( nl.get("notAvailable") );
            out.print(htmlData[119]);
                      
                      
      } 
            out.print(htmlData[122]);
        
	}
	catch(Exception ex) 
	{				
		ex.printStackTrace();
		throw ex;
	}
	
            // The closing fragment is printed only when the inner block finished without throwing.
            out.print(htmlData[123]);

    } catch (Exception e) {
      // With an 8192-character buffer, output not yet flushed is discarded before the error
      // handler runs; anything auto-flushed earlier has already been sent.
      if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(e);
      else throw new ServletException(e);
    } catch (Throwable e) {
      if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
      // The message and cause of a non-Exception Throwable are passed on.
      if (pageContext != null) pageContext.handlePageException(new Exception(e.getMessage(), e));
      else throw new ServletException(e);
    } finally {
        // Runs on success and failure alike, including when handlePageException itself throws; the
        // page context is released only after the final flush.
        if (out != null) out.flush();
        if (factory != null) factory.releasePageContext(pageContext);
    }
  }


/**
 * Escapes the five HTML-significant characters and returns null unchanged. Example: "a<b&c"
 * becomes "a&lt;b&amp;c".
 */
private static String htmlText(String s) {
    if (s == null) {
        return s;
    }
    // Capacity starts at the input length and grows as entities lengthen the text; every other
    // character is copied unchanged.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
        }
    }
    return sb.toString();
}

/**
 * The flag is set before the parameter is read, so later calls return at once even if this first
 * read throws.
 */
private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
        return;
    }
    else {
        checkedAttributeIgnoreException = true;
    }
    String s1 = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // Lower-casing makes "TRUE" and "True" count too; a missing parameter or any other value
    // leaves throwException true.
    if(s1 != null && s1.toLowerCase().equals("true")) {
        throwException = false;
    }
}

}
