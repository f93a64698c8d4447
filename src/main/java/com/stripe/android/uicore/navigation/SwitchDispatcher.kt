/*
 * Runs one of 29 unrelated zero-argument actions, chosen by an integer id fixed at construction,
 * against a single untyped owner object. Each branch casts the owner to the type it expects, then
 * reads a value, calls a helper or changes the owner's state, and returns the result or Unit as
 * Any?. Branches share no state with each other, and nothing in this class decides the order of
 * calls. Most branches are one-liners. The larger ones drain observer change sets, build a
 * polymorphic serial descriptor, ping an HTTP/2 connection, and list class-loader resource roots
 * by opening each jar as a zip file system.
 */
package com.stripe.android.uicore.navigation

import B8.J_2
import G1.g1_2
import L.D_2
import L3.EocdRecord
import N.SerialDescriptors
import X8.u_2
import Zb.F_2
import android.app.Activity
import android.content.Intent
import cc.j0_2
import com.stripe.android.uicore.utils.StateFlowsComposeKt
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.CardWidgetViewModel
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.stripe.android.view.PaymentAuthWebViewActivityViewModel
import com.stripe.android.view.PaymentAuthWebViewClient
import com.stripe.attestation.IntegrityStandardRequestManager
import com.stripe.hcaptcha.HCaptcha
import com.stripe.hcaptcha.config.HCaptchaConfig
import com.stripe.hcaptcha.webview.HCaptchaJSInterface
import d1.h_2
import e.q_2
import e.s_2
import e1.StateObserver
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import kc.PolymorphicSerializer
import kotlin.jvm.functions.Function0
import kotlin.time.AbstractLongTimeSource
import mc.ContextDescriptor
import mc.SerialDescriptor
import mc.SerialDescriptorImpl
import mc.SerialKind
import oc.DescriptorHashes
import okhttp3.Handshake
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okio.Path.Companion.toPath
import okio.buffer
import r0.g0
import r0.q0_2
import t0.E0_2
import t0.t_2
import t0.u0_2
import u5.Bundles
import v0.K0_2
import v0.Y_2
import vc.ZipFileSystem
import wc.ResourceFileSystem
import wc.ZipEntry
import wc.ZipEntryFilter
import wc.ZipFiles

/**
 * Function0 that runs one of several small actions on [owner], chosen by [id].
 */
