package shopserver;

/** The stand-in server's cars routes. */
final class CarsRoutes {
    private CarsRoutes() {
    }

    static void register(ShopServer server) {
    }
}
