/*
 * Writes a page of localized collaboration error messages for use in script. It loads a static
 * fragment table once from a classpath resource, then, given a CommandContext in the request,
 * looks up the "collaboration.collaborationRB" table for its locale. For each error key it writes
 * the key name and then its message, escaped with toJavaScript, between fixed fragments, and it
 * ends with one generic action error message. Without a CommandContext it prints a plain notice
 * instead. Failures clear the buffer and go to the page context, or are rethrown as
 * ServletException when no context exists.
 */
package tools.collaboration;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CollaborationCommon_jsp_0 extends HttpJspBase
{
	  /**
	   * Static text fragments printed by index; indexes 0 through 33 are read below.
	   */
	  static char[][] _jspx_html_data = null;
	  /**
	   * Volatile, so the load result is visible to all threads; it is set only after a successful
	   * load, so a failed load is retried on the next request.
	   */
	  private static volatile boolean _jspx_inited = false;
	    

/**
 * Deserializes the fragment table from the named classpath resource; any failure, including a
 * missing resource, becomes a JasperException.
 */
public final void _jspx_init() throws JasperException
{
	ObjectInputStream oin = null;
	InputStream in = null;
	try
	{
		in = getClass().getClassLoader().getResourceAsStream("tools/collaboration/_CollaborationCommon_jsp_0.dat");
		oin = new ObjectInputStream(in);
		_jspx_html_data = (char[][]) oin.readObject();
	}
	catch (Exception ex)
	{
		throw new JasperException("Unable to open data file");
	}
	finally
	{
		// Closing the object stream also closes the wrapped stream, so the raw stream is closed
		// directly only when the wrapper was never created.
		if ( oin != null )
		{
			try
			{
				oin.close();
			}
			catch ( IOException ioEx ) 
			{
			}
		}
		else if ( in != null )
		{
			try
			{
				in.close();
			}
			catch ( IOException ioEx ) 
			{
			}
		}
	}
}

public void _jspService( HttpServletRequest request, HttpServletResponse response )
	throws IOException, ServletException
{	
	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	JspWriter out = null;
// Runs before the try, so an exception while reading the init parameter is not handled by the
// catch blocks below.
setBooleanIgnoreException();

	try
	{
	  if (_jspx_inited == false)
	  {
		_jspx_init();
		_jspx_inited = true;
	  }
	   _jspxFactory = JspFactory.getDefaultFactory();
	  (response).setContentType("text/html;charset=Cp1252");
	  // Empty error page URL, session required, an 8192-character buffer and auto-flush on.
	  pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
	  
	  pageContext.getServletContext();
	  pageContext.getServletConfig();
	  pageContext.getSession();
	  out = pageContext.getOut();
out.print( _jspx_html_data[0] );
out.print( _jspx_html_data[1] );


		CommandContext commandContext= (CommandContext)request.getAttribute("CommandContext");

		// Without a CommandContext no locale is known, so a plain notice is printed and no message
		// table is written.
		if (commandContext == null)
		{
			out.println("CommandContext is null");
		}
		else
		{
			java.util.Hashtable rbTable = (java.util.Hashtable)ResourceDirectory.lookup("collaboration.collaborationRB",commandContext.getLocale());
			// The notice is printed and processing still continues into the lookups below, which
			// sit outside any else.
			if ( rbTable == null )
			{
				out.println("Collaboration resources bundle is null");
			}

				// Each block writes the key name as a literal, then its localized message, so the
				// output pairs every key with its text.
				out.print( _jspx_html_data[2] );
				out.print( "collaborationErrorNameAlreadyExists" );
				out.print( _jspx_html_data[3] );
				// Each message is cast to String before escaping, so a non-String entry raises a
				// ClassCastException, which the catch handles.
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorNameAlreadyExists"))  );
				out.print( _jspx_html_data[4] );
				out.print( "collaborationErrorNoCollabAuthorization" );
				out.print( _jspx_html_data[5] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorNoCollabAuthorization"))  );
				out.print( _jspx_html_data[6] );
				out.print( "collaborationErrorNoAuthorization" );
				out.print( _jspx_html_data[7] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorNoAuthorization"))  );
				out.print( _jspx_html_data[8] );
				out.print( "collaborationErrorCollabDoesNotExist" );
				out.print( _jspx_html_data[9] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorCollabDoesNotExist"))  );
				out.print( _jspx_html_data[10] );
				out.print( "collaborationErrorTemplateDoesNotExist" );
				out.print( _jspx_html_data[11] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorTemplateDoesNotExist"))  );
				out.print( _jspx_html_data[12] );
				out.print( "collaborationErrorAccountDoesNotExist" );
				out.print( _jspx_html_data[13] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorAccountDoesNotExist"))  );
				out.print( _jspx_html_data[14] );
				out.print( "collaborationErrorQuickPlaceDown" );
				out.print( _jspx_html_data[15] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorQuickPlaceDown"))  );
				out.print( _jspx_html_data[16] );
				out.print( "collaborationErrorLDAPDown" );
				out.print( _jspx_html_data[17] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorLDAPDown"))  );
				out.print( _jspx_html_data[18] );
				out.print( "collaborationErrorMemberHasRole" );
				out.print( _jspx_html_data[19] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorMemberHasRole"))  );
				out.print( _jspx_html_data[20] );
				out.print( "collaborationErrorMemberHasAnotherRole" );
				out.print( _jspx_html_data[21] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorMemberHasAnotherRole"))  );
				out.print( _jspx_html_data[22] );
				out.print( "collaborationErrorInvalidRole" );
				out.print( _jspx_html_data[23] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorInvalidRole"))  );
				out.print( _jspx_html_data[24] );
				out.print( "collaborationErrorInvalidMember" );
				out.print( _jspx_html_data[25] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorInvalidMember"))  );
				out.print( _jspx_html_data[26] );
				out.print( "collaborationErrorMemberHasNoRole" );
				out.print( _jspx_html_data[27] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorMemberHasNoRole"))  );
				out.print( _jspx_html_data[28] );
				out.print( "collaborationErrorGeneralAddMember" );
				out.print( _jspx_html_data[29] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorGeneralAddMember"))  );
				out.print( _jspx_html_data[30] );
				out.print( "collaborationErrorGeneralRemoveMember" );
				out.print( _jspx_html_data[31] );
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationErrorGeneralRemoveMember"))  );
				out.print( _jspx_html_data[32] );
				// The generic message is written without a key name, unlike the keyed entries
				// above.
				out.print( UIUtil.toJavaScript((String)rbTable.get("collaborationGenericActionError"))  );
				out.print( _jspx_html_data[33] );
		}

	}
	catch( Exception e )
	{
	   // Clears any partly written output, including notices printed above, before handing the
	   // exception to the page context.
	   if (out != null && out.getBufferSize() != 0)
	     out.clearBuffer();
	   if (pageContext != null) pageContext.handlePageException(e);
	   else throw new ServletException(e);
	}
	catch (Throwable t)
	{
	   if (out != null && out.getBufferSize() != 0)
	     out.clearBuffer();
	   // A Throwable that is not an Exception is wrapped so that its message and cause are kept.
	   if (pageContext != null) pageContext.handlePageException(new Exception(t.getMessage(), t));
	   else throw new ServletException(t.getMessage(), t);
	}
	finally
	{
	   // Flushes the remaining output, then releases the page context back to the factory.
	   if (out != null) out.flush();
	   if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
   }   

	
  }

  /**
   * Becomes false only when the ignore-exception init parameter is "true".
   */
  private static boolean throwException = true;
  /**
   * Checks the "jsp.repeatTag.ignoreException" init parameter once per class; "true" in any letter
   * case clears throwException.
   */
  private void setBooleanIgnoreException()
  {	
    if (checkedAttributeIgnoreException == true)
    	return;
    checkedAttributeIgnoreException = true;
    	
   	String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
		throwException = false;	
  }


   /**
    * Static, so the one-time check above covers every instance; being declared below its use is
    * fine because it is a field.
    */
   private static boolean checkedAttributeIgnoreException = false;
}
