/*
 * Supplies OkHttpClient instances around one shared, lazily built client. With no block,
 * createClient returns the shared client itself. With a block, it copies the shared client's
 * settings into a new builder, lets the block change and return that builder, and builds a
 * separate client from it, so the shared client is not modified.
 */
package app.network;

import app.info.AppInfo;
import app.settings.LazyInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

public final class ClientProvider implements HttpClientProvider {
    public final AppInfo appInfo;
    public final Lazy clientLazy;

    public ClientProvider(HeaderInterceptor headerInterceptor, AppInfo appInfo) {
        this.appInfo = appInfo;
        // The lazy is resolved on the first createClient call on either branch; later calls reuse
        // the same client.
        this.clientLazy = LazyKt.lazy(new LazyInitializer(5, headerInterceptor, this));
    }

    public final OkHttpClient createClient(Function1 block) {
        OkHttpClient okHttpClient;
        Lazy value = this.clientLazy;
        if (block != null) {
            OkHttpClient client = (OkHttpClient) value.getValue();
            // copy the shared client's settings into a fresh builder
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.a = client.a;
            builder.b = client.b;
            // The two list fields are appended into the builder's own lists instead of being
            // assigned, so what the block adds to them stays off the shared client's lists.
            CollectionsKt.addAll(builder.c, client.c);
            CollectionsKt.addAll(builder.d, client.d);
            builder.e = client.e;
            builder.f = client.f;
            builder.g = client.g;
            builder.h = client.h;
            builder.i = client.i;
            builder.j = client.j;
            builder.k_2 = client.k_2;
            builder.l = client.l;
            builder.m = client.m;
            builder.n = client.n;
            builder.o = client.o;
            builder.p = client.p;
            builder.q = client.q;
            builder.r = client.r;
            builder.s = client.s;
            builder.t = client.t;
            builder.u = client.u;
            builder.v = client.v;
            builder.w = client.w;
            // From here on the builder and client field names no longer match letter for letter:
            // builder x through B take client N through R.
            builder.x = client.N;
            builder.y = client.O;
            builder.z = client.P;
            builder.A = client.Q;
            builder.B = client.R;
            // The block must return an OkHttpClient.Builder; any other return value fails this
            // cast with a ClassCastException.
            OkHttpClient.Builder updated = (OkHttpClient.Builder) block.invoke(builder);
            okHttpClient = new OkHttpClient(updated);
        } else {
            okHttpClient = (OkHttpClient) value.getValue();
        }
        return okHttpClient;
    }
}
