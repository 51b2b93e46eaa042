package shopserver;

/**
 * The stand-in server's parts tree: the part classes (a name and its child classes) a repair shop
 * picks a part's class from, for a logged-in member.
 */
final class PartsTreeRoutes {
    private PartsTreeRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("parts/gettree", request -> {
            StartRoutes.member(store, request);
            synchronized (store) {
                return store.list("parts_tree").deepCopy();
            }
        });
    }
}
