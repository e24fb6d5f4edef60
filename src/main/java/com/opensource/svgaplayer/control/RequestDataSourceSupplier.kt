/*
 * Defers data source creation. Each get call asks SVGAManager for a data source built from the
 * stored controller, request and controller id, so the controller can obtain one when it needs it.
 */
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.datasource.DataSource
import svga.entity.SvgaEntityHolder
import svga.reference.CloseableReference
import app.svga.support.Supplier

class RequestDataSourceSupplier(
    private val controller: SvgaDraweeController,
    private val request: SvgaRequestSource,
    private val controllerId: String
) : Supplier<DataSource<CloseableReference<SvgaEntityHolder>>> {

    override fun get(): DataSource<CloseableReference<SvgaEntityHolder>> {
        return SVGAManager.createDataSourceSupplier(controller, request, controllerId)
    }
}
