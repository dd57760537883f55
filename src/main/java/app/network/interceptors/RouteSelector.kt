package app.network.interceptors

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Route
import okhttp3.internal.connection.RouteDatabase

class RouteSelector(
    val address: Address,
    val routeDatabase: RouteDatabase,
    val call: Call,
    val eventListener: EventListener
) {
    /* State for negotiating the next proxy to use. */
    var proxies: List<Proxy> = resetNextProxy(address.url, address.proxy)

    var nextProxyIndex: Int = 0

    /* State for negotiating the next socket address to use. */
    var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    /* State for negotiating postponed routes. */
    val postponedRoutes = mutableListOf<Route>()

    fun hasNext(): Boolean {
        // hasNext stays true after every proxy is used while postponed routes remain.
        return hasNextProxy() || postponedRoutes.isNotEmpty()
    }

    fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

    /* Chooses the proxies to try for [url], an explicitly set [proxy] being the only one. */
    private fun resetNextProxy(url: HttpUrl, proxy: Proxy?): List<Proxy> {
        // An explicit proxy means the proxy selector is never consulted.
        if (proxy != null) return listOf(proxy)

        val uri = url.toUri()
        // A URI without a host is not offered to the selector and goes direct.
        if (uri.host == null) return listOf(Proxy.NO_PROXY)

        val selected = address.proxySelector.select(uri)
        // A selector may return null or an empty list; NO_PROXY keeps the list non-empty, so
        // hasNextProxy starts true.
        return if (selected.isNullOrEmpty()) listOf(Proxy.NO_PROXY) else selected
    }

    class RouteIterator(
        val routes: List<Route>
    ) {
        var nextRouteIndex: Int = 0

        fun hasNext(): Boolean = nextRouteIndex < routes.size

        operator fun next(): Route {
            if (!hasNext()) {
                throw NoSuchElementException()
            }

            // Post-increment returns the current route, then advances.
            return routes[nextRouteIndex++]
        }
    }
}