class SwitchDispatcher(
    @JvmField val owner: Any?,
    @JvmField val id: Int
) : Function0<Any?> {

    /**
     * Each call re-reads id and owner, so one instance always runs the same branch. An owner of
     * the wrong type for its id fails its cast with ClassCastException.
     */
    override fun invoke(): Any? {
        // Ids 0 to 27 match a branch, and any other id, negative ones included, falls to the else
        // branch, which treats the owner as zc.m.
        return when (id) {
            0 -> (owner as g1_2).a
            1 -> StateFlowsComposeKt.a(owner as j0_2)
            2 -> BecsDebitWidget.a(owner as BecsDebitWidget)
            3 -> CardWidgetViewModel.Factory.b(owner as CardWidgetViewModel.Factory)
            4 -> PaymentAuthWebViewActivity.h(owner as PaymentAuthWebViewClient)
            5 -> PaymentAuthWebViewActivityViewModel.a(owner as PaymentAuthWebViewActivityViewModel)
            6 -> IntegrityStandardRequestManager.a(owner as IntegrityStandardRequestManager)
            7 -> HCaptcha.b(owner as HCaptcha)
            8 -> HCaptchaJSInterface.d(owner as HCaptchaConfig)
            9 -> (owner as d1.a_2).run {
                // A null d throws IllegalArgumentException before a.a is reached, so the callee
                // never sees an uninitialised value.
                val value = d ?: throw IllegalArgumentException("Value should be initialized")
                a.a(this, value)
            }
            10 -> (owner as h_2).run {
                // The source map is empty, so this yields zero pairs and the bundle starts empty
                // for b.b to fill.
                val pairs = emptyMap<String, Any?>().entries.map { (k, v) -> k to v }.toTypedArray()
                val bundle = Bundles.bundleOf(*pairs)
                b.b(bundle)
                // A bundle that b.b left empty gives null, so callers get either null or a bundle
                // with at least one key.
                if (bundle.isEmpty) null else bundle
            }
            11 -> (owner as Activity).run {
                // The result is the launch intent for this app's own package, or null when the
                // package manager has none.
                val component = packageManager.getLaunchIntentForPackage(packageName)
                component?.setPackage(null)
                // setFlags replaces any flags the launch intent already carried, leaving only
                // FLAG_ACTIVITY_CLEAR_TOP.
                component?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                this.startActivity(component)
            }
            12 -> (owner as s_2).run { q_2(this) }
            13 -> (owner as StateObserver).run {
                do {
                    synchronized(lock) {
                        // The sending flag stops a nested call on the same thread from re-entering this
                        // drain, since synchronized is reentrant.
                        if (!sending) {
                            sending = true
                            try {
                                // The ScopeMap entries are read straight from the backing array,
                                // and only the first size slots are visited.
                                val array = scopeMaps.content
                                val size = scopeMaps.size
                                var i = 0
                                while (i < size) {
                                    val scopeMap = array[i] as e1.ScopeMap
                                    val elements = scopeMap.changed.elements
                                    val onChanged = scopeMap.onChanged
                                    val metadata = scopeMap.changed.metadata
                                    // Groups are numbered 0 to lastGroup. When metadata holds
                                    // fewer than two words, lastGroup is negative and the scan is
                                    // skipped, but the changed set is still cleared.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // skip groups that hold only empty or deleted slots
                                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Gives 8 slots for every group before the last and
                                                // 7 for the last, e.g. with lastGroup 3: group 2 gives
                                                // 8 and group 3 gives 7.
                                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                                val base = group shl 3
                                                var slot = 0
                                                while (slot < count) {
                                                    // Only slots whose low control byte is below 128
                                                    // hold an element, so only those are passed to
                                                    // onChanged. Shifting right by 8 then moves the next
                                                    // slot's byte into place.
                                                    if ((word and 0xFFL) < 128L) {
                                                        onChanged.invoke(elements[base + slot])
                                                    }
                                                    word = word shr 8
                                                    slot++
                                                }
                                                // A count below 8 means the last group was just
                                                // scanned, so the loop ends here.
                                                if (count != 8) break
                                            }
                                            if (group == lastGroup) break
                                            group++
                                        }
                                    }
                                    // Clearing after the scan ensures each changed element is
                                    // reported once per drain, even when a later ScopeMap's
                                    // callback throws.
                                    scopeMap.changed.clear()
                                    i++
                                }
                            } finally {
                                // Reset in finally so an exception from a callback does not leave
                                // sending stuck true and block every later drain.
                                sending = false
                            }
                        }
                    }
                } while (drainPending())
                // The drain repeats while drainPending() returns true, so work queued during
                // callbacks is handled before returning.
                Unit
            }
            14 -> (owner as PolymorphicSerializer).run {
                // The descriptor is built with the fixed name and OPEN kind, no type parameters,
                // and an element builder bound to this serializer.
                val descriptor = SerialDescriptors.build(
                    "kotlinx.serialization.Polymorphic",
                    SerialKind.OPEN,
                    arrayOf<SerialDescriptor>(),
                    com.stripe.android.financialconnections.ui.theme.PolymorphicElements(this, 20)
                )
                // Wrapping ties the descriptor to baseClass, so the returned descriptor carries
                // the base class it describes.
                ContextDescriptor(descriptor, baseClass)
            }
            15 -> (owner as AbstractLongTimeSource).run { AbstractLongTimeSource.read(this) }
            16 -> ((owner as u_2).b as D_2).j(34)
            17 -> (owner as SerialDescriptorImpl).run { DescriptorHashes.hashCodeOf(this, typeParameters) }
            18 -> owner as List<*>?
            19 -> (owner as Handshake).run {
                // Each peer certificate is cast, so a non-X.509 certificate throws
                // ClassCastException instead of being skipped.
                peerCertificates.map { it as X509Certificate }
            }
            20 -> (owner as Http2Connection).run {
                try {
                    // The ping is sent with payloads 2 and 0 and ack set to false.
                    writer.ping(2, 0, false)
                } catch (e: IOException) {
                    // A write failure closes the connection with PROTOCOL_ERROR for both codes,
                    // passing the IOException as the cause. The branch does not rethrow it.
                    close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
                }
                Unit
            }
            21 -> (owner as J_2).run {
                // Falls back to the context when activity is null.
                (activity ?: context).packageName + ".flutter.share_provider"
            }
            22 -> (owner as F_2).run {
                q0_2.g(coroutineContext)
            }
            23 -> (owner as g0).run {
                // g becomes f.l's value as a Long, for example 5 for an Int 5, or 0 when f is
                // null.
                g = if (f != null) (f.l.value as Number).toLong() else 0L
                Unit
            }
            24 -> (owner as E0_2).run {
                // The lookup result may be null. In that case z and A both end up null together.
                val config = F1.q_2.e(this, u0_2.a) as t_2?
                z = config
                A = config?.let { t0.s_2(it.a, it.b, it.c, it.d) }
                Unit
            }
            25 -> (owner as bc.i_2).i().getOrThrow() as Y_2
            26 -> (owner as K0_2).n_2
            27 -> (owner as ResourceFileSystem).run {
                // Each root directory URL that uses the file protocol becomes a pair of the system
                // file system and that directory's path. Other protocols are dropped.
                val fileRoots = Collections.list(classLoader.getResources(""))
                    .mapNotNull { url ->
                        if (url.protocol != "file") null else systemFileSystem to File(url.toURI()).toString().toPath()
                    }
                // Every jar on the class path is found through its manifest entry, and each such
                // jar adds one zip-backed root.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                    .mapNotNull jarRoot@{ url ->
                        val urlString = url.toString()
                        if (!urlString.startsWith("jar:file:")) return@jarRoot null
                        val separator = urlString.lastIndexOf("!")
                        if (separator == -1) return@jarRoot null
                        // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", this strips the "jar:"
                        // prefix and keeps everything before the last "!", giving "file:/a/b.jar".
                        val archiveUri = urlString.substring(4, separator)
                        val archive = File(URI.create(archiveUri))
                        val zipPath = archive.toString().toPath()
                        val predicate = ZipEntryFilter(0)
                        val handle = systemFileSystem.openReadOnly(zipPath)
                        val zip = try {
                            // The scan starts 22 bytes before the end. A file shorter than that
                            // cannot be a zip, so the branch throws at once.
                            var eocdOffset = handle.size() - 22
                            if (eocdOffset < 0) {
                                throw IOException("not a zip: size=" + handle.size())
                            }
                            // The backward scan covers at most 65536 bytes before the first
                            // candidate. For a 100-byte file, the scan starts at 78 and stops at
                            // 0.
                            val stop = Math.max(eocdOffset - 65536L, 0L)
                            var record: EocdRecord
                            var commentLength: Int
                            // scan backwards for the end of central directory record
                            while (true) {
                                val source = handle.source(eocdOffset).buffer()
                                try {
                                    if (source.readIntLe() == 101010256) {
                                        val disk = source.readShortLe().toInt() and 0xffff
                                        val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        // The per-disk entry count must equal the total and both
                                        // disk numbers must be 0. Otherwise the archive is treated
                                        // as spanned and rejected.
                                        if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                                            disk != 0 || diskWithCentralDir != 0
                                        ) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        source.skip(4L)
                                        // The offset is masked to an unsigned 32-bit value, so
                                        // offsets above 2^31 do not turn negative.
                                        val centralDirOffset = source.readIntLe().toLong() and 0xffffffffL
                                        commentLength = source.readShortLe().toInt() and 0xffff
                                        record = EocdRecord(entryCount, centralDirOffset, commentLength)
                                        // The comment is read only to consume it, and its text is
                                        // discarded.
                                        source.readUtf8(commentLength.toLong())
                                        break
                                    }
                                } finally {
                                    source.close()
                                }
                                // A mismatch moves the candidate back one byte. Falling below stop
                                // ends the search with an IOException.
                                eocdOffset -= 1L
                                if (eocdOffset < stop) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }
                            // When the four bytes 20 bytes before the record match the locator
                            // signature, the 64-bit record found there replaces the entry count
                            // and offset. commentLength is kept from the first record.
                            val locatorOffset = eocdOffset - 20
                            if (locatorOffset > 0L) {
                                handle.source(locatorOffset).buffer().use { locator ->
                                    if (locator.readIntLe() == 117853008) {
                                        val diskWithZip64 = locator.readIntLe()
                                        val zip64Offset = locator.readLongLe()
                                        // The locator must name disk 0 and a total disk count of
                                        // 1. Otherwise the archive counts as spanned.
                                        if (locator.readIntLe() != 1 || diskWithZip64 != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        handle.source(zip64Offset).buffer().use { zip64 ->
                                            val signature = zip64.readIntLe()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + ZipFiles.hex(101075792) +
                                                        " but was " + ZipFiles.hex(signature)
                                                )
                                            }
                                            zip64.skip(12L)
                                            val disk = zip64.readIntLe()
                                            val diskWithCentralDir = zip64.readIntLe()
                                            val entryCount = zip64.readLongLe()
                                            if (entryCount != zip64.readLongLe() || disk != 0 ||
                                                diskWithCentralDir != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            zip64.skip(8L)
                                            val centralDirOffset = zip64.readLongLe()
                                            // The 64-bit values replace the 16-bit and 32-bit ones
                                            // read earlier, so archives with more than 65535
                                            // entries are listed correctly.
                                            record = EocdRecord(entryCount, centralDirOffset, commentLength)
                                        }
                                    }
                                }
                            }
                            val entries = java.util.ArrayList<ZipEntry>()
                            handle.source(record.centralDirectoryOffset).buffer().use { centralDir ->
                                val count = record.entryCount
                                var index = 0L
                                while (index < count) {
                                    val entry = ZipFiles.readEntry(centralDir)
                                    // A local header offset at or past the central directory start
                                    // is rejected as corrupt instead of being indexed.
                                    if (entry.offset >= record.centralDirectoryOffset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Only entries that the filter accepts are indexed. Rejected
                                    // entries are still read so the stream stays aligned on the
                                    // next entry.
                                    if (predicate.invoke(entry) as Boolean) {
                                        entries.add(entry)
                                    }
                                    index += 1L
                                }
                            }
                            val index = ZipFiles.buildIndex(entries)
                            ZipFileSystem(zipPath, systemFileSystem, index)
                        } catch (e: Throwable) {
                            try {
                                handle.close()
                            } catch (closeError: Throwable) {
                                e.addSuppressed(closeError)
                            }
                            throw e
                        }
                        try {
                            // After a successful build the handle is closed, and close errors are
                            // ignored.
                            handle.close()
                        } catch (ignored: Throwable) {
                        }
                        // Each jar becomes a root at ResourceFileSystem.ROOT inside its zip file
                        // system.
                        zip to ResourceFileSystem.ROOT
                    }
                // Directory roots come before jar roots, so a directory match takes priority when
                // callers search the list in order.
                fileRoots + jarRoots
            }
            else -> (owner as zc.m).run {
                // e is started only when n is true, and a null e is skipped without error.
                if (n) {
                    e?.start()
                }
                Unit
            }
        }
    }
}
