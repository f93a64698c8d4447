/*
 * Robolectric tests that pair an owner object with a numeric action id, run SwitchDispatcher on
 * them and check the returned value or the change to the owner. The owners range from plain
 * holders to Android activities, serialization descriptors, coroutine contexts, HTTP/2 connections
 * and class loaders over a directory and a jar. Ids 99 and -1 both reach the branch that starts
 * m's thread only when its n is true.
 */
package com.stripe.android.uicore.navigation

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import cc.j0_2
import com.stripe.android.financialconnections.ui.theme.PolymorphicElements
import com.stripe.android.view.*
import com.stripe.attestation.IntegrityStandardRequestManager
import com.stripe.hcaptcha.HCaptcha
import com.stripe.hcaptcha.config.HCaptchaConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.net.URLClassLoader
import java.nio.file.Files
import java.security.KeyStore
import java.util.Collections
import java.util.jar.JarOutputStream
import java.util.jar.Manifest
import java.util.zip.ZipEntry
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.time.AbstractLongTimeSource
import okhttp3.Handshake
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Writer
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SwitchDispatcherTest {
    /**
     * Builds a new dispatcher for the owner and id and invokes it, returning whatever that action
     * yields.
     */
    private fun run(owner: Any?, id: Int) = SwitchDispatcher(owner, id).invoke()

    @Test
    fun holdersGiveTheirValue() {
        // Each holder gets a distinct value, so reading the wrong field or answering the wrong id
        // fails the match.
        assertEquals("v", run(G1.g1_2("v"), 0))
        assertEquals(1, run(j0_2(1), 1))
        assertEquals(2, run(BecsDebitWidget(2), 2))
        assertEquals(3, (run(CardWidgetViewModel.Factory(3), 3) as CardWidgetViewModel).a)
        assertEquals(4, run(PaymentAuthWebViewClient(4), 4))
        assertEquals(5, run(PaymentAuthWebViewActivityViewModel(5), 5))
        assertEquals(6, run(IntegrityStandardRequestManager(6), 6))
        assertEquals(7, run(HCaptcha(7), 7))
        assertEquals(8, run(HCaptchaConfig(8), 8))
        assertEquals(9, run(v0.K0_2(9), 26))
        val s = e.s_2()
        // Id 12 returns a new q_2 bound to the very s_2 given, hence assertSame.
        assertSame(s, (run(s, 12) as e.q_2).a)
        val list = listOf(1)
        assertSame(list, run(list, 18))
        assertNull(run(null, 18))
    }

    @Test
    fun savedState() {
        val received = mutableListOf<Any>()
        val owner = d1.a_2 { _, value -> received += value }
        // With d still null, id 9 throws IllegalArgumentException, and the later check shows the
        // receiver got nothing then.
        assertThrows(IllegalArgumentException::class.java) { run(owner, 9) }
        owner.d = "saved"
        run(owner, 9)
        assertEquals(listOf("saved"), received)
        // Id 10 returns a Bundle holding what the writer put, but null when the writer leaves it
        // empty.
        assertEquals(7, (run(d1.h_2 { it.putInt("k", 7) }, 10) as Bundle).getInt("k"))
        assertNull(run(d1.h_2 {}, 10))
    }

    @Test
    fun restartStartsTheLauncherAlone() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val launcher = ComponentName(activity.packageName, "Launcher")
        shadowOf(activity.packageManager).run {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // Id 11 must start the registered launcher component with no package set and
        // FLAG_ACTIVITY_CLEAR_TOP as the only flag.
        run(activity, 11)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(launcher, started.component)
        assertNull(started.`package`)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
    }

    @Test
    fun shareProviderAuthority() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The authority is the package name plus a fixed suffix, and it comes out the same whether
        // or not an activity is attached.
        val authority = context.packageName + ".flutter.share_provider"
        assertEquals(authority, run(B8.J_2(context, activity), 21))
        assertEquals(authority, run(B8.J_2(context, null), 21))
    }

    @Test
    fun drainSendsEachChangedObjectOnce() {
        val got = List(2) { mutableListOf<Int>() }
        val maps = got.map { e1.ScopeMap { changed -> it += changed as Int } }
        val observer = e1.StateObserver(e1.MutableVector(maps.toTypedArray(), 2))
        // Ten pending objects must each reach both scope maps' callbacks; sorting removes any
        // order requirement.
        observer.pending.addAll(0 until 10)
        run(observer, 13)
        got.forEach { assertEquals((0 until 10).toList(), it.sorted()) }
        // Afterwards every element slot of each map's changed set must be null.
        maps.forEach { map -> assertTrue(map.changed.elements.all { it == null }) }
    }

    @Test
    fun composeHolders() {
        // Id 16 leaves 34 in a of the D_2 that u_2 holds.
        assertEquals(34, L.D_2().also { run(X8.u_2(it), 16) }.a)
        val interceptor = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
            override fun <T> interceptContinuation(continuation: Continuation<T>) = continuation
        }
        // Id 22 returns the context's ContinuationInterceptor, or null for a context without one.
        assertSame(interceptor, run(Zb.F_2(interceptor), 22))
        assertNull(run(Zb.F_2(EmptyCoroutineContext), 22))
        // Id 23 stores the state's value 5 in g; with no f0 it sets g to 0, overwriting 9.
        assertEquals(5L, r0.g0(r0.f0(j0_2(5))).also { run(it, 23) }.g)
        assertEquals(0L, r0.g0(null).apply { g = 9 }.also { run(it, 23) }.g)
        // Id 24 takes the t_2 provided under u0_2.a, fills A with its four values and sets z to a
        // t_2 whose a is 1; with no such entry both stay null.
        val node = t0.E0_2(mapOf(t0.u0_2.a to t0.t_2(1, 2, 3, 4)))
        run(node, 24)
        assertEquals(listOf(1, 2, 3, 4), node.A!!.run { listOf(a, b, c, d) })
        assertEquals(1, node.z!!.a)
        val empty = t0.E0_2(mapOf()).apply { run(this, 24) }
        assertTrue(empty.z == null && empty.A == null)
        val y = v0.Y_2()
        // Id 25 returns a success's value and throws IllegalStateException for a failure holding
        // one.
        assertSame(y, run(bc.i_2(Result.success(y)), 25))
        assertThrows(IllegalStateException::class.java) { run(bc.i_2(Result.failure(IllegalStateException())), 25) }
    }

    @Test
    fun lastBranchStartsTheThreadOnlyWhenSet() {
        var ran = false
        val thread = Thread { ran = true }
        // Because join waits for the thread, ran is read only after it has run.
        run(zc.m(true, thread), 99)
        thread.join()
        assertTrue(ran)
        val idle = Thread {}
        // With n false the thread is not started, so it stays in NEW.
        run(zc.m(false, idle), -1)
        assertEquals(Thread.State.NEW, idle.state)
    }

    /**
     * Builds the open polymorphic descriptor, whose builder is action 20 of PolymorphicElements
     * adding the type and value elements for base.
     */
    private fun descriptor(base: KClass<*>) = N.SerialDescriptors.build(
        "kotlinx.serialization.Polymorphic",
        mc.SerialKind.OPEN,
        arrayOf(),
        PolymorphicElements(kc.PolymorphicSerializer(base), 20)
    )

    @Test
    fun polymorphicDescriptor() {
        // Id 14 returns the serializer's descriptor bound to its base class: the name gets
        // <Number> appended, while kind and elements come from the original.
        val bound = run(kc.PolymorphicSerializer(Number::class), 14) as mc.ContextDescriptor
        assertEquals("kotlinx.serialization.Polymorphic<Number>", bound.serialName)
        assertEquals("kotlinx.serialization.Polymorphic", bound.original.serialName)
        assertEquals(mc.SerialKind.OPEN, bound.kind)
        assertEquals(Number::class, bound.context)
        val elements = listOf("type" to "kotlin.String", "value" to "kotlinx.serialization.Polymorphic<Number>")
        assertEquals(elements, bound.elements.map { it.first to it.second.serialName })
        assertEquals(listOf(mc.SerialKind.STRING, mc.SerialKind.CONTEXTUAL), bound.elements.map { it.second.kind })
        // Id 17 gives equal results for descriptors built alike and different ones when only the
        // base class, and so the value element's name, differs.
        assertEquals(run(descriptor(Number::class), 17), run(descriptor(Number::class), 17))
        assertNotEquals(run(descriptor(Number::class), 17), run(descriptor(String::class), 17))
    }

    @Test
    fun timeSourceRead() {
        // Id 15 returns the source's reading, 42 here.
        assertEquals(42L, run(object : AbstractLongTimeSource() { override fun read() = 42L }, 15))
    }

    @Test
    fun peerCertificates() {
        // Takes two certificates from the JVM's default trust store so that the handshake holds a
        // real list.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        val certificates = (factory.trustManagers[0] as X509TrustManager).acceptedIssuers.take(2)
        assertEquals(2, certificates.size)
        assertEquals(certificates, run(Handshake(certificates), 19))
    }

    @Test
    fun ping() {
        val sink = ByteArrayOutputStream()
        run(Http2Connection(Http2Writer(sink)), 20)
        // The bytes trace one PING frame: length 0,0,8, type 6, flags 0 (no ack), stream 0,0,0,0,
        // then payload ints 2 and 0.
        assertArrayEquals(byteArrayOf(0, 0, 8, 6, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0), sink.toByteArray())
        val error = IOException("broken")
        // A sink that throws on every write makes the ping fail; id 20 must then close with
        // PROTOCOL_ERROR and keep that same IOException as the cause.
        val broken = Http2Connection(Http2Writer(object : OutputStream() { override fun write(b: Int) = throw error }))
        run(broken, 20)
        assertEquals(ErrorCode.PROTOCOL_ERROR, broken.closeCode)
        assertSame(error, broken.closeCause)
    }

    @Test
    fun classPathRoots() {
        val dir = Files.createTempDirectory("root").toFile()
        val jar = File(dir, "lib.jar")
        JarOutputStream(jar.outputStream(), Manifest()).use {
            it.setComment("roots")
            for (name in listOf("a.txt", "A.class")) {
                it.putNextEntry(ZipEntry(name))
                it.write(1)
            }
        }
        val loader = URLClassLoader(arrayOf(dir.toURI().toURL(), jar.toURI().toURL()), null)
        // Id 27 lists roots as file system and path pairs: the directory on the system file system
        // first, then the jar as a zip file system rooted at /, without its .class entry.
        val roots = run(wc.ResourceFileSystem(loader, FileSystem.SYSTEM), 27) as List<*>
        assertEquals(FileSystem.SYSTEM to dir.toOkioPath(), roots[0])
        val (zip, root) = roots[1] as Pair<*, *>
        assertEquals("/".toPath(), root)
        zip as vc.ZipFileSystem
        assertEquals(jar.toOkioPath(), zip.zipPath)
        assertTrue("/a.txt".toPath() in zip.entries && "/A.class".toPath() !in zip.entries)
        assertEquals(2, roots.size)
        // Each failure loader reports only a jar manifest URL inside the given file, so id 27 must
        // read that file as a zip.
        fun failure(file: File) = assertThrows(IOException::class.java) {
            val manifestOnly = object : ClassLoader(null) {
                override fun getResources(name: String) =
                    Collections.enumeration(if (name.isEmpty()) listOf() else listOf(URL("jar:${file.toURI()}!/META-INF/MANIFEST.MF")))
            }
            run(wc.ResourceFileSystem(manifestOnly, FileSystem.SYSTEM), 27)
        }.message
        // Two bytes are too short for a zip, and the message reports the size.
        assertEquals("not a zip: size=2", failure(File(dir, "short.jar").apply { writeText("PK") }))
        val bytes = jar.readBytes()
        // Setting the third byte of the first central directory signature to 9 turns 0x02014b50
        // into 0x02094b50, and the message shows both values in hex.
        bytes[String(bytes, Charsets.ISO_8859_1).indexOf("PK\u0001\u0002") + 2] = 9
        assertEquals("bad zip: expected 0x2014b50 but was 0x2094b50", failure(File(dir, "bad.jar").apply { writeBytes(bytes) }))
    }
}
