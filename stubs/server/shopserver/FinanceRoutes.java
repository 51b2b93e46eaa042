package shopserver;

/** The stand-in server's finance routes. */
final class FinanceRoutes {
    private FinanceRoutes() {
    }

    static void register(ShopServer server) {
    }
}
