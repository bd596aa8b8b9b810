/*
 * Renders an HTML page that lists the catalog attributes, the allowed values of each and, when an
 * item reference number is given, the value stored for that item in the requested language. On the
 * first request, _jspService calls _jspx_init to load fixed markup chunks from a serialized
 * classpath resource into a static array. It then writes those chunks in index order, with dynamic
 * values between them. The dynamic values come from an AttributeListDataBean, one
 * AttributeValueListDataBean per attribute and an AttributeValueAccessBean lookup per attribute.
 * These results are gathered into parallel vectors indexed by attribute position before any of
 * them is printed. setBooleanIgnoreException reads one servlet init parameter, once per class,
 * into static flags that every instance shares.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.AttributeValueAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.AttributeDataBean;
import com.ibm.commerce.tools.catalog.beans.AttributeListDataBean;
import com.ibm.commerce.tools.catalog.beans.AttributeValueListDataBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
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

public class _ItemAttribute_jsp_0 extends HttpJspBase {
  /**
   * Markup chunks that _jspService writes by fixed index, so the order of the array read from the
   * resource must match the order of the writes.
   */
  static	char[][]	_jspx_html_data = null;
  static		final	String	fHeader = "";
  /**
   * Set only after a successful load, so a failed load is retried on the next request; volatile
   * lets other request threads see the value once it is set.
   */
  private	static		volatile boolean	_jspx_inited = false;
  /**
   * Ensures the init parameter is read at most once per class; throwException starts true and only
   * setBooleanIgnoreException clears it.
   */
  private static		boolean	checkedAttributeIgnoreException = false;
	private static		boolean	throwException = true;
	/**
	 * Any failure becomes a JasperException and leaves the chunk array unset: a missing resource
	 * (a null stream makes the ObjectInputStream constructor throw), an unreadable stream or an
	 * object that is not a char[][].
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream	in = null;
		InputStream is = null;
		{
			try {
				is = this.getClass().getClassLoader().getResourceAsStream("tools/catalog/_ItemAttribute_jsp_0.dat");
				in = new ObjectInputStream( is );
				_jspx_html_data = (char [][])in.readObject();
			} catch( Exception e ) {
				throw new JasperException( "Unable to open data file" );
			} finally {
				// Closing the ObjectInputStream also closes the stream under it; the raw stream is
				// closed on its own only when wrapping it failed.
				if( in != null )
					try { in.close(); } catch(IOException e) {}
				else if( is != null )
					try { is.close(); } catch(IOException e) {}
			}
		}
	}
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
setBooleanIgnoreException();
    try {
      if( _jspx_inited == false ) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Requests no session, an 8192-character buffer with autoflush and no error page URL.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      String langId;	
      out.write(_jspx_html_data[0]);
      out.write(_jspx_html_data[1]);
      out.write(_jspx_html_data[2]);
      out.write(_jspx_html_data[3]);
      out.write(_jspx_html_data[4]);
      out.write(_jspx_html_data[5]);
 // Replaces the Cp1252 content type that was set before the page context was created.
 response.setContentType("text/html;charset=UTF-8");
      out.write(_jspx_html_data[6]);
      response.setHeader("Pragma", "No-cache");
      out.write(_jspx_html_data[7]);
      response.setDateHeader("Expires", 0);
      out.write(_jspx_html_data[8]);
      response.setHeader("Cache-Control", "no-cache");
      out.write(_jspx_html_data[9]);
      out.write(_jspx_html_data[10]);
      out.write(_jspx_html_data[11]);
 // The request must carry a CommandContext attribute; without it the NullPointerException skips
 // the inner handler and goes to the outer page exception handling.
 Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale(); Hashtable nls = (Hashtable)ResourceDirectory.lookup("catalog.ItemNLS", locale);
      out.write(_jspx_html_data[12]);
 // Failures in parsing, data retrieval or rendering go to ExceptionHandler.displayJspException,
 // after which the final chunk is still written.
 try {
		   String paramValue = request.getParameter("itemrfnbr");
		   Long catalogEntryID = null;
		   if (paramValue != null )
		   {
		      // A non-numeric itemrfnbr throws NumberFormatException into the inner handler; when
		      // it is absent the id stays null and no stored values are looked up.
		      catalogEntryID = new Long(paramValue);
		   }
		   paramValue = request.getParameter("langId");
		   if (paramValue != null )
		   {
		      // Escaped here because langId is printed unescaped later. When an item id is given,
		      // the empty fallback makes new Integer("") throw NumberFormatException at the
		      // lookup.
		      langId = UIUtil.toJavaScript(paramValue);
		   }
		   else
		   {
		      langId = "";
		   }
		   String productrfnbr = request.getParameter("productrfnbr");
		   // parsed only so that a missing or malformed product reference number fails here
		   new Long(productrfnbr);
		   AttributeListDataBean attrListData = null;  
		   AttributeDataBean [] attributeList = null;  
		   AttributeValueListDataBean attrValListData = null; 
		   int i;
		   int attributeCount 	= 0;
		   // Stays empty without an item id; otherwise it gets exactly one entry per attribute,
		   // which is null when no stored value exists. Rendering checks isEmpty() before
		   // indexing.
		   Vector selectedValues 		= new Vector();
		   Vector attributeIdentifiers = null;
		   Vector attributeNames 		= null;
		   Vector attributeTypes = null;
		   Vector attributeValuesList 	= null;
		   Enumeration attrValueEnum;
		   // Holds "YES" or "NO" per attribute, depending on whether that attribute has any
		   // allowed values.
		   Vector isEmptyList = new Vector();
		   attrListData = new AttributeListDataBean();
		   DataBeanManager.activate(attrListData, request);
		   attributeList = attrListData.getAttributeList();
		   // A null list leaves attributeCount at 0 and the name, type and id vectors null, so
		   // none of the per-attribute rendering loops run.
		   if (attributeList != null)
		   {
		      attributeCount = attributeList.length;
		      attributeValuesList = new Vector();
		      attributeNames = new Vector();
				attributeIdentifiers = new Vector();
		      attributeTypes = new Vector();
		      for (i = 0; i < attributeCount; i++)
		      {
				   // All vectors are appended in the same pass, so index i refers to the same
				   // attribute in each of them.
				   Long atid =  attributeList[i].getAttributeId();
				   attributeIdentifiers.addElement( atid.toString());
			   	attributeNames.addElement(attributeList[i].getAttributeName());
			   	attributeTypes.addElement(attributeList[i].getAttributeType());
			   	attrValListData = new AttributeValueListDataBean();
			   	attrValListData.setAttributeId(atid);
			   	DataBeanManager.activate(attrValListData, request);
			   	String [] values = attrValListData.getAttributeValues();
			   	attributeValuesList.addElement(values);
				if (values.length == 0) 
					isEmptyList.addElement("YES");
				else
					isEmptyList.addElement("NO");
				if (catalogEntryID != null)
			  	{
				   AttributeValueAccessBean attrValAccessBean = new AttributeValueAccessBean();
				   // Only the first matching value is used, even if the enumeration holds more.
				   attrValueEnum = attrValAccessBean.findByCatEntryIdLanguageIdAndAttributeId(catalogEntryID, (new Integer(langId)), atid);
				   
				   if (attrValueEnum != null && attrValueEnum.hasMoreElements())
				   {
				      AttributeValueAccessBean thisAttribute = (AttributeValueAccessBean) attrValueEnum.nextElement();
				      try
				      {
					// Float and integer values arrive as number objects and are converted with
					// toString, so an integer 5 becomes "5" and can equal the "5" in the
					// allowed-values list. Other types are cast to String, and a
					// NullPointerException records null for that attribute.
					if (attributeList[i].getAttributeType().equalsIgnoreCase("AttributeFloatValueBean")||
					    attributeList[i].getAttributeType().equalsIgnoreCase("AttributeIntegerValueBean")) 
					  selectedValues.addElement(thisAttribute.getAttributeValue().toString());
					else
					  selectedValues.addElement((String)thisAttribute.getAttributeValue());
				      }
				      catch (NullPointerException ex)
				      {
					 selectedValues.addElement(null);
				      }
				   }
				   else
				      selectedValues.addElement(null);
			  	}
		      }
		   }
      out.write(_jspx_html_data[13]);
      out.print( UIUtil.toHTML((String)nls.get("attribute")));
      out.write(_jspx_html_data[14]);
      out.print(UIUtil.getCSSFile(locale));
      out.write(_jspx_html_data[15]);
      out.write(_jspx_html_data[16]);
      out.write(_jspx_html_data[17]);
      out.write(_jspx_html_data[18]);
      out.print( CurrencyFormatGenerator.getJSObjects() );
      out.write(_jspx_html_data[19]);
      out.write(_jspx_html_data[20]);
      // Already escaped for JavaScript when it was read from the request.
      out.print( langId );
      out.write(_jspx_html_data[21]);
      out.print( attributeCount );
      out.write(_jspx_html_data[22]);
     // Writes two index-numbered fragments per attribute, e.g. indices 0 and 1 for two attributes.
     for(i=0;i< attributeCount;i++)
{
      out.write(_jspx_html_data[23]);
      out.print( i);
      out.write(_jspx_html_data[24]);
      out.print( i);
      out.write(_jspx_html_data[25]);
      }
      out.write(_jspx_html_data[26]);
      for(i=0;i< attributeCount;i++)
{
      out.write(_jspx_html_data[27]);
      out.print( i);
      out.write(_jspx_html_data[28]);
      out.print( i);
      out.write(_jspx_html_data[29]);
      }
      out.write(_jspx_html_data[30]);
     // Per attribute, prints the name, selected value, type, id and empty flag, each escaped for
     // JavaScript. The selected value prints as "" when no item id was given.
     for(i=0;i< attributeCount;i++)
{
      out.write(_jspx_html_data[31]);
      out.print(  i);
      out.write(_jspx_html_data[32]);
      out.print(attributeNames==null ? "" : UIUtil.toJavaScript((String)attributeNames.elementAt(i)));
      out.write(_jspx_html_data[33]);
      out.print(selectedValues.isEmpty() ? "" : UIUtil.toJavaScript((String)selectedValues.elementAt(i)));
      out.write(_jspx_html_data[34]);
      out.print(attributeTypes==null ? "" : UIUtil.toJavaScript((String)attributeTypes.elementAt(i)));
      out.write(_jspx_html_data[35]);
      out.print(attributeIdentifiers==null ? "" : UIUtil.toJavaScript((String)attributeIdentifiers.elementAt(i)));
      out.write(_jspx_html_data[36]);
      out.print(isEmptyList==null ? "" : UIUtil.toJavaScript((String)isEmptyList.elementAt(i)));
      out.write(_jspx_html_data[37]);
      out.print( i);
      out.write(_jspx_html_data[38]);
      out.print( i);
      out.write(_jspx_html_data[39]);
      }
      out.write(_jspx_html_data[40]);
      out.print( UIUtil.toJavaScript((String)nls.get("attributeValueListEmptyMessage")));
      out.write(_jspx_html_data[41]);
      out.print( UIUtil.toJavaScript((String)nls.get("selectAttributeMessage")));
      out.write(_jspx_html_data[42]);
     for(i=0;i< attributeCount;i++)
{
        // Attributes with no allowed values get the extra empty-list message fragment before their
        // common fragment.
        if (((String)isEmptyList.elementAt(i)).equalsIgnoreCase("YES"))
        {
          out.write(_jspx_html_data[43]);
          out.print( UIUtil.toJavaScript((String)nls.get("attributeValueListEmptyMessage")));
          out.write(_jspx_html_data[44]);
        }
      out.write(_jspx_html_data[45]);
      out.print( i);
      out.write(_jspx_html_data[46]);
      out.print( UIUtil.toJavaScript((String)nls.get("selectAttributeMessage")));
      out.write(_jspx_html_data[47]);
      }
      out.write(_jspx_html_data[48]);
      out.print( langId);
      out.write(_jspx_html_data[49]);
      out.print( langId);
      out.write(_jspx_html_data[50]);
      out.print( UIUtil.toHTML((String)nls.get("attribute")));
      out.write(_jspx_html_data[51]);
    // With zero attributes only the "noattribute" message is written, and no rows are written.
    if (attributeCount==0) 
{
      out.write(_jspx_html_data[52]);
      out.print( UIUtil.toHTML((String)nls.get("noattribute")));
      out.write(_jspx_html_data[53]);
      } 
    else
{
      out.write(_jspx_html_data[54]);
      out.print( UIUtil.toHTML((String)nls.get("accessAttributes")));
      out.write(_jspx_html_data[55]);
      out.print( UIUtil.toHTML((String)nls.get("attrname")));
      out.write(_jspx_html_data[56]);
      out.print( UIUtil.toHTML((String)nls.get("attrvalue")));
      out.write(_jspx_html_data[57]);
    // The style toggles before each row, so rows alternate list_row2, list_row1, list_row2,
    // starting with list_row2.
    String stylerow = "list_row1";

    for (i = 0; i < attributeCount; i++)
    {
       if (stylerow.equals("list_row1"))
       {
          stylerow = "list_row2";
       }
       else
       {
          stylerow = "list_row1";
       }
      out.write(_jspx_html_data[58]);
      out.print( stylerow);
      out.write(_jspx_html_data[59]);
      out.print( UIUtil.toHTML((String)attributeNames.elementAt(i)));
      out.write(_jspx_html_data[60]);
      out.print( i);
      out.write(_jspx_html_data[61]);
      String[] attrvalues = null;
       String selectedValue = null;

       // Non-null whenever attributeCount is above 0, since both come from the same non-null
       // attribute list.
       if (attributeValuesList != null)
          attrvalues = (String[])attributeValuesList.elementAt(i);
       if(!selectedValues.isEmpty()) selectedValue = (String)selectedValues.elementAt(i);
       
       if (attrvalues != null)
       {
	for (int j = 0; j < attrvalues.length; j++) {
      out.write(_jspx_html_data[62]);
      out.print(UIUtil.toHTML((String)attributeTypes.elementAt(i)));
      out.write(_jspx_html_data[63]);
      out.print(UIUtil.toHTML(attrvalues[j]));
      out.write(_jspx_html_data[64]);
 // Pre-marks the option whose text exactly equals the stored value; the comparison is
 // case-sensitive.
 if (selectedValue!=null && selectedValue.equals(attrvalues[j])) {
      out.write(_jspx_html_data[65]);
      out.print( UIUtil.toHTML(attrvalues[j]) );
      out.write(_jspx_html_data[66]);
 } else {
      out.write(_jspx_html_data[67]);
      out.print( UIUtil.toHTML(attrvalues[j]) );
      out.write(_jspx_html_data[68]);
 }
       }
      }
      out.write(_jspx_html_data[69]);
    }
      out.write(_jspx_html_data[70]);
    } // if
      out.write(_jspx_html_data[71]);
      } catch(Exception e) 
{
	ExceptionHandler.displayJspException(request, response, e); 
      }
      out.write(_jspx_html_data[72]);
      } catch( Exception _ex ) {
      // Discards partly written output before error handling; an unbuffered writer (size 0) has
      // nothing to clear.
      if( out != null && out.getBufferSize() != 0 )
	out.clearBuffer();
      if( pageContext == null )
	throw new ServletException( _ex.getMessage(), _ex );
      pageContext.handlePageException( _ex );
	} catch( Throwable _ex ) {
	  if( out != null && out.getBufferSize() != 0 )
		out.clearBuffer();
	  // Non-Exception throwables are passed on as a plain Exception with their message and cause.
	  if( pageContext == null )
	    throw new ServletException( _ex.getMessage(), _ex );
	  pageContext.handlePageException( new Exception( _ex.getMessage(), _ex ) );
	} finally {
	  // Runs on every path, so the writer is flushed and the page context returned to the factory
	  // even after an error.
	  if( out != null )
	    out.flush();
	  if( _jspxFactory != null )
	    _jspxFactory.releasePageContext(pageContext);
	}
  }
	/**
	 * The checked flag is set before the read, so the read is not retried even if it throws; only
	 * "true", in any case, clears throwException.
	 */
	private void setBooleanIgnoreException() {
		if( checkedAttributeIgnoreException )
			return;
		checkedAttributeIgnoreException = true;
		String ignore_param = null;
		ignore_param = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );
		if( ignore_param != null )
			if( ignore_param.toLowerCase().equals( "true" ) )
				throwException = false;
	}
}
