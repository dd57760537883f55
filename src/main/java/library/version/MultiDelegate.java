/*
 * One callback class that plays many roles: each constructor records a role code in variant and
 * stores the object to act on in target. onSuccess, onFailure and accept branch on variant, while
 * the other methods simply cast target to the type their role needs, so calling a method on a
 * delegate built for another role ends in ClassCastException. The roles include loading a config
 * cursor into a map, pruning report files, saving refreshed tokens, completing a PendingTask once,
 * forwarding analytics events as breadcrumbs, opening a PDF from a Uri and reading cached
 * crash-reporting settings.
 */
package library.version;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.i0_2;

import com.fasterxml.jackson.databind.ObjectReader;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzyu;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import store.TokenStore;

import reports.ReportFileStore;

import io.sentry.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.security.interfaces.ECPrivateKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;

import app.tasks.AccountProvider;
import app.tasks.AuthClient;
import app.tasks.AuthListener;
import app.tasks.AuthResponse;
import app.tasks.AuthService;
import app.tasks.LinkTask;
import app.tasks.MatchIterator;
import app.tasks.MatchStrategy;
import app.tasks.MatchTarget;
import app.tasks.PatternProvider;
import app.tasks.ProfileRequest;
import app.tasks.ProfileTask;
import app.tasks.ProviderTask;
import app.tasks.ReauthTask;
import app.tasks.RefreshHandler;
import app.tasks.RequestParams;
import app.tasks.ResponseHandler;
import app.tasks.SendTask;
import app.tasks.SignInResponse;
import app.tasks.SignInTask;
import app.tasks.TaskSession;
import app.tasks.TaskUtils;
import app.tasks.TokenResponse;
import app.tasks.TokenResult;
import app.tasks.UpdateTask;
import app.tasks.UserRequest;

import org.json.JSONException;
import org.json.JSONObject;

import deferred.EventCallback;
import deferred.PendingTask;

import http.HttpBody;

import app.events.ConfigContentLoader;
import app.events.ConfigLoaderCallback;

import sync.SyncConfig;
import sync.SyncWorker;

import remote.ResultCallback;

import analytics.ListenerCallback;
import async.Task2;
import async.TaskCallback;
import async.TaskSource;
import app.crashlytics.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;
import client.BaseClient;
import client.ClientRequest;
import collection.CompactMap;
import files.FileStore;
import mapping.ResponseMapper;
import pipeline.Pipeline;
import retrofit2.Converter;
import service.RemoteService;
import service.ServiceApi;
import service.ServiceClient;
import tracking.ContextProvider;
import user.AuthUser;
import user.ProfileChange;
import util.JwtParser;

public class MultiDelegate implements ResultCallback, MatchStrategy, ResponseHandler, ConfigLoaderCallback, EventCallback, ListenerCallback, BreadcrumbSource, Pipeline.TokenListener, TaskCallback, ContextProvider, Converter {

    public static volatile MultiDelegate instance;

    // Selects the role this delegate plays; set by each constructor.
    public final int variant;

    /**
     * Holds the object for the current role; its runtime type depends on the constructor, and
     * register overwrites it with a BreadcrumbHandler. The int constructor leaves it null for
     * codes 18, 19 and 22.
     */
    public Object target;

    /**
     * Role 8: the fields v and u of holder are later read as the TokenStore and the AuthListener
     * in onSuccess and onFailure.
     */
    public MultiDelegate(i0_2 holder) {
        variant = 8;
        target = holder;
    }

