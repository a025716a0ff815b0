// Starts the local stand-ins for the app's three servers (Backendless, Reddit, the wiki) on
// 127.0.0.1 and points the app's URL settings at them.
package stubs.server;

public final class Servers {

    private final BackendlessServer backendless;
    private final RedditServer reddit;
    private final WikiServer wiki;

    private Servers(int backendlessPort, int redditPort, int wikiPort) throws Exception {
        backendless = new BackendlessServer(backendlessPort);
        reddit = new RedditServer(redditPort);
        wiki = new WikiServer(wikiPort);
        System.setProperty("url.backendless", StubHttp.baseUrl(backendless.server));
        System.setProperty("url.reddit", StubHttp.baseUrl(reddit.server));
        System.setProperty("url.wiki", StubHttp.baseUrl(wiki.server));
    }

    /** Starts all three on free ports and sets url.backendless, url.reddit and url.wiki. */
    public static Servers start() throws Exception {
        return new Servers(0, 0, 0);
    }

    public void stop() {
        backendless.stop();
        reddit.server.stop(0);
        wiki.server.stop(0);
    }

    /** Arguments: the Backendless, Reddit and wiki ports (default 8081, 8082, 8083). */
    public static void main(String[] args) throws Exception {
        Servers servers = new Servers(
                args.length > 0 ? Integer.parseInt(args[0]) : 8081,
                args.length > 1 ? Integer.parseInt(args[1]) : 8082,
                args.length > 2 ? Integer.parseInt(args[2]) : 8083);
        for (String name : new String[]{"url.backendless", "url.reddit", "url.wiki"}) {
            System.out.println(name + "=" + System.getProperty(name));
        }
        synchronized (servers) {
            servers.wait();
        }
    }
}
