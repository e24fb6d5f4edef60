/*
 * Finds provider classes for a service type listed in META-INF/services resources and instantiates
 * them on demand. Construction calls reload, which empties the provider cache and makes a fresh
 * LazyIterator. iterator() yields cached providers first, then asks the LazyIterator, which opens
 * resources one by one, parses each into class names, and loads one class per next(), caching the
 * instance. Load and parse failures are logged and give null or stop parsing rather than throwing.
 */
package app.service

import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Enumeration

class ServiceLoader<S> private constructor(
    private val serviceClass: Class<S>,
    loader: ClassLoader?
) : Iterable<S> {

    /**
     * A null loader falls back to the system class loader.
     */
    private val classLoader: ClassLoader = loader ?: ClassLoader.getSystemClassLoader()
    /**
     * Providers already instantiated, keyed by class name in load order; iterator() replays them
     * first, and parseLine skips names found here.
     */
    private val providers: LinkedHashMap<String, S> = linkedMapOf()
    private var lazyIterator: LazyIterator? = null

    init {
        reload()
    }

    fun reload() {
        providers.clear()
        lazyIterator = LazyIterator(serviceClass, classLoader)
    }

    /**
     * Reads one configuration resource into a list of class names and returns null if opening or
     * reading throws; the reader and stream are closed in either case.
     */
    private fun parse(c: Class<*>, u: URL): Iterator<String>? {
        var `in`: InputStream? = null
        var r: BufferedReader? = null
        val names: ArrayList<String> = ArrayList()
        try {
            `in` = u.openStream()
            r = BufferedReader(InputStreamReader(`in`, StandardCharsets.UTF_8))
            var lc = 1
            while (parseLine(c, u, r, lc, names).also { lc = it } >= 0) {
            }
        } catch (e: IOException) {
            Log.e(TAG, "parse, service:$c, u:$u, error:$e")
            return null
        } finally {
            try {
                r?.close()
                `in`?.close()
            } catch (e: IOException) {
                Log.e(TAG, "parse close error", e)
            }
        }
        return names.iterator()
    }

    private fun parseLine(c: Class<*>, u: URL, r: BufferedReader, lc: Int, names: MutableList<String>): Int {
        var ln: String? = r.readLine()
        ln ?: return -1
        // Text from '#' on is a comment, so "a.B # x" becomes "a.B " and "# x" becomes empty.
        val ci: Int = ln.indexOf('#')
        if (ci >= 0) ln = ln.substring(0, ci)
        val n: Int = ln.length
        var cp: Int

        // trims leading and trailing characters up to ' '
        var start = 0
        var end = n - 1
        var isEnd = false
        // start moves past characters at or below ' ' until a printable one, then end moves back
        // the same way; for "  a.B  " start stops at 2 and end at 4, giving "a.B", while an
        // all-blank line yields an empty string.
        while (start <= end) {
            cp = if (isEnd) ln[end].code else ln[start].code
            if (isEnd) {
                if (cp > ' '.code) break
                end--
                continue
            } else if (cp > ' '.code) isEnd = true else start++
        }
        ln = ln.subSequence(start, end + 1).toString()
        if (ln.isNotEmpty()) {
            // After trimming, an inner space or tab means more than one token on the line.
            if ((ln.indexOf(' ') >= 0) || (ln.indexOf('\t') >= 0)) {
                Log.e(TAG, "parseLine, service:$c, u:$u, lc:$lc, Illegal configuration-file syntax")
                return -1
            }
            // Checks by code point: the first must start a Java identifier and the rest must be
            // identifier parts or dots, so "1a" and "a-b" are rejected.
            cp = ln.codePointAt(0)
            if (!Character.isJavaIdentifierStart(cp)) {
                Log.e(TAG, "parseLine, service:$c, u:$u, lc:$lc, Illegal provider-class name:$ln")
                return -1
            }
            var i = Character.charCount(cp)
            while (i < ln.length) {
                cp = ln.codePointAt(i)
                if (!Character.isJavaIdentifierPart(cp) && cp != '.'.code) {
                    Log.e(TAG, "parseLine, service:$c, u:$u, lc:$lc, Illegal provider-class name:$ln")
                    return -1
                }
                i += Character.charCount(cp)
            }
            if (!providers.containsKey(ln) && !names.contains(ln)) names.add(ln)
        }
        return lc + 1
    }

    private inner class LazyIterator(
        private val service: Class<S>,
        private val classLoader: ClassLoader?
    ) : MutableIterator<S> {
        private var configs: Enumeration<URL>? = null
        private var pending: Iterator<String>? = null
        private var nextName: String? = null

        /**
         * Consumes the lookahead name, loads the class without initialising it, checks that it
         * implements the service, builds it through its no-argument constructor and caches it
         * under its name.
         */
        private val nextService: S?
            get() {
                // Re-run here so that a name is read even when hasNext was not called first.
                // Any failure yields null instead of throwing.
                if (!hasNextService()) {
                    Log.e(TAG, "LazyIterator, nextService, no next service")
                    return null
                }
                val cn: String = nextName ?: return null
                nextName = null
                val c: Class<*>
                try {
                    c = Class.forName(cn, false, classLoader)
                } catch (e: ClassNotFoundException) {
                    Log.e(TAG, "LazyIterator, nextService, cn:$cn not found, service:$service, e:$e")
                    return null
                }
                if (!service.isAssignableFrom(c)) {
                    val cce: ClassCastException =
                        ClassCastException("${service.canonicalName} is not assignable from ${c.canonicalName}")
                    Log.e(TAG, "LazyIterator, nextService, cn:$cn is not subtype of service:$service, e:$cce")
                    return null
                }
                try {
                    val p: S = service.cast(c.newInstance())
                    providers.put(cn, p)
                    return p
                } catch (t: Throwable) {
                    Log.e(TAG, "LazyIterator, nextService, cn:$cn new instance error, service:$service, e:$t")
                }
                return null
            }

        /**
         * nextName is a one-name lookahead, so hasNext can be called repeatedly without consuming
         * a name.
         */
        private fun hasNextService(): Boolean {
            if (nextName != null) return true
            if (configs == null) {
                try {
                    val fullName = PREFIX + service.name
                    configs = if (classLoader == null) {
                        ClassLoader.getSystemResources(fullName)
                    } else {
                        classLoader.getResources(fullName)
                    }
                    // the first call loads the configuration resources, then scans them
                    return hasNextService()
                } catch (e: IOException) {
                    Log.e(TAG, "LazyIterator, hasNextService, load configs error:$e")
                    return false
                }
            }
            configs?.let { cs ->
                while (pending == null || !pending!!.hasNext()) {
                    if (!cs.hasMoreElements()) return false
                    pending = parse(service, cs.nextElement())
                }
            }
            nextName = pending?.next()
            return true
        }

        override fun hasNext(): Boolean = hasNextService()

        override fun next(): S = nextService as S

        override fun remove() {
            throw UnsupportedOperationException()
        }
    }

    /**
     * Returns the first cached provider, else the first lazily loaded one, or null when no
     * candidate remains.
     */
    fun getFirst(): S? {
        val iterator = iterator()
        return if (iterator.hasNext()) iterator.next() else null
    }

    override fun iterator(): Iterator<S> {
        return object : MutableIterator<S> {

            /**
             * Captured once; after the cached entries run out, each later call goes to the shared
             * lazy iterator, which also adds to the cache.
             */
            val entries: MutableIterator<MutableMap.MutableEntry<String, S>> = providers.entries.iterator()
            override fun hasNext(): Boolean {
                return if (entries.hasNext()) true else lazyIterator?.hasNext() ?: false
            }

            override fun next(): S {
                return if (entries.hasNext()) entries.next().value else lazyIterator?.next() as S
            }

            override fun remove() {
                throw UnsupportedOperationException()
            }
        }
    }

    override fun toString(): String = "WeNextServiceLoader[${serviceClass.name}]"

    companion object {
        private const val PREFIX = "META-INF/services/"
        private const val TAG = "WeNextServiceLoader"

        fun <T> getLoader(service: Class<T>): ServiceLoader<T> {
            return newLoader(service, Thread.currentThread().contextClassLoader)
        }

        fun <T> newLoader(service: Class<T>, loader: ClassLoader?): ServiceLoader<T> {
            return ServiceLoader(service, loader)
        }

        fun <T> load(service: Class<T>): T? {
            return getLoader(service).getFirst()
        }
    }
}
