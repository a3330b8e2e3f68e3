package com.weldaza.fma.app

import net.time4j.base.ResourceLoader
import java.io.InputStream
import java.net.URI
import java.util.ServiceLoader

/**
 * time4j's own loader finds its resources through code-source locations, which Android's class loaders do not
 * give; this one asks the class loader. FmaApplication installs it before time4j is first used.
 */
class ClassLoaderResourceLoader : ResourceLoader() {
    override fun locate(moduleName: String, moduleRef: Class<*>, path: String): URI? =
        moduleRef.classLoader?.getResource(path)?.toURI()

    /**
     * With noCache set, URL caching is turned off so a fresh copy is read.
     */
    override fun load(uri: URI?, noCache: Boolean): InputStream? =
        uri?.toURL()?.openConnection()?.apply { useCaches = !noCache }?.getInputStream()

    /**
     * Uses the interface's own class loader rather than the thread's context loader.
     */
    override fun <S> services(serviceInterface: Class<S>): Iterable<S> =
        ServiceLoader.load(serviceInterface, serviceInterface.classLoader)
}
