package shopserver;

/** The stand-in server's wear routes. */
final class WearRoutes {
    private WearRoutes() {
    }

    static void register(ShopServer server) {
    }
}
