/*
 * Stand-in for the commerce server's controller: before a page runs, it puts a CommandContext
 * under the request attribute "CommandContext", made from the request parameters storeId,
 * langId, locale, userId and currency (each with a fixed default where absent), and the request's
 * parameters as a TypedProperty under "RequestProperties". Every other request parameter whose
 * name a page reads as an attribute is set as an attribute of the same name. Each request has a
 * session before its page runs, as a page that another includes may ask for one.
 * It serves the views by name, /webapp/wcs/tools/servlet/<Name>, from the registry views.properties
 * (a line a view: its name, then its page with the fixed parameters that the page takes where the
 * request gives none) by forwarding, so the URL stays; the forwarded page gets the same work.
 * A name the registry lacks (a command that changes data or checks a logon) answers 404.
 */
package com.ibm.commerce.server;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;

public class ControllerFilter implements Filter {

    private static final String VIEW_PATH = "/webapp/wcs/tools/servlet/";

    private final java.util.Properties views = new java.util.Properties();

    public void init(FilterConfig config) throws ServletException {
        try (java.io.InputStream in = getClass().getClassLoader().getResourceAsStream("views.properties")) {
            views.load(in);
        } catch (IOException e) {
            throw new ServletException(e);
        }
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        request.setCharacterEncoding("UTF-8");
        String view = view((HttpServletRequest) request);
        if (view != null) {
            request.getRequestDispatcher(view).forward(request, response);
            return;
        }
        ((HttpServletRequest) request).getSession(true);
        TypedProperty properties = new TypedProperty();
        for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
            String name = names.nextElement();
            String[] values = request.getParameterValues(name);
            properties.put(name, values.length == 1 ? (Object) values[0] : values);
            if (request.getAttribute(name) == null) {
                request.setAttribute(name, values[0]);
            }
        }
        String locale = parameter(request, "locale", "en_US");
        CommandContext context = new CommandContext(
                Integer.valueOf(parameter(request, "storeId", "1")),
                Integer.valueOf(parameter(request, "langId", "-1")),
                Long.valueOf(parameter(request, "userId", "1")),
                parameter(request, "currency", "USD"),
                new Locale(locale.split("_")[0], locale.indexOf('_') < 0 ? "" : locale.split("_")[1]),
                properties);
        commandResults((HttpServletRequest) request, properties);
        request.setAttribute("CommandContext", context);
        request.setAttribute("RequestProperties", properties);
        handOnBundle(request, context.getLocale());
        launchURL(request);
        chain.doFilter(request, response);
    }

    public void destroy() {
    }

    /**
     * The page of the view that the request names under /webapp/wcs/tools/servlet/, with the
     * registry's fixed parameters that the request lacks; null for a page or a name the registry
     * lacks.
     */
    private String view(HttpServletRequest request) {
        String path = request.getRequestURI().substring(request.getContextPath().length());
        String page = path.startsWith(VIEW_PATH) ? views.getProperty(path.substring(VIEW_PATH.length())) : null;
        if (page == null || page.indexOf('?') < 0) {
            return page;
        }
        StringBuilder forward = new StringBuilder(page.substring(0, page.indexOf('?')));
        for (String fixed : page.substring(page.indexOf('?') + 1).split("&")) {
            if (request.getParameter(fixed.substring(0, fixed.indexOf('='))) == null) {
                forward.append(forward.indexOf("?") < 0 ? '?' : '&').append(fixed);
            }
        }
        return forward.toString();
    }

    private static String parameter(ServletRequest request, String name, String defaultValue) {
        String value = request.getParameter(name);
        return value == null || value.length() == 0 ? defaultValue : value;
    }

    /**
     * What the command before a view hands it, taken here from the request: the ErrorCode of a
     * failed logon and the SARFilename of a publish as String[] attributes, the mcurl of a logon
     * as a String[] property, and to a DeleteRedirect view the delete's results, each parameter
     * ending in Deleted as a Vector of its comma-separated ids and each ending in Invalid as a
     * Boolean.
     */
    private static void commandResults(HttpServletRequest request, TypedProperty properties) {
        if (request.getParameter("ErrorCode") != null) {
            request.setAttribute("ErrorCode", request.getParameterValues("ErrorCode"));
        }
        if (request.getParameter("SARFilename") != null) {
            request.setAttribute("SARFilename", request.getParameterValues("SARFilename"));
        }
        if (request.getParameter("mcurl") != null) {
            properties.put("mcurl", request.getParameterValues("mcurl"));
        }
        if ("search".equals(request.getParameter("cmd"))) {
            performanceSearch(request);
        }
        if (request.getServletPath().endsWith("ReportRedirect.jsp")) {
            reportResults(request);
        }
        if (!request.getServletPath().endsWith("DeleteRedirect.jsp")) {
            return;
        }
        for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
            String name = names.nextElement();
            if (name.endsWith("Deleted")) {
                properties.put(name, new java.util.Vector<String>(java.util.Arrays.asList(
                        com.ibm.commerce.tools.util.Util.tokenize(request.getParameter(name), ","))));
            } else if (name.endsWith("Invalid")) {
                properties.put(name, Boolean.valueOf(request.getParameter(name)));
            }
        }
    }

    /**
     * The performance monitor's search hands its view the command's constant "search" as cmd, and
     * the counters, each WcsPerfType of the stand-in data under its key.
     */
    private static void performanceSearch(HttpServletRequest request) {
        java.util.Hashtable counters = new java.util.Hashtable();
        for (String key : standin.StandInData.keys("WcsPerfType")) {
            Object counter = new com.ibm.commerce.performance.monitor.WcsPerfType();
            standin.StandInData.fill(counter, key);
            counters.put(key, counter);
        }
        request.setAttribute("cmd", "search");
        request.setAttribute("counters", counters);
    }

    /**
     * The report command hands its redirect view the report's input, each request parameter but
     * reportResultPage, as the Hashtable reportInputData, and the view of its result page, the
     * parameter reportResultPage, as the Hashtable reportResultPage under "view".
     */
    private static void reportResults(HttpServletRequest request) {
        java.util.Hashtable input = new java.util.Hashtable();
        for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
            String name = names.nextElement();
            if (!name.equals("reportResultPage")) {
                input.put(name, request.getParameter(name));
            }
        }
        request.setAttribute("reportInputData", input);
        if (request.getParameter("reportResultPage") != null) {
            java.util.Hashtable resultPage = new java.util.Hashtable();
            resultPage.put("view", request.getParameter("reportResultPage"));
            request.setAttribute("reportResultPage", resultPage);
        }
    }

    /**
     * What a page that another includes gets from it: the bundle under the attribute
     * resourceBundle, here the one the request parameter of that name names, in the request's
     * locale.
     */
    private static void handOnBundle(ServletRequest request, Locale locale) {
        String name = request.getParameter("resourceBundle");
        if (name != null) {
            request.setAttribute("resourceBundle", com.ibm.commerce.tools.util.ResourceDirectory.lookup(name, locale));
        }
    }

    /** The logon command hands the launch page its console URL, mcurl, as a String[]. */
    private static void launchURL(ServletRequest request) {
        if (request.getParameter("mcurl") != null) {
            request.setAttribute("mcurl", request.getParameterValues("mcurl"));
        }
    }
}
