package shopserver;

/** The stand-in server's browse routes. */
final class BrowseRoutes {
    private BrowseRoutes() {
    }

    static void register(ShopServer server) {
    }
}
