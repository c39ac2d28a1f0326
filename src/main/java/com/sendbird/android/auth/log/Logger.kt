/*
 * Sends log messages through a level filter to a list of LogWriter outputs. The short entry points
 * (v, d, i, w, e, dev) use the default tag. The PredefinedTag overloads turn their tag into a
 * string, and the Throwable overloads turn their exception into stack-trace text. All of them end
 * in the string-tag overloads, which format the message and call printLog. printLog checks the
 * level against internalLogLevel, adds a caller-location and time prefix, and hands the text to
 * every writer. The shared mutable state is logWriters and internalLogLevel, and both are read on
 * every call.
 */
package com.sendbird.android.auth.log

import com.sendbird.android.auth.internal.AuthLogLevel
import com.sendbird.android.auth.log.AuthInternalLogLevel.DEBUG
import com.sendbird.android.auth.log.AuthInternalLogLevel.DEV
import com.sendbird.android.auth.log.AuthInternalLogLevel.ERROR
import com.sendbird.android.auth.log.AuthInternalLogLevel.INFO
import com.sendbird.android.auth.log.AuthInternalLogLevel.INTERNAL
import com.sendbird.android.auth.log.AuthInternalLogLevel.VERBOSE
import com.sendbird.android.auth.log.AuthInternalLogLevel.WARN
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic

object Logger {
    /**
     * The list starts with an Android writer. Each assignment to useAndroidLog replaces the
     * contents with exactly one writer of the chosen kind.
     */
    private val logWriters: MutableCollection<LogWriter> = mutableListOf(AndroidLogWriter())
    internal var useAndroidLog: Boolean = false
        set(value) {
            // Clearing first keeps the list at a single writer, even when the same value is
            // assigned twice.
            logWriters.clear()
            field = value
            if (value) {
                logWriters.add(AndroidLogWriter())
                return
            }
            logWriters.add(StdOutLogWriter())
        }
    private var withStack: Boolean = true
    private val defaultTag: PredefinedTag = PredefinedTag.DEFAULT
    /**
     * Frames whose class name is in this set are skipped when looking for the caller frame.
     */
    private val ignoreStackSet = setOf(Logger::class.java.name)
    /**
     * SimpleDateFormat is not thread-safe, so getTraceInfo locks on this instance while
     * formatting.
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    var internalLogLevel: AuthInternalLogLevel = AuthInternalLogLevel.WARN
        set(value) {
            // INTERNAL is never stored as the threshold; it is replaced by VERBOSE.
            field = if (value == INTERNAL) VERBOSE else value
        }

    /**
     * There is no backing field here; reading and writing go through internalLogLevel, converting
     * with toExternalLevel and fromExternalLevel.
     */
    var logLevel: AuthLogLevel
        get() = internalLogLevel.toExternalLevel()
        set(value) {
            internalLogLevel = AuthInternalLogLevel.fromExternalLevel(value)
        }

    private fun printLog(tag: String, logLevel: AuthInternalLogLevel, msg: String?) {
        // The level is checked here as well, which is what filters the plain-message overloads
        // such as vt(tag, msg), since they skip their own check.
        if (isPrintLoggable(logLevel)) {
            logWriters.forEach {
                // A null message is printed as an empty string. The prefix is rebuilt for each
                // writer, so its timestamp is taken at that moment.
                var message = msg ?: ""
                if (withStack) {
                    message = "${currentStackTraceInfo()} $message"
                }
                it.print(logLevel, tag, message)
            }
        }
    }

    fun getStackTraceString(tr: Throwable?): String {
        // A null throwable gives an empty string, so the message-plus-throwable overloads then
        // print the message followed by a bare newline.
        return if (tr == null) "" else pureGetStackTraceString(tr)
    }

    private fun pureGetStackTraceString(tr: Throwable): String {
        // Walks the whole cause chain; if any link is an UnknownHostException, no stack trace is
        // printed at all.
        var cause: Throwable? = tr
        while (cause != null) {
            if (cause is UnknownHostException) {
                return ""
            }
            cause = cause.cause
        }
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        tr.printStackTrace(pw)
        // Flushing pushes any text the PrintWriter still holds into the StringWriter before it is
        // read.
        pw.flush()
        return sw.toString()
    }

