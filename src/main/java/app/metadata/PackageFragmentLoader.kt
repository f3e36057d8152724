/*
 * Reads a version header and then parses a package fragment only if that version is compatible,
 * closing the stream in both cases.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import java.io.InputStream

fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, MetadataVersion> = use {
    val id = MetadataVersion.read(this)
    // When the version is incompatible, the fragment is null, but the version that was read is
    // still returned with it.
    val fragment = if (!id.isCompatible()) {
        null
    } else {
        ProtoBuf.PackageFragment.parseFrom(this, ExtensionRegistryLite.newInstance().also(BuiltInsProtoBuf::registerAllExtensions))
    }
    fragment to id
}
