package shopserver;

/** The stand-in server's account routes. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(ShopServer server) {
    }
}
