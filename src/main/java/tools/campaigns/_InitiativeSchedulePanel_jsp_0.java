/*
 * Renders an HTML panel for scheduling campaign initiatives by writing a fixed series of static
 * text chunks with dynamic values interleaved between them. On the first request, _jspx_init loads
 * every chunk as one serialized array from a class-path resource into a static field, and every
 * request reads that field by index. When the request carries a CommandContext, its locale selects
 * a resource table for labels and messages and a stylesheet. Two data beans, activated against the
 * request, supply the campaigns and initiatives that the page writes in loops. The current time
 * seeds the default start fields. Errors discard buffered output and go to the page context's
 * error handling, and the finally block always flushes and releases.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignDataBean;
import com.ibm.commerce.tools.campaigns.CampaignInitiativeDataBean;
import com.ibm.commerce.tools.campaigns.CampaignInitiativeListDataBean;
import com.ibm.commerce.tools.campaigns.CampaignListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * The container calls _jspService once per request; all state shared across requests is held in
 * static fields, so the class keeps no per-request data between calls.
 */
public class _InitiativeSchedulePanel_jsp_0 extends HttpJspBase {


    /**
     * Set only after _jspx_init returns normally, so a failed load leaves it false and the load is
     * tried again on the next request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Opens the .dat resource through this class's class loader, deserializes a single object, and
     * stores it as the chunk table. Any exception while opening or reading, including a missing
     * resource, becomes a JasperException with a fixed message and no cause attached.
     */
    public final void _jspx_init()
        throws JasperException {
        ObjectInputStream istream = null;
        InputStream is = null;
        int numChunks = 0;
        try {
            is = 
  this.getClass().getClassLoader().getResourceAsStream("tools/campaigns/_InitiativeSchedulePanel_jsp_0.dat");
            istream = new ObjectInputStream(is);
            // The stored object must be a two-dimensional char array whose rows are the chunks
            // that _jspService prints by index; the highest index printed is 167, so the table
            // needs at least 168 rows.
            _jspx_html_data = (char[][])istream.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built.
            if ( istream != null ) {
                try { istream.close(); } catch (IOException e) {}
            } else if ( is != null ) {
                try { is.close(); } catch (IOException e) {}
            }
        }

    }

    /**
     * Null until the first successful _jspx_init; after that it is only read, and every request
     * and instance shares it.
     */
    static char[][] _jspx_html_data = null;

    

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        Object page = this;
        JspWriter out = null;
        _InitiativeSchedulePanel_jsp_0 _jspx_page = this;
        Object config = null;

  // Called outside the try block, so a failure while reading the init parameter reaches the
  // container directly instead of the page's error handling.
  setBooleanIgnoreException();

