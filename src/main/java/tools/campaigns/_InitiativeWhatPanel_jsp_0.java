/*
 * Renders the campaign initiative panel as an HTML page by writing a table of static text chunks
 * in order, with values filled in between them. The chunks are loaded once, from a serialized
 * resource next to the class, by _jspx_init, which _jspService calls before its first print. Each
 * request takes the CommandContext from the request attributes. Its locale selects a Hashtable of
 * localized strings and a stylesheet path, and its language id becomes strLang. Everything after
 * that is a fixed run of out.print calls alternating chunk i with a literal name, a localized
 * string or strLang, so chunk indices and print order must stay in step. Errors go to the page
 * context's error handling, and the writer is flushed and the context released on every path.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignConstants;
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

/**
 * The chunk table and all three flags are static, so every instance and every request thread
 * shares them; _jspService keeps its other values in locals.
 */
public class _InitiativeWhatPanel_jsp_0 extends HttpJspBase
{

  /**
   * Static page text, one char array per chunk, null until _jspx_init fills it. _jspService reads
   * indices 0 through 271 in a fixed order, so the table must hold at least 272 chunks in the
   * order the prints expect.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Set only after _jspx_init returns normally, so a failed load leaves it false and the next
   * request tries again. Being volatile, a true value written by one request thread is seen by the
   * others. Requests that arrive before it is set may each run the load, and the last read
   * replaces the array.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Fills _jspx_html_data by deserializing one object from the resource and casting it to
   * char[][]. Every failure on the way becomes a JasperException with a fixed message. That covers
   * an unreadable stream, bytes that are not a valid serialization and an object of another type
   * failing the cast.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream in = null;
    InputStream istream = null;
    int i = 0;
    try
    {
      // The path is resolved from the class loader root, not relative to this class, so it spells
      // out the package directory. If the resource is absent, getResourceAsStream returns null and
      // the ObjectInputStream constructor on the next line fails, which lands in the catch below.
      istream = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_InitiativeWhatPanel_jsp_0.dat");
      in = new ObjectInputStream(istream);
      // readObject may return any type, and the cast is what checks it. An object that is not a
      // char[][] throws ClassCastException, which the catch turns into the same JasperException.
      _jspx_html_data = (char [][])in.readObject();
    }
    catch(Exception ex)
    {
      // Nothing records the failure, so _jspx_inited stays false and each later request repeats
      // the attempt. Each one fails the same way until the resource can be read.
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // The object stream is closed if it was created, else the resource stream. A failure on close
      // is ignored, because the data has already been read by then.
      if(in != null)
        try
        {
          in.close();
        }
        catch(IOException ioexception) { }
      else if(istream != null)
        try
        {
          istream.close();
        }
        catch(IOException ioexception) { }
    }
  }

  /**
   * Handles each request. It loads the chunk table on first use and obtains a PageContext with no
   * error page URL, a session, an 8192-character buffer and auto-flush. It then writes the page.
   * When the CommandContext attribute is absent it writes only the opening chunks and returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    _InitiativeWhatPanel_jsp_0 page = this;
    Object _xact_ = null;
    // Runs before anything else on every request, but only the first call reads the init
    // parameter; later calls return at once.
    setBooleanIgnoreException();
    try
    {
      if(!_jspx_inited)
      {
        // Must come before the first chunk is printed. Until it succeeds _jspx_html_data is null,
        // and the prints would fail.
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // With auto-flush on, output beyond the 8192-character buffer is sent to the client as the
      // page grows. Only the part still in the buffer can be cleared by the catch blocks below.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

          // some common variables
          CommandContext cmdContext = null;

          // Localized strings keyed by resource name, fetched once per request for the request's
          // locale and read by every rbt.get below.
          Hashtable rbt = null;

          String cssFile ="";
          String rb = "campaigns.";
          String strLang;

      // Chunks 0 to 9 are written before the command context is checked, so they reach the client
      // even on the early return below.
      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      out.print( _jspx_html_data[8] );

  response.setContentType("text/html;charset=UTF-8");

      out.print( _jspx_html_data[9] );

	// The attribute must hold a CommandContext put on the request before this page runs; the cast
	// throws if it holds another type.
	cmdContext = (CommandContext)request.getAttribute("CommandContext");

  // retrieve the command context from the request
  if (null == cmdContext) 
	{
		// The message goes to standard output, not into the page. The client sees only the first
		// ten chunks, with no error text.
		System.out.println("commandContext is null");
		return;
	}

	// setup locale-specific variables
	Locale loc = cmdContext.getLocale();
	// The bundle name and the locale together select the table. The same Hashtable serves the
	// fixed keys below and the keys built at run time in the operator loops.
	rbt = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", loc);
	if (rbt == null)  
		System.out.println("Campaigns resouces bundle is null");

	// The stylesheet path depends only on the locale taken from the command context.
	cssFile = UIUtil.getCSSFile(loc);
	// Wraps the path in a no-cache META tag and a stylesheet LINK. The result is printed once,
	// between chunks 12 and 13.
	String campaignsCSSFile = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + cssFile + "'>";

      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
	// The language id is turned into text once per request. It is printed next to each numeric
	// field name and again in the later validation block.
	strLang = cmdContext.getLanguageId().toString();
      out.print( _jspx_html_data[12] );
  out.print(campaignsCSSFile);
      out.print( _jspx_html_data[13] );
  // Values from rbt.get are printed as returned. A key missing from the table prints the text
  // null, because JspWriter.print of a null Object writes "null".
  out.print( rbt.get("initiativeWhatPanelTitle") );
      out.print( _jspx_html_data[14] );
  out.print( "initiative");
      out.print( _jspx_html_data[15] );
  // Messages in this stretch go through UIUtil.toJavaScript first. The (String) cast requires each
  // of these values to be a String, while the labels printed with plain rbt.get have no such cast.
  out.print( UIUtil.toJavaScript((String)rbt.get("selectSkuToRemove")) );
      out.print( _jspx_html_data[16] );
  out.print( UIUtil.toJavaScript((String)rbt.get("skuCannotBeEmpty")) );
      out.print( _jspx_html_data[17] );
  out.print( "initiative");
      out.print( _jspx_html_data[18] );
  // The names printed from here on are literal identifiers placed between fixed chunks. Most of
  // them recur later in the page, so renaming one means changing every occurrence.
  out.print( "selectedDiscountUsage");
      out.print( _jspx_html_data[19] );
  out.print( "selectedDiscountCode");
      out.print( _jspx_html_data[20] );
  out.print( "availableSegments");
      out.print( _jspx_html_data[21] );
  out.print( "selectedSegments");
      out.print( _jspx_html_data[22] );
  out.print( "availableSegments");
      out.print( _jspx_html_data[23] );
  out.print( "selectedSegments");
      out.print( _jspx_html_data[24] );
  out.print( "targetAllShoppers");
      out.print( _jspx_html_data[25] );
  out.print( "targetAllShoppers");
      out.print( _jspx_html_data[26] );
  out.print( "initiative");
      out.print( _jspx_html_data[27] );
  out.print( "specificProducts");
      out.print( _jspx_html_data[28] );
  out.print( "category");
      out.print( _jspx_html_data[29] );
  out.print( "collateral");
      out.print( _jspx_html_data[30] );
  out.print( "discountCollateral");
      out.print( _jspx_html_data[31] );
  out.print( "couponCollateral");
      out.print( _jspx_html_data[32] );
  out.print( "collaborativeFiltering");
      out.print( _jspx_html_data[33] );
  out.print( "productAttributes");
      out.print( _jspx_html_data[34] );
  out.print( "Category");
      out.print( _jspx_html_data[35] );
  out.print( "ProductDescription");
      out.print( _jspx_html_data[36] );
  out.print( "Sku");
      out.print( _jspx_html_data[37] );
  out.print( "LowInventory");
      out.print( _jspx_html_data[38] );
  // In this first list, strLang follows each of the four numeric field names: LowInventory,
  // HighInventory, LowPrice and HighPrice. Sku and AvailableAfter are not followed by it.
  out.print( strLang );
      out.print( _jspx_html_data[39] );
  out.print( "HighInventory");
      out.print( _jspx_html_data[40] );
  out.print( strLang );
      out.print( _jspx_html_data[41] );
  out.print( "LowPrice");
      out.print( _jspx_html_data[42] );
  out.print( strLang );
      out.print( _jspx_html_data[43] );
  out.print( "HighPrice");
      out.print( _jspx_html_data[44] );
  out.print( strLang );
      out.print( _jspx_html_data[45] );
  out.print( "AvailableAfter");
      out.print( _jspx_html_data[46] );
  // Each check from here to chunk 93 follows one pattern: a code name printed twice, then its
  // localized message. For example, productRequired appears twice and is followed by
  // pleaseSelectAtLeastOneSKU. The pair for filterRequired is written twice, each time with
  // pleaseSelectOneFilter.
  out.print( "productRequired");
      out.print( _jspx_html_data[47] );
  out.print( "productRequired");
      out.print( _jspx_html_data[48] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectAtLeastOneSKU")) );
      out.print( _jspx_html_data[49] );
  out.print( "filterRequired");
      out.print( _jspx_html_data[50] );
  out.print( "filterRequired");
      out.print( _jspx_html_data[51] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectOneFilter")) );
      out.print( _jspx_html_data[52] );
  out.print( "filterRequired");
      out.print( _jspx_html_data[53] );
  out.print( "filterRequired");
      out.print( _jspx_html_data[54] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectOneFilter")) );
      out.print( _jspx_html_data[55] );
  out.print( "invalidAfterDate");
      out.print( _jspx_html_data[56] );
  out.print( "invalidAfterDate");
      out.print( _jspx_html_data[57] );
  // The date check uses the invalidDate message. The inventory and price checks that follow each
  // have their own code name, but low and high share one message key.
  out.print( UIUtil.toJavaScript((String)rbt.get("invalidDate")) );
      out.print( _jspx_html_data[58] );
  out.print( "invalidLowInventoryQuantity");
      out.print( _jspx_html_data[59] );
  out.print( "invalidLowInventoryQuantity");
      out.print( _jspx_html_data[60] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectValidInventoryIntegerQuantity")) );
      out.print( _jspx_html_data[61] );
  out.print( "invalidHighInventoryQuantity");
      out.print( _jspx_html_data[62] );
  out.print( "invalidHighInventoryQuantity");
      out.print( _jspx_html_data[63] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectValidInventoryIntegerQuantity")) );
      out.print( _jspx_html_data[64] );
  out.print( "invalidLowPrice");
      out.print( _jspx_html_data[65] );
  out.print( "invalidLowPrice");
      out.print( _jspx_html_data[66] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseEnterValidAmount")) );
      out.print( _jspx_html_data[67] );
  out.print( "invalidHighPrice");
      out.print( _jspx_html_data[68] );
  out.print( "invalidHighPrice");
      out.print( _jspx_html_data[69] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseEnterValidAmount")) );
      out.print( _jspx_html_data[70] );
  out.print( "invalidInventoryRange");
      out.print( _jspx_html_data[71] );
  out.print( "invalidInventoryRange");
      out.print( _jspx_html_data[72] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectValidInventoryRange")) );
      out.print( _jspx_html_data[73] );
  out.print( "invalidPriceRange");
      out.print( _jspx_html_data[74] );
  out.print( "invalidPriceRange");
      out.print( _jspx_html_data[75] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectValidPriceRange")) );
      out.print( _jspx_html_data[76] );
  // The three collateral kinds each print their selected and available list names, in the order
  // general, discount, coupon. The missing-data-bean message follows them.
  out.print( "selectedCollateral");
      out.print( _jspx_html_data[77] );
  out.print( "availableCollateral");
      out.print( _jspx_html_data[78] );
  out.print( "selectedDiscountCollateral");
      out.print( _jspx_html_data[79] );
  out.print( "availableDiscountCollateral");
      out.print( _jspx_html_data[80] );
  out.print( "selectedCouponCollateral");
      out.print( _jspx_html_data[81] );
  out.print( "availableCouponCollateral");
      out.print( _jspx_html_data[82] );
  out.print( UIUtil.toJavaScript((String)rbt.get("fatalErrorMissingDataBean")) );
      out.print( _jspx_html_data[83] );
  out.print( "discountRequired");
      out.print( _jspx_html_data[84] );
  out.print( "discountRequired");
      out.print( _jspx_html_data[85] );
  out.print( UIUtil.toJavaScript((String)rbt.get("noDiscountSelected")) );
      out.print( _jspx_html_data[86] );
  out.print( "collateralRequired");
      out.print( _jspx_html_data[87] );
  out.print( "collateralRequired");
      out.print( _jspx_html_data[88] );
  out.print( UIUtil.toJavaScript((String)rbt.get("noCollateralSelected")) );
      out.print( _jspx_html_data[89] );
  // collateralRequired is followed by two messages, one for nothing selected and one for nothing
  // defined, unlike the other checks, which have one.
  out.print( UIUtil.toJavaScript((String)rbt.get("noCollateralDefined")) );
      out.print( _jspx_html_data[90] );
  out.print( "categoryRequired");
      out.print( _jspx_html_data[91] );
  out.print( "categoryRequired");
      out.print( _jspx_html_data[92] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseEnterValidCategory")) );
      out.print( _jspx_html_data[93] );
  // The field names are written a second time, in the same order as after chunk 26. Here strLang
  // follows Sku, LowInventory, HighInventory and LowPrice, one position earlier than in the first
  // list.
  out.print( "initiative");
      out.print( _jspx_html_data[94] );
  out.print( "specificProducts");
      out.print( _jspx_html_data[95] );
  out.print( "category");
      out.print( _jspx_html_data[96] );
  out.print( "collateral");
      out.print( _jspx_html_data[97] );
  out.print( "discountCollateral");
      out.print( _jspx_html_data[98] );
  out.print( "couponCollateral");
      out.print( _jspx_html_data[99] );
  out.print( "collaborativeFiltering");
      out.print( _jspx_html_data[100] );
  out.print( "productAttributes");
      out.print( _jspx_html_data[101] );
  out.print( "Category");
      out.print( _jspx_html_data[102] );
  out.print( "ProductDescription");
      out.print( _jspx_html_data[103] );
  out.print( "Sku");
      out.print( _jspx_html_data[104] );
  out.print( strLang );
      out.print( _jspx_html_data[105] );
  out.print( "LowInventory");
      out.print( _jspx_html_data[106] );
  out.print( strLang );
      out.print( _jspx_html_data[107] );
  out.print( "HighInventory");
      out.print( _jspx_html_data[108] );
  out.print( strLang );
      out.print( _jspx_html_data[109] );
  out.print( "LowPrice");
      out.print( _jspx_html_data[110] );
  out.print( strLang );
      out.print( _jspx_html_data[111] );
  out.print( "HighPrice");
      out.print( _jspx_html_data[112] );
  out.print( "AvailableAfter");
      out.print( _jspx_html_data[113] );
  out.print( "selectedDiscountUsage");
      out.print( _jspx_html_data[114] );
  out.print( "selectedDiscountCode");
      out.print( _jspx_html_data[115] );
  out.print( "selectedCollateral");
      out.print( _jspx_html_data[116] );
  out.print( "availableCollateral");
      out.print( _jspx_html_data[117] );
  out.print( "selectedDiscountCollateral");
      out.print( _jspx_html_data[118] );
  out.print( "availableDiscountCollateral");
      out.print( _jspx_html_data[119] );
  out.print( "selectedCouponCollateral");
      out.print( _jspx_html_data[120] );
  out.print( "availableCouponCollateral");
      out.print( _jspx_html_data[121] );
  // From here to chunk 155 the same message keys as in the check section above are printed again,
  // each through toJavaScript. strLang and the operator names lessthan and greaterthan are placed
  // between them.
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectAtLeastOneSKU")) );
      out.print( _jspx_html_data[122] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectOneFilter")) );
      out.print( _jspx_html_data[123] );
  out.print( UIUtil.toJavaScript((String)rbt.get("invalidDate")) );
      out.print( _jspx_html_data[124] );
  out.print( strLang );
      out.print( _jspx_html_data[125] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectValidInventoryIntegerQuantity")) );
      out.print( _jspx_html_data[126] );
  out.print( strLang );
      out.print( _jspx_html_data[127] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectValidInventoryIntegerQuantity")) );
      out.print( _jspx_html_data[128] );
  out.print( strLang );
      out.print( _jspx_html_data[129] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseEnterValidAmount")) );
      out.print( _jspx_html_data[130] );
  out.print( strLang );
      out.print( _jspx_html_data[131] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseEnterValidAmount")) );
      out.print( _jspx_html_data[132] );
  // lessthan and greaterthan are written as literal names. The same spelling forms the key
  // initiativeWhatlessthan printed after the first operator loop.
  out.print( "lessthan");
      out.print( _jspx_html_data[133] );
  out.print( strLang );
      out.print( _jspx_html_data[134] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectValidInventoryIntegerQuantity")) );
      out.print( _jspx_html_data[135] );
  out.print( "greaterthan");
      out.print( _jspx_html_data[136] );
  out.print( strLang );
      out.print( _jspx_html_data[137] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectValidInventoryIntegerQuantity")) );
      out.print( _jspx_html_data[138] );
  out.print( "lessthan");
      out.print( _jspx_html_data[139] );
  out.print( strLang );
      out.print( _jspx_html_data[140] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectValidInventoryIntegerQuantity")) );
      out.print( _jspx_html_data[141] );
  out.print( strLang );
      out.print( _jspx_html_data[142] );
  out.print( strLang );
      out.print( _jspx_html_data[143] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectValidInventoryRange")) );
      out.print( _jspx_html_data[144] );
  out.print( strLang );
      out.print( _jspx_html_data[145] );
  out.print( strLang );
      out.print( _jspx_html_data[146] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseSelectValidPriceRange")) );
      out.print( _jspx_html_data[147] );
  out.print( "lessthan");
      out.print( _jspx_html_data[148] );
  out.print( strLang );
      out.print( _jspx_html_data[149] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseEnterValidAmount")) );
      out.print( _jspx_html_data[150] );
  out.print( UIUtil.toJavaScript((String)rbt.get("noCollateralSelected")) );
      out.print( _jspx_html_data[151] );
  out.print( UIUtil.toJavaScript((String)rbt.get("noDiscountSelected")) );
      out.print( _jspx_html_data[152] );
  out.print( UIUtil.toJavaScript((String)rbt.get("noCollateralSelected")) );
      out.print( _jspx_html_data[153] );
  out.print( UIUtil.toJavaScript((String)rbt.get("noCollateralSelected")) );
      out.print( _jspx_html_data[154] );
  out.print( UIUtil.toJavaScript((String)rbt.get("pleaseEnterValidCategory")) );
      out.print( _jspx_html_data[155] );
  out.print( "greaterthan");
      out.print( _jspx_html_data[156] );
  out.print( "greaterthan");
      out.print( _jspx_html_data[157] );
  // Each dialog URL is a fixed servlet path whose XMLFile parameter names a dialog definition,
  // followed by that dialog's localized title. The category dialog pair is written twice, then one
  // pair each for discount, product find and product browse.
  out.print( "/webapp/wcs/tools/servlet/DialogView?XMLFile=campaigns.CategoryDialog" );
      out.print( _jspx_html_data[158] );
  out.print( rbt.get("CategoryListDialogTitle") );
      out.print( _jspx_html_data[159] );
  out.print( "/webapp/wcs/tools/servlet/DialogView?XMLFile=campaigns.CategoryDialog" );
      out.print( _jspx_html_data[160] );
  out.print( rbt.get("CategoryListDialogTitle") );
      out.print( _jspx_html_data[161] );
  out.print( "/webapp/wcs/tools/servlet/DialogView?XMLFile=campaigns.InitiativeDiscountDialog" );
      out.print( _jspx_html_data[162] );
  out.print( rbt.get("initiativeDiscountPanelTitle") );
      out.print( _jspx_html_data[163] );
  out.print( "/webapp/wcs/tools/servlet/CampaignProductFindDialogView?XMLFile=campaigns.ProductFindDialog" );
      out.print( _jspx_html_data[164] );
  out.print( rbt.get("productFindPanelTitle") );
      out.print( _jspx_html_data[165] );
  out.print( "/webapp/wcs/tools/servlet/DialogView?XMLFile=campaigns.ProductBrowseDialog" );
      out.print( _jspx_html_data[166] );
  out.print( rbt.get("ProductBrowsePanelTitle") );
      out.print( _jspx_html_data[167] );
  // For each collateral kind, the selected and available list names are printed twice each,
  // followed by fatalErrorNoCollateralID. The run covers general, discount and coupon. It repeats
  // from chunk 183 with initiative and one extra copy of the message in front of each kind.
  out.print( "selectedCollateral");
      out.print( _jspx_html_data[168] );
  out.print( "selectedCollateral");
      out.print( _jspx_html_data[169] );
  out.print( "availableCollateral");
      out.print( _jspx_html_data[170] );
  out.print( "availableCollateral");
      out.print( _jspx_html_data[171] );
  out.print( UIUtil.toJavaScript((String)rbt.get("fatalErrorNoCollateralID")) );
      out.print( _jspx_html_data[172] );
  out.print( "selectedDiscountCollateral");
      out.print( _jspx_html_data[173] );
  out.print( "selectedDiscountCollateral");
      out.print( _jspx_html_data[174] );
  out.print( "availableDiscountCollateral");
      out.print( _jspx_html_data[175] );
  out.print( "availableDiscountCollateral");
      out.print( _jspx_html_data[176] );
  out.print( UIUtil.toJavaScript((String)rbt.get("fatalErrorNoCollateralID")) );
      out.print( _jspx_html_data[177] );
  out.print( "selectedCouponCollateral");
      out.print( _jspx_html_data[178] );
  out.print( "selectedCouponCollateral");
      out.print( _jspx_html_data[179] );
  out.print( "availableCouponCollateral");
      out.print( _jspx_html_data[180] );
  out.print( "availableCouponCollateral");
      out.print( _jspx_html_data[181] );
  out.print( UIUtil.toJavaScript((String)rbt.get("fatalErrorNoCollateralID")) );
      out.print( _jspx_html_data[182] );
  out.print( "initiative");
      out.print( _jspx_html_data[183] );
  out.print( UIUtil.toJavaScript((String)rbt.get("fatalErrorNoCollateralID")) );
      out.print( _jspx_html_data[184] );
  out.print( "selectedCollateral");
      out.print( _jspx_html_data[185] );
  out.print( "selectedCollateral");
      out.print( _jspx_html_data[186] );
  out.print( "availableCollateral");
      out.print( _jspx_html_data[187] );
  out.print( "availableCollateral");
      out.print( _jspx_html_data[188] );
  out.print( UIUtil.toJavaScript((String)rbt.get("fatalErrorNoCollateralID")) );
      out.print( _jspx_html_data[189] );
  out.print( "initiative");
      out.print( _jspx_html_data[190] );
  out.print( UIUtil.toJavaScript((String)rbt.get("fatalErrorNoCollateralID")) );
      out.print( _jspx_html_data[191] );
  out.print( "selectedDiscountCollateral");
      out.print( _jspx_html_data[192] );
  out.print( "selectedDiscountCollateral");
      out.print( _jspx_html_data[193] );
  out.print( "availableDiscountCollateral");
      out.print( _jspx_html_data[194] );
  out.print( "availableDiscountCollateral");
      out.print( _jspx_html_data[195] );
  out.print( UIUtil.toJavaScript((String)rbt.get("fatalErrorNoCollateralID")) );
      out.print( _jspx_html_data[196] );
  out.print( "initiative");
      out.print( _jspx_html_data[197] );
  out.print( UIUtil.toJavaScript((String)rbt.get("fatalErrorNoCollateralID")) );
      out.print( _jspx_html_data[198] );
  out.print( "selectedCouponCollateral");
      out.print( _jspx_html_data[199] );
  out.print( "selectedCouponCollateral");
      out.print( _jspx_html_data[200] );
  out.print( "availableCouponCollateral");
      out.print( _jspx_html_data[201] );
  out.print( "availableCouponCollateral");
      out.print( _jspx_html_data[202] );
  out.print( UIUtil.toJavaScript((String)rbt.get("fatalErrorNoCollateralID")) );
      out.print( _jspx_html_data[203] );
  // The visible panel labels start here. They are printed as returned by rbt, without
  // toJavaScript.
  out.print( rbt.get("initiativeWhatPanelPrompt") );
      out.print( _jspx_html_data[204] );
  out.print( strLang );
      out.print( _jspx_html_data[205] );
  out.print( strLang );
      out.print( _jspx_html_data[206] );
  out.print( rbt.get("initiativeWhatSpecificProduct") );
      out.print( _jspx_html_data[207] );
  out.print( rbt.get("initiativeWhatSelectedProducts") );
      out.print( _jspx_html_data[208] );
  out.print( rbt.get("findEllipsis") );
      out.print( _jspx_html_data[209] );
  out.print( rbt.get("browseEllipsis") );
      out.print( _jspx_html_data[210] );
  out.print( rbt.get("initiativeWhatRemoveSku") );
      out.print( _jspx_html_data[211] );
  out.print( rbt.get("initiativeWhatRecommendCategory") );
      out.print( _jspx_html_data[212] );
  out.print( rbt.get("initiativeWhatCategoryPrompt") );
      out.print( _jspx_html_data[213] );
  out.print( rbt.get("listEllipsis") );
      out.print( _jspx_html_data[214] );
  out.print( rbt.get("initiativeWhatCollateral") );
      out.print( _jspx_html_data[215] );
  out.print( rbt.get("initiativeWhatCollateralGeneral") );
      out.print( _jspx_html_data[216] );
  out.print( rbt.get("initiativeWhatCollateralSelected") );
      out.print( _jspx_html_data[217] );
  // The add, remove and summary labels, then the available label, repeat for each of the three
  // collateral lists, in the order general, discount, coupon.
  out.print( rbt.get("GeneralSloshBucketAdd") );
      out.print( _jspx_html_data[218] );
  out.print( rbt.get("GeneralSloshBucketRemove") );
      out.print( _jspx_html_data[219] );
  out.print( rbt.get("summary") );
      out.print( _jspx_html_data[220] );
  out.print( rbt.get("initiativeWhatCollateralAvailable") );
      out.print( _jspx_html_data[221] );
  out.print( rbt.get("initiativeWhatCollateralDiscount") );
      out.print( _jspx_html_data[222] );
  out.print( rbt.get("initiativeWhatCollateralDiscountPrompt") );
      out.print( _jspx_html_data[223] );
  out.print( rbt.get("listEllipsis") );
      out.print( _jspx_html_data[224] );
  out.print( rbt.get("initiativeWhatCollateralSelected") );
      out.print( _jspx_html_data[225] );
  out.print( rbt.get("GeneralSloshBucketAdd") );
      out.print( _jspx_html_data[226] );
  out.print( rbt.get("GeneralSloshBucketRemove") );
      out.print( _jspx_html_data[227] );
  out.print( rbt.get("summary") );
      out.print( _jspx_html_data[228] );
  out.print( rbt.get("initiativeWhatCollateralAvailable") );
      out.print( _jspx_html_data[229] );
  out.print( rbt.get("initiativeWhatCollateralCoupon") );
      out.print( _jspx_html_data[230] );
  out.print( rbt.get("initiativeWhatCollateralSelected") );
      out.print( _jspx_html_data[231] );
  out.print( rbt.get("GeneralSloshBucketAdd") );
      out.print( _jspx_html_data[232] );
  out.print( rbt.get("GeneralSloshBucketRemove") );
      out.print( _jspx_html_data[233] );
  out.print( rbt.get("summary") );
      out.print( _jspx_html_data[234] );
  out.print( rbt.get("initiativeWhatCollateralAvailable") );
      out.print( _jspx_html_data[235] );
  out.print( rbt.get("initiativeWhatCollaborativeFiltering") );
      out.print( _jspx_html_data[236] );
  out.print( rbt.get("initiativeWhatFollowingCriteria") );
      out.print( _jspx_html_data[237] );
  out.print( rbt.get("initiativeWhatCategory") );
      out.print( _jspx_html_data[238] );
  out.print( "initiative");
      out.print( _jspx_html_data[239] );
  out.print( rbt.get("listEllipsis") );
      out.print( _jspx_html_data[240] );
  out.print( rbt.get("clear") );
      out.print( _jspx_html_data[241] );
  out.print( rbt.get("initiativeWhatProductDescription") );
      out.print( _jspx_html_data[242] );
  out.print( "initiative");
      out.print( _jspx_html_data[243] );
  out.print( rbt.get("initiativeWhatSkuBeginWith") );
      out.print( _jspx_html_data[244] );
  out.print( rbt.get("initiativeWhatInventoryLevel") );
      out.print( _jspx_html_data[245] );
  out.print( rbt.get("initiativeWhatNA") );
      out.print( _jspx_html_data[246] );
// Writes one entry per operator except equalto, each as chunk 247, the operator name, chunk 248,
// its label, then chunk 249. The label key is initiativeWhat plus the operator name. For example,
// lessthan reads initiativeWhatlessthan, and an array of four names that includes equalto yields
// three entries.
for (int i = 0; i < CampaignConstants.operatorArray.length; i++) {
	// Array elements must be non-null, since equals is called on them. The match is
	// case-sensitive, so only the exact spelling equalto is left out.
	if ( !CampaignConstants.operatorArray[i].equals("equalto")) {
  out.print( _jspx_html_data[247] );
  out.print( CampaignConstants.operatorArray[i] );
  out.print( _jspx_html_data[248] );
  out.print( rbt.get("initiativeWhat" + CampaignConstants.operatorArray[i]) );
  out.print( _jspx_html_data[249] );
	}
}
      // After the loop come the and label, a second initiativeWhatNA value and a lessthan name
      // with its label. The second loop below is followed by the same sequence.
      out.print( _jspx_html_data[250] );
  out.print( rbt.get("initiativeWhatAnd") );
      out.print( _jspx_html_data[251] );
  out.print( rbt.get("initiativeWhatNA") );
      out.print( _jspx_html_data[252] );
  out.print( "lessthan");
      out.print( _jspx_html_data[253] );
  out.print( rbt.get("initiativeWhatlessthan") );
      out.print( _jspx_html_data[254] );
  out.print( rbt.get("initiativeWhatOfferPrice") );
      out.print( _jspx_html_data[255] );
  out.print( "initiative");
      out.print( _jspx_html_data[256] );
  out.print( rbt.get("initiativeWhatNA") );
      out.print( _jspx_html_data[257] );
// Same layout as the first loop, using chunks 258 to 260, but nothing is skipped. Every entry of
// operatorArray is written, equalto included. This loop comes after the offer-price label rather
// than the inventory-level label.
for (int i = 0; i < CampaignConstants.operatorArray.length; i++) {
  out.print( _jspx_html_data[258] );
  out.print( CampaignConstants.operatorArray[i] );
  out.print( _jspx_html_data[259] );
  out.print( rbt.get("initiativeWhat" + CampaignConstants.operatorArray[i]) );
  out.print( _jspx_html_data[260] );
}
      out.print( _jspx_html_data[261] );
  out.print( rbt.get("initiativeWhatAnd") );
      out.print( _jspx_html_data[262] );
  out.print( rbt.get("initiativeWhatNA") );
      out.print( _jspx_html_data[263] );
  out.print( "lessthan");
      out.print( _jspx_html_data[264] );
  out.print( rbt.get("initiativeWhatlessthan") );
      out.print( _jspx_html_data[265] );
  // The date entry is labelled with year, month and day prompts. Only the calendar tool text among
  // them goes through toJavaScript.
  out.print( rbt.get("initiativeWhatAvailableAfter") );
      out.print( _jspx_html_data[266] );
  out.print( rbt.get("yearPrompt") );
      out.print( _jspx_html_data[267] );
  out.print( rbt.get("monthPrompt") );
      out.print( _jspx_html_data[268] );
  out.print( rbt.get("dayPrompt") );
      out.print( _jspx_html_data[269] );
  out.print( UIUtil.toJavaScript((String)rbt.get("calendarTool")) );
      out.print( _jspx_html_data[270] );
  // The last value printed. Chunk 271 follows it and is the highest index this method reads.
  out.print( rbt.get("initiativeWhatMixedLanguage") );
      out.print( _jspx_html_data[271] );
    }
    catch(Exception e)
    {
      // The buffer is cleared only when the writer buffers at all. Content already flushed under
      // auto-flush has reached the client and stays there.
      if(out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Without a page context there is no page error handling, so the exception is wrapped in a
      // ServletException for the container. This happens when _jspx_init or getPageContext is what
      // failed.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    }
    catch(Throwable t)
    {
      if(out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A Throwable that is not an Exception reaches handlePageException as a new Exception
      // carrying the original message and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally
    {
      // Runs on every path, including the early return when the command context is missing, so
      // whatever was written is always flushed and the page context, once obtained, handed back.
      if(out != null)
        out.flush();
      // Skipped only when the factory was never obtained, that is when _jspx_init threw before
      // getDefaultFactory ran.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Reads the init parameter jsp.repeatTag.ignoreException on the first call and never again for
   * the life of the class, since both flags are static. A value of true in any letter case sets
   * throwException to false. Any other value, or no value, leaves it true.
   */
  private void setBooleanIgnoreException()
  {
    // The check is not synchronized. Requests that start together may each read the parameter
    // before the flag is set, and they all read the same servlet config.
    if(checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if(s != null && s.toLowerCase().equals("true"))
      throwException = false;
  }

  /**
   * Shared by every instance; once true, setBooleanIgnoreException returns without reading the
   * parameter again.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts as true and is changed only by setBooleanIgnoreException, which can only set it to
   * false.
   */
  private static boolean throwException = true;

}
