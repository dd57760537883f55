package start

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Checkable
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.server.StubServer
import java.io.File
import java.time.Duration

/**
 * The start command's host (see the `start` script): runs the app as its users do, with Robolectric in the
 * host's place, and performs the steps of the file named by the system property `start.steps`.
 * Not a test of its own: its name stays out of surefire's default includes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 phone screen
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<Activity>>()
    private val errors = mutableListOf<String>()
    private var toasts = 0
    private lateinit var server: StubServer
    @Volatile private var backgroundCrash: Throwable? = null

    @Test
    fun start() {
        val path = System.getProperty("start.steps") ?: error("no steps: set -Dstart.steps=FILE")
        val lines = File(path).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        server = StubServer()
        server.start()
        try {
            // ValtaRel.onCreate has already run (Robolectric creates the Application before the test);
            // the interceptor reads the setting on each request.
            @Suppress("DEPRECATION")
            android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("SAVED_API_URL", server.url()).putString("SAVED_HELP_URL", server.url())
                .putString("SAVED_VIDEO_URL", server.url() + "video/v1/").commit()
            println("server: " + server.url())
            startProviders(app)
            addVideoDecoder()
            goOnline()
            addFrontCamera(app)
            movePhone(app, 52.37, 4.89)
            // an uncaught exception on another thread ends the app's process on a phone
            Thread.setDefaultUncaughtExceptionHandler { t, e ->
                backgroundCrash = backgroundCrash ?: RuntimeException("on thread " + t.name + ": " + e, e)
            }
            toasts = ShadowToast.shownToastCount()
            val open = lines.firstOrNull()?.takeIf { it.startsWith("open ") }
            var alive = run(if (open != null) "step 1: $open" else "launch") { launch(open?.substringAfter(' ')?.trim()) }
            for ((i, line) in lines.withIndex()) {
                if (!alive) break
                if (i == 0 && open != null) continue
                alive = run("step ${i + 1}: $line") { step(line) }
            }
            if (!alive) println("stopped: the app crashed")
        } finally {
            server.stop()
        }
        if (errors.isNotEmpty()) fail(errors.size.toString() + " error(s):\n" + errors.joinToString("\n"))
    }

    /** Runs one step, lets the app settle and prints the screen; false when the app crashed. */
    private fun run(title: String, body: () -> Unit): Boolean {
        println()
        println("== $title")
        try {
            body()
            afterStep()
            printScreen()
            return true
        } catch (t: Throwable) {
            val e = (t as? java.lang.reflect.InvocationTargetException)?.targetException ?: t
            println("crash: $e")
            e.printStackTrace(System.out)
            errors.add("$title: crash: $e")
            return false
        }
    }

    private fun launch(uri: String?) {
        val main = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className
            ?: "com.valtarel.ui.root.MainActivity"
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        if (uri != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        startActivity(intent.setClassName(app, main))
    }

    private fun step(line: String) {
        val words = split(line)
        val args = words.drop(1)
        when (words[0]) {
            "tap" -> tap(line.substringAfter(' ').trim())
            "type" -> {
                val id = args.getOrNull(0) ?: return problem("type: needs an id and a text")
                val text = line.substringAfter(' ').trim().substringAfter(id).trim().removeSurrounding("\"")
                type(id, text)
            }
            "back" -> back()
            "foreground" -> foreground()
            "scroll" -> scroll(args.singleOrNull() ?: return problem("scroll: needs an id"))
            "slide" -> slide(args.getOrNull(0) ?: return problem("slide: needs an id and a value"),
                args.getOrNull(1)?.toIntOrNull() ?: return problem("slide: needs an id and a value"))
            "swipe" -> swipe(args.singleOrNull() ?: return problem("swipe: needs an id"))
            "pull" -> pull(args.singleOrNull() ?: return problem("pull: needs an id"))
            "wait" -> wait(args.singleOrNull()?.toDoubleOrNull() ?: return problem("wait: needs seconds"))
            "screen" -> Unit
            "shot" -> shot(args.singleOrNull() ?: return problem("shot: needs a name"))
            "open" -> problem("open: only as the first line")
            "run-work" -> runWork()
            "broadcast" -> broadcast(args)
            "push" -> push(args)
            "background" -> args.singleOrNull()?.toDoubleOrNull()?.let { background(it) } ?: background()
            "server" -> serverAction(args)
            "permissions" -> permissions(args.singleOrNull() ?: return problem("permissions: allow or deny"))
            "location" -> location(args)
            "db" -> db(line.substringAfter(' ').trim())
            "files" -> app.filesDir.walkTopDown().filter { it.isFile }.forEach { println("file: ${it.relativeTo(app.filesDir)} ${it.length()} bytes") }
            else -> problem("unknown step: ${words[0]}")
        }
    }

    private fun problem(message: String) {
        println("error: $message")
        errors.add(message)
    }

    // ---- steps

    private fun tap(target: String) {
        val view = if (target.startsWith("\"")) {
            val text = target.removeSurrounding("\"")
            findView { (it is TextView && it.text.toString() == text) || it.contentDescription?.toString() == text }
                ?: return tapNotificationAction(text)
        } else {
            findView { idName(it) == target } ?: return problem("tap: no visible view with id $target")
        }
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) {
            // A row of a plain list (a dialog's choices) takes a tap through its list's item click, as a finger's does.
            val list = clickable.parent as? android.widget.AdapterView<*>
            if (list != null) {
                val position = list.getPositionForView(clickable)
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position))
                return
            }
            clickable = clickable.parent as? View
        }
        // A row that is itself not clickable (a toggle row) takes the tap on its one toggle.
        val target2 = clickable ?: all(view).filter { it.isShown && it.isClickable && it is Checkable }.singleOrNull()
            ?: beneath(view) ?: view
        if (!target2.isEnabled) return println("note: ${describe(target2)} is disabled; nothing happens")
        target2.performClick()
    }

    /** A tap on a posted notification's action: its intent is sent, as the status bar does. */
    private fun tapNotificationAction(title: String) {
        val action = notifications().flatMap { it.actions.orEmpty().asList() }.firstOrNull { it.title.toString() == title }
            ?: return problem("tap: no visible view or notification action with text \"$title\"")
        action.actionIntent.send()
    }

    /** Sends the app to the background (as the home button does), lets [seconds] pass and brings it back. */
    private fun background(seconds: Double) {
        val top = stack.lastOrNull() ?: return problem("background: no activity")
        top.pause().stop()
        println("background: the app is in the background")
        wait(seconds)
        top.restart().resume()
        // (what runs on the return may wait a moment for more to come: the auto-sync waits 200 ms)
        Thread.sleep(300)
    }

    /** A clickable sibling drawn beneath [view] and covering it: a finger's tap on an icon over a picture reaches it. */
    private fun beneath(view: View): View? {
        val parent = view.parent as? ViewGroup ?: return null
        return (parent.indexOfChild(view) - 1 downTo 0).map(parent::getChildAt).firstOrNull {
            it.isShown && it.isClickable && it.left <= view.left && it.top <= view.top && it.right >= view.right && it.bottom >= view.bottom
        }
    }

    /** Scrolls a list to its last item (other views by one height), to reach views below the fold. */
    private fun scroll(id: String) {
        val view = findView { idName(it) == id } ?: return problem("scroll: no visible view with id $id")
        if (view is androidx.recyclerview.widget.RecyclerView) view.scrollToPosition((view.adapter?.itemCount ?: 1) - 1)
        else view.scrollBy(0, view.height)
    }

    /** Moves a slider (a seek bar) to [value], as a drag does. */
    private fun slide(id: String, value: Int) {
        val bar = findView { idName(it) == id } as? android.widget.SeekBar ?: return problem("slide: no visible seek bar with id $id")
        // as the user's drag does: the bar's listeners hear fromUser = true
        ReflectionHelpers.callInstanceMethod<Any>(bar, "setProgressInternal", ClassParameter.from(Int::class.java, value),
            ClassParameter.from(Boolean::class.java, true), ClassParameter.from(Boolean::class.java, false))
    }

    /** Turns a pager to its next page, as a swipe to the left does. */
    private fun swipe(id: String) {
        val pager = findView { idName(it) == id } as? androidx.viewpager2.widget.ViewPager2
            ?: return problem("swipe: no visible pager with id $id")
        pager.currentItem = pager.currentItem + 1
    }

    private fun pull(id: String) {
        val view = findView { idName(it) == id } as? androidx.swiperefreshlayout.widget.SwipeRefreshLayout
            ?: return problem("pull: no visible pull-to-refresh layout with id $id")
        // What a finished pull-down gesture does: the spinner shows and the layout's listener is told.
        view.isRefreshing = true
        val listener = view.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(view)
        (listener as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener?)?.onRefresh()
    }

    private fun type(id: String, text: String) {
        // "*" is the first text field shown, as in a dialog whose field has no id
        val view = findView { if (id == "*") it is EditText else idName(it) == id } ?: return problem("type: no visible view with id $id")
        val edit = view as? EditText ?: all(view).firstOrNull { it is EditText } as? EditText
            ?: return problem("type: $id is no text field")
        edit.requestFocus()
        edit.setText(text)
        edit.setSelection(edit.text.length)
    }

    private fun back() {
        val dialog = openDialogs().lastOrNull()?.second
        if (dialog != null) {
            @Suppress("DEPRECATION")
            dialog.onBackPressed()
            return
        }
        val activity = top() ?: return problem("back: no activity")
        if (activity is ComponentActivity) activity.onBackPressedDispatcher.onBackPressed()
        else @Suppress("DEPRECATION") activity.onBackPressed()
    }

    /** Home pressed: the app's activity stops, and the process lifecycle follows after its delay (700 ms). */
    private fun background() {
        (stack.lastOrNull() ?: return problem("background: no activity")).pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Back from the recent apps: the app's activity starts and resumes again. */
    private fun foreground() {
        (stack.lastOrNull() ?: return problem("foreground: no activity")).restart().resume()
    }

    /** Advances the clock by [seconds] in steps, giving real background threads real time meanwhile. */
    private fun wait(seconds: Double) {
        var left = (seconds * 1000).toLong()
        while (left > 0) {
            val d = minOf(100L, left)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d))
            Thread.sleep(if (backgroundBusy()) d else d / 4)
            left -= d
        }
    }

    private fun shot(name: String) {
        val activity = top() ?: return problem("shot: no activity")
        val decor = activity.window.decorView
        if (decor.width == 0 || decor.height == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
        }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        for ((_, dialog) in openDialogs()) {
            val window = dialog.window ?: continue
            val view = window.decorView
            if (view.width == 0 || view.height == 0) continue
            val attrs = window.attributes
            if (attrs.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(Color.argb((attrs.dimAmount * 255).toInt(), 0, 0, 0))
            val bottom = attrs.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f,
                if (bottom) (bitmap.height - view.height).toFloat() else (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        val root = File(System.getProperty("start.root") ?: File(System.getProperty("user.dir")).parent)
        val file = File(root, "shots/" + if (name.endsWith(".png")) name else "$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("shot: " + file.path)
    }

    /**
     * Lets WorkManager run what is enqueued, through the app's own configuration (ValtaRel is its
     * Configuration.Provider), until nothing runs and nothing changes for a second (work waiting on a delay or
     * a constraint stays ENQUEUED), or 30 s pass; then prints each work and its state.
     */
    private fun runWork() {
        val wm = try {
            WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(app, Configuration.Builder().build())
            WorkManager.getInstance(app)
        }
        val query = WorkQuery.Builder.fromStates(WorkInfo.State.values().toList()).build()
        val end = System.currentTimeMillis() + 30_000
        var last = ""
        var same = 0
        var infos: List<WorkInfo>
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            infos = wm.getWorkInfos(query).get()
            val now = infos.joinToString { "${it.id}${it.state}${it.runAttemptCount}" }
            same = if (now == last) same + 1 else 0
            last = now
        } while ((same < 20 || infos.any { it.state == WorkInfo.State.RUNNING }) && System.currentTimeMillis() < end)
        if (infos.isEmpty()) println("work: none")
        for (info in infos) {
            val (classes, tags) = info.tags.partition { '.' in it }
            println("work: " + (classes + tags.map { "#$it" }).joinToString(" ") + " " + info.state +
                if (info.runAttemptCount > 1) " (attempts: ${info.runAttemptCount})" else "")
        }
    }

    private fun serverAction(args: List<String>) {
        val action = args.firstOrNull() ?: return problem("server: needs an action")
        val answer = try {
            server.action(action, args.drop(1))
        } catch (e: Exception) {
            return problem("server $action: $e")
        }
        println("server: $answer")
    }

    /** Prints the rows the app's database gives for a query. */
    private fun db(sql: String) {
        val db = android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("valtarel-db").path, null,
            android.database.sqlite.SQLiteDatabase.OPEN_READONLY)
        db.use {
            it.rawQuery(sql, null).use { c ->
                if (c.count == 0) println("db: no rows")
                while (c.moveToNext()) println("db: " + (0 until c.columnCount).joinToString(" | ") { i -> "${c.getColumnName(i)}=${c.getString(i)}" })
            }
        }
    }

    private fun broadcast(args: List<String>) {
        val action = args.firstOrNull() ?: return problem("broadcast: needs an action")
        // The class name of one of the app's receivers sends to it alone, as an alarm's or a notification action's intent does.
        val own = try { Class.forName(action); true } catch (e: ClassNotFoundException) { false }
        val intent = if (own) Intent().setClassName(app, action) else Intent(action).setPackage(app.packageName)
        // A whole number is an int extra (as am broadcast's --ei).
        for ((k, v) in pairs(args.drop(1)) ?: return) v.toIntOrNull()?.let { intent.putExtra(k, it) } ?: intent.putExtra(k, v)
        if (action == Intent.ACTION_BOOT_COMPLETED || action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            val alarms = app.getSystemService(AlarmManager::class.java)
            shadowOf(alarms).scheduledAlarms.forEach { alarms.cancel(it.operation) }
            println("broadcast: the app's alarms are gone, as after a restart of the phone or an update of the app")
        }
        app.sendBroadcast(intent)
    }

    /** Delivers a push message as Firebase Messaging would: to the manifest's MESSAGING_EVENT service. */
    private fun push(args: List<String>) {
        val data = pairs(args) ?: return
        val service = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).firstOrNull()
            ?: return problem("push: no service for com.google.firebase.MESSAGING_EVENT in the manifest")
        val messageClass = try {
            Class.forName("com.google.firebase.messaging.RemoteMessage")
        } catch (e: ClassNotFoundException) {
            return problem("push: com.google.firebase.messaging.RemoteMessage is not on the class path")
        }
        val bundle = Bundle()
        for ((k, v) in data) bundle.putString(k, v)
        val message = messageClass.getConstructor(Bundle::class.java).newInstance(bundle)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(service.serviceInfo.name) as Class<Service>
        val controller = Robolectric.buildService(cls).create()
        println("push: " + cls.name + ".onMessageReceived " + data.joinToString(", ", "{", "}") { "${it.first}=${it.second}" })
        cls.getMethod("onMessageReceived", messageClass).invoke(controller.get(), message)
        controller.destroy()
    }

    /** Answers the top activity's pending permission request, as the user does in the system's dialog. */
    private fun permissions(answer: String) {
        val activity = top() ?: return problem("permissions: no activity")
        val request = shadowOf(activity).lastRequestedPermission ?: return problem("permissions: none asked")
        val allow = answer == "allow"
        if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val results = IntArray(request.requestedPermissions.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        println("permissions: " + (if (allow) "allowed " else "denied ") + request.requestedPermissions.joinToString())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    }

    private fun location(args: List<String>) {
        val (lat, lon) = args.mapNotNull { it.toDoubleOrNull() }.takeIf { it.size == 2 } ?: return problem("location: needs LAT LON")
        movePhone(app, lat, lon)
        println("location: $lat $lon")
    }

    // ---- the host: activities, settling

    private fun top(): Activity? = stack.lastOrNull()?.get()

    /** Starts an activity of the app, as the system would for [intent]. */
    private fun startActivity(intent: Intent) {
        val name = intent.component!!.className
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).close()
        }
        val current = stack.lastOrNull()
        if (current != null && current.get().javaClass.name == name && (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 ||
                info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)) {
            current.pause().newIntent(intent).resume()
            return
        }
        current?.pause()
        @Suppress("UNCHECKED_CAST")
        stack.add(Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup())
        current?.stop()
    }

    /**
     * After a step: lets the app settle, starts the app's own activities it asked for, prints the other intents,
     * closes finished activities and prints the latest toast.
     */
    private fun afterStep() {
        settle(500)
        backgroundCrash?.let { throw it }
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                // the system's permission dialog: the `permissions` step answers it
                println("permissions asked: " + intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.joinToString())
                continue
            }
            val component = intent.component
                ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { android.content.ComponentName(it.packageName, it.name) }
            val own = component != null && component.packageName == app.packageName
            // an activity of the app whose class is not in the build yet: the intent is shown, nothing starts
            val built = own && runCatching { Class.forName(component!!.className) }.isSuccess
            println("intent:" + listOfNotNull(intent.action, intent.dataString, component?.let { "-> " + it.className },
                intent.extras?.let { extras(it) }, if (!own) "(not handled)" else if (!built) "(not in the build)" else null).joinToString(" ", " "))
            if (built) {
                startActivity(Intent(intent).setComponent(component))
                settle(0)
            }
        }
        val wasTop = stack.lastOrNull()
        for (record in stack.filter { it.get().isFinishing || it.get().isDestroyed }) {
            stack.remove(record)
            record.close()
        }
        stack.lastOrNull()?.takeIf { it !== wasTop }?.restart()?.resume()
        settle(0)
        if (ShadowToast.shownToastCount() > toasts) {
            val more = ShadowToast.shownToastCount() - toasts - 1
            println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"" + if (more > 0) " (and $more earlier)" else "")
            toasts = ShadowToast.shownToastCount()
        }
    }

    /**
     * Lets the app settle: [ms] of its time pass (half a second after a step: animations end, short delays run),
     * then the main looper idles until it and the background threads that answer it are quiet (at most 5 s).
     */
    private fun settle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((ms / 50).toInt()) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        val end = System.currentTimeMillis() + 5_000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            looper.idle()
            Thread.sleep(30)
            if (looper.isIdle && !backgroundBusy()) quiet++ else quiet = 0
        }
        looper.idle()
    }

    /** The phone is online (on Wi-Fi), for the app's connectivity checks and WorkManager's network constraints. */
    @Suppress("DEPRECATION")
    private fun goOnline() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        val network = cm.activeNetwork
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        for (c in intArrayOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)) {
            shadowOf(caps).addCapability(c)
        }
        if (network != null) {
            shadowOf(cm).setNetworkCapabilities(network, caps)
            for (callback in shadowOf(cm).networkCallbacks) {
                callback.onAvailable(network)
                callback.onCapabilitiesChanged(network, caps)
            }
        }
    }

    /** Whether a worker thread of the usual pools (OkHttp calls, coroutines, WorkManager, Room, ...) is running. */
    private fun backgroundBusy(): Boolean = Thread.getAllStackTraces().keys.any { t ->
        t !== Thread.currentThread() && t.state == Thread.State.RUNNABLE &&
            BUSY_PREFIXES.any { t.name.startsWith(it) }
    }

    // ---- what the screen shows

    private fun printScreen() {
        val activity = top()
        if (activity == null) {
            println("activity: none (the app is closed)")
            return
        }
        println("activity: " + activity.javaClass.name + if (activity.isFinishing) " (finishing)" else "")
        if (activity is FragmentActivity) {
            val host = navHost(activity.supportFragmentManager)
            val dest = host?.navController?.currentDestination
            if (dest != null) println("destination: " + resName(dest.id) + (dest.label?.let { " \"$it\"" } ?: ""))
        }
        printTree(activity.window.decorView, 0)
        for ((label, dialog) in openDialogs()) {
            println("dialog: $label")
            dialog.window?.decorView?.let { printTree(it, 1) }
        }
        for (popup in openPopups()) {
            println("popup:")
            printTree(popup, 1)
        }
        for (n in notifications()) {
            println("notification: " + quote(n.extras.getCharSequence(Notification.EXTRA_TITLE) ?: "") + " " +
                quote(n.extras.getCharSequence(Notification.EXTRA_TEXT) ?: "") + n.actions.orEmpty().joinToString("") { " [${it.title}]" })
        }
        for (alarm in shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms) {
            val intent = shadowOf(alarm.operation).savedIntent
            println("alarm: " + java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(alarm.triggerAtTime) + " -> " +
                intent.component?.className + " " + (intent.extras?.let { extras(it) } ?: ""))
        }
    }

    /** Showing popup windows (a list popup's choices): the window manager's root views that are popups' decor. */
    private fun openPopups(): List<View> = try {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        views.filterIsInstance<View>().filter { it.javaClass.name.endsWith("PopupDecorView") && it.isShown }
    } catch (e: ReflectiveOperationException) {
        emptyList()
    }

    private fun notifications(): List<Notification> =
        app.getSystemService(NotificationManager::class.java).activeNotifications.map { it.notification }

    private fun navHost(fm: FragmentManager): NavHostFragment? = fm.fragments.firstNotNullOfOrNull {
        it as? NavHostFragment ?: if (it.isAdded) navHost(it.childFragmentManager) else null
    }

    /** Showing dialogs, bottom sheets included: DialogFragments first, then others Robolectric saw shown. */
    private fun openDialogs(): List<Pair<String, Dialog>> {
        val found = mutableListOf<Pair<String, Dialog>>()
        fun walk(fm: FragmentManager) {
            for (f in fm.fragments) {
                val d = (f as? DialogFragment)?.dialog
                if (d != null && d.isShowing) found.add(f.javaClass.name to d)
                if (f.isAdded) walk(f.childFragmentManager)
            }
        }
        (top() as? FragmentActivity)?.let { walk(it.supportFragmentManager) }
        for (d in ShadowDialog.getShownDialogs()) {
            if (d.isShowing && found.none { it.second === d }) found.add(d.javaClass.name to d)
        }
        return found
    }

    private fun printTree(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val line = describe(view)
        if (line != null) println("  ".repeat(depth + 1) + line)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTree(view.getChildAt(i), if (line != null) depth + 1 else depth)
        }
    }

    /** "id Class "text" [flags]", or null for a view with nothing to say. */
    private fun describe(view: View): String? {
        val id = idName(view)
        var says = ""
        if (view is WebView) {
            shadowOf(view).lastLoadData?.data?.takeIf { it.isNotEmpty() }?.let { says = " " + quote(it) }
        } else if (view is TextView) {
            if (view is EditText && view.text.isEmpty()) view.hint?.takeIf { it.isNotEmpty() }?.let { says = " hint=" + quote(it) }
            else if (view.text.isNotEmpty()) says = " " + quote(view.text)
        } else {
            val hint = try { view.javaClass.getMethod("getHint").invoke(view) as? CharSequence } catch (e: Exception) { null }
            if (!hint.isNullOrEmpty()) says = " hint=" + quote(hint)
            if (view is PlayerView) view.player?.let { says = " player: " + playerState(it) }
        }
        if (says.isEmpty() && !view.contentDescription.isNullOrEmpty()) says = " desc=" + quote(view.contentDescription)
        if (view is Checkable && view.isChecked) says += " [checked]"
        if (view.isSelected && view !is TextView) says += " [selected]"
        if (!view.isEnabled) says += " [disabled]"
        // (a NavHostFragment's view has the id of its container: one of them is enough)
        if (says.isEmpty() && view !is ProgressBar && (id == null || id in DECOR_IDS || view.id == (view.parent as? View)?.id)) return null
        return (id ?: "-") + " " + view.javaClass.name.substringAfterLast('.') + says
    }

    private fun quote(text: CharSequence): String {
        val s = text.toString().replace("\n", "\\n")
        return "\"" + (if (s.length > 300) s.take(300) + "..." else s) + "\""
    }

    private fun idName(view: View): String? = if (view.id == View.NO_ID || view.id == 0) null else resName(view.id)

    private fun resName(id: Int): String = try {
        app.resources.getResourceEntryName(id)
    } catch (e: Exception) {
        "0x" + Integer.toHexString(id)
    }

    /** The first shown view matching [test]: in the open dialogs (topmost first), then in the activity. */
    private fun findView(test: (View) -> Boolean): View? {
        val roots = openPopups().reversed() + openDialogs().mapNotNull { it.second.window?.decorView }.reversed() +
            listOfNotNull(top()?.window?.decorView)
        return roots.firstNotNullOfOrNull { root -> all(root).firstOrNull { it.isShown && test(it) } }
    }

    private fun all(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(all(view.getChildAt(i)))
    }

    // ---- step words

    /** Words of a step; "double quotes" keep spaces (and stay in a word that begins without one: k=["a b"]). */
    private fun split(line: String): List<String> {
        val words = mutableListOf<String>()
        val word = StringBuilder()
        var quoted = false
        var any = false
        var keep = false
        for (c in line) {
            when {
                c == '"' -> { if (!any) keep = false else if (keep) word.append(c); quoted = !quoted; any = true }
                c.isWhitespace() && !quoted -> { if (any) words.add(word.toString()); word.clear(); any = false }
                else -> { if (!any) keep = true; word.append(c); any = true }
            }
        }
        if (any) words.add(word.toString())
        return words
    }

    private fun pairs(args: List<String>): List<Pair<String, String>>? {
        val bad = args.firstOrNull { '=' !in it }
        if (bad != null) {
            problem("expected key=value, got: $bad")
            return null
        }
        return args.map { it.substringBefore('=') to it.substringAfter('=') }
    }

    private fun extras(bundle: Bundle): String =
        bundle.keySet().joinToString(", ", "{", "}") { k -> "$k=" + @Suppress("DEPRECATION") bundle.get(k) }

    companion object {
        /** Framework and AppCompat window containers: printed only when they say something. */
        private val DECOR_IDS = setOf("content", "statusBarBackground", "navigationBarBackground", "action_bar_root",
            "action_mode_bar_stub", "action_bar_container", "action_bar", "action_context_bar", "decor_content_parent",
            "parentPanel", "topPanel", "contentPanel", "customPanel", "buttonPanel", "scrollView", "title_template",
            "textSpacerNoButtons", "textSpacerNoTitle", "titleDividerNoCustom", "scrollIndicatorUp", "scrollIndicatorDown", "spacer",
            "container", "coordinator", "touch_outside", "design_bottom_sheet")
        private val BUSY_PREFIXES = listOf("OkHttp http", "DefaultDispatcher-worker", "WM.task", "arch_disk_io",
            "pool-", "Thread-", "Picasso-")

        /** A phone creates the manifest's content providers when the process starts; under Robolectric the host does. */
        @JvmStatic
        fun startProviders(app: Application) {
            // a new process's event bus has no subscribers: the video SDK's services of an earlier run in this JVM leave it
            val bus = org.greenrobot.eventbus.EventBus.getDefault()
            ReflectionHelpers.getField<Map<Any, Any>>(bus, "typesBySubscriber").keys.toList().forEach(bus::unregister)
            @Suppress("DEPRECATION")
            val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
            info.providers.orEmpty().forEach { provider ->
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(provider.name) as Class<android.content.ContentProvider>
                org.robolectric.Robolectric.setupContentProvider(cls, provider.authority)
            }
            // A phone's media player opens the app's sound files; Robolectric's only registered ones: each is a 1 s sound.
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0) }
        }

        /** Moves the phone: its satellite fix becomes LAT LON, where the phone's location service keeps its last location. */
        @JvmStatic
        fun movePhone(app: Application, lat: Double, lon: Double) {
            val fix = Location(LocationManager.GPS_PROVIDER)
            fix.latitude = lat; fix.longitude = lon; fix.time = System.currentTimeMillis()
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        }

        /** The phone's front camera, which the video calls open. */
        @JvmStatic
        fun addFrontCamera(app: Application) {
            val front = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", front)
        }

        /** A phone offers ExoPlayer an H.264 decoder; Robolectric's device has none: the host lists one in its codec shadows. */
        @JvmStatic
        fun addVideoDecoder() {
            val name = "c2.android.avc.decoder"
            val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) }
            val levels = intArrayOf(CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCProfileHigh)
                .map { CodecProfileLevel().apply { profile = it; level = CodecProfileLevel.AVCLevel52 } }.toTypedArray()
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setProfileLevels(levels)
                    .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
            // buffers that hold a whole frame's sample; each frame comes out as it went in
            ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
        }

        /** What a player does: its state, playing or paused, and its media item's URI. */
        @JvmStatic
        fun playerState(player: Player): String = listOf("IDLE", "BUFFERING", "READY", "ENDED")[player.playbackState - 1] +
            (if (player.isPlaying) " playing " else " paused ") + player.currentMediaItem?.playbackProperties?.uri
    }
}
