/*
 * Packs many unrelated roles into one holder with four untyped slots. Whichever constructor ran
 * sets kind, and kind decides what first to fourth hold. Each method casts the slots to the types
 * its own role expects, so calling it on a holder of another kind can fail with
 * ClassCastException. The roles include view bindings over layouts and a WebSocket client
 * handshake: kind 11 makes the key, buildHandshake writes the request, and verifyStatus with
 * verifyHeaders check the reply. Others are nested script variable scopes chained through first
 * (kind 9), a dependency graph ordered depth-first (kind 2), phone MFA and token-update auth
 * requests (kinds 7 and 6), and a crash summary chained by cause (kind 10).
 */
package app.binding.item

import android.content.Context
import android.util.Base64
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.solver.SolverVariable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import app.auth.FailureCallback
import app.auth.JsonRequest
import app.auth.KeyEncoding
import app.auth.StatusCallback
import app.auth.StatusUtils
import app.auth.SuccessCallback
import app.auth.TokenResponse
import app.auth.UpdateRequest
import app.collection.ArrayMap
import app.collection.LongSparseArray
import app.collection.SimpleArrayMap
import app.crash.StackTraceTrimmer
import app.evaluation.Evaluator
import app.format.DateTimeParser
import app.format.DateTimePrinter
import app.helper.AuthHelper
import app.pool.ObjectPool
import app.program.ProgramRepository
import app.script.CallValue
import app.script.ControlSignal
import app.script.NumberValue
import app.script.PlatformModule
import app.script.ReferenceValue
import app.events.RequireFunction
import app.script.Statement
import app.script.Value
import app.time.ReadablePeriod
import app.util.EllipticCurves
import app.util.Utils
import app.work.TaskExecutor
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.database.tubesock.WebSocketException
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.repository.AutoSyncManager
import com.lantalia.valtarel.nuffield.R
import org.json.JSONException
import org.json.JSONObject
import java.net.URI
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.interfaces.ECPublicKey
import java.util.Objects
import java.util.concurrent.Callable

// One holder shared by several roles; kind tells which role and how the four slots are used.
class SharedHolder private constructor(val kind:Int, var first:Any?, var second:Any?, var third:Any?, var fourth:Any?) : JsonRequest, SuccessCallback, FailureCallback {
    companion object{
        /**
         * Holds the kind 0 singleton. getInstance is synchronized, so concurrent first calls build
         * only one instance, and once it exists later calls ignore their arguments.
         */
        var instance:SharedHolder? = null
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, executor: TaskExecutor): SharedHolder {
            if (instance == null) {
                instance = SharedHolder(context, executor)
            }
            return instance!!
        }

