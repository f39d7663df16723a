/*
 * Wraps an Android RenderNode as a graphics layer backend. Setters for alpha, scale, translation,
 * rotation, elevation, shadow colors, camera distance and pivot pass their value straight to the
 * node. Blend mode, shape, render effect and compositing strategy all go through
 * updateCompositingStrategy, which decides whether the node draws into an offscreen compositing
 * layer. Clipping depends on both the clip flag and whether an outline was set, and cached flags
 * keep node calls to actual changes. Callers are expected to call setPosition first, to fix the
 * bounds and size, then drawWithLayer to record content into the node; drawInto then replays that
 * node onto a target canvas.
 */
package app.graphics.layer

import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RecordingCanvas
import android.graphics.RenderNode
import android.os.Build
import androidx.annotation.RequiresApi
import app.geometry.Offset
import app.geometry.OffsetUtils
import geometry.Size
import app.graphics.BlendMode
import app.graphics.CanvasConversions
import app.graphics.CanvasHolder
import app.graphics.Color
import app.graphics.ColorConversion
import app.graphics.GraphicsCanvas
import app.graphics.LayerShape
import app.graphics.RenderEffect
import app.graphics.drawscope.CanvasDrawScope
import app.graphics.drawscope.DrawScope
import app.rendernode.RenderNodeFactory
import app.unit.Density
import app.unit.IntSize
import app.unit.IntSizeConversions
import app.unit.LayoutDirection