    /**
     * Builds a JSON object of the form {"name": str, "parameters": {...}} and copies every bundle
     * key into the parameters. For example, event "login" with bundle {method=email} gives
     * {"name":"login","parameters":{"method":"email"}}.
     */
    public static String jsonize(String str, Bundle bundle) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    /**
     * Queries the loader's resolver at its uri and turns each row into a map entry from column 0
     * to column 1. A row whose key repeats an earlier one overwrites it.
     */
    @Override
    public Object load() {
        ConfigContentLoader loader = (ConfigContentLoader) target;
        Cursor cursor = loader.resolver.query(loader.uri, ConfigContentLoader.PROJECTION, null, null, null);
        Object o;
        // A null cursor and a cursor with zero rows both give an immutable empty map.
        if (cursor == null) {
            o = Collections.emptyMap();
        } else {
            Map map;
            l1: {
                Map map1;
                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        map = Collections.emptyMap();
                        // Leaving the block here still runs the finally clause, so the cursor is
                        // closed on the empty path as well.
                        break l1;
                    }
                    // Small results of up to 256 rows use CompactMap. Larger ones use a HashMap
                    // with load factor 1.0, whose threshold is never below count. For example, 300
                    // rows give a capacity of 512, so filling it never triggers a resize.
                    if (count <= 256) {
                        map1 = new CompactMap<>(count);
                    } else {
                        map1 = new HashMap<>(count, 1.0F);
                    }
                    while (cursor.moveToNext()) {
                        map1.put(cursor.getString(0), cursor.getString(1));
                    }
                } finally {
                    cursor.close();
                }
                return map1;
            }
            o = map;
        }
        return o;
    }

    /**
     * Deletes report files that are neither listed in o nor written with the current version. For
     * example, with current version 3, an unlisted file of version 2 is deleted, a listed one is
     * kept, and any file of version 3 is kept.
     */
    @Override
    public void handle(Object o) {
        ReportFileStore store = (ReportFileStore) target;
        List list = (List) o;
        int version = store.versionProvider.getVersion();
        ArrayList<File> files = (ArrayList) store.listReportFiles();
        int size = files.size();
        for (int i = 0; i < size; i++) {
            File file = files.get(i);
            if (!list.contains(file.getName()) && ReportFileStore.readVersion(file) != version) {
                ReportFileStore.deleteFile(file);
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Role 7 handles a token refresh response, role 8 handles a sign-in response, and all
        // other roles pass a ready TokenResult to the ResponseHandler in target.
        switch (variant) {
            case 7:
                {
                    TokenResponse response = (TokenResponse) o;
                    // A refresh that returns an empty id token or an empty refresh token is
                    // reported as an error status instead of being saved.
                    if (!TextUtils.isEmpty(response.idToken) && !TextUtils.isEmpty(response.refreshToken)) {
                        // The expiry is read from the id token itself and stored with token type
                        // "Bearer". Passing this to save makes this delegate the callback for the
                        // save result as well.
                        long expiresIn = JwtParser.parseExpiry(response.idToken);
                        TokenResult result = new TokenResult(response.refreshToken, response.idToken, Long.valueOf(expiresIn), "Bearer");
                        RefreshHandler handler = (RefreshHandler) target;
                        TokenStore.save(handler.tokenStore, result, null, Boolean.FALSE, handler.callback, this);
                    } else {
                        ((RefreshHandler) target).callback.onError(TaskUtils.toStatus("INTERNAL_SUCCESS_SIGN_OUT"));
                    }
                    return;
                }
            case 8:
                {
                    SignInResponse response = (SignInResponse) o;
                    // Unlike role 7, role 8 saves without first checking for empty tokens.
                    long expiresIn = JwtParser.parseExpiry(response.idToken);
                    TokenResult result = new TokenResult(response.refreshToken, response.idToken, Long.valueOf(expiresIn), "Bearer");
                    i0_2 holder = (i0_2) target;
                    TokenStore.save((TokenStore) holder.v, result, null, Boolean.FALSE, (AuthListener) holder.u, this);
                    return;
                }
            default:
                {
                    TokenResult result = (TokenResult) o;
                    ((ResponseHandler) target).onSuccess(result);
                    return;
                }
        }
    }

    /**
     * Decodes the HTTP body with the ObjectReader in target and always closes the body in finally,
     * including when decoding throws.
     */
    @Override
    public Object convert(Object o) {
        HttpBody body = (HttpBody) o;
        try {
            return ((ObjectReader) target).e(body.content());
        } finally {
            body.close();
        }
    }

    /**
     * Only the first of setException and setResult takes effect; the complete flag is checked and
     * set under the task's lock, so racing callers cannot both win. Dispatch happens after the
     * lock is released.
     */
    public void setException(Exception exception) {
        PendingTask task = (PendingTask) target;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.dispatcher.dispatch(task);
    }

    /**
     * Asks the PatternProvider in target for a matcher over the sequence and wraps it, together
     * with the session, in a MatchIterator.
     */
    @Override
    public Iterator iterator(TaskSession session, CharSequence sequence) {
        MatchTarget matchTarget = ((PatternProvider) target).matcher(sequence);
        return new MatchIterator(session, sequence, matchTarget);
    }

    /**
     * Replaces whatever target held with the handler, so later onEvent calls forward to it. The
     * message is logged only when debug level (3) is enabled for the tag.
     */
    @Override
    public void register(BreadcrumbHandler handler) {
        target = handler;
        if ((Log.isLoggable("FirebaseCrashlytics", 3) ? 1 : 0) != 0) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Does nothing until a handler is registered. Each event is sent as a fixed marker followed by
     * the jsonize output, and an event whose bundle cannot be serialized is dropped with a
     * warning.
     */
    @Override
    public void onEvent(String str, Bundle bundle) {
        BreadcrumbHandler handler = (BreadcrumbHandler) target;
        if (handler != null) {
            try {
                handler.handle("$A$:" + jsonize(str, bundle));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Role 28: the int constructor creates this Context.
     */
    @Override
    public Context getContext() {
        return (Context) target;
    }

    @Override
    public void onFailure(String code) {
        // Roles 7 and 8 turn the error code into a Status before notifying their listener; every
        // other role passes the raw code to the ResponseHandler in target.
        switch (this.variant) {
            case 7:
                {
                    Status status = TaskUtils.toStatus(code);
                    ((RefreshHandler) target).callback.onError(status);
                    return;
                }
            case 8:
                {
                    Status status = TaskUtils.toStatus(code);
                    ((AuthListener) ((i0_2) target).u).onError(status);
                    return;
                }
            default:
                ((ResponseHandler) target).onFailure(code);
                return;
        }
    }

    @Override
    public void accept(Object o, Object o1) {
        // The delegate is a callback of type (client, TaskSource). Role 2 submits a request, roles
        // 10 to 15 start a specific auth call, and the default branch covers role 16 and any other
        // code.
        switch (this.variant) {
            case 2:
                {
                    ClientRequest request = (ClientRequest) target;
                    BaseClient client = (ServiceClient) o;
                    TaskSource source = (TaskSource) o1;
                    com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> api = ServiceApi.API;
                    ((RemoteService) client.getService()).submit(request);
                    // The task is resolved with null right after submit returns, without waiting
                    // for any remote reply.
                    source.task.setResult(null);
                    return;
                }
            case 10:
                {
                    LinkTask task = (LinkTask) target;
                    AuthClient client = (AuthClient) o;
                    TaskSource source = (TaskSource) o1;
                    // The session that links the task to this TaskSource is stored on the task
                    // before the service call that receives task.callback; roles 11 to 16 follow
                    // the same order.
                    task.session = new TaskSession<>(task, source);
                    client.getService().link(task.request, task.callback);
                    return;
                }
            case 11:
                {
                    ProfileTask task = (ProfileTask) target;
                    AuthClient client = (AuthClient) o;
                    TaskSource source = (TaskSource) o1;
                    task.session = new TaskSession<>(task, source);
                    AuthService service = client.getService();
                    String userId = task.user.getUserId();
                    RequestParams params = task.request;
                    service.updateUser(new UserRequest(userId, params), task.callback);
                    return;
                }
            case 12:
                {
                    ProviderTask task = (ProviderTask) target;
                    AuthClient client = (AuthClient) o;
                    TaskSource source = (TaskSource) o1;
                    task.session = new TaskSession<>(task, source);
                    ProfileChange change = task.request;
                    AuthUser user = task.user;
                    // A null request throws NullPointerException here. Otherwise the request is
                    // stamped with the current user's id, and hasUserId is set before it is
                    // wrapped and sent.
                    Objects.requireNonNull(change);
                    change.userId = user.getUserId();
                    change.hasUserId = true;
                    ProfileRequest profileRequest = new ProfileRequest(change);
                    client.getService().send(profileRequest, task.callback);
                    return;
                }
            case 13:
                {
                    SignInTask task = (SignInTask) target;
                    AuthClient client = (AuthClient) o;
                    TaskSource source = (TaskSource) o1;
                    task.session = new TaskSession<>(task, source);
                    client.getService().send(task.request, task.callback);
                    return;
                }
            case 14:
                {
                    ReauthTask task = (ReauthTask) target;
                    AuthClient client = (AuthClient) o;
                    TaskSource source = (TaskSource) o1;
                    task.session = new TaskSession<>(task, source);
                    client.getService().reauthenticate(task.request, task.callback);
                    return;
                }
            case 15:
                {
                    UpdateTask task = (UpdateTask) target;
                    AuthClient client = (AuthClient) o;
                    TaskSource source = (TaskSource) o1;
                    task.session = new TaskSession<>(task, source);
                    client.getService().update(task.request, task.callback);
                    return;
                }
            default:
                {
                    SendTask task = (SendTask) target;
                    AuthClient client = (AuthClient) o;
                    TaskSource source = (TaskSource) o1;
                    task.session = new TaskSession<>(task, source);
                    client.getService().send(task.request, task.callback);
                    return;
                }
        }
    }

    /**
     * Mirror of setException: stores a result only if the task is not yet complete, then
     * dispatches outside the lock.
     */
    public void setResult(Object result) {
        PendingTask task = (PendingTask) target;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        task.dispatcher.dispatch(task);
    }

    /**
     * Opens the Uri in target read-only and passes its descriptor number to PdfiumCore. A missing
     * file throws FileNotFoundException before any document is built.
     */
    public PdfDocument openDocument(android.content.Context context, PdfiumCore core, String password) throws FileNotFoundException {
        ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor((Uri) target, "r");
        Objects.requireNonNull(core);
        PdfDocument document = new PdfDocument();
        document.b = descriptor;
        synchronized (PdfiumCore.c) {
            // The descriptor number is read by reflection from the "descriptor" field of the
            // FileDescriptor. That Field is looked up once, cached in PdfiumCore.d and reused on
            // later calls. If reflection fails, the stack trace is printed and fd stays -1 when
            // the native open is called.
            int fd = -1;
            try {
                if (PdfiumCore.d == null) {
                    (PdfiumCore.d = PdfiumCore.b.getDeclaredField("descriptor")).setAccessible(true);
                }
                fd = PdfiumCore.d.getInt(descriptor.getFileDescriptor());
            } catch (NoSuchFieldException exception) {
                exception.printStackTrace();
            } catch (IllegalAccessException exception) {
                exception.printStackTrace();
            }
            document.a = core.nativeOpenDocument(fd, password);
        }
        return document;
    }

    /**
     * Synchronizes on the set in target, which the int constructor creates as a HashSet. It
     * returns a read-only view, not a copy, so entries added later show through.
     */
    public Set<LibraryInfo> getLibraries() {
        synchronized ((Set) target) {
            return Collections.unmodifiableSet((Set) target);
        }
    }

    /**
     * The settings JSON lives in the directory given by a FileStore built on the Context in
     * target.
     */
    public File getSettingsFile() {
        return new File(new FileStore((android.content.Context) target, 2).getDirectory(), "com.crashlytics.settings.json");
    }

    /**
     * Returns the cached settings as JSON, or null when the file is missing, cannot be opened or
     * does not parse. Parse and open failures are logged as errors rather than thrown.
     */
    public JSONObject readCachedSettings() {
        try {
            boolean loggable = Log.isLoggable("FirebaseCrashlytics", 3);
            int i = 0;
            JSONObject object = null;
            FileInputStream stream = null;
            if ((loggable ? 1 : 0) != 0) {
                Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
            }
            l1: {
                Exception failure;
                Throwable error;
                l2: {
                    try {
                        try {
                            File file = getSettingsFile();
                            if (!file.exists()) {
                                if ((Log.isLoggable("FirebaseCrashlytics", 2) ? 1 : i) != 0) {
                                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                                }
                                object = null;
                                break l1;
                            }
                            stream = new FileInputStream(file);
                        } catch (Exception caught) {
                            failure = caught;
                            break l2;
                        }
                        try {
                            // The \A delimiter matches only at the start of input, so a single
                            // next() call returns the whole file. An empty file gives "", which
                            // JSONObject rejects, so the method logs an error and returns null.
                            Scanner scanner = new Scanner(stream).useDelimiter("\\A");
                            String content = scanner.hasNext() ? scanner.next() : "";
                            object = new JSONObject(content);
                            break l1;
                        } catch (Exception caught) {
                            failure = caught;
                        }
                    } catch (Throwable caught) {
                        error = caught;
                        // CommonUtils.a is called with the stream on every exit path, including
                        // when a throwable is rethrown, and the stream is still null when opening
                        // failed.
                        CommonUtils.a(stream, "Error while closing settings cache file.");
                        throw error;
                    }
                }
                try {
                    Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", failure);
                } catch (Throwable caught) {
                    error = caught;
                    CommonUtils.a(stream, "Error while closing settings cache file.");
                    throw error;
                }
                CommonUtils.a(stream, "Error while closing settings cache file.");
                return object;
            }
            CommonUtils.a(stream, "Error while closing settings cache file.");
            return object;
        } catch (Throwable thrown) {
            // Passes on any throwable from the body unchanged, without wrapping it in a checked
            // exception.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onComplete(Task2 task) {
        SyncWorker.Completion completion = (SyncWorker.Completion) target;
        int value = SyncConfig.DEFAULT;
        completion.done();
    }

    /**
     * The mapper's steps run in a fixed order: map the raw response, check the mapped value, then
     * return what finish produces.
     */
    public AuthResponse mapResponse(zzyu response) {
        AuthResponse authResponse = ((ResponseMapper) target).map(response);
        ((ResponseMapper) target).check(authResponse);
        return (AuthResponse) ((ResponseMapper) target).finish(authResponse);
    }

    public MultiDelegate(FirebaseMessaging firebaseMessaging) {
        variant = 25;
        target = firebaseMessaging;
    }

    public MultiDelegate(ReportFileStore store) {
        variant = 20;
        target = store;
    }

    public MultiDelegate(ECPrivateKey key) {
        variant = 6;
        target = key;
    }

    public MultiDelegate(AccountProvider provider) {
        variant = 5;
        target = provider;
    }

    /**
     * Role 7: onSuccess and onFailure report to this handler's callback.
     */
    public MultiDelegate(RefreshHandler handler) {
        variant = 7;
        target = handler;
    }

    /**
     * Roles 10 to 16 are run by accept; each branch casts target back to the task type set here.
     */
    public MultiDelegate(LinkTask task) {
        variant = 10;
        target = task;
    }

    public MultiDelegate(ProfileTask task) {
        variant = 11;
        target = task;
    }

    public MultiDelegate(ProviderTask task) {
        variant = 12;
        target = task;
    }

    public MultiDelegate(SignInTask task) {
        variant = 13;
        target = task;
    }

    public MultiDelegate(ReauthTask task) {
        variant = 14;
        target = task;
    }

    public MultiDelegate(PatternProvider provider) {
        variant = 3;
        target = provider;
    }

    public MultiDelegate(UpdateTask task) {
        variant = 15;
        target = task;
    }

    public MultiDelegate(SendTask task) {
        variant = 16;
        target = task;
    }

    /**
     * Role 9: the default branches of onSuccess and onFailure forward to this handler.
     */
    public MultiDelegate(ResponseHandler handler) {
        variant = 9;
        target = handler;
    }

    public MultiDelegate(ResponseMapper mapper) {
        variant = 4;
        target = mapper;
    }

    public MultiDelegate(ConfigContentLoader loader) {
        variant = 17;
        target = loader;
    }

    public MultiDelegate(SyncWorker.Completion completion) {
        variant = 26;
        target = completion;
    }

    public MultiDelegate(ClientRequest request) {
        variant = 2;
        target = request;
    }

    public MultiDelegate(ObjectReader reader) {
        variant = 29;
        target = reader;
    }

    public MultiDelegate(Uri uri) {
        variant = 1;
        target = uri;
    }

    /**
     * Codes without their own object get one here. 21 gets a new PendingTask, 24 a Handler on the
     * main looper, 28 a new Context, and 18, 19 and 22 leave target null. Every other code gets an
     * empty HashSet, the set that getLibraries reads.
     */
    public MultiDelegate(int i) {
        variant = i;
        if (i != 18) {
            if (i != 19) {
                if (i != 21) {
                    if (i != 22) {
                        if (i != 24) {
                            if (i != 28) {
                                target = new HashSet<>();
                                return;
                            }
                            target = new Context();
                            return;
                        }
                        target = new Handler(Looper.getMainLooper());
                        return;
                    }
                    return;
                }
                target = new PendingTask<>();
                return;
            }
            return;
        }
    }

    public MultiDelegate(android.content.Context context) {
        variant = 23;
        target = context;
    }

    public MultiDelegate(Field field) {
        variant = 27;
        target = field;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown as is. The
        // declared return type lets callers write throw rethrow(t) so that the compiler sees the
        // path end.
        throw (T) thrown;
    }
}