        /**
         * Inflates the help layout unattached and binds it as kind 16. id advances before each
         * lookup, so the exception names the first missing view; for example, a layout with
         * progress but no recycler reports the recycler ID. The view is added only when
         * attachToParent is true, and then container must be non-null.
         */
        @JvmStatic
        fun inflate(inflater:LayoutInflater, container:ViewGroup?, attachToParent:Boolean): SharedHolder {
            val view = inflater.inflate(R.layout.rf_fragment_help, container, false)
            if (attachToParent) container!!.addView(view)
            var id = R.id.progress
            val progress = Utils.findChildViewById(view, R.id.progress) as CircularProgressIndicator?
            if (progress != null) {
                id = R.id.recycler
                val recycler = Utils.findChildViewById(view, R.id.recycler) as RecyclerView?
                if (recycler != null) {
                    id = R.id.toolbar
                    val toolbar = Utils.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                    if (toolbar != null) {
                        return SharedHolder(view as ConstraintLayout, progress, recycler, toolbar)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        /**
         * Binds an existing presence row as kind 12, passing the root as both root and layout. It
         * throws NullPointerException naming subtitle or title, whichever is checked first and
         * missing.
         */
        @JvmStatic
        fun bind(view:View): SharedHolder {
            val layout = view as ConstraintLayout
            var id = R.id.presence_subtitle
            val subtitle = Utils.findChildViewById(view, R.id.presence_subtitle) as TextView?
            if (subtitle != null) {
                id = R.id.presence_title
                val title = Utils.findChildViewById(view, R.id.presence_title) as TextView?
                if (title != null) {
                    return SharedHolder(layout, layout, subtitle, title)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Scope accessors for kind 9: third is this scope's variable map, first is the parent scope
     * (null at the root), and fourth holds names that the put methods leave unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    private val local: MutableMap<String, Value> get() = third as MutableMap<String, Value>
    private val shared: SharedHolder? get() = first as SharedHolder?
    @Suppress("UNCHECKED_CAST")
    private val locked: MutableMap<String, Value> get() = fourth as MutableMap<String, Value>

    // Assigns in the scope that already defines the name, else here
    fun putVariable(name:String,value:Value?){
        // A name not defined here is written to the nearest ancestor that defines it. Only when no
        // ancestor has it does the assignment create a local here. A null value removes the local
        // entry instead of storing null.
        if(!local.containsKey(name))
            shared?.let {
                if(it.hasVariable(name)) return it.putVariable(name,value)
            }
        if(locked.containsKey(name)) return
        if(value == null) local.remove(name)
        else local[name] = value
    }

    /**
     * Writes to this scope only, without consulting parents, so it can shadow a parent's variable;
     * locked names are still skipped.
     */
    fun putLocalVariable(name:String,value:Value?){
        if(locked.containsKey(name)) return
        if(value == null) local.remove(name)
        else local[name] = value
    }

    /**
     * Walks outward through parents until a scope holds the name; reaching the root without it
     * throws IllegalArgumentException instead of returning null.
     */
    fun getVariable(name:String): Value? = if(local.containsKey(name)) local[name] else (shared
        ?: throw IllegalArgumentException("$name is not defined")).getVariable(name)

    /**
     * Unlike getVariable, this never throws; it answers false once the root is passed.
     */
    fun hasVariable(name:String):Boolean = local.containsKey(name) || shared?.hasVariable(name) == true

    /**
     * Kind 7 request body. first must be non-null, and the constructor sets it. second becomes
     * mfaPendingCredential. sessionInfo and code are added only when set, so with both null
     * phoneVerificationInfo is written as an empty object.
     */
    @Throws(JSONException::class)
    override fun toJson(): String {
        val json = JSONObject()
        Objects.requireNonNull(first as String?)
        json.put("mfaProvider", 1)
        json.put("mfaPendingCredential", second as String?)
        val verification = JSONObject()
        val sessionInfo = third as String?
        if (sessionInfo != null) {
            verification.put("sessionInfo", sessionInfo)
        }
        val code = fourth as String?
        if (code != null) {
            verification.put("code", code)
        }
        json.put("phoneVerificationInfo", verification)
        return json.toString()
    }

    @Suppress("UNCHECKED_CAST")
    fun addNode(node: Any?) {
        // second is the kind 2 map from each node to its dependency list; a node is added with no
        // list only when absent, so re-adding keeps edges already stored.
        if ((second as SimpleArrayMap<Any?, ArrayList<Any?>?>).indexOfKey(node) < 0) {
            (second as SimpleArrayMap<Any?, ArrayList<Any?>?>).put(node, null)
        }
    }

    /**
     * Kind 6: builds an UpdateRequest from the response token and the two values in first and
     * second. It then passes it to AuthHelper.dispatch with the helper from fourth, the callback
     * from third and this holder.
     */
    override fun onSuccess(result: Any?) {
        val response = result as TokenResponse
        val request = UpdateRequest()
        val token = response.token
        com.google.android.gms.common.internal.a_2.e(token)
        request.idToken = token
        request.setPrimaryField(first as String?)
        request.setSecondaryField(second as String?)
        AuthHelper.dispatch(fourth as AuthHelper?, third as StatusCallback?, response, request, this)
    }

    fun checkPeriod(period: ReadablePeriod?) {
        if (period == null) {
            throw IllegalArgumentException("Period must not be null")
        }
    }

    /**
     * Kind 24: throws when no printer was given in first; the parser in second is not checked.
     */
    fun requirePrinter() {
        if (first as DateTimePrinter? == null) {
            throw UnsupportedOperationException("Printing not supported")
        }
    }

    /**
     * Returns a kind 4 holder with only this holder's first slot; the other three are not carried
     * over.
     */
    fun copy(): SharedHolder = SharedHolder(first)

    /**
     * Maps the code through StatusUtils and reports it to third, which must be a non-null
     * StatusCallback as set by kind 6.
     */
    override fun onFailure(code: String?) {
        val status = StatusUtils.fromErrorCode(code)
        (third as StatusCallback).onError(status)
    }

    // Random 16-byte value for the Sec-WebSocket-Key header
    fun createNonce(): String {
        // Sixteen bytes encoded as Base64 without line breaks give a 24-character key: 22 data
        // characters plus two padding signs.
        val bytes = ByteArray(16)
        for (i in 0 until 16) {
            bytes[i] = randomInt(0, 255).toByte()
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    // Depth-first visit that appends each node after its dependencies
    @Suppress("UNCHECKED_CAST")
    fun dfs(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // A node already in result was finished on an earlier path, so a shared dependency is
        // emitted once; if A and C both depend on B, B is added once, before both.
        if (result.contains(node)) {
            return
        }
        // A node still in visiting lies on the current path, so meeting it again means a cycle; if
        // A depends on B and B on A, the call throws when B reaches A.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        val edges = (second as SimpleArrayMap<Any?, ArrayList<Any?>?>).getOrDefault(node, null)
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                dfs(edges[i], result, visiting)
            }
        }
        // Leaving visiting before appending sends later paths to the early return above, not the
        // cycle check. Appending after the children puts every dependency ahead of its dependents.
        visiting.remove(node)
        result.add(node)
    }

    /**
     * Writes each header as key, colon, space, value and CRLF, in insertion order; a null value is
     * written as the text null. The caller adds the blank line that ends the block.
     */
    fun formatHeaders(headers: LinkedHashMap<String, String?>): String {
        var text = String()
        for (key in headers.keys) {
            text = text + key + ": " + headers[key] + "\r\n"
        }
        return text
    }

    @Suppress("UNCHECKED_CAST")
    fun acquireList(): ArrayList<Any?> {
        val list = (first as ObjectPool<ArrayList<Any?>>).acquire()
        // The pool gives null when empty, and then a fresh list is made; lists from either source
        // can go back through releaseList.
        return list ?: ArrayList()
    }

    @Suppress("UNCHECKED_CAST")
    fun buildHandshake(): ByteArray {
        val path = (first as URI).path
        val query = (first as URI).query
        val resource = path + (if (query == null) "" else "?" + query)
        val host = (first as URI).host
        val hostHeader = if ((first as URI).port != -1) host + ":" + (first as URI).port else host
        val headers = LinkedHashMap<String, String?>()
        headers["Host"] = hostHeader
        headers["Upgrade"] = "websocket"
        headers["Connection"] = "Upgrade"
        headers["Sec-WebSocket-Version"] = "13"
        headers["Sec-WebSocket-Key"] = third as String?
        val protocol = second as String?
        if (protocol != null) {
            headers["Sec-WebSocket-Protocol"] = protocol
        }
        val extraHeaders = fourth as Map<String, String?>?
        if (extraHeaders != null) {
            for (key in extraHeaders.keys) {
                // Extra headers are added only under names not yet set, compared case-sensitively,
                // so they cannot replace Host, Upgrade, Connection, version, key or protocol.
                if (!headers.containsKey(key)) {
                    headers[key] = (fourth as Map<String, String?>)[key]
                }
            }
        }
        // The trailing CRLF ends the request with an empty line; the text is encoded in the
        // platform default charset.
        val bytes = ("GET " + resource + " HTTP/1.1\r\n" + formatHeaders(headers) + "\r\n")
            .toByteArray(Charset.defaultCharset())
        val handshake = ByteArray(bytes.size)
        System.arraycopy(bytes, 0, handshake, 0, bytes.size)
        return handshake
    }

    /**
     * Every branch casts first, so this works only when the root is a ConstraintLayout, as in
     * kinds 12, 13, 15, 16, 17 and 20; with a FrameLayout, LinearLayout or card root the cast
     * throws.
     */
    fun getRoot(): ConstraintLayout {
        return when (kind) {
            13 -> first as ConstraintLayout
            15 -> first as ConstraintLayout
            16 -> first as ConstraintLayout
            else -> first as ConstraintLayout
        }
    }

    // Remembers the first two names in slots, the rest in a set
    @Suppress("UNCHECKED_CAST")
    fun isDuplicate(name: String): Boolean {
        // Calls with a, b, a, c, c return false, false, true, false, true. a and b fill the two
        // slots, and c creates the set seeded with both. Counting starts from empty only while
        // second and third are null.
        val firstName = second as String?
        if (firstName == null) {
            second = name
            return false
        }
        if (name == firstName) {
            return true
        }
        val secondName = third as String?
        if (secondName == null) {
            third = name
            return false
        }
        if (name == secondName) {
            return true
        }
        if (fourth as HashSet<String>? == null) {
            fourth = HashSet<String>(16)
            (fourth as HashSet<String>).add(second as String)
            (fourth as HashSet<String>).add(third as String)
        }
        return !(fourth as HashSet<String>).add(name)
    }

    @Suppress("UNCHECKED_CAST")
    fun releaseList(list: ArrayList<Any?>) {
        // Clearing before release means a list taken from the pool again comes back empty.
        list.clear()
        (first as ObjectPool<ArrayList<Any?>>).release(list)
    }

    /**
     * Scales Math.random() by max and shifts it by min, so the result runs from min inclusive to
     * min plus max exclusive; createNonce's call with 0 and 255 yields 0 to 254.
     */
    fun randomInt(min: Int, max: Int): Int {
        return (Math.random() * max + min).toInt()
    }

    /**
     * Expects lowercase header names; the values must equal websocket and upgrade exactly, and an
     * absent header compares as null and throws too.
     */
    fun verifyHeaders(headers: HashMap<String, String>) {
        if ("websocket" != headers["upgrade"]) {
            throw WebSocketException("connection failed: missing header field in server handshake: Upgrade")
        }
        if ("upgrade" != headers["connection"]) {
            throw WebSocketException("connection failed: missing header field in server handshake: Connection")
        }
    }

    fun verifyStatus(statusLine: String) {
        // Characters 9 to 11 follow the HTTP/1.1 prefix: HTTP/1.1 101 Switching Protocols gives
        // 101, the only accepted code. A shorter line throws StringIndexOutOfBoundsException, and
        // non-digits throw NumberFormatException.
        val code = Integer.parseInt(statusLine.substring(9, 12))
        if (code == 407) {
            throw WebSocketException("connection failed: proxy authentication not supported")
        }
        if (code == 404) {
            throw WebSocketException("connection failed: 404 not found")
        }
        if (code != 101) {
            throw WebSocketException("connection failed: unknown status code $code")
        }
    }

    /**
     * Uses the evaluator in second with this holder as scope, as kind 9 scopes store it.
     */
    fun evaluate(value: Value): Value {
        return (second as Evaluator).evaluate(this, value)
    }

    /**
     * Kind 8: converts each statement and evaluates only references and calls, using the evaluator
     * in first within the given scope; other values pass through. It returns the last value, or
     * UNDEFINED for no statements.
     */
    fun evaluateAll(scope: SharedHolder, vararg statements: Statement): Value {
        var result = Value.UNDEFINED
        for (statement in statements) {
            result = Utils.toValue(statement)
            com.google.android.gms.internal.firebase_auth_api.h_2.E(third as SharedHolder?)
            if (result is ReferenceValue || result is CallValue) {
                result = (first as Evaluator).evaluate(scope, result)
            }
        }
        return result
    }

    // Runs the block's entries in order until one yields a control signal
    fun evaluateBlock(block: com.google.android.gms.internal.measurement.a_2): Value {
        var result = Value.UNDEFINED
        val iterator = block.l()
        while (iterator.hasNext()) {
            val index = iterator.next()
            // A ControlSignal stops the loop and is returned unchanged, so the caller receives it
            // instead of a later entry's value.
            result = (second as Evaluator).evaluate(this, block.p(index))
            if (result is ControlSignal) {
                break
            }
        }
        return result
    }

    /**
     * The child shares this evaluator and has this holder as parent, so names it lacks are read
     * from here, and putVariable updates names defined here.
     */
    fun createChild(): SharedHolder {
        return SharedHolder(this, second as Evaluator)
    }

    /**
     * Kind 23 keeps the API, program repository and sync manager in first to third; fourth stays
     * null.
     */
    constructor(api: ValtarelApi, programRepository: ProgramRepository, autoSyncManager: AutoSyncManager) :
        this(23, api, programRepository, autoSyncManager, null)

    /**
     * Kind 6: first and second are the values onSuccess copies into the UpdateRequest, third is
     * the status callback and fourth is the helper.
     */
    constructor(helper: AuthHelper?, primaryValue: String?, secondaryValue: String?, callback: StatusCallback?) :
        this(6, null, null, null, null) {
        fourth = helper
        first = primaryValue
        second = secondaryValue
        third = callback
    }

    /**
     * Kind 7: first is fixed to phone, and pendingCredential is checked before storing; a null
     * sessionInfo or code is later left out by toJson.
     */
    constructor(pendingCredential: String?, sessionInfo: String?, code: String?) : this(7, null, null, null, null) {
        com.google.android.gms.common.internal.a_2.e("phone")
        first = "phone"
        com.google.android.gms.common.internal.a_2.e(pendingCredential)
        second = pendingCredential
        third = sessionInfo
        fourth = code
    }

    @Throws(GeneralSecurityException::class)
    constructor(key: ECPublicKey, salt: ByteArray?, algorithm: String?, flags: Int, encoding: KeyEncoding?) :
        this(5, null, null, null, null) {
        // The point check runs before any slot is set, so a key whose point is off its curve
        // throws GeneralSecurityException and no holder is made.
        EllipticCurves.checkPointOnCurve(key.w, key.params.curve)
        first = AuthHelper(key)
        third = salt
        second = algorithm
        fourth = encoding
    }

    /**
     * Kind 9 scope: both maps start empty, so a new scope defines nothing itself and reads
     * everything through its parent.
     */
    constructor(parent: SharedHolder?, evaluator: Evaluator?) : this(9, null, null, null, null) {
        third = HashMap<String, Value>()
        fourth = HashMap<String, Value>()
        first = parent
        second = evaluator
    }

    @Suppress("UNCHECKED_CAST")
    constructor(kind: Int) : this(kind, null, null, null, null) {
        // Kind 2 gets graph state, kind 3 gets maps and sparse arrays, and kind 8 gets a script
        // runtime; any other kind gets three pools and a SolverVariable array.
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 8) {
                    first = ObjectPool<Any?>(256, 0)
                    second = ObjectPool<Any?>(256, 0)
                    third = ObjectPool<Any?>(256, 0)
                    fourth = arrayOfNulls<SolverVariable>(32)
                    return
                }
                val evaluator = Evaluator(5)
                first = evaluator
                val root = SharedHolder(null, evaluator)
                third = root
                // second is a child of the root scope in third, so root names such as require are
                // visible through it. Names first defined through second stay out of the root.
                second = root.createChild()
                val modules = androidx.lifecycle.y_2(1)
                fourth = modules
                (third as SharedHolder).putVariable("require", RequireFunction(modules))
                val registry = fourth as androidx.lifecycle.y_2
                // Registering a Callable means no PlatformModule is created during setup.
                val factory = Callable { PlatformModule() }
                (registry.a as MutableMap<String, Any?>)["internal.platform"] = factory
                (third as SharedHolder).putVariable("runtime.counter", NumberValue(0.0))
                return
            }
            first = ArrayMap<Any?, Any?>()
            second = SparseArray<Any?>()
            third = LongSparseArray<Any?>()
            fourth = ArrayMap<Any?, Any?>()
            return
        }
        first = ObjectPool<Any?>(10, 1)
        second = SimpleArrayMap<Any?, Any?>()
        third = ArrayList<Any?>()
        fourth = HashSet<Any?>()
    }

    /**
     * Kind 10: stores the message, class name and trimmed trace, and wraps each cause in its own
     * kind 10 holder. The result is a chain with one holder per cause, ending in null in fourth.
     */
    constructor(throwable: Throwable, trimmer: StackTraceTrimmer) : this(10, null, null, null, null) {
        first = throwable.localizedMessage
        second = throwable.javaClass.name
        third = trimmer.trim(throwable.stackTrace)
        val cause = throwable.cause
        fourth = if (cause != null) SharedHolder(cause, trimmer) else null
    }

    /**
     * View-binding kinds 12 to 22 keep the root in first and the child views in parameter order in
     * the other slots.
     */
    constructor(root: View, title: TextView, firstButton: ImageButton, secondButton: ImageButton) :
        this(18, root, title, firstButton, secondButton)

    constructor(root: View, title: TextView, subtitle: TextView, image: ImageView) :
        this(21, root, title, subtitle, image)

    constructor(root: LinearLayout, firstRow: LinearLayout, secondRow: LinearLayout, thirdRow: LinearLayout) :
        this(22, root, firstRow, secondRow, thirdRow)

    constructor(uri: URI, protocol: String?, extraHeaders: Map<*, *>?) : this(11, null, null, null, null) {
        first = uri
        second = protocol
        fourth = extraHeaders
        // The key is made once here and kept in third, so every handshake from this holder sends
        // the same key.
        third = createNonce()
    }

    constructor(root: FrameLayout, firstButton: MaterialButton, secondButton: MaterialButton, message: TextView) :
        this(14, root, firstButton, secondButton, message)

    constructor(root: ConstraintLayout, title: TextView, container: FrameLayout, message: TextView) :
        this(20, root, title, container, message)

    constructor(root: ConstraintLayout, layout: ConstraintLayout, subtitle: TextView, title: TextView) :
        this(12, root, layout, subtitle, title)

    constructor(root: MaterialCardView, title: TextView, image: ImageView, message: TextView) :
        this(19, root, title, image, message)

    constructor(root: ConstraintLayout, title: TextView, pdfView: PDFView, toolbar: MaterialToolbar) :
        this(17, root, title, pdfView, toolbar)

    constructor(root: ConstraintLayout, navigation: BottomNavigationView, container: FragmentContainerView, content: ConstraintLayout) :
        this(13, root, navigation, container, content)

    constructor(root: ConstraintLayout, progress: CircularProgressIndicator, recycler: RecyclerView, toolbar: MaterialToolbar) :
        this(16, root, progress, recycler, toolbar)

    constructor(root: ConstraintLayout, progress: CircularProgressIndicator, toolbar: MaterialToolbar, webView: WebView) :
        this(15, root, progress, toolbar, webView)

    /**
     * Kind 4 carries a single value in first, the form copy produces.
     */
    constructor(value: Any?) : this(4, value, null, null, null)

    /**
     * Kind 0: the four trackers share the executor and receive the application context, so the
     * singleton does not keep the caller's context.
     */
    constructor(context: Context, executor: TaskExecutor) : this(0, null, null, null, null) {
        val appContext = context.applicationContext
        first = BatteryChargingTracker(appContext, executor)
        second = BatteryNotLowTracker(appContext, executor)
        third = NetworkStateTracker(appContext, executor)
        fourth = StorageNotLowTracker(appContext, executor)
    }

    /**
     * Kind 24: either part may be null; requirePrinter checks only the printer.
     */
    constructor(printer: DateTimePrinter?, parser: DateTimeParser?) : this(24, printer, parser, null, null)
}