@RequiresApi(Build.VERSION_CODES.Q)
internal class GraphicsLayerImpl(
    private val ownerId: Long,
    private val canvasHolder: CanvasHolder = CanvasHolder(),
    private val canvasDrawScope: CanvasDrawScope = CanvasDrawScope()
) : GraphicsLayerBackend {

    /**
     * Underlying RenderNode implementation to record drawing operations and apply them
     * on an android graphics canvas instance
     */
    private val renderNode = RenderNodeFactory.create("graphicsLayer")

    /**
     * The size of the content that is to be recorded into the RenderNode
     */
    private var size = Size.Zero

    /**
     * Created on the first getMatrix call and reused afterwards, so every caller gets the same
     * instance, overwritten on each call.
     */
    private var matrix: Matrix? = null

    private var paint: Paint? = null

    /**
     * These hold the clip flags last pushed to the node; updateClipping compares against them so
     * the node is only touched when a flag actually changes.
     */
    private var isClipped: Boolean = false
    private var hasOutline: Boolean = false
    private var isClippedToOutline: Boolean = false

    init {
        // Matches the initial isClipped value of false, and the default strategy is applied so the
        // node agrees with compositingStrategy from the start.
        this.renderNode.setClipToBounds(false)
        applyCompositingStrategy(
            renderNode,
            CompositingStrategy.Default
        )
    }

    /**
     * Bounds clipping and outline clipping never apply together. With clip true and an outline
     * set, bounds clipping is off and outline clipping is on; a later setOutline(null) switches to
     * bounds clipping. Called from the clip setter and from setOutline.
     */
    private fun updateClipping() {
        // Clip to the outline when one is set, otherwise to the bounds
        val shouldClipToBounds = clip && !hasOutline
        if (shouldClipToBounds != isClipped) {
            isClipped = shouldClipToBounds
            renderNode.setClipToBounds(shouldClipToBounds)
        }

        val shouldClipToOutline = clip && hasOutline
        if (shouldClipToOutline != isClippedToOutline) {
            isClippedToOutline = shouldClipToOutline
            renderNode.setClipToOutline(shouldClipToOutline)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun applyCompositingStrategy(renderNode: RenderNode, compositingStrategy: Int) {
        // Offscreen forces a compositing layer and overlapping rendering. NonOverlapping uses no
        // forced layer and marks the content as non-overlapping. Every other value gets no forced
        // layer, but overlapping rendering stays on.
        if (CompositingStrategy.matches(compositingStrategy, CompositingStrategy.Offscreen)) {
            renderNode.setUseCompositingLayer(true, paint)
            renderNode.setHasOverlappingRendering(true)
        } else if (CompositingStrategy.matches(compositingStrategy, CompositingStrategy.NonOverlapping)) {
            renderNode.setUseCompositingLayer(false, paint)
            renderNode.setHasOverlappingRendering(false)
        } else {
            renderNode.setUseCompositingLayer(false, paint)
            renderNode.setHasOverlappingRendering(true)
        }
    }

    private fun usesCompositingLayer(): Boolean {
        // Offscreen is chosen when it was requested, or when a non-default blend mode, a shape or
        // a render effect is present. For example, NonOverlapping with a non-default blend mode
        // still returns true, so Offscreen is applied instead.
        return CompositingStrategy.matches(compositingStrategy, CompositingStrategy.Offscreen) ||
            requiresCompositingLayer() ||
            renderEffect != null
    }

    private fun requiresCompositingLayer(): Boolean {
        return !BlendMode.matches(blendMode, (BlendMode.Default)) ||
            shape != null
    }

    /**
     * Runs from the renderEffect, blendMode, shape and compositingStrategy setters, so a change to
     * any of them re-evaluates the strategy against all four.
     */
    private fun updateCompositingStrategy() {
        if (usesCompositingLayer()) {
            applyCompositingStrategy(
                renderNode,
                CompositingStrategy.Offscreen
            )
        } else {
            applyCompositingStrategy(renderNode, compositingStrategy)
        }
    }

    override fun getMatrix(): Matrix {
        val matrix = matrix ?: Matrix().also { matrix = it }
        // The node fills the matrix from its current scale, rotation, translation and pivot
        // values.
        renderNode.getMatrix(matrix)
        return matrix
    }

    override fun drawInto(canvas: GraphicsCanvas) {
        CanvasConversions.nativeCanvas(canvas).drawRenderNode(renderNode)
    }

    /**
     * Size is a packed IntSize, and the bounds run from (x, y) to (x + width, y + height). For
     * example, x 10, y 20 and size 100 by 50 give bounds (10, 20, 110, 70).
     */
    override fun setPosition(x: Int, y: Int, size: Long) {
        renderNode.setPosition(
            x,
            y,
            x + IntSize.width(size),
            y + IntSize.height(size)
        )
        // drawWithLayer uses this as the draw scope size, so a recording made before setPosition
        // sees Size.Zero.
        this.size = IntSizeConversions.toSize(size)
    }

    override var alpha: Float = 1f
        set(value) {
            field = value
            renderNode.setAlpha(value)
        }

    override var renderEffect: RenderEffect? = null
        set(value) {
            field = value
            updateCompositingStrategy()
            // Below Android S the effect is not given to the node, but the stored value still
            // forces offscreen compositing through updateCompositingStrategy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderNodeEffects.setRenderEffect(
                    renderNode,
                    value
                )
            }
        }
    override var scaleX: Float = 1f
        set(value) {
            field = value
            renderNode.setScaleX(value)
        }
    override var scaleY: Float = 1f
        set(value) {
            field = value
            renderNode.setScaleY(value)
        }
    override var translationX: Float = 0f
        set(value) {
            field = value
            renderNode.setTranslationX(value)
        }
    override var translationY: Float = 0f
        set(value) {
            field = value
            renderNode.setTranslationY(value)
        }
    override var shadowElevation: Float = 0f
        set(value) {
            field = value
            renderNode.setElevation(value)
        }
    override var ambientShadowColor: Long = Color.Default
        set(value) {
            field = value
            renderNode.setAmbientShadowColor(ColorConversion.toArgb(value))
        }
    override var spotShadowColor: Long = Color.Default
        set(value) {
            field = value
            renderNode.setSpotShadowColor(ColorConversion.toArgb(value))
        }
    override var rotationX: Float = 0f
        set(value) {
            field = value
            renderNode.setRotationX(value)
        }
    override var rotationY: Float = 0f
        set(value) {
            field = value
            renderNode.setRotationY(value)
        }
    override var rotationZ: Float = 0f
        set(value) {
            field = value
            renderNode.setRotationZ(value)
        }
    override var cameraDistance: Float = 8f
        set(value) {
            field = value
            renderNode.setCameraDistance(value)
        }
    override var transformOrigin: Long = Offset.Unspecified
        set(value) {
            field = value
            // Unspecified resets the node to its default pivot, the center of its bounds;
            // otherwise the packed offset supplies explicit pivot coordinates.
            if (OffsetUtils.isUnspecified(value)) {
                renderNode.resetPivot()
            } else {
                renderNode.setPivotX(Offset.x(value))
                renderNode.setPivotY(Offset.y(value))
            }
        }
    override var blendMode: Int = BlendMode.Default
        set(value) {
            field = value
            updateCompositingStrategy()
        }
    override var clip: Boolean = false
        set(value) {
            field = value
            updateClipping()
        }
    override var shape: LayerShape? = null
        set(value) {
            field = value
            updateCompositingStrategy()
        }
    override var compositingStrategy: Int = CompositingStrategy.Default
        set(value) {
            field = value
            updateCompositingStrategy()
        }

    override val hasDisplayList: Boolean
        get() = renderNode.hasDisplayList()

    override fun setOutline(outline: Outline?) {
        renderNode.setOutline(outline)
        // A null outline turns outline clipping off, and updateClipping then falls back to bounds
        // clipping if clip is set.
        hasOutline = outline != null
        updateClipping()
    }

    override fun discardDisplayList() {
        renderNode.discardDisplayList()
    }

    /**
     * Starts true so a new layer reports that it needs recording; drawWithLayer sets it to false
     * after each finished recording.
     */
    override var needsRedraw: Boolean = true

    override fun drawWithLayer(
        density: Density,
        layoutDirection: LayoutDirection,
        layer: GraphicsLayer,
        block: DrawScope.() -> Unit
    ) {
        // The finally block ends the recording even when the block throws, so the node is not left
        // in recording state.
        val recordingCanvas: RecordingCanvas = renderNode.beginRecording()
        try {
            canvasHolder.androidCanvas.let { originalCanvas ->
                val previousCanvas = originalCanvas.canvas
                // Pointing the shared holder at the recording canvas makes every draw issued
                // through the DrawScope land in this node's display list; the previous canvas is
                // put back afterwards.
                originalCanvas.canvas = recordingCanvas
                canvasDrawScope.drawContext
                    .also { drawContext ->
                        drawContext.density = density
                        drawContext.layoutDirection = layoutDirection
                        drawContext.graphicsLayer = layer
                        drawContext.size = size
                        drawContext.canvas = originalCanvas
                        block.invoke(canvasDrawScope)
                    }
                originalCanvas.canvas = previousCanvas
            }
        } finally {
            renderNode.endRecording()
        }
        // Only reached when recording finished without an exception.
        needsRedraw = false
    }
}
