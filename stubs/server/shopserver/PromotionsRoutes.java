package shopserver;

/** The stand-in server's promotions routes. */
final class PromotionsRoutes {
    private PromotionsRoutes() {
    }

    static void register(ShopServer server) {
    }
}
