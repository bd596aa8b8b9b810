package tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.servlet.jsp.JspFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the webapp as the program joins it, once for all tests: an embedded Jetty serving
 * src/main/webapp on 127.0.0.1 at a free port. Tests GET pages through it, with stand-in data of
 * their own.
 */
public final class WebApp {

    private static Server server;
    private static String base;

    private WebApp() {
    }

    private static synchronized String base() throws Exception {
        if (server == null) {
            JspFactory.setDefaultFactory(new org.apache.jasper.runtime.JspFactoryImpl());
            server = new Server();
            ServerConnector connector = new ServerConnector(server);
            connector.setHost("127.0.0.1");
            connector.setPort(0);
            server.addConnector(connector);
            WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
            webapp.setParentLoaderPriority(true);
            server.setHandler(webapp);
            server.start();
            base = "http://127.0.0.1:" + connector.getLocalPort();
        }
        return base;
    }

    /** Uses the stand-in data file among the test resources, or the main data for null. */
    public static void useData(String resource) throws Exception {
        if (resource == null) {
            System.clearProperty("commerce.data");
        } else {
            System.setProperty("commerce.data",
                    new java.io.File(WebApp.class.getClassLoader().getResource(resource).toURI()).getPath());
        }
    }

    /** A page's response. */
    public static final class Page {
        public final int status;
        public final String body;

        Page(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /** GETs the path and query, e.g. "/tools/common/Divider.jsp?locale=fr_FR". */
    public static Page get(String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + pathAndQuery).openConnection();
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(body);
            in.close();
        }
        return new Page(status, new String(body.toByteArray(), StandardCharsets.UTF_8));
    }
}