        try {

            // The field is written before the volatile flag is set, so any thread that sees the
            // flag as true also sees the loaded table.
            if ( !_jspx_inited ) {
                _jspx_init();
                _jspx_inited = true;
            }

            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Arguments mean no error page URL, a session is required, an 8192-character output
            // buffer is used, and the buffer flushes automatically when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			"", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();

            

            out.print( _jspx_html_data[0]);
            out.print( _jspx_html_data[1]);
            out.print( _jspx_html_data[2]);
            out.print( _jspx_html_data[3]);
            out.print( _jspx_html_data[4]);
            out.print( _jspx_html_data[5]);
            out.print( _jspx_html_data[6]);
            out.print( _jspx_html_data[7]);
            out.print( _jspx_html_data[8]);
            out.print( _jspx_html_data[9]);
            out.print( _jspx_html_data[10]);
            out.print( _jspx_html_data[11]);
            response.setContentType("text/html;charset=UTF-8");
            out.print( _jspx_html_data[12]);

        // This attribute must be placed on the request before the page runs. When it is absent,
        // only the first thirteen chunks are written and the rest of the page is skipped without
        // error.
        CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
   
        if ( cmdContext == null ) { 
           System.out.println("commandContext is null");
        }
        else {
           // All labels and script messages below are read from this table by key, for the
           // command's locale.
           Hashtable rb = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", cmdContext.getLocale());
           if ( rb == null) {
               System.out.println("Campaigns resouces bundle is null");
            }
            // A no-cache meta tag followed by a stylesheet link whose file is chosen for the
            // locale; it is written into the page after chunk 15.
            String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"
                + "<LINK rel='stylesheet' href='"
                + UIUtil.getCSSFile(cmdContext.getLocale())
                + "'>";
            String prefix = "campaigns.";
        
            out.print(_jspx_html_data[13]);
out.print(_jspx_html_data[14]);
 
        // Get a list of campaigns
        CampaignDataBean campaignList[] = null;
        int numCampaigns = 0;
        CampaignListDataBean campaignListDB = new CampaignListDataBean();
        // activate fills the bean from the request before its list is read. A null list counts as
        // zero campaigns, so the campaign option loop further down writes nothing.
        DataBeanManager.activate(campaignListDB, request);
        campaignList = campaignListDB.getCampaignList();
        if (campaignList != null) {
            numCampaigns = campaignList.length;
        }

        // Get a list of initiatives
        CampaignInitiativeDataBean initiativeList[] = null;	
        int numInitiatives = 0;
        CampaignInitiativeListDataBean initiativeListDB = new CampaignInitiativeListDataBean();
        // Same pattern for initiatives: a null list counts as zero, and the per-initiative block
        // below is then never written.
        DataBeanManager.activate(initiativeListDB, request);
        initiativeList = initiativeListDB.getInitiativeList();	
        if (initiativeList != null) {
            numInitiatives = initiativeList.length;
        }

        Date now = new Date();
        // A single timestamp is taken per request, so the default start year, month, day and time
        // written further down all come from the same instant.
        Timestamp timeNow = new Timestamp(now.getTime());
          out.print(_jspx_html_data[15]);
out.print( header );
out.print(_jspx_html_data[16]);
 out.print(rb.get("initiativeSchedulePanelTitle")); 
out.print(_jspx_html_data[17]);

        // Initiative data structure
        for ( int i = 0; i < numInitiatives; i++ ){

// Written once for each initiative index i. Each pass prints i several times together with the
// initiative's id, its name passed through UIUtil.toJavaScript, and its campaign id. For example,
// with two initiatives, chunks 18 to 26 are written twice, first with i = 0 and then with i = 1.
out.print(_jspx_html_data[18]);
 out.print(i); 
out.print(_jspx_html_data[19]);
 out.print(i); 
out.print(_jspx_html_data[20]);
 // Ids and campaign ids are printed directly; only the name passes through UIUtil.toJavaScript.
 out.print(initiativeList[i].getId()); 
out.print(_jspx_html_data[21]);
 out.print(i); 
out.print(_jspx_html_data[22]);
 out.print(UIUtil.toJavaScript(initiativeList[i].getInitiativeName()));
out.print(_jspx_html_data[23]);
 out.print(i); 
out.print(_jspx_html_data[24]);
 out.print(initiativeList[i].getCampaignId()); 
out.print(_jspx_html_data[25]);
 out.print(i); 
out.print(_jspx_html_data[26]);

        }

// From here on, field names such as availableInitiatives, selectedInitiatives and startYear are
// written as literals between chunks, and each name appears many times. Changing a name at one
// place only would leave it out of step with the other places that print it.
out.print(_jspx_html_data[27]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[28]);
 out.print( "campaignId" ); 
out.print(_jspx_html_data[29]);
 out.print( "campaignId" ); 
out.print(_jspx_html_data[30]);
 out.print( "campaignId" ); 
out.print(_jspx_html_data[31]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[32]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[33]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[34]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[35]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[36]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[37]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[38]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[39]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[40]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[41]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[42]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[43]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[44]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[45]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[46]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[47]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[48]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[49]);
 out.print( "neverExpires" ); 
out.print(_jspx_html_data[50]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[51]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[52]);
 out.print( "startYear" ); 
out.print(_jspx_html_data[53]);
// TimestampHelper splits timeNow into year, month, day and time. Each part follows the matching
// start field name, which gives that field its default value.
out.print(TimestampHelper.getYearFromTimestamp(timeNow));
out.print(_jspx_html_data[54]);
 out.print( "startMonth" ); 
out.print(_jspx_html_data[55]);
out.print(TimestampHelper.getMonthFromTimestamp(timeNow));
out.print(_jspx_html_data[56]);
 out.print( "startDay" ); 
out.print(_jspx_html_data[57]);
out.print(TimestampHelper.getDayFromTimestamp(timeNow));
out.print(_jspx_html_data[58]);
 out.print( "startTime" ); 
out.print(_jspx_html_data[59]);
 out.print(TimestampHelper.getTimeFromTimestamp(timeNow)); 
out.print(_jspx_html_data[60]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[61]);
 // Text that goes inside script content is passed through UIUtil.toJavaScript, while plain labels
 // taken from rb elsewhere are printed unchanged.
 out.print(UIUtil.toJavaScript((String)rb.get("pleaseSelectAtLeastOneInitiative"))); 
out.print(_jspx_html_data[62]);
 out.print("startYear"); 
out.print(_jspx_html_data[63]);
 out.print("startMonth"); 
out.print(_jspx_html_data[64]);
 out.print("startDay"); 
out.print(_jspx_html_data[65]);
 // The same invalidDate message serves the start date here and the end date further down.
 out.print(UIUtil.toJavaScript((String)rb.get("invalidDate"))); 
out.print(_jspx_html_data[66]);
 out.print( "startYear" ); 
out.print(_jspx_html_data[67]);
 out.print( "startYear" ); 
out.print(_jspx_html_data[68]);
 out.print( "startTime" ); 
out.print(_jspx_html_data[69]);
out.print( UIUtil.toJavaScript((String)rb.get("invalidTime")) );
out.print(_jspx_html_data[70]);
 out.print( "startTime" ); 
out.print(_jspx_html_data[71]);
 out.print( "startTime" ); 
out.print(_jspx_html_data[72]);
 out.print( "neverExpires" ); 
out.print(_jspx_html_data[73]);
 out.print( "endYear" ); 
out.print(_jspx_html_data[74]);
 out.print( "endMonth" ); 
out.print(_jspx_html_data[75]);
 out.print( "endDay" ); 
out.print(_jspx_html_data[76]);
 out.print(UIUtil.toJavaScript((String)rb.get("invalidDate"))); 
out.print(_jspx_html_data[77]);
 out.print( "endYear" ); 
out.print(_jspx_html_data[78]);
 out.print( "endYear" ); 
out.print(_jspx_html_data[79]);
 out.print( "endTime" ); 
out.print(_jspx_html_data[80]);
out.print( UIUtil.toJavaScript((String)rb.get("invalidTime")) );
out.print(_jspx_html_data[81]);
 out.print( "endTime" ); 
out.print(_jspx_html_data[82]);
 out.print( "endTime" ); 
out.print(_jspx_html_data[83]);
 out.print( "startYear" ); 
out.print(_jspx_html_data[84]);
 out.print( "startMonth" ); 
out.print(_jspx_html_data[85]);
 out.print( "startDay" ); 
out.print(_jspx_html_data[86]);
 out.print( "endYear" ); 
out.print(_jspx_html_data[87]);
 out.print( "endMonth" ); 
out.print(_jspx_html_data[88]);
 out.print( "endDay" ); 
out.print(_jspx_html_data[89]);
 out.print( "startTime" ); 
out.print(_jspx_html_data[90]);
 out.print( "endTime" ); 
out.print(_jspx_html_data[91]);
 // The message shown when the end does not come after the start, prepared for script text like the
 // other messages.
 out.print( UIUtil.toJavaScript((String)rb.get("pleaseEnterEndAfterStartDateTime")) ); 
out.print(_jspx_html_data[92]);
 out.print( "endYear" ); 
out.print(_jspx_html_data[93]);
 out.print( "endYear" ); 
out.print(_jspx_html_data[94]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[95]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[96]);
 // initiativeIds appears only here among the field names and is written once.
 out.print( "initiativeIds" ); 
out.print(_jspx_html_data[97]);
 out.print( "startYear" ); 
out.print(_jspx_html_data[98]);
 out.print( "startYear" ); 
out.print(_jspx_html_data[99]);
 out.print( "startMonth" ); 
out.print(_jspx_html_data[100]);
 out.print( "startMonth" ); 
out.print(_jspx_html_data[101]);
 out.print( "startDay" ); 
out.print(_jspx_html_data[102]);
 out.print( "startDay" ); 
out.print(_jspx_html_data[103]);
 out.print( "startTime" ); 
out.print(_jspx_html_data[104]);
 out.print( "startTime" ); 
out.print(_jspx_html_data[105]);
 out.print( "neverExpires" ); 
out.print(_jspx_html_data[106]);
 out.print( "neverExpires" ); 
out.print(_jspx_html_data[107]);
 out.print( "endYear" ); 
out.print(_jspx_html_data[108]);
 out.print( "endYear" ); 
out.print(_jspx_html_data[109]);
 out.print( "endMonth" ); 
out.print(_jspx_html_data[110]);
 out.print( "endMonth" ); 
out.print(_jspx_html_data[111]);
 out.print( "endDay" ); 
out.print(_jspx_html_data[112]);
 out.print( "endDay" ); 
out.print(_jspx_html_data[113]);
 out.print( "endTime" ); 
out.print(_jspx_html_data[114]);
 out.print( "endTime" ); 
out.print(_jspx_html_data[115]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[116]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[117]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[118]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[119]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[120]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[121]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[122]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[123]);
 out.print( "startYear" ); 
out.print(_jspx_html_data[124]);
 out.print( "startMonth" ); 
out.print(_jspx_html_data[125]);
 out.print( "startDay" ); 
out.print(_jspx_html_data[126]);
 out.print( "endYear" ); 
out.print(_jspx_html_data[127]);
 out.print( "endMonth" ); 
out.print(_jspx_html_data[128]);
 out.print( "endDay" ); 
out.print(_jspx_html_data[129]);
 // Labels inside markup are printed exactly as the resource table returns them, without escaping.
 out.print(rb.get("initiativeSchedulePanelPrompt")); 
out.print(_jspx_html_data[130]);
 out.print(rb.get("initiativeScheduleCampaignPrompt")); 
out.print(_jspx_html_data[131]);
 out.print( "campaignId" ); 
out.print(_jspx_html_data[132]);
 out.print(rb.get("allCampaign")); 
out.print(_jspx_html_data[133]);
          // Writes one entry per campaign, the id and then the name; the name passes through
          // escapeHtml because it goes into markup, while the numeric-style id is printed
          // directly.
          for( int i = 0; i < numCampaigns; i++ ){
out.print(_jspx_html_data[134]);
 out.print(campaignList[i].getId()); 
out.print(_jspx_html_data[135]);
 // escapeHtml takes an Object, so a null campaign name is written as the text null rather than
 // throwing.
 out.print(escapeHtml(campaignList[i].getCampaignName())); 
out.print(_jspx_html_data[136]);
          } 
out.print(_jspx_html_data[137]);
 out.print(rb.get("initiativeSelectedPrompt")); 
out.print(_jspx_html_data[138]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[139]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[140]);
 out.print(rb.get("initiativeAddButton"));  
out.print(_jspx_html_data[141]);
 out.print( rb.get("initiativeRemoveButton") ); 
out.print(_jspx_html_data[142]);
 out.print(rb.get("initiativeAvailablePrompt")); 
out.print(_jspx_html_data[143]);
 out.print( "availableInitiatives" ); 
out.print(_jspx_html_data[144]);
 out.print( "selectedInitiatives" ); 
out.print(_jspx_html_data[145]);
 out.print(rb.get("yearPrompt")); 
out.print(_jspx_html_data[146]);
 out.print(rb.get("monthPrompt")); 
out.print(_jspx_html_data[147]);
 out.print(rb.get("dayPrompt")); 
out.print(_jspx_html_data[148]);
 out.print(rb.get("initiativeScheduleStartPrompt")); 
out.print(_jspx_html_data[149]);
 out.print( "startYear" ); 
out.print(_jspx_html_data[150]);
 out.print( "startMonth" ); 
out.print(_jspx_html_data[151]);
 out.print( "startDay" ); 
out.print(_jspx_html_data[152]);
 // The calendarTool message is read again at the end date further down; both reads pass it through
 // UIUtil.toJavaScript.
 out.print(UIUtil.toJavaScript((String)rb.get("calendarTool"))); 
out.print(_jspx_html_data[153]);
 out.print(rb.get("timePrompt")); 
out.print(_jspx_html_data[154]);
 out.print( "startTime" ); 
out.print(_jspx_html_data[155]);
 out.print( "neverExpires" ); 
out.print(_jspx_html_data[156]);
 // Label for the neverExpires field, which is written just before it.
 out.print( rb.get("initiativeScheduleNeverExpires") ); 
out.print(_jspx_html_data[157]);
 out.print(rb.get("yearPrompt")); 
out.print(_jspx_html_data[158]);
 out.print(rb.get("monthPrompt")); 
out.print(_jspx_html_data[159]);
 out.print(rb.get("dayPrompt")); 
out.print(_jspx_html_data[160]);
 out.print(rb.get("initiativeScheduleEndPrompt")); 
out.print(_jspx_html_data[161]);
 out.print( "endYear" ); 
out.print(_jspx_html_data[162]);
 out.print( "endMonth" ); 
out.print(_jspx_html_data[163]);
 out.print( "endDay" ); 
out.print(_jspx_html_data[164]);
 // Same calendar message as at the start fields, here placed next to the end year, month and day
 // names.
 out.print(UIUtil.toJavaScript((String)rb.get("calendarTool"))); 
out.print(_jspx_html_data[165]);
 out.print(rb.get("timePrompt")); 
out.print(_jspx_html_data[166]);
 out.print( "endTime" ); 
out.print(_jspx_html_data[167]);

        }
        }catch (Exception __ex) {
           
            // Discards buffered output that has not yet been sent, so error content is not
            // appended to a half-written page. A buffer size of zero means no output is held back,
            // so there is nothing to clear.
            if ((out != null) && (out.getBufferSize() != 0)) {
                out.clearBuffer();
            }
            // pageContext is still null when the failure happened before it was obtained, for
            // example when _jspx_init fails. The error is then thrown to the container as a
            // ServletException.
            if (pageContext == null) throw new ServletException(__ex.getMessage(), __ex);
            pageContext.handlePageException(__ex);
        }catch (Throwable __t) {

            if ((out != null) && (out.getBufferSize() != 0)) {
                out.clearBuffer();
            }
            // A non-Exception throwable is rewrapped keeping its message and cause.
            if (pageContext == null) throw new ServletException(__t.getMessage(), __t);
            pageContext.handlePageException(new Exception(__t.getMessage(), __t));
        }
        
        finally {
            if (out != null) {
                // Runs on success and after error handling, pushing any remaining buffered output
                // to the response.
                out.flush();
            }
            // The page context is released on every path that obtained a factory, including after
            // an error page has been handled.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
  /**
   * This escapes the five HTML-significant characters. For example, a<b & "c" becomes a&lt;b &amp;
   * &quot;c&quot;. A null value becomes the text "null" via String.valueOf. The buffer starts at
   * the input length and grows when replacements lengthen it.
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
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
   * Starts as true and becomes false only through setBooleanIgnoreException, when the init
   * parameter reads true.
   */
  private static boolean throwException = true;
  /**
   * Once true, setBooleanIgnoreException returns at once, so the init parameter is read at most
   * once per loaded class rather than on every request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  
  /**
   * Reads jsp.repeatTag.ignoreException from the servlet config. The comparison ignores letter
   * case, so TRUE or True sets throwException to false, while yes, an empty value or a missing
   * parameter leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return; 
    checkedAttributeIgnoreException = true;
    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (value != null && value.toLowerCase().equals("true")) {
      throwException = false;
    }
  }

}
