/*
 * Drives the app interactively under Robolectric. run starts the launcher activity and then loops:
 * it reads a command, applies it to views found by resource id or shown text, lets the app settle
 * and prints the screen. stack holds one ActivityController per live activity, with the top last.
 * bringUp pushes onto it, and settle pushes activities the app starts, pops finished ones and
 * resumes whatever becomes the top. find and click search an open dialog's window before the top
 * activity's and skip views that are not shown. Native graphics mode lets views be drawn into
 * bitmaps for shot and settle.
 */
package com.calculator.netviet.haba

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.BufferedReader
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.PrintStream
import java.time.Duration

/**
 * Runs the app as a user would: starts the launcher activity, then reads one action per line from
 * stdin (tap ID [N], click TEXT, type ID TEXT, pick ID N, menu ID, swipe ID left|right, back, show,
 * shot FILE.png, quit)
 * and prints the screen after each. Not part of the test run (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Autoflush on the process's standard output descriptor, so each screen is written out before
     * readLine blocks for the next command.
     */
    private val out = PrintStream(FileOutputStream(FileDescriptor.out), true)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only the last entry is resumed, because bringUp paused and stopped each entry below it.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /**
     * Intents that resolve to another package or to nothing; show prints them once and then clears
     * the list.
     */
    private val leftApp = ArrayList<Intent>()
    /**
     * The last toast already printed, compared by identity, so that show reports each toast only
     * once.
     */
    private var lastToast: Any? = null

    @Test
    fun run() {
        // The launch intent must exist, or !! throws before anything runs.
        bringUp(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Settling before the first show lets the first screen include whatever launching posted
        // to the looper.
        settle()
        show()
        val input = BufferedReader(InputStreamReader(FileInputStream(FileDescriptor.`in`)))
        // Stops on quit, at the end of input, when readLine gives null, or once the app has
        // finished its last activity.
        while (stack.isNotEmpty()) {
            val line = input.readLine()?.trim() ?: break
            // limit 3 keeps everything after the second word together, so type edt_one 12 34 sets
            // the text 12 34.
            val w = line.split(" ", limit = 3)
            try {
                // tap takes an optional index from 0 among the matches in search order, so tap
                // cus_one 1 taps the second shown cus_one. click uses the rest of the line, so
                // text may contain spaces. back goes to a showing dialog first and otherwise to
                // the top activity. A blank line only reprints the screen.
                when (w[0]) {
                    "quit" -> break
                    "tap" -> find(w[1], w.getOrNull(2)?.toInt() ?: 0).performClick()
                    "click" -> click(line.substringAfter(" ").trim()).performClick()
                    "pick" -> (find(w[1]) as AdapterView<*>).setSelection(w[2].toInt())
                    "type" -> (find(w[1]) as TextView).let { v ->
                        v.text = w.getOrElse(2) { "" }
                        // Moves the cursor to the end, where typing would have left it.
                        if (v is EditText) v.setSelection(v.length())
                    }
                    "menu" -> menu(id(w[1]))
                    "swipe" -> swipe(find(w[1]), w[2] == "left")
                    "back" -> dialog()?.onBackPressed() ?: top().onBackPressed()
                    "shot" -> shot(w[1])
                    "show", "" -> {}
                    else -> out.println("unknown action: $line")
                }
                // Runs only after a successful action; after an error, the screen is printed
                // without settling.
                settle()
            } catch (e: Exception) {
                // Any failure is printed and the loop goes on: an unknown id, a missing word
                // (IndexOutOfBoundsException), a non-number (NumberFormatException) or a failed
                // cast.
                out.println("error: $e")
            }
            show()
        }
        out.println("app ended")
    }

    /**
     * Throws NoSuchElementException on an empty stack; the loop in run stops before that can
     * happen.
     */
    private fun top() = stack.last().get()

    /**
     * A latest dialog that is no longer showing counts as none.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * getIdentifier returns 0 for an unknown name, and require turns that into an error line.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)
        .also { require(it != 0) { "no id $name" } }

    /**
     * The dialog comes first, so find and click prefer views inside an open dialog.
     */
    private fun roots() = listOfNotNull(dialog()?.window?.decorView, top().window.decorView)

    /**
     * Walks depth first in child order; a hidden view hides its whole subtree, and n indexes the
     * matches in the order found.
     */
    private fun find(name: String, n: Int = 0): View {
        val found = ArrayList<View>()
        val target = id(name)
        fun walk(v: View) {
            if (!v.isShown) return
            if (v.id == target) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach { walk(it) }
        // Asking for an index past the last match fails in the same way as no match at all.
        return found.getOrNull(n) ?: throw IllegalArgumentException("no shown view $name")
    }

    /** The first shown clickable view whose printed text holds [text], in an open dialog first. */
    private fun click(text: String): View {
        fun walk(v: View): View? = when {
            // Requires a non-empty visible rectangle, so views scrolled out of sight are skipped.
            !v.isShown || !v.getGlobalVisibleRect(Rect()) -> null
            // A clickable view matches on its printed text, so a clickable row matches on the
            // joined text of its children.
            v.isClickable && printed(v)?.contains(text) == true -> v
            // Only non-clickable groups are searched child by child; a clickable group that did
            // not match is not entered.
            v is ViewGroup && !v.isClickable -> (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }
            else -> null
        }
        return roots().firstNotNullOfOrNull { walk(it) } ?: throw IllegalArgumentException("no shown view with $text")
    }

    /**
     * Searches only the top activity's window, not a dialog. The first NavigationView or
     * BottomNavigationView holding the item runs that item's action.
     */
    private fun menu(itemId: Int) {
        fun walk(v: View): Boolean = when {
            v is NavigationView && v.menu.findItem(itemId) != null -> v.menu.performIdentifierAction(itemId, 0)
            v is BottomNavigationView && v.menu.findItem(itemId) != null -> v.menu.performIdentifierAction(itemId, 0)
            v is ViewGroup -> (0 until v.childCount).any { walk(v.getChildAt(it)) }
            else -> false
        }
        // Fails when no navigation view on screen holds the item.
        require(walk(top().window.decorView)) { "no menu item" }
    }

    /**
     * Sends one press, ten moves and a release along the view's middle row. For a width of 1000
     * with left, x runs from 800 through 740, 680 and so on down to 200.
     */
    private fun swipe(v: View, left: Boolean) {
        val y = v.height / 2f
        // A swipe left starts at 80% of the width and ends at 20%; a swipe right does the reverse.
        val from = v.width * if (left) 0.8f else 0.2f
        val to = v.width * if (left) 0.2f else 0.8f
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0))
        for (i in 1..10) {
            val x = from + (to - from) * i / 10
            // Moves are spaced 20 ms apart in event time, which is what the velocity is computed
            // from.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // The release comes 20 ms after the last move, at 220 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to, y, 0))
    }

    /**
     * The file path is relative to the working directory.
     */
    private fun shot(file: String) {
        val root = top().window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog()?.window?.decorView?.let {
            // Centers the dialog over the activity: a 1080×1920 root with an 800×600 dialog
            // translates by 140 and 660.
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out.println("saved $file")
    }

    /** Runs the main looper and brings up, or takes down, each activity the app starts or finishes. */
    private fun settle() {
        // Five rounds, each with 500 ms of looper time and 50 ms of real sleep, so chains of
        // activity starts and finishes settle over several rounds.
        repeat(5) {
            // Advances the main looper's clock, which runs posted work and delays due within 500
            // ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Drawing a frame lets scrolls and drawer slides move on, as the screen would.
            stack.lastOrNull()?.get()?.window?.decorView?.takeIf { it.width > 0 }?.let {
                // Draws into a throwaway bitmap of the window's size, and only once the window has
                // been laid out with a width.
                it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)))
            }
            while (true) {
                // Drains every intent the app started since the last round; only those resolving
                // into this package get an activity.
                val intent = shadowOf(app).nextStartedActivity ?: break
                val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
                if (info?.packageName == app.packageName) bringUp(intent) else leftApp.add(intent)
            }
            // Captured after new activities are pushed, so an activity started just now counts as
            // the top.
            val topBefore = stack.lastOrNull()
            for (c in stack.filter { it.get().isFinishing }) {
                // Only the top was still started and resumed; every other entry was already paused
                // and stopped when it was covered.
                if (c === topBefore) c.pause().stop()
                c.destroy()
                stack.remove(c)
            }
            // If the top went away, the activity now on top was stopped, so it is restarted and
            // resumed, as happens when the user returns to it.
            if (stack.isNotEmpty() && stack.last() !== topBefore) stack.last().restart().resume()
            // A real-time pause, unlike idleFor, which gives other threads a moment to post to the
            // main looper before the next round.
            Thread.sleep(50)
        }
    }

    /**
     * Pauses and stops the old top first, so only one activity is resumed. The class is loaded by
     * the name of the resolved manifest entry, and setup then creates, starts, resumes and shows
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bringUp(intent: Intent) {
        // !! throws when the intent matches no activity; settle checks the package before calling
        // this.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        stack.lastOrNull()?.pause()?.stop()
        stack.add(Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup())
    }

    /**
     * The output is bracketed by == plus the activity's class name and a closing ==. In between
     * come the view tree, then any dialog after -- dialog, a new toast, and intents that left the
     * app.
     */
    private fun show() {
        if (stack.isEmpty()) return
        out.println("== ${top().javaClass.simpleName}")
        dump(top().window.decorView, "")
        dialog()?.let {
            out.println("-- dialog")
            dump(it.window!!.decorView, "")
        }
        // getLatestToast returns the same object until a new toast is shown, so the identity check
        // prints each toast only once.
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let {
            lastToast = it
            out.println("-- toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        leftApp.forEach { out.println("-- left the app: $it") }
        // Each left-app intent is reported on one screen only.
        leftApp.clear()
        out.println("==")
    }

    private fun dump(v: View, indent: String) {
        // Views that are hidden or off-screen are left out together with their children.
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
        // id > 0 skips NO_ID (-1), and runCatching covers ids that have no resource entry name.
        val name = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = printed(v)
        var next = indent
        // A view with neither a name nor text gets no line, and its children keep the parent's
        // indent.
        if (name != null || !text.isNullOrEmpty()) {
            val state = when (v) {
                is ViewPager -> " page=${v.currentItem}"
                is Checkable -> if (v.isChecked) " [on]" else " [off]"
                else -> ""
            }
            // Prints lines such as tv_result TextView "12", with - when there is no name, and
            // appends page=N for a ViewPager or [on]/[off] for a Checkable.
            out.println("$indent${name ?: "-"} ${v.javaClass.simpleName}${text?.let { " \"$it\"" } ?: ""}$state")
            next = "$indent  "
        }
        // A clickable group is shown as one line holding its children's texts and is not opened
        // further.
        if (v is ViewGroup && !v.isClickable) for (i in 0 until v.childCount) dump(v.getChildAt(i), next)
    }

    /**
     * A clickable group reads as its shown texts joined with " | ", so a card with a title and a
     * subtitle reads as both. A TextView, including a Button, reads as its own text, and any other
     * view as null.
     */
    private fun printed(v: View) =
        if (v.isClickable && v is ViewGroup) texts(v).joinToString(" | ") else (v as? TextView)?.text?.toString()

    /**
     * Walks depth first and leaves out hidden subtrees and empty texts.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
