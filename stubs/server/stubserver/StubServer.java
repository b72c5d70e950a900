/*
 * Stand-in for the shop's web services: a small HTTP server on this machine (the JDK's
 * com.sun.net.httpserver) that the app's base addresses point at through
 * com.evtetra.common.ServerSettings (system property server.base.url). It answers the endpoints the
 * app's jobs call, in the shapes the app's own request builders and JSON parsers use, computed from
 * the request and from its data (data.json beside this file); what the app changes (cart lines,
 * saved items, addresses, orders, reviews) is kept in memory for the life of the server.
 *
 * Endpoints (one handler class per service area):
 *   /appsettings, /legacy/{forceupdate, rateourapp, stores, urlrules}   AppSettingsHandler: app settings
 *   /legacy/product, /legacy/productlist, /legacy/search,
 *   /qwebservices/Product.aspx, /qwebservices/ProductList.aspx, /legacy/deliveryestimate
 *                                                  ProductHandler: products, lists, search, delivery dates
 *   /legacy/homepage, /legacy/more, /qwebservices/Content.aspx, /pages    ContentHandler: panels, web pages
 *   /legacy/videosettings, /video, /api/sales/programming/v1/cyneren/US,
 *   /api/sales/execution/v1/US/programs/on-air-products/channel    ProgramGuideHandler: channels, guide
 *   /legacy/reviews, /legacy/reviews/write         ReviewHandler: reviews
 *   /webapp/wcs/stores/servlet/{QVCLogonService, CustomerServiceLogon, PelmeZaLogonService, QVCNicknameService}
 *                                                  CustomerHandler: sign-in stand-in, nickname
 *   /webapp/wcs/stores/servlet/{QVCGetCartService, QVCCartService, QVCCartUpdateSelectionService,
 *       QVCMoveAllSavedItemsService, QVCRemoveSavedItemService, QVCRemoveSavedListService}   CartHandler: cart
 *   /webapp/wcs/stores/servlet/{QVCShipToBillToService, QVCAddShipToAddressService, QVCSetShipToAddressService,
 *       QVCGetShipMethodService}                   AddressHandler: address book, ship-to, shipping methods
 *   /webapp/wcs/stores/servlet/{QVCSubmitOrderService, QVCOrderListService}   OrderHandler: orders
 *   /qWebServices/alertsdev.aspx                   AlertsHandler: push and show-reminder registration
 *   /images, /is/image                             ImageHandler: images drawn on request
 *   /webapp/wcs/stores/servlet/{QVCSetShippingMethodService, QVCGetPaymentService, QVCAddGiftCardService, QVCAddCreditCardService,
 *       QVCSetPaymentService, QVCStreamlineCheckOutService, QVCOrderDetailsService, QVCPelmeZaService, QVCInitialOrderService,
 *       QVCUpdatePersonalizationService}   CheckoutHandler: shipping method, payment, review, speed buy, receipts
 *   /webapp/wcs/stores/servlet/{QVCCustomerService, QVCCustomerAuthService, QVCSetupPasswordService, QVCForgotPasswordService}
 *                                                  AccountHandler: registration, security questions, passwords
 *   /personalization/{supportedTemplates.json, template}   PersonalizationHandler: personalization templates and form
 *   /eluminate                                     CoreMetricsHandler: page tags the legacy screens report
 *   /rest/organizations/...                        LimelightHandler: video-platform media search, properties, encodings (signed)
 *   /ie/livestreams, /ie/posts                     LiveStreamHandler: live streams, live chat, reactions, posts
 *   /users, /products                              RestApiHandler: the modern REST services (customer attributes,
 *       nickname, verified-purchase orders, collections; products and product notes)
 * Each handler's top comment gives its requests and answers.
 *
 * Start: StubServer.start(0) in a test (then System.setProperty("server.base.url", server.baseUrl())),
 * or from the command line: java -cp <test class path> stubserver.StubServer [port] (8089 unless given).
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

public class StubServer {

    public static final int DEFAULT_PORT = 8089;

    private final HttpServer server;
    private final StubData data;

    private StubServer(HttpServer server, StubData data) {
        this.server = server;
        this.data = data;
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = a free port) with a fresh copy of its data. */
    public static StubServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubData data = StubData.load();
            AppSettingsHandler settings = new AppSettingsHandler(data);
            for (String context : new String[] {"/appsettings", "/legacy/forceupdate", "/legacy/rateourapp", "/legacy/stores",
                    "/legacy/urlrules"}) {
                server.createContext(context, settings);
            }
            ProductHandler products = new ProductHandler(data);
            for (String context : new String[] {"/legacy/product", "/qwebservices/Product.aspx", "/legacy/productlist",
                    "/qwebservices/ProductList.aspx", "/legacy/search", "/legacy/deliveryestimate"}) {
                server.createContext(context, products);
            }
            ContentHandler content = new ContentHandler(data, products);
            for (String context : new String[] {"/legacy/homepage", "/legacy/more", "/qwebservices/Content.aspx", "/pages"}) {
                server.createContext(context, content);
            }
            ProgramGuideHandler guide = new ProgramGuideHandler(data);
            for (String context : new String[] {"/legacy/videosettings", "/video", "/api/sales/programming/v1/cyneren/US",
                    "/api/sales/execution/v1/US/programs/on-air-products/channel"}) {
                server.createContext(context, guide);
            }
            server.createContext("/legacy/reviews", new ReviewHandler(data, products));
            CustomerHandler customers = new CustomerHandler(data);
            for (String name : new String[] {"QVCLogonService", "CustomerServiceLogon", "PelmeZaLogonService", "QVCNicknameService"}) {
                server.createContext("/webapp/wcs/stores/servlet/" + name, customers);
            }
            CartHandler cart = new CartHandler(data);
            for (String name : new String[] {"QVCGetCartService", "QVCCartService", "QVCCartUpdateSelectionService",
                    "QVCMoveAllSavedItemsService", "QVCRemoveSavedItemService", "QVCRemoveSavedListService"}) {
                server.createContext("/webapp/wcs/stores/servlet/" + name, cart);
            }
            AddressHandler addresses = new AddressHandler(data);
            for (String name : new String[] {"QVCShipToBillToService", "QVCAddShipToAddressService", "QVCSetShipToAddressService",
                    "QVCGetShipMethodService"}) {
                server.createContext("/webapp/wcs/stores/servlet/" + name, addresses);
            }
            OrderHandler orders = new OrderHandler(data);
            server.createContext("/webapp/wcs/stores/servlet/QVCSubmitOrderService", orders);
            server.createContext("/webapp/wcs/stores/servlet/QVCOrderListService", orders);
            server.createContext("/qWebServices/alertsdev.aspx", new AlertsHandler(data));
            ImageHandler images = new ImageHandler(data);
            server.createContext("/images", images);
            server.createContext("/is/image", images);
            CheckoutHandler checkout = new CheckoutHandler(data);
            for (String name : new String[] {"QVCSetShippingMethodService", "QVCGetPaymentService", "QVCAddGiftCardService",
                    "QVCAddCreditCardService", "QVCSetPaymentService", "QVCStreamlineCheckOutService", "QVCOrderDetailsService",
                    "QVCPelmeZaService", "QVCInitialOrderService", "QVCUpdatePersonalizationService"}) {
                server.createContext("/webapp/wcs/stores/servlet/" + name, checkout);
            }
            AccountHandler accounts = new AccountHandler(data);
            for (String name : new String[] {"QVCCustomerService", "QVCCustomerAuthService", "QVCSetupPasswordService",
                    "QVCForgotPasswordService"}) {
                server.createContext("/webapp/wcs/stores/servlet/" + name, accounts);
            }
            server.createContext("/personalization", new PersonalizationHandler(data));
            server.createContext("/eluminate", new CoreMetricsHandler(data));
            server.createContext("/rest/organizations", new LimelightHandler(data));
            LiveStreamHandler liveStreams = new LiveStreamHandler(data);
            server.createContext("/ie/livestreams", liveStreams);
            server.createContext("/ie/posts", liveStreams);
            RestApiHandler restApi = new RestApiHandler(data);
            server.createContext("/users", restApi);
            server.createContext("/products", restApi);
            // routes: legacy-orderflow
            LegacyOrderHandler legacyOrders = new LegacyOrderHandler(data);
            server.createContext("/legacy/order", legacyOrders);
            server.createContext("/qwebservices/Customer.aspx", legacyOrders);
            // routes: checkout-core
            server.createContext("/carts", new CartServiceHandler(data));
            TokenizationHandler tokenization = new TokenizationHandler(data);
            server.createContext("/tokenization", tokenization);
            server.createContext("/cc", tokenization);
            // routes: checkout-screens
            // routes: product
            // routes: content-ui
            // routes: di
            // routes: misc
            // routes: integrated-experience
            server.createContext("/ie/users", liveStreams);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            return new StubServer(server, data);
        } catch (IOException e) {
            throw new IllegalStateException("the stub server could not start on port " + port, e);
        }
    }

    private static StubServer shared;

    private String sharedUrl;
    private BiConsumer<String, String> sharedSettings;

    /**
     * The one server of the whole JVM, started on a free port on first use and never stopped, with
     * server.base.url pointed at it: the app keeps addresses in statics that outlive a test class, and
     * Robolectric loads this class once per sandbox, so the server is held in the system properties by
     * JDK types that every class loader shares.
     */
    @SuppressWarnings("unchecked")
    public static StubServer shared() {
        synchronized (System.class) {
            if (shared == null) {
                Object[] held = (Object[]) System.getProperties().get("stubserver.shared");
                if (held == null) {
                    StubServer started = start(0);
                    held = new Object[] {started.baseUrl(), (BiConsumer<String, String>) started::setSetting};
                    System.getProperties().put("stubserver.shared", held);
                }
                shared = new StubServer(null, null);
                shared.sharedUrl = (String) held[0];
                shared.sharedSettings = (BiConsumer<String, String>) held[1];
            }
            System.setProperty("server.base.url", shared.baseUrl());
            return shared;
        }
    }

    public String baseUrl() {
        return sharedUrl != null ? sharedUrl : "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Sets an app setting in this server's data (a test of the expiry gate sets "expires" to "NOW"). */
    public void setSetting(String key, String value) {
        if (sharedSettings != null) {
            sharedSettings.accept(key, value);
            return;
        }
        data.setSetting(key, value);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stub server at " + server.baseUrl());
    }
}
