/*
 * Implements an interceptor that checks the call's flags under its lock and asks the finder for a
 * codec. It then wraps the codec in an exchange stored on the call and proceeds with a copy of the
 * chain that carries that exchange.
 */
package tf

import java.io.IOException
import okhttp3.internal.connection.RouteException
import pf.d0_2
import pf.v_2
import uf.g_2

/** Opens a connection to the target server and proceeds to the next interceptor. */
object a_2 : v_2 {

    override fun intercept(chain: v_2.a_2): d0_2 {
        val realChain = chain as g_2
        val call = realChain.b
        // The call object serves as the monitor both when its flags are checked here and when they
        // are set below.
        synchronized(call) {
            check(call.D) { "released" }
            check(!call.C)
            check(!call.B)
        }
        val finder = call.x!!
        val client = call.H
        val request = realChain.f
        // A route failure is reported to the finder and rethrown. Any other IOException is
        // reported and then wrapped in RouteException, so callers see a single failure type.
        val exchangeCodec = try {
            finder.a(
                realChain.g,
                realChain.h,
                realChain.i,
                client.T,
                client.x,
                request.c != "GET"
            ).k(client, realChain)
        } catch (e: RouteException) {
            finder.c(e.c())
            throw e
        } catch (e: IOException) {
            finder.c(e)
            throw RouteException(e)
        }
        val exchange = b_2(call, call.t, finder, exchangeCodec)
        call.A = exchange
        call.F = exchange
        synchronized(call) {
            call.B = true
            call.C = true
        }
        if (call.E) throw IOException("Canceled")
        // Copy of the chain that only replaces the exchange.
        return g_2.b(realChain, 0, exchange, null, 0, 0, 0, 61).a(request)
    }
}
