package shopserver;

/** The stand-in server's returns routes. */
final class ReturnsRoutes {
    private ReturnsRoutes() {
    }

    static void register(ShopServer server) {
    }
}