    @JvmStatic
    fun vt(tag: String, tr: Throwable?) {
        vt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun vt(tag: String, msg: String?, tr: Throwable?) {
        // A null msg is interpolated as the text "null", so vt(tag, null, null) prints "null\n".
        vt(tag, "$msg\n${getStackTraceString(tr)}")
    }

    fun vt(tag: String, format: String, vararg args: Any?) {
        if (isPrintLoggable(VERBOSE)) {
            // String.format runs only when arguments are given, so a message like "100%" with no
            // arguments prints unchanged. With arguments, an invalid format string throws from
            // String.format.
            val msg = if (args.isNotEmpty()) String.format(format, *args) else format
            printLog(tag, VERBOSE, msg)
        }
    }

    @JvmStatic
    fun vt(tag: String, msg: String?) {
        printLog(tag, VERBOSE, msg)
    }

    @JvmStatic
    fun vt(tag: PredefinedTag, tr: Throwable?) {
        vt(tag.tag(), tr)
    }

    @JvmStatic
    fun vt(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        vt(tag.tag(), msg, tr)
    }

    fun vt(tag: PredefinedTag, format: String, vararg args: Any?) {
        vt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun vt(tag: PredefinedTag, msg: String?) {
        vt(tag.tag(), msg)
    }

    /**
     * v has no single-String overload, so v("text") resolves to this format overload with empty
     * args and is printed without formatting.
     */
    @JvmStatic
    fun v(format: String, vararg args: Any?) {
        vt(defaultTag, format, *args)
    }

    @JvmStatic
    fun v(tr: Throwable?) {
        vt(defaultTag, tr)
    }

    @JvmStatic
    fun v(msg: String?, tr: Throwable?) {
        vt(defaultTag, msg, tr)
    }

    @JvmStatic
    fun dt(tag: String, tr: Throwable?) {
        dt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun dt(tag: String, msg: String?, tr: Throwable?) {
        dt(tag, "$msg\n${getStackTraceString(tr)}")
    }

    @JvmStatic
    fun dt(tag: String, format: String?, vararg args: Any?) {
        if (isPrintLoggable(DEBUG)) {
            // A null format with arguments gives a null message, which printLog prints as an empty
            // string.
            val msg = if (args.isNotEmpty()) format?.let { String.format(it, *args) } else format
            printLog(tag, DEBUG, msg)
        }
    }

    @JvmStatic
    fun dt(tag: String, msg: String?) {
        printLog(tag, DEBUG, msg)
    }

    @JvmStatic
    fun dt(tag: PredefinedTag, tr: Throwable?) {
        dt(tag.tag(), tr)
    }

    @JvmStatic
    fun dt(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        dt(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun dt(tag: PredefinedTag, format: String?, vararg args: Any?) {
        dt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun dt(tag: PredefinedTag, msg: String?) {
        dt(tag.tag(), msg)
    }

    @JvmStatic
    fun d(format: String?, vararg args: Any?) {
        dt(defaultTag, format, *args)
    }

    @JvmStatic
    fun d(msg: String?) {
        dt(defaultTag, msg)
    }

    @JvmStatic
    fun d(tr: Throwable?) {
        dt(defaultTag, tr)
    }

    @JvmStatic
    fun d(msg: String?, tr: Throwable?) {
        dt(defaultTag, msg, tr)
    }

    @JvmStatic
    fun it(tag: String, tr: Throwable?) {
        it(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun it(tag: String, msg: String?, tr: Throwable?) {
        it(tag, "$msg\n${getStackTraceString(tr)}")
    }

    @JvmStatic
    fun it(tag: String, format: String?, vararg args: Any?) {
        if (isPrintLoggable(INFO)) {
            val msg = if (args.isNotEmpty()) format?.let { String.format(it, *args) } else format
            printLog(tag, INFO, msg)
        }
    }

    @JvmStatic
    fun it(tag: String, msg: String?) {
        printLog(tag, INFO, msg)
    }

    @JvmStatic
    fun it(tag: PredefinedTag, tr: Throwable?) {
        it(tag.tag(), tr)
    }

    @JvmStatic
    fun it(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        it(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun it(tag: PredefinedTag, format: String?, vararg args: Any?) {
        it(tag.tag(), format, *args)
    }

    @JvmStatic
    fun it(tag: PredefinedTag, msg: String?) {
        it(tag.tag(), msg)
    }

    @JvmStatic
    fun i(format: String?, vararg args: Any?) {
        it(defaultTag, format, *args)
    }

    @JvmStatic
    fun i(tr: Throwable?) {
        it(defaultTag, tr)
    }

    @JvmStatic
    fun i(msg: String?, tr: Throwable?) {
        it(defaultTag, msg, tr)
    }

    @JvmStatic
    fun wt(tag: String, tr: Throwable?) {
        wt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun wt(tag: String, msg: String?, tr: Throwable?) {
        wt(tag, "$msg\n${getStackTraceString(tr)}")
    }

    @JvmStatic
    fun wt(tag: String, format: String?, vararg args: Any?) {
        if (isPrintLoggable(WARN)) {
            // Unlike the other levels, this always formats, even with no arguments. Any '%' in the
            // text is therefore read as a format specifier, and a null format passes null through.
            printLog(tag, WARN, format?.let { String.format(it, *args) })
        }
    }

    @JvmStatic
    fun wt(tag: String, msg: String?) {
        printLog(tag, WARN, msg)
    }

    @JvmStatic
    fun wt(tag: PredefinedTag, tr: Throwable?) {
        wt(tag.tag(), tr)
    }

    @JvmStatic
    fun wt(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        wt(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun wt(tag: PredefinedTag, format: String?, vararg args: Any?) {
        wt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun wt(tag: PredefinedTag, msg: String?) {
        wt(tag.tag(), msg)
    }

    @JvmStatic
    fun w(format: String?, vararg args: Any?) {
        wt(defaultTag, format, *args)
    }

    @JvmStatic
    fun w(msg: String?) {
        wt(defaultTag, msg)
    }

    @JvmStatic
    fun w(tr: Throwable?) {
        wt(defaultTag, tr)
    }

    @JvmStatic
    fun w(msg: String?, tr: Throwable?) {
        wt(defaultTag, msg, tr)
    }

    @JvmStatic
    fun et(tag: String, tr: Throwable?) {
        et(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun et(tag: String, msg: String?, tr: Throwable?) {
        // This goes through the format overload with two arguments, so a null msg prints as "null"
        // before the newline and the trace.
        et(tag, "%s\n%s", msg, getStackTraceString(tr))
    }

    @JvmStatic
    fun et(tag: String, format: String?, vararg args: Any?) {
        if (isPrintLoggable(ERROR)) {
            val msg = if (args.isNotEmpty()) format?.let { String.format(it, *args) } else format
            printLog(tag, ERROR, msg)
        }
    }

    @JvmStatic
    fun et(tag: String, msg: String?) {
        printLog(tag, ERROR, msg)
    }

    @JvmStatic
    fun et(tag: PredefinedTag, tr: Throwable?) {
        et(tag.tag(), tr)
    }

    @JvmStatic
    fun et(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        et(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun et(tag: PredefinedTag, format: String?, vararg args: Any?) {
        et(tag.tag(), format, *args)
    }

    @JvmStatic
    fun et(tag: PredefinedTag, msg: String?) {
        et(tag.tag(), msg)
    }

    @JvmStatic
    fun e(format: String?, vararg args: Any?) {
        et(defaultTag, format, *args)
    }

    @JvmStatic
    fun e(msg: String?) {
        et(defaultTag, msg)
    }

    @JvmStatic
    fun e(tr: Throwable?) {
        et(defaultTag, tr)
    }

    @JvmStatic
    fun e(msg: String?, tr: Throwable?) {
        et(defaultTag, msg, tr)
    }

    @JvmStatic
    fun devt(tag: String, tr: Throwable?) {
        devt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun devt(tag: String, msg: String?, tr: Throwable?) {
        devt(tag, "$msg\n${getStackTraceString(tr)}")
    }

    fun devt(tag: String, format: String, vararg args: Any?) {
        if (isPrintLoggable(DEV)) {
            val msg = if (args.isNotEmpty()) String.format(format, *args) else format
            printLog(tag, DEV, msg)
        }
    }

    /**
     * Checks DEV before printLog, which checks the same level again.
     */
    fun devt(tag: String, msg: String?) {
        if (isPrintLoggable(DEV)) {
            printLog(tag, DEV, msg)
        }
    }

    @JvmStatic
    fun devt(tag: PredefinedTag, tr: Throwable?) {
        devt(tag.tag(), tr)
    }

    @JvmStatic
    fun devt(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        devt(tag.tag(), msg, tr)
    }

    fun devt(tag: PredefinedTag, format: String, vararg args: Any?) {
        devt(tag.tag(), format, *args)
    }

    fun devt(tag: PredefinedTag, msg: String?) {
        devt(tag.tag(), msg)
    }

    @JvmStatic
    fun dev(format: String, vararg args: Any?) {
        devt(defaultTag, format, *args)
    }

    @JvmStatic
    fun dev(msg: String?) {
        devt(defaultTag, msg)
    }

    @JvmStatic
    fun dev(tr: Throwable?) {
        devt(defaultTag, tr)
    }

    @JvmStatic
    fun dev(msg: String?, tr: Throwable?) {
        devt(defaultTag, msg, tr)
    }

    @JvmStatic
    fun internalLog(msg: String) {
        internalLog(PredefinedTag.DEFAULT, msg)
    }

    @JvmStatic
    fun internalLog(tag: PredefinedTag, msg: String) {
        // Messages logged here carry the INTERNAL level.
        if (isPrintLoggable(INTERNAL)) {
            printLog(tag.tag(), INTERNAL, msg)
        }
    }

    fun logOnlyMostDetailedLevel(
        tag: PredefinedTag = PredefinedTag.DEFAULT,
        vararg logs: Pair<AuthInternalLogLevel, String>
    ) {
        // Keeps only the pairs whose level passes the threshold, then prints just the one with the
        // lowest order. For example, with pairs at orders 2 and 5 and a threshold of 1, only the
        // order-2 message prints; with a threshold of 3, only the order-5 one does. On ties,
        // minByOrNull keeps the first pair. If no pair passes, or none is given, nothing is
        // printed.
        logs
            .filter { isPrintLoggable(it.first) }
            .minByOrNull { it.first.order }
            ?.let { (logLevel, msg) ->
                printLog(tag.tag(), logLevel, msg)
            }
    }

    /**
     * When no caller frame is found, the prefix is empty, but printLog still adds its separating
     * space.
     */
    private fun currentStackTraceInfo(): String =
        getTraceInfo(Thread.currentThread().stackTrace) ?: ""

    // Describes the first stack frame after the logger's own frames.
    private fun getTraceInfo(stacks: Array<StackTraceElement>): String? {
        val loggerName = Logger::class.java.name
        return (stacks
            .run {
                // pass turns true at the first frame whose class name equals Logger's name,
                // ignoring case, and stays true after that. Frames above it, such as
                // Thread.getStackTrace, are never chosen.
                var pass = false
                firstOrNull {
                    it.className.equals(loggerName, ignoreCase = true).also { p ->
                        if (p) pass = true
                    }
                    if (pass) {
                        // Once pass is set, the result is the first frame whose class name neither
                        // starts with Logger's name (this rejects Logger and classes nested in it)
                        // nor is in ignoreStackSet, which is taken to be the code that called the
                        // logger.
                        !it.className.startsWith(loggerName) &&
                            !ignoreStackSet.contains(it.className)
                    } else false
                }
            } ?: return null)
            .run {
                val names = className.split(".").toTypedArray()
                "[${synchronized(dateFormat) { dateFormat.format(System.currentTimeMillis()) }} ${names[names.size - 1]}:$methodName():$lineNumber]"
            }
    }

    /**
     * A level passes when its order is at least the threshold's order. For example, with a
     * threshold order of 3, a level of order 2 is dropped and one of order 4 prints.
     */
    fun isPrintLoggable(level: AuthInternalLogLevel): Boolean =
        level.order >= internalLogLevel.order
}
