package shopserver;

/** The stand-in server's checkout routes. */
final class CheckoutRoutes {
    private CheckoutRoutes() {
    }

    static void register(ShopServer server) {
    }
}
